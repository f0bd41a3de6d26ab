/*
 * Lets the user pick one or more restoration steps for a photo whose path comes in the intent,
 * runs those steps, saves the result and opens a result screen. init reads the path and starting
 * mode and preselects one option. Once Glide shows the picture, init sizes the layout and crop
 * panel to the bitmap. Confirming calls getOldPhotoRepair, which runs the renovation step (a
 * remote call, or an asset copy for a non-VIP sample) and passes its output, or the original, to
 * getOldPhotoOhter for colourizing and stain removal on a worker thread. SuccessView stores the
 * result through the GreenDao session, and toDetail opens the next screen only once both the save
 * and the dialog dismissal have reported.
 */
package com.braredor.photo.new1;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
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
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.utils.FufeiCommonLogUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.ExportPictureBean;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil;
import com.braredor.photo.photorestoration.util.ImageUtils;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.MD5Util;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.baidu.AuthService;
import com.braredor.photo.photorestoration.util.baidu.Base64Util;
import com.braredor.photo.photorestoration.util.baidu.GeneralBasic;
import com.braredor.photo.photorestoration.view.MyHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Callbacks on several threads share state here: the three selection flags choose the steps,
 * dialog shows progress, and outDetailPath carries the final file to toDetail.
 */
public class RestorationPicActivity extends BaseActivity {

    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.sure_tv1)
    TextView sureTv1;
    @BindView(R.id.sure_tv2)
    TextView sureTv2;
    @BindView(R.id.sure_tv3)
    TextView sureTv3;
    @BindView(R.id.jiao_1)
    View jiao1;
    @BindView(R.id.jiao_2)
    View jiao2;
    @BindView(R.id.jiao_3)
    View jiao3;
    @BindView(R.id.lay_iv1)
    RelativeLayout layIv1;
    @BindView(R.id.lay_iv2)
    RelativeLayout layIv2;
    @BindView(R.id.lay_iv3)
    RelativeLayout layIv3;
    @BindView(R.id.quwu_des)
    LinearLayout quwuDes;
    @BindView(R.id.main_lay)
    RelativeLayout mainLay;
    /**
     * Shown only while stain removal is selected; its crop rect is in bitmap pixels and is
     * multiplied by scale before it is sent for inpainting.
     */
    @BindView(R.id.crop_panel)
    CropPicView cropPanel;
    @BindView(R.id.txt_restoration_choose)
    TextView txt_restoration_choose;
    /**
     * Source image path from the intent; a path containing android_asset marks a bundled sample,
     * and several branches test for that.
     */
    private String path;
    private int ActiveType = 0;  // 0 老照片翻新  1 黑白上色
    private float scale = 1;//裁剪缩放比例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restoration_pic);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("照片修复");

        // The starting mode arrives under the key "ActivityType" and is passed on unchanged to the
        // next screen.
        path = getIntent().getStringExtra("path");
        ActiveType = getIntent().getIntExtra("ActivityType", 0);
        LogUtil.show("path=" + path);

        // Preselects the option that matches the mode: 0 selects renovation, 1 colourizing and 4
        // stain removal; any other value leaves all three unselected.
        setSureView1(ActiveType == 0);
        setSureView2(ActiveType == 1);
        setSureView3(ActiveType == 4);

        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs once Glide has shown the picture. The crop view is set only if the ImageView holds
        // a BitmapDrawable, so not when the load failed.
        GlideUtil.loadImage(this, path, image, new Runnable() {
            @Override
            public void run() {
                if (image.getDrawable() instanceof BitmapDrawable) {
                    setCropView(((BitmapDrawable) image.getDrawable()).getBitmap());
                }
            }
        });
        // For a non-VIP user opening a bundled sample, the colourizing option and its label are
        // hidden.
        if (!UIUtils.isVip() && path.contains("android_asset")) {
            txt_restoration_choose.setVisibility(View.GONE);
            layIv2.setVisibility(View.GONE);
        }
    }

    /**
     * Starts as the full bitmap bounds and is handed to the crop panel as its initial crop rect.
     */
    private RectF rectF;

    /**
     * Sizes the picture container to the displayed bitmap, gives the crop panel a crop rect
     * covering the whole image, and works out the factor from displayed pixels to file pixels. Any
     * exception is swallowed, and scale then keeps its earlier value.
     */
    private void setCropView(Bitmap bitmap) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels
            // are decoded.
            BitmapFactory.decodeFile(path, options);

            // 设置布局的宽高与图片宽高相同
            ViewGroup.LayoutParams layoutParams = mainLay.getLayoutParams();
            // Giving mainLay the bitmap's size keeps the crop panel's coordinates in bitmap
            // pixels.
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            mainLay.setLayoutParams(layoutParams);

            rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            cropPanel.setRestorationCropRect2(rectF);

            // For example, a file 4000 px tall shown as a 1000 px bitmap gives scale 4, so a crop
            // left edge of 50 becomes 200 in the file.
            scale = (float) options.outHeight / bitmap.getHeight();
            LogUtil.show("---scale----" + scale);
        } catch (Exception e) {

        }
    }


    /**
     * The three option tiles toggle their own step; the confirm button runs whatever is selected.
     */
    @OnClick({R.id.ok_btn, R.id.lay_iv1, R.id.lay_iv2, R.id.lay_iv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:  //确定
                // At least one step must be selected before the pipeline starts.
                if (!isSure1 && !isSure2 && !isSure3) {
                    ToastUtil.toast("请选择修复功能！");
                    return;
                }
                getOldPhotoRepair();

                break;
            case R.id.lay_iv1:// 翻新
                setSureView1(!isSure1);
                break;
            case R.id.lay_iv2://上色
                setSureView2(!isSure2);
                break;
            case R.id.lay_iv3://去污
                setSureView3(!isSure3);
                break;
        }
    }

    /**
     * Selection flags read by the pipeline, by the dialog constructor and by SuccessView to
     * compute the saved record type.
     */
    boolean isSure1 = false;
    boolean isSure2 = false;
    boolean isSure3 = false;

    /**
     * 翻新  选中状态
     */
    private void setSureView1(boolean isSure1) {
        this.isSure1 = isSure1;
        sureTv1.setCompoundDrawablesWithIntrinsicBounds(isSure1 ? R.mipmap.sure_iv1 : R.mipmap.sure_iv1b, 0, 0, 0);
        sureTv1.setTextColor(getResources().getColor(isSure1 ? R.color.theme_color : R.color.color_666));
        layIv1.setBackgroundResource(isSure1 ? R.drawable.home_new_sty9 : R.drawable.home_new_sty10);
        jiao1.setVisibility(isSure1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 上色  选中状态
     */
    private void setSureView2(boolean isSure2) {
        this.isSure2 = isSure2;
        sureTv2.setCompoundDrawablesWithIntrinsicBounds(isSure2 ? R.mipmap.sure_iv2 : R.mipmap.sure_iv2b, 0, 0, 0);
        sureTv2.setTextColor(getResources().getColor(isSure2 ? R.color.theme_color : R.color.color_666));
        layIv2.setBackgroundResource(isSure2 ? R.drawable.home_new_sty9 : R.drawable.home_new_sty10);
        jiao2.setVisibility(isSure2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 去污 选中状态
     */
    private void setSureView3(boolean isSure3) {
        this.isSure3 = isSure3;
        sureTv3.setCompoundDrawablesWithIntrinsicBounds(isSure3 ? R.mipmap.sure_iv3 : R.mipmap.sure_iv3b, 0, 0, 0);
        sureTv3.setTextColor(getResources().getColor(isSure3 ? R.color.theme_color : R.color.color_666));
        layIv3.setBackgroundResource(isSure3 ? R.drawable.home_new_sty9 : R.drawable.home_new_sty10);
        jiao3.setVisibility(isSure3 ? View.VISIBLE : View.GONE);

        // Only stain removal uses a region, so its description and the crop panel appear and
        // disappear with this option.
        if (isSure3) {
            quwuDes.setVisibility(View.VISIBLE);
            cropPanel.setVisibility(View.VISIBLE);
        } else {
            quwuDes.setVisibility(View.GONE);
            cropPanel.setVisibility(View.GONE);
        }
    }

    private ScanSureDialog dialog;
    /**
     * Set by SuccessView before toDetail runs and passed on as the "path" extra.
     */
    String outDetailPath;

    /**
     * Builds the progress dialog with the chosen steps, then starts the first step. Renovation
     * runs first if selected, and its output becomes the input for the later steps.
     */
    private void getOldPhotoRepair() {
        FufeiCommonLogUtil.d("getOldPhotoRepair开始");
        // Clears both gates so that the new run needs a fresh save and a fresh dialog dismissal
        // before toDetail navigates.
        isRepair = false;
        isDialog = false;
        dialog = new ScanSureDialog(RestorationPicActivity.this, path, isSure1, isSure2, isSure3);
        // Dismissal is one of the two signals toDetail waits for; the other comes from
        // SuccessView.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toDetail(2);
            }
        });
        dialog.setOnItemClick(new ScanSureDialog.OnItemClick() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }
        });
        //修老旧照片
        if (isSure1) {
            dialog.isAllDone = false;
            // The file name is built from the current time string under the app's save directory.
            String outPah = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png";
            // A non-VIP bundled sample skips the remote call; the asset is copied to the output
            // path on a plain thread.
            if (!UIUtils.isVip() && path.contains("android_asset")) {
                dialog.speed = 150;
                dialog.setFlagType(1);
                //示例图片直接复制到输出路径
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.copyAssets(RestorationPicActivity.this, path, outPah);

                        // The copy runs off the main thread, so its result goes back through
                        // handler with code 292, and the handler then calls SuccessView on the
                        // main thread.
                        Message message = new Message();
                        message.what = 292;
                        message.obj = outPah;
                        handler.sendMessage(message);
                    }
                }).start();
            } else {
                dialog.isAllDone = false;
                dialog.setFlagType(1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The request map is built on a worker thread because base64 encoding and
                        // the MD5 both read the whole file.
                        Map<String, String> map = new HashMap<>();
                        map.put("soft", ApiService.soft());
                        map.put("image_base64", ImageUtils.imageToBase64(path));
                        String fileMD5 = MD5Util.getFileMD5(path);
                        map.put("sign", MD5Util.md5(ApiService.soft() + fileMD5 + "SIGN_SECRET_PLACEHOLDER"));
                        // The API call itself is posted back to the application's main handler.
                        MyApplication.Companion.getMHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ApiService.getOldPhotoRepair(map, outPah, new ApiService.DownloadListener() {
                                    @Override
                                    public void onLoading(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        //修复成功
                                        LogUtil.show("修复onSuccess---" + result);
                                        // Marks step 1 as done in the dialog; if the dialog
                                        // reports everything is finished, no later step or success
                                        // handling runs.
                                        dialog.setDone(1);
                                        if (dialog.isAllDone) {
                                            return;
                                        }
                                        //继续去上色去污
                                        if (isSure2 || isSure3) {
                                            // The renovated file becomes the input with isRepair
                                            // true, so it can serve as the fallback result if
                                            // later steps fail.
                                            getOldPhotoOhter(result, true);
                                        } else {
                                            SuccessView(result);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        // Dismissing here also fires the dismiss listener, so
                                        // toDetail(2) runs, but without a save toDetail does not
                                        // navigate.
                                        dialog.dismiss();
                                        FailView(errorMsg);
                                        LogUtil.show("onFailure---" + errorMsg);
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        } else {
            dialog.isAllDone = false;
            // Without renovation the original path is the input, and isRepair false means there is
            // no fallback file.
            getOldPhotoOhter(path, false);
        }
    }

    /**
     * Receives the asset-copy result on the main thread; only code 292 is acted on.
     */
    final MyHandler handler = new MyHandler(RestorationPicActivity.this) {
        @Override
        public void handleMessage(Message handMsg) {
            super.handleMessage(handMsg);
            if (handMsg.what == 292) {
                String result = (String) handMsg.obj;
                SuccessView(result);
            }
        }
    };


    /**
     * Compresses inPath with Luban, then on a ThreadManager worker fetches an auth token and runs
     * colourizing and stain removal in that order, updating the dialog through runOnUiThread. Each
     * failure goes to FailView. The isRepair parameter decides whether inPath itself counts as a
     * result when neither later step saves a file.
     */
    private void getOldPhotoOhter(String inPath, boolean isRepair) {
        // ignoreBy sets the size threshold below which Luban skips compression, and the filter
        // accepts any non-empty path.
        Luban.with(this)
                .load(inPath)
                .ignoreBy(10)//图片大小
                .setFocusAlpha(false)//是否保留alpha通道
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The auth call and the image calls are made from this worker thread, off
                        // the main thread.
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String outPath2 = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png";
                                // On success, result holds the token that both image calls need;
                                // an empty token fails the run.
                                AuthService.getAuth(new AuthService.ApiListener() {
                                    @Override
                                    public void onSuccess(String result, int code) {
                                        // A missing compressed file fails the run; an empty file
                                        // path returns without any dialog update.
                                        if (UIUtils.isEmpty(file)) {
                                            FailView("照片修复失败,请再尝试一次！");
                                            return;
                                        }
                                        String filePath = file.getPath();
                                        if (UIUtils.isEmpty(filePath)) {
                                            return;
                                        }
                                        if (TextUtils.isEmpty(result)) {
                                            FailView("获取认证权限失败！");
                                            return;
                                        }

                                        //上色
                                        boolean isSuccess2 = false;
                                        // These flags record whether each step actually wrote its
                                        // output file; the final path is chosen from them.
                                        boolean isSuccess3 = false;
                                        if (isSure2) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setFlagType(2);
                                                }
                                            });
                                            // Colourizing sends the compressed file; an empty
                                            // response fails the whole run, even when renovation
                                            // already succeeded.
                                            String jsonStr = GeneralBasic.colourize(filePath, result);
                                            if (TextUtils.isEmpty(jsonStr)) {
                                                FailView("照片上色失败,请再尝试一次！");
                                                return;
                                            }
                                            ExportPictureBean bean = JsonUtil.parseJsonToBean(jsonStr, ExportPictureBean.class);
                                            //保存上色后图片到指定目录
                                            isSuccess2 = Base64Util.base64ToFile(bean.getImage(), outPath2);
                                            // isSuccess2 is true only if the base64 image was
                                            // written to outPath2.
                                            LogUtil.show("上色onSuccess---" + isSuccess2);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setDone(2);
                                                }
                                            });
                                        }
                                        //去污
                                        String originalFile = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png";
                                        // The flag type and setDone calls must run on the UI
                                        // thread, since they update the dialog from this worker.
                                        if (isSure3) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setFlagType(3);
                                                }
                                            });
                                            // Inpainting starts from the colourized file if it was
                                            // saved; otherwise it uses inPath uncompressed, which
                                            // is either the renovated file or the original.
                                            String sourcePath = isSuccess2 ? outPath2 : inPath;
                                            // The crop rect is converted to file pixels: with
                                            // scale 2, a rect at (30, 40) that is 100 by 50
                                            // becomes left 60, top 80, width 200 and height 100.
                                            float left = cropPanel.getCropRect().left * scale;
                                            float top = cropPanel.getCropRect().top * scale;
                                            float width = cropPanel.getCropRect().width() * scale;
                                            float height = cropPanel.getCropRect().height() * scale;
                                            LogUtil.d("打印left" + left + "  top:" + top
                                                    + "   width:" + width + "  height：" + height);
                                            // The int casts truncate fractional pixels.
                                            String jsonStr3 = GeneralBasic.inpainting(sourcePath, result, (int) left, (int) top, (int) width, (int) height);
                                            if (TextUtils.isEmpty(jsonStr3)) {
                                                FailView("照片去污失败,请再尝试一次！");
                                                return;
                                            }
                                            ExportPictureBean bean3 = JsonUtil.parseJsonToBean(jsonStr3, ExportPictureBean.class);
                                            originalFile = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "修复.png";
                                            isSuccess3 = Base64Util.base64ToFile(bean3.getImage(), originalFile);
                                            LogUtil.show("去污onSuccess---" + isSuccess3);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.setDone(3);
                                                }
                                            });

                                        }

                                        // Falls back when inpainting did not save. For example,
                                        // with renovation and colourizing chosen and colourizing
                                        // saved, the result is outPath2. With only renovation's
                                        // output available, the result is inPath. Otherwise the
                                        // result is empty and the run fails.
                                        if (!isSuccess3) {
                                            if (isSuccess2) {
                                                originalFile = outPath2;
                                            } else if (isRepair) {
                                                originalFile = inPath;
                                            } else {
                                                originalFile = "";
                                            }
                                        }
                                        if (TextUtils.isEmpty(originalFile)) {
                                            FailView("修复失败,请再尝试一次！");
                                        } else {
                                            SuccessView(originalFile);
                                        }

                                    }

                                    @Override
                                    public void onFailure(String errorMsg, int code) {
                                        FailView(TextUtils.isEmpty(errorMsg) ? "获取认证权限失败！" : errorMsg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        FailView("照片修复失败,请再尝试一次！");
                    }
                }).launch();
    }

    /**
     * Callable from any thread because it posts to the UI thread; it closes the progress dialog
     * and shows msg as a toast.
     */
    private void FailView(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * Final step of a successful run: it stores the path, closes the dialog, logs an event for
     * modes 0 and 1, sets a stored flag, and inserts a history record in the background before
     * signalling toDetail.
     */
    private void SuccessView(String result) {
        // If the dialog already reports all steps done, this run is not processed again.
        if (dialog.isAllDone) {
            return;
        }
        // This must be set before toDetail(1) runs, because toDetail reads it into the intent.
        outDetailPath = result;
        dialog.cancelDialog();
        LogUtil.d("照片成功了");

        if (ActiveType == 0) {
            MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40005");
        } else if (ActiveType == 1) {
            MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40006");
        }
        Storage.saveBoolean(RestorationPicActivity.this, "one_yong", true);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // If the DAO session is missing, it is initialised first so that the insert below
                // has a session.
                if (MyApplication.Companion.getDaoSession() == null) {
                    MyApplication.Companion.initGreenDao(RestorationPicActivity.this);
                }
                // The type counts the chosen steps: only renovation gives 0, only colourizing 1,
                // only stain removal 4, and any two or more give 5. For example, renovation plus
                // colourizing makes sum 2, so the type is 5.
                int sum = isSure1 ? 1 : 0;

                int type = 0;
                if (isSure2) {
                    sum = sum + 1;
                    type = 1;
                }
                if (isSure3) {
                    sum = sum + 1;
                    type = 4;
                }
                if (sum > 1) {
                    type = 5;
                }

                // insertOrReplace overwrites any record with the same key instead of failing on a
                // duplicate.
                MyApplication.Companion.getDaoSession().insertOrReplace(GreenDaoBeanUtil.getPicSaveBean(result, path, System.currentTimeMillis(), type));

                // Navigation has to happen on the UI thread, so toDetail(1) is posted back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toDetail(1);
                    }
                });
            }
        });
    }


    /**
     * Navigation gates: isRepair is set by a successful save and isDialog by the dialog's
     * dismissal, and toDetail continues only when both are true, whichever arrives first.
     */
    boolean isRepair = false;
    boolean isDialog = false;

    /**
     * Type 1 means the result was saved and type 2 means the dialog closed; each call sets its own
     * flag, and the second call to arrive does the navigation.
     */
    private void toDetail(int type) {
        if (type == 1) {
            isRepair = true;
        }
        if (type == 2) {
            isDialog = true;
        }
        if (isRepair && isDialog) {
            // A non-VIP user's bundled sample always goes to RepairDetailActivity.
            if (!UIUtils.isVip() && path.contains("android_asset")) {
                Intent intent2 = new Intent(RestorationPicActivity.this, RepairDetailActivity.class);
                intent2.putExtra("ActivityType", ActiveType);
                intent2.putExtra("path", outDetailPath);
                intent2.putExtra("originalPath", path);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top;
                // this screen then finishes.
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
            } else {
                // Only a logged-in VIP reaches RepairDetailActivity; anyone else goes to
                // RepairPhotoShowActivity.
                Intent intent2 = new Intent(RestorationPicActivity.this, UIUtils.isLogin(RestorationPicActivity.this) ? UIUtils.isVip() ? RepairDetailActivity.class : RepairPhotoShowActivity.class : RepairPhotoShowActivity.class);
                intent2.putExtra("ActivityType", ActiveType);
                intent2.putExtra("path", outDetailPath);
                intent2.putExtra("originalPath", path);
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
            }
        }
    }
}
