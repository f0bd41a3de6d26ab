/*
 * Lets the user pick a portrait and see it aged or rejuvenated by a remote service. A picked photo
 * arrives as a TAKE_IMG_SUCCESS event and is compressed with Luban, then shown as the original in
 * iv_Bg_Img1. Next comes either a face-detection call that checks for one face and may infer the
 * gender, or a direct age request when the user chose the sex. Each generated image is stored on
 * disk, its path is cached in a per-age field so later taps on the age strip reuse it, and it is
 * shown in iv_bg_img2. VIP state controls the paywall overlays, and login is required to save the
 * displayed result.
 */
package com.braredor.photo.photorestoration.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.statisticslib.model.bean.EventBusUtil;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.adapter.PeopleAgeAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.AgeShowBean;
import com.braredor.photo.photorestoration.bean.AnimationBean;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.FeatureResponse;
import com.braredor.photo.photorestoration.bean.SexChooseDialog;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.AdapterUtil;
import com.braredor.photo.photorestoration.util.BitmapUtils;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.FileUtils;
import com.braredor.photo.photorestoration.util.ImageUtils;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.CenterLayoutManager;
import com.braredor.photo.photorestoration.view.MattingPageLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the MattingPageLayout callback, so the page's loading and fail overlay can ask for a
 * retry through onReLoad or close the screen through onClose.
 */
public class AgeChangeActivity extends BaseActivity implements MattingPageLayout.onClickItemInterface {
    @BindView(R.id.fl_matting_layout)
    FrameLayout flMattingLayout;
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.iv_bg_img1)
    ImageView iv_Bg_Img1;
    @BindView(R.id.layout_choose_photo)
    ViewGroup layout_choose_photo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.layout_matting_page)
    MattingPageLayout mattingPageLayout;
    @BindView(R.id.layout_is_not_vip)
    ViewGroup layout_is_not_vip;
    @BindView(R.id.image_show)
    ImageView image_show;
    @BindView(R.id.txt_cancle)
    TextView txt_Cancle;
    @BindView(R.id.image_cartoon_show)
    ImageView image_cartoon_show;
    @BindView(R.id.age_change_txt)
    TextView Age_Change_Txt;
    private PeopleAgeAdapter ageAdapter;
    private LocalMedia media;
    /**
     * Gender flag: 1 when the face API reports "female", otherwise 0, unless the user set it in
     * the sex dialog. It selects the comparison icon and the age list built in initAdapter.
     */
    private int sex_Type;
    /**
     * Path of the picked photo. It is replaced by the compressed file's path once Luban succeeds.
     * While it is empty, taps on the age strip only show a toast.
     */
    private String imagePath;
    private String client_Id;
    private boolean isFirstTime;
    /**
     * True when the user fixed the sex in SexChooseDialog. In that case lubanMethod skips face
     * detection and keeps sex_Type as chosen.
     */
    private boolean isCheck;
    /**
     * Cached result paths. photoSuccess fills them by age (10 to first_Url, 20 to second_Url, and
     * so on up to 80). The item click reads them by bean code 1 to 8, and an empty value triggers
     * a new request.
     */
    private String first_Url;
    private String second_Url;
    private String third_Url;
    private String four_Url;
    private String five_Url;
    private String six_Url;
    private String seven_Url;
    private String eight_Url;
    /**
     * Age sent to ApiService.getAgeChange. It starts at 10 and is overwritten by the tapped item's
     * age.
     */
    private int age = 10;
    /**
     * Set once a photo has arrived. onResume then keeps the photo chooser hidden, even for VIP
     * users.
     */
    private boolean isPhotoCheck;
    private int width;
    private int height;
    /**
     * Item code passed with sex_Type to AdapterUtil.getparseList when the list is rebuilt. A newly
     * picked photo sets it to 1.
     */
    private int code = 0;
    private List<AgeShowBean> list;
    private String end = "mp4";
    private List<LocalMedia> selectList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");

    /**
     * setContentView must come before ButterKnife.bind, and bind before init, because init calls
     * methods on the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_age_change);
        RemoveTopView();
        ButterKnife.bind(this);
        // Registration is what lets onReceiveEvent receive the TAKE_IMG_SUCCESS event posted after
        // a photo is picked in SelectNewActivity.
        EventBusUtils.register(this);
        init();
    }

    /**
     * Receives the picked photo. The flags are set before the empty-path check, so an empty path
     * still marks the photo as chosen but starts no processing.
     */
    @Override
    public void onReceiveEvent(EventMessage<?> message) {
        super.onReceiveEvent(message);
        if (message.code == EventBusCode.TAKE_IMG_SUCCESS) {
            // The cast relies on TAKE_IMG_SUCCESS always carrying a TakePictureSuccess payload.
            TakePictureSuccess success = (TakePictureSuccess) message.getData();
            isPhotoCheck = true;
            code = 1;
            imagePath = success.getFilePath();
            if (UIUtils.isEmpty(imagePath)) {
                return;
            }
            layout_choose_photo.setVisibility(View.GONE);
            // Passes true, so after compression the age image is requested, either right away or
            // after face detection succeeds.
            initPic(true);
        }
    }


    private void init() {
        // The user id later prefixes the filename written by savePhoto.
        client_Id = FufeiCommonDataUtil.getUserId(this);
        Date currentDate = new Date(System.currentTimeMillis());
        String format = dateFormat.format(currentDate);
        txt_Cancle.setText("保存照片到相册");
        ageAdapter = new PeopleAgeAdapter(this);
        // Handles a tap on the age strip. Code 0 shows the compressed original. Codes 1 to 8 show
        // a cached result or fetch a new one for the tapped age. Non-VIP users only get the
        // paywall.
        ageAdapter.setOnItemClick(new PeopleAgeAdapter.onItemClick() {
            @Override
            public void onClick(AgeShowBean bean, int position) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                }
                // code and age are recorded before the photo and VIP checks, so a later request
                // uses the last tapped age even if this tap was rejected.
                code = bean.getCode();
                age = bean.getAge();
                if (UIUtils.isEmpty(imagePath)) {
                    ToastUtils.showToast("请选择照片！");
                    return;
                }
                if (!UIUtils.isVip()) {
                    layout_is_not_vip.setVisibility(View.VISIBLE);
                    return;
                } else {
                    layout_is_not_vip.setVisibility(View.GONE);
                    // The compare button is shown for any transformed result and hidden again for
                    // code 0, since the original has nothing to compare against.
                    Age_Change_Txt.setVisibility(View.VISIBLE);
                    if (bean.getCode() == 0) {
                        loadPic(imagePath);
                        Age_Change_Txt.setVisibility(View.GONE);
                    } else if (bean.getCode() == 1) {
                        // A non-empty cached path avoids another network call. For example,
                        // tapping code 1 a second time after a result was stored just reloads
                        // first_Url.
                        if (!UIUtils.isEmpty(first_Url)) {
                            loadPic(first_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 2) {
                        if (!UIUtils.isEmpty(second_Url)) {
                            loadPic(second_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 3) {
                        if (!UIUtils.isEmpty(third_Url)) {
                            loadPic(third_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 4) {
                        if (!UIUtils.isEmpty(four_Url)) {
                            loadPic(four_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 5) {
                        if (!UIUtils.isEmpty(five_Url)) {
                            loadPic(five_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 6) {
                        if (!UIUtils.isEmpty(six_Url)) {
                            loadPic(six_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 7) {
                        if (!UIUtils.isEmpty(seven_Url)) {
                            loadPic(seven_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    } else if (bean.getCode() == 8) {
                        if (!UIUtils.isEmpty(eight_Url)) {
                            loadPic(eight_Url);
                        } else {
                            getNetPhoto(imagePath);
                        }
                    }
                }
            }
        });
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(centerLayoutManager);

        ageAdapter.setHasStableIds(true);
        recyclerView.setAdapter(ageAdapter);
        // Builds an initial list with the default sex_Type 0 and code 0 before any photo exists.
        initAdapter();
        mattingPageLayout.setOnClickItemInterface(this);
    }

    /**
     * Runs on every return to the screen, so the paywall overlays follow the current VIP state,
     * for example after coming back from the payment screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!UIUtils.isVip()) {
            layout_is_not_vip.setVisibility(View.VISIBLE);
            image_show.setVisibility(View.VISIBLE);
        } else {
            layout_is_not_vip.setVisibility(View.GONE);
            image_show.setVisibility(View.GONE);
            layout_choose_photo.setVisibility(View.VISIBLE);
        }
        // Overrides the VIP branch above, so the chooser stays hidden once a photo has been
        // received.
        if (isPhotoCheck) {
            layout_choose_photo.setVisibility(View.GONE);
        }


    }

    /**
     * Entry point for reprocessing the current imagePath. Every caller passes true, and the flag
     * is forwarded through compression to decide whether the age image is requested.
     */
    private void initPic(boolean is) {
        File file = new File(imagePath);
        lubanMethod(file, is);


    }


    /**
     * Shows a result: it hides the original view and loads the path or URL as a bitmap into
     * iv_bg_img2.
     */
    private void loadPic(String url) {
        iv_Bg_Img1.setVisibility(View.GONE);
        iv_bg_img2.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // Uses the view's size at the moment the bitmap arrives and displays
                            // whatever BitmapUtils.upImageSize returns for that size.
                            AnimationBean animationBean = BitmapUtils.upImageSize(resource, iv_bg_img2.getWidth(), iv_bg_img2.getHeight());
                            width = iv_bg_img2.getWidth();
                            height = iv_bg_img2.getHeight();
                            iv_bg_img2.setImageBitmap(animationBean.getBitmap());
                        }
                    }
                });

    }

    /**
     * Sends the image as BASE64 and asks for age and gender of up to 10 faces. A missing level in
     * the response (body, data, result, face list) shows the fail overlay. More than one face
     * shows a dialog and stops.
     */
    private void getFacePoint(String path, boolean isCheck) {
        // Shows the loading overlay. Every path below ends it with success() or fail().
        mattingPageLayout.loading();
        String imgBase64 = ImageUtils.imageToBase64(path);
        Map<String, String> map = new HashMap<>();
        map.put("image", imgBase64);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                // success() runs before the body is checked, so a malformed response switches the
                // overlay to success and then straight to fail.
                mattingPageLayout.success();
                FeatureResponse cartoonResponse = JsonUtil.parseJsonToBean(result, FeatureResponse.class);
                if (UIUtils.isEmpty(cartoonResponse)) {
                    mattingPageLayout.fail();
                } else {
                    // 200 here is the code inside the JSON body, not the HTTP status.
                    if (cartoonResponse.getCode() == 200) {
                        if (UIUtils.isEmpty(cartoonResponse.getData())) {
                            mattingPageLayout.fail();
                            return;
                        }
                        if (UIUtils.isEmpty(cartoonResponse.getData().getResult())) {
                            mattingPageLayout.fail();
                            return;
                        }
                        if (UIUtils.isEmpty(cartoonResponse.getData().getResult().getFace_list())) {
                            mattingPageLayout.fail();
                            return;
                        }
                        // For example, face_num 2 shows the dialog, and no age request or list
                        // rebuild happens.
                        if (cartoonResponse.getData().getResult().getFace_num() > 1) {
                            showDialog("请使用仅有一张清晰正脸的图片！");
                            return;
                        }
                        if (UIUtils.isVip()) {
                            layout_save.setVisibility(View.VISIBLE);
                        }
                        FeatureResponse.DataBean.ResultBean.FaceListBean faceListBean = cartoonResponse.getData().getResult().getFace_list().get(0);

                        // Detect the gender only when the user did not choose it
                        if (!AgeChangeActivity.this.isCheck) {
                            // Any gender type other than "female" maps to 0.
                            if ("female".equals(faceListBean.getGender().getType())) {
                                sex_Type = 1;
                            } else {
                                sex_Type = 0;
                            }
                        }
                        // Rebuilds the list and icon so they match the detected or chosen sex.
                        initAdapter();
                        // This isCheck is the parameter, which receives the flag from initPic, so
                        // it decides whether the age image is requested right after detection.
                        if (isCheck) {
                            getNetPhoto(imagePath);
                        }

                    } else {
                        mattingPageLayout.fail();
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mattingPageLayout.fail();
                // Shows the server's message when present, otherwise a generic network-error
                // toast.
                ToastUtils.showToast(UIUtils.isEmpty(msg) ? "网络链接异常，请重试！" : msg);
            }
        }, map);
    }

    /**
     * Chooses the comparison icon by sex_Type, rebuilds the age list from sex_Type and code,
     * refreshes the overlays, and installs a press-to-compare listener. The listener is replaced
     * on each call.
     */
    private void initAdapter() {
        if (sex_Type == 0) {
            Glide.with(this).load(R.mipmap.icon_compare_older2).into(image_cartoon_show);
        } else {
            Glide.with(this).load(R.mipmap.icon_compare_older1).into(image_cartoon_show);
        }
        list = AdapterUtil.getparseList(sex_Type, code);
        ageAdapter.setList(list);
        viewShow();
        Age_Change_Txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Press and hold shows the original in iv_Bg_Img1. Releasing shows the result in
                // iv_bg_img2 again.
                if (action == MotionEvent.ACTION_UP) {
                    iv_Bg_Img1.setVisibility(View.GONE);
                    iv_bg_img2.setVisibility(View.VISIBLE);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    iv_bg_img2.setVisibility(View.GONE);
                    iv_Bg_Img1.setVisibility(View.VISIBLE);
                }
                // Consuming every event makes sure ACTION_UP is delivered after ACTION_DOWN.
                return true;
            }
        });

    }

    /**
     * Same VIP overlay toggle as onResume, without touching the photo chooser.
     */
    private void viewShow() {
        if (!UIUtils.isVip()) {
            layout_is_not_vip.setVisibility(View.VISIBLE);
            image_show.setVisibility(View.VISIBLE);
        } else {
            layout_is_not_vip.setVisibility(View.GONE);
            image_show.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the image for the current age from the source file and writes it to a file in the
     * save directory. Its name is built from TimeUtil.getStringDateFile plus a fixed suffix.
     * Progress updates are ignored.
     */
    private void getNetPhoto(String path) {
        mattingPageLayout.loading();
        image_show.setVisibility(View.GONE);
        layout_is_not_vip.setVisibility(View.GONE);
        String s = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "年龄.png";
        ApiService.getAgeChange(age, new File(path), s, new ApiService.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                mattingPageLayout.success();
                Age_Change_Txt.setVisibility(View.VISIBLE);
                // The listener's path is the written output file, which photoSuccess caches and
                // displays.
                photoSuccess(path);
            }

            @Override
            public void onFailure(String message) {
                mattingPageLayout.fail();
                ToastUtils.showToast(UIUtils.isEmpty(message) ? "网络链接异常，请重试！" : message);
            }

            @Override
            public void onLoading(int progress) {

            }
        });
    }

    /**
     * Ignores a path whose file does not exist. Otherwise it caches the path by age, for example
     * age 30 goes to third_Url. Any other age is not cached but is still displayed.
     */
    private void photoSuccess(String url) {
        File file = new File(url);
        if (!file.exists()) {
            return;
        }
        if (age == 10) {
            first_Url = url;
        } else if (age == 20) {
            second_Url = url;
        } else if (age == 30) {
            third_Url = url;
        } else if (age == 40) {
            four_Url = url;
        } else if (age == 50) {
            five_Url = url;
        } else if (age == 60) {
            six_Url = url;
        } else if (age == 70) {
            seven_Url = url;
        } else if (age == 80) {
            eight_Url = url;
        }
        // The download can finish after the screen is gone. Glide rejects loads for a destroyed
        // activity, so this stops before loadPic.
        if (isDestroyed()) {
            return;
        }
        loadPic(url);


    }


    /**
     * Resets the first three cached paths, empties the current list, and unregisters from the
     * statistics library's event bus.
     */
    private void clear() {
        first_Url = "";
        second_Url = "";
        third_Url = "";
        if (list != null) {
            list.clear();
        }
        EventBusUtil.unregister(this);
    }


    /**
     * Compresses the picked file with Luban, skipping files under 2048 KB and keeping PNG
     * transparency. It then shows the result as the original and starts either the age request or
     * face detection.
     */
    private void lubanMethod(File file, boolean is) {
        Luban.with(this).load(file)
                .ignoreBy(2048)
                .setFocusAlpha(true) //是否保留png透明度
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Skips empty paths so Luban does not try to compress a nonexistent
                        // source.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!UIUtils.isEmpty(file)) {
                            // Keeps the previous imagePath if Luban returned nothing, so later
                            // requests use the uncompressed file.
                            imagePath = file.getPath();
                        }
                        RequestOptions options = new RequestOptions();
                        options.centerInside();
                        // Memory and disk caching are both off, so each load reads the file's
                        // current contents rather than a cached bitmap for the same path.
                        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);//不做磁盘缓存
                        Glide.with(AgeChangeActivity.this).asBitmap()
                                .apply(options)
                                .load(imagePath)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            AnimationBean animationBean = BitmapUtils.upImageSize(resource, iv_Bg_Img1.getWidth(), iv_Bg_Img1.getHeight());
                                            // Here the decoded bitmap's size is recorded, whereas
                                            // loadPic records the view's size.
                                            width = resource.getWidth();
                                            height = resource.getHeight();
                                            iv_Bg_Img1.setImageBitmap(animationBean.getBitmap());
                                            //判断是否是人像
                                            if (isCheck) {
                                                initAdapter();
                                                if (is) {
                                                    getNetPhoto(imagePath);
                                                }
                                            } else {
                                                // This file is the compressed file from onSuccess,
                                                // which shadows the method parameter.
                                                getFacePoint(file.getPath(), is);
                                            }

                                            // The save button appears only for VIP users. Non-VIP
                                            // users keep the paywall.
                                            if (UIUtils.isVip()) {
                                                layout_save.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                    }

                    // Compression errors show the fail state of the matting page. No request is made.
                    @Override
                    public void onError(Throwable e) {
                        mattingPageLayout.fail();
                    }
                }).launch();
    }

    /**
     * Unregisters from the app's event bus here, and clear() then unregisters from the statistics
     * bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        clear();
    }

    /**
     * Retry from the fail overlay reruns the whole pipeline: compress, detect if needed, then
     * request.
     */
    @Override
    public void onReLoad() {
        initPic(true);
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Dispatches the bound buttons: back, choose photo, save, and open VIP.
     */
    @OnClick({R.id.back_btn, R.id.layout_choose_photo, R.id.layout_save, R.id.to_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.to_open_vip:
                // For non-VIP users this opens payment. For VIP users the same button reruns
                // processing of the current photo.
                if (!UIUtils.isVip()) {
                    ActivityUtil.toPay(AgeChangeActivity.this);
                } else {
                    initPic(true);
                }
                break;

            case R.id.layout_choose_photo:
                // After permissions are granted, the sex dialog records the choice and opens the
                // picker with ActivityType 21. The picked photo comes back through the
                // TAKE_IMG_SUCCESS event.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        SexChooseDialog dialog = new SexChooseDialog(AgeChangeActivity.this);
                        dialog.setOnCallBack(new SexChooseDialog.onCallBack() {
                            @Override
                            public void onDismmiss(int sex, boolean isCheckSex) {
                                isCheck = isCheckSex;
                                sex_Type = sex;
                                Intent intent = new Intent(AgeChangeActivity.this, SelectNewActivity.class);
                                intent.putExtra("ActivityType", 21);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(AgeChangeActivity.this, null);
                    }
                }, false);
                break;
            case R.id.layout_save:
                // Saving needs login. It renders the displayed result to a file, passes it and the
                // original path to RepairDetailActivity with iscartoon 2, and closes this screen.
                if (UIUtils.isLogin(this)) {
                    String path = savePhoto();
                    Intent intent = new Intent(AgeChangeActivity.this, RepairDetailActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("iscartoon", 2);
                    intent.putExtra("originalPath", imagePath);
                    startActivity(intent);
                    finish();
                } else {
                    ActivityUtil.toDialogLogin(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Captures iv_bg_img2 at its current on-screen size, so the saved image is what the user sees
     * rather than the full-resolution result. The filename joins the user id and the current time
     * in milliseconds.
     */
    private String savePhoto() {
        File imageFile = FileUtils.getNewFile(this, client_Id + "_IDPhoto", String.valueOf(System.currentTimeMillis()));
        Bitmap bitmap = BitmapUtils.createViewBitmap(iv_bg_img2, iv_bg_img2.getWidth(), iv_bg_img2.getHeight());
        FileUtil.SavaImage(bitmap, imageFile);
        return imageFile.getAbsolutePath();
    }


}
