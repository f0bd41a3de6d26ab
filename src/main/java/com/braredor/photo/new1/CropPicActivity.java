/*
 * Lets the user crop or rotate a picture given by path before handing it to the next editing
 * screen. init reads the intent extras, closes the screen for an empty or oversized file, and has
 * Glide show the image; the load callback takes the shown bitmap as originalBitmap and sizes
 * mainLay and the crop panel to it. Rotate clicks replace originalBitmap with a turned copy, and
 * the next click either crops and saves on a worker thread or copies the unchanged file, then
 * starts one of three screens. The crop panel's rectangle is in layout pixels, so savePic scales
 * it back to bitmap pixels.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.CartoonOpertionActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.util.BitmapUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.io.File;

public class CropPicActivity extends BaseActivity {
    @BindView(R.id.cropPanel_al)
    CropPicView cropPanel;
    @BindView(R.id.main_lay)
    RelativeLayout mainLay;
    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.txt_next_step)
    TextView txt_next_step;
    /**
     * Source file from the intent; after a successful crop save it is replaced by the saved file's
     * path.
     */
    private String path;
    /**
     * Stays null until the Glide callback succeeds; each rotation replaces it with the rotated
     * copy.
     */
    private Bitmap originalBitmap;
    private RectF rectF;

    /**
     * Together with ActiveType, chooses the next screen; an ActiveType of 19 takes priority over
     * this flag.
     */
    private boolean isDynamics;
    private int ActiveType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("编辑照片");
        path= getIntent().getStringExtra("path");
        isDynamics=getIntent().getBooleanExtra("isdynamics",false);
        ActiveType=getIntent().getIntExtra("ActivityType",0);
        // Either mode only changes the next-step label here; the navigation choice happens on
        // click.
        if (isDynamics||ActiveType==19){
            txt_next_step.setText("去制作");
        }
        //效果展示类埋点
        if (ActiveType==0){
            MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "30001");
        }else if (ActiveType==1){
            MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "30002");
        }

        // An empty path ends the activity before anything is loaded or shown.
        if(TextUtils.isEmpty(path)){
            finish();
            ToastUtil.toast("未选择图片或图片已被删除");
            return;
        }
        // PictureIsSizeFit is true when the size FileUtil reports for mode 1 is above 10 * 1024 *
        // 1024 = 10485760, so such files close the screen.
        if(PictureIsSizeFit(path, 10 * 1024 * 1024)){
            finish();
            ToastUtil.toast("所选图片过大、暂不支持剪切！");
            return;
        }


        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bitmap is read once Glide has shown it. If the load failed, the exception is
        // swallowed, originalBitmap stays null and the crop panel stays hidden.
        GlideUtil.loadImage(this, path, image, new Runnable() {
            @Override
            public void run() {
                try {
                    originalBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                    setCropView(originalBitmap);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Sizes the layout to the bitmap's own pixel size, so the full-frame crop rectangle matches
     * the bitmap exactly and savePic's scale factors are 1. Also used by the tv_all button to
     * reset the crop to the whole image.
     */
    private void setCropView(Bitmap originalBitmap) {


        ViewGroup.LayoutParams layoutParams = mainLay.getLayoutParams();
        layoutParams.width = originalBitmap.getWidth();
        layoutParams.height = originalBitmap.getHeight();
        mainLay.setLayoutParams(layoutParams);

        rectF = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        cropPanel.setVisibility(View.VISIBLE);
        cropPanel.setCropRect(rectF);
    }



    @OnClick({R.id.tv_all, R.id.tv_rotate, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (isCrop()) {
                    setCropView(originalBitmap);
                }
                break;
            case R.id.tv_rotate:
                setRotateView();
                break;
            case R.id.tv_next:
                //效果展示类埋点
                if (ActiveType==0){
                    MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "40001");
                }else if (ActiveType==1){
                    MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "40002");
                }
                // Saves a crop when the rectangle differs from the bitmap or the image is turned;
                // otherwise passes a copy of the source file. After four rotations angle is 0
                // again, so only the rectangle check applies.
                if (originalBitmap != null && (isCrop()||angle>0)) {
                    savePic();
                } else {
                    final String copyPath = FileUtil.copyBit(path);
                    // ActiveType 19 is checked first, so it goes to CartoonOpertionActivity even
                    // when isDynamics is set; the same order is used after saving.
                    if(ActiveType==19){
                        Intent intent = new Intent(CropPicActivity.this, CartoonOpertionActivity.class);
                        intent.putExtra("path", copyPath);
                        intent.putExtra("ActivityType",ActiveType);
                        startActivity(intent);
                    }else if(isDynamics){
                        Intent intent = new Intent(CropPicActivity.this, DynamicsActivity.class);
                        intent.putExtra("path", copyPath);
                        intent.putExtra("ActivityType",ActiveType);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(CropPicActivity.this, RestorationPicActivity.class);
                        intent.putExtra("path", copyPath);
                        intent.putExtra("ActivityType",ActiveType);
                        startActivity(intent);
                    }

                }
                break;
        }
    }
    /**
     * Running total of rotation in steps of 90, wrapping from 270 back to 0; it only decides
     * whether the next click must save a new file.
     */
    int angle=0;
    private void setRotateView() {
       if (originalBitmap == null) {
           return;
       }
       if (angle==0){
           angle=90;
       }else if (angle==90){
           angle=180;
       }else if (angle==180){
           angle=270;
       }else if (angle==270){
           angle=0;
       }
        // Always turns the current bitmap by a further 90 degrees, so turns add up on the bitmap
        // itself; angle only records the total.
        originalBitmap= rotaingImageView(90,originalBitmap);
        image.setImageBitmap(originalBitmap);
        setCropViewRotate(originalBitmap);
    }

    /**
     * Unlike setCropView, caps the layout width at screen width minus 30dp and keeps the aspect
     * ratio. Example: a 1080px screen at 3x density gives 1080 - 90 = 990, so a 1500x2000 bitmap
     * gets a 990x1320 layout and crop rectangle.
     */
    private void setCropViewRotate(Bitmap originalBitmap) {
        ViewGroup.LayoutParams layoutParams = mainLay.getLayoutParams();
        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();

        int maxWidth = UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 30);
        if (bitmapWidth > maxWidth) {
            bitmapHeight = maxWidth * originalBitmap.getHeight() / originalBitmap.getWidth();
            bitmapWidth = maxWidth;
        }

        layoutParams.width = bitmapWidth;
        layoutParams.height = bitmapHeight;
        mainLay.setLayoutParams(layoutParams);

        rectF = new RectF(0, 0, bitmapWidth, bitmapHeight);
        cropPanel.setVisibility(View.VISIBLE);
        cropPanel.setCropRect(rectF);
    }

    private void savePic() {
        // Maps layout pixels back to bitmap pixels, computed on the UI thread before the worker
        // starts. With the 1500-wide bitmap in a 990-wide layout, scaleX is about 1.515, so a crop
        // left edge at 100 becomes column 151.
        final float scaleX = (float) originalBitmap.getWidth() / mainLay.getLayoutParams().width;
        final float scaleY = (float) originalBitmap.getHeight() / mainLay.getLayoutParams().height;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The panel's current rectangle is read on the worker thread, at the moment the
                // task runs.
                RectF rectF = cropPanel.getCropRect();

                Bitmap bitmap = Bitmap.createBitmap(
                        originalBitmap,
                        (int) (rectF.left * scaleX),
                        (int) (rectF.top * scaleY),
                        (int) (rectF.width() * scaleX),
                        (int) (rectF.height() * scaleY)
                );

                // mkdir creates only the last folder level, so the cache folder's parent must
                // already exist.
                File file=new File(FileUtil.getCacheFilePath());
                if (!file.exists()){
                    file.mkdir();
                }

                // The millisecond timestamp gives each crop its own file name in the cache folder.
                final String outPath = FileUtil.getCacheFilePath() + System.currentTimeMillis() + "_Crop.jpg";
                final boolean isSave = BitmapUtils.saveBitmap(bitmap, outPath);
                // Toast and navigation must run on the UI thread, so the save result is passed
                // back through runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isSave) {
                            // If saving fails, path keeps its previous value and the next screen
                            // is not started.
                            ToastUtil.toast("图片保存失败");
                            return;
                        }
                        path = outPath;
                        if(ActiveType==19){
                            Intent intent = new Intent(CropPicActivity.this,  CartoonOpertionActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("ActivityType",ActiveType);
                            startActivity(intent);
                        }else if(isDynamics){
                            Intent intent = new Intent(CropPicActivity.this, DynamicsActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("ActivityType",ActiveType);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(CropPicActivity.this, RestorationPicActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("ActivityType",ActiveType);
                            startActivity(intent);
                        }

                    }
                });
            }
        });
    }

    /**
     * Compares the truncated rectangle size with the bitmap size. After setCropViewRotate shrinks
     * the layout, the rectangle is smaller than the bitmap, so this is true even without a user
     * crop. A null bitmap also counts as cropped.
     */
    private boolean isCrop() {
        RectF rectF = cropPanel.getCropRect();
        return originalBitmap == null || originalBitmap.getHeight() !=
                (int) rectF.height() || originalBitmap.getWidth() != (int) rectF.width();
    }


    /*图片是否超过限制大小*/
    private Boolean PictureIsSizeFit(String path, int size) {
        double length = FileUtil.getFileOrFilesSize(path, 1);
        if (length>size) {
            return true;
        } else {
            return false;
        }
    }



    //旋转图片
    private Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // If createBitmap throws, returnBm stays null and the input bitmap is returned unturned,
        // so the caller always gets a non-null bitmap back.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm =Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {}

        if (returnBm == null) returnBm = bitmap;

        return returnBm;
    }
}
