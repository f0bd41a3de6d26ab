/*
 * Reads the image path from the intent and records the file's real pixel size without decoding
 * pixels. Luban then compresses the file, and Glide shows the compressed copy with a crop frame on
 * top of it. scale_W and scale_H map the shown bitmap's pixels back to original pixels, so the
 * label and the saved crop use original resolution. On next, the crop is cut on a worker thread,
 * resized, saved, and sent with the chosen multiplier to ApiService. A success is stored through
 * GreenDao before the next screen opens. setCropView and savePic depend on originalBitmap and the
 * scales, which are only set in the Glide callback.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.util.BitmapUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CropPic6Activity extends BaseActivity {

    @BindView(R.id.cropPanel)
    CropPicView2 cropPanel;
    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.main_lay)
    RelativeLayout mainLay;
    @BindView(R.id.rat_sel1)
    ImageView ratSel1;
    @BindView(R.id.rat_sel12)
    ImageView ratSel2;
    @BindView(R.id.rat_sel13)
    ImageView ratSel3;
    @BindView(R.id.sel_lay1)
    LinearLayout selLay1;
    @BindView(R.id.sel_lay2)
    LinearLayout selLay2;
    @BindView(R.id.sel_lay3)
    LinearLayout selLay3;
    @BindView(R.id.num_tv)
    TextView numTv;
    private String path;
    /**
     * Original file width and height in pixels, from a bounds-only decode. They are the numerators
     * of scale_W and scale_H.
     */
    private int normal_Width;
    private int normal_Height;
    private Bitmap originalBitmap;
    private RectF rectF;
    /**
     * Original size divided by shown-bitmap size. For example, a 4000 px wide file shown as a 1000
     * px bitmap gives 4.0.
     */
    private float scale_W, scale_H;  //比例
    /**
     * Latest crop rectangle in shown-bitmap coordinates. It stays null until setCropView runs, and
     * setNumberView returns early until then.
     */
    private RectF currentCrop;
    /**
     * Passed unchanged to the next screen as "ActivityType".
     */
    private int ActiveType = 0;
    /**
     * The default of 2 matches the first option. The value is sent to the repair API and used in
     * the label.
     */
    int number = 2;  //倍数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic6);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("编辑照片");
        path = getIntent().getStringExtra("path");
        LogUtil.show("智能修复-" + path);
        ActiveType = getIntent().getIntExtra("ActivityType", 0);
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "30003");
        // The activity finishes and returns here, so no compression or listener setup happens
        // without a path.
        if (TextUtils.isEmpty(path)) {
            finish();
            ToastUtil.toast("未选择图片或图片已被删除");
            return;
        }
        //获得图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled, so the full image is never held in memory just
        // to learn its size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        normal_Height = options.outHeight;
        normal_Width = options.outWidth;

        // ignoreBy(1024) makes Luban skip compression for files under 1024 KB. The filter drops
        // empty paths.
        Luban.with(this).load(path).ignoreBy(1024).setFocusAlpha(false).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // If the compressed file is empty, path keeps the original file.
                if (!UIUtils.isEmpty(file)) {
                    path = file.getPath();
                }
                // Glide loads asynchronously, so the bitmap is read once it is shown. If the load
                // failed, the screen closes with a toast.
                GlideUtil.loadImage(CropPic6Activity.this, path, image, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            originalBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();

                            // The scales are measured against the original dimensions, so they
                            // cover shrinking by both Luban and Glide.
                            scale_W = (float) normal_Width / originalBitmap.getWidth();     //宽比例
                            scale_H = (float) normal_Height / originalBitmap.getHeight();   //高比例
                            setCropView(originalBitmap);
                        } catch (Exception e) {
                            LogUtil.show("图片读取失败---" + e.getMessage());
                            ToastUtil.toast("图片加载失败");
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.show("图片压缩失败---" + e.getMessage());
                ToastUtil.toast("图片加载失败");
                finish();
            }
        }).launch();

        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //设置截图View
    private void setCropView(Bitmap originalBitmap) {
        //view 设置图片大小
        ViewGroup.LayoutParams layoutParams2 = mainLay.getLayoutParams();
        // The layout is sized to the bitmap, and the crop rectangle starts as the full bitmap.
        // savePic uses that rectangle directly as bitmap pixel coordinates.
        layoutParams2.width = originalBitmap.getWidth();
        layoutParams2.height = originalBitmap.getHeight();
        mainLay.setLayoutParams(layoutParams2);

        rectF = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        cropPanel.setVisibility(View.VISIBLE);
        cropPanel.setRestorationCropRect(rectF);
        // Each crop change refreshes currentCrop and redraws the label in the highlight colour.
        cropPanel.setListener(new CropPicView2.CropListener() {
            @Override
            public void onCrop(boolean isCrop) {
                currentCrop = cropPanel.getCropRect();
                LogUtil.show("isCrop==" + isCrop + "==" + (int) currentCrop.width() + "==" + (int) currentCrop.height());
                setNumberView(true);
            }
        });
        // The first read passes false, so the label keeps its default colour until the user acts.
        currentCrop = cropPanel.getCropRect();
        setNumberView(false);

    }

    //设置截屏选择 和 原图截取参数
    private void setNumberView(boolean isColor) {
        if (currentCrop == null) {
            return;
        }
        // Example: a 500x300 crop with both scales at 4.0 gives 2000x1200, and a multiplier of 3
        // then shows 6000x3600.
        int X = (int) currentCrop.width();
        int Y = (int) currentCrop.height();

        int W = Math.round(X * scale_W);
        int H = Math.round(Y * scale_H);

        numTv.setText("* 选区像素:" + W + "*" + H + " >> " + number + "倍放大后像素:"
                + W * number + "*" + H * number + " *"
        );
        if (isColor) {
            numTv.setTextColor(getResources().getColor(R.color.color_edc));
        }
    }


    @OnClick({R.id.tv_next, R.id.sel_lay1, R.id.sel_lay2, R.id.sel_lay3})
    public void onViewClicked(View view) {
        // The three option layouts map to multipliers 2, 3 and 4. tv_next starts the save.
        switch (view.getId()) {
            case R.id.sel_lay1:
                setSelView(2);
                break;
            case R.id.sel_lay2:
                setSelView(3);
                break;
            case R.id.sel_lay3:
                setSelView(4);
                break;
            case R.id.tv_next:
                MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40003");
                savePic();
                break;

        }
    }

    //设置选择view
    private void setSelView(int type) {
        // number is set before the images, backgrounds and label are refreshed, so all of them
        // show the new choice.
        number = type;
        ratSel1.setImageResource(type == 2 ? R.mipmap.roarat_select : R.mipmap.roarat_un);
        ratSel2.setImageResource(type == 3 ? R.mipmap.roarat_select : R.mipmap.roarat_un);
        ratSel3.setImageResource(type == 4 ? R.mipmap.roarat_select : R.mipmap.roarat_un);

        selLay1.setBackgroundResource(type == 2 ? R.drawable.home_new2_sty4 : R.drawable.home_new2_sty3);
        selLay2.setBackgroundResource(type == 3 ? R.drawable.home_new2_sty4 : R.drawable.home_new2_sty3);
        selLay3.setBackgroundResource(type == 4 ? R.drawable.home_new2_sty4 : R.drawable.home_new2_sty3);
        setNumberView(true);
    }

    //保存截图以后的图片
    private void savePic() {
        // The crop needs the displayed bitmap, so a tap before Glide finishes only shows a toast.
        if (originalBitmap == null) {
            ToastUtil.toast("图片未加载完成");
            return;
        }
        showLoadingDialog("处理中......");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //根据范围截图
                RectF cropRect = cropPanel.getCropRect();
                // Float edges are cut down to ints. For example, left 10.7 and width 99.9 give x
                // 10 and width 99.
                Bitmap bm_cut = Bitmap.createBitmap(originalBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());

                //判断路径是否存在,不存在则创建
                File path = new File(FileUtil.getCacheFilePath());
                // mkdir creates only the last folder level.
                if (!path.exists() && !path.isDirectory()) {
                    path.mkdir();
                }

                //原来截取的像素
                int W = Math.round(bm_cut.getWidth() * scale_W);
                int H = Math.round(bm_cut.getHeight() * scale_H);

                //截取后保存路径
                String name = System.currentTimeMillis() + "_Crop.jpg";
                String outPath = FileUtil.getCacheFilePath() + name;
                //保存
                boolean isSave = BitmapUtils.saveBitmap(BitmapUtils.zoomImg(bm_cut, W, H), outPath);
                // Both branches go to the UI thread, where the repair call and dialog handling
                // run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            getPhotoClearRepair(outPath);
                        } else {
                            // The field must be named explicitly here because the local File named
                            // path hides it. It points to the compressed or original file.
                            getPhotoClearRepair(CropPic6Activity.this.path);
                        }
                    }
                });
            }
        });
    }

    //接口修复
    private void getPhotoClearRepair(String srcPath) {
        // The output name joins a timestamp with a fixed suffix inside the in-save image folder.
        String inSavePath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png";
        ApiService.getPhotoClearRepair(srcPath, inSavePath, number, new ApiService.DownloadListener() {
            @Override
            public void onLoading(int progress) {

            }

            @Override
            public void onSuccess(String repairPath) {
                LogUtil.show("修复onSuccess---" + repairPath);
                // The next screen is started before the loading dialog is dismissed.
                SuccessView(repairPath);
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                // On failure the activity stays open, so the user can adjust the crop and try
                // again.
                dismissDialog();
                ToastUtil.toast(message);
                LogUtil.show("onFailure---" + message);
            }
        });
    }

    private void SuccessView(final String repairPath) {
        LogUtil.d("照片成功了");
        Storage.saveBoolean(this, "one_yong", true);
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40007");
        //跳转修复照片详情页面，保存到数据库中
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //保存到数据库
                if (MyApplication.Companion.getDaoSession() == null) {
                    MyApplication.Companion.initGreenDao(CropPic6Activity.this);
                }
                MyApplication.Companion.getDaoSession().insertOrReplace(
                        GreenDaoBeanUtil.getPicSaveBean(repairPath, path, System.currentTimeMillis(), 6));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Logged-in VIP users go to RepairDetailActivity, and everyone else goes
                        // to RepairPhotoShowActivity.
                        Intent intent = new Intent(CropPic6Activity.this,
                                (UIUtils.isLogin(CropPic6Activity.this) && UIUtils.isVip()) ? RepairDetailActivity.class : RepairPhotoShowActivity.class);
                        intent.putExtra("ActivityType", ActiveType);
                        intent.putExtra("path", repairPath);
                        intent.putExtra("originalPath", path);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    //照片大小是否超过给定值
    private Boolean PictureIsSizeFit(String path, int Size) {
        double size = FileUtil.getFileOrFilesSize(path, 1);
        // Returns true only when the size is strictly greater than Size, so an equal size gives
        // false.
        if (size > Size) {
            return true;
        } else {
            return false;
        }
    }

    //判断图片按角度旋转
    private Bitmap rotaingImageView(int angle, Bitmap inputBitmap) {
        Bitmap outputBitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            // A matrix is used so createBitmap rotates while copying, with filtering turned on.
            outputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(),
                    matrix, true);
        } catch (Exception e) {
        }
        // On failure the input bitmap itself is returned, so callers may get back the same object
        // they passed in.
        if (outputBitmap == null) {
            outputBitmap = inputBitmap;
        }
        return outputBitmap;
    }

}
