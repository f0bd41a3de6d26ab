/*
 * Lets a user pick a portrait, shrinks it, checks through a remote face-detection call that it
 * holds exactly one face, then offers a horizontal strip of hairstyles whose images are laid as
 * stickers over the photo, and finally saves the composite. The stages are chained by callbacks.
 * The picker screen reports back through an event bus, which starts compression. Compression loads
 * the preview and starts the face check, which on success fetches the hairstyle list. imagePath
 * and isPhotoCheck are the state shared between stages, and the sticker panel is sized to the
 * preview bitmap so overlays line up with the photo.
 */
package com.braredor.photo.photorestoration.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.statisticslib.model.bean.EventBusUtil;
import com.jess.statisticslib.utils.JkUtils;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.HairAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.FeatureResponse;
import com.braredor.photo.photorestoration.bean.HairSkyResponseBean;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.FileUtils;
import com.braredor.photo.photorestoration.util.ImageUtils;
import com.braredor.photo.photorestoration.util.ToastUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.DrawableSticker;
import com.braredor.photo.photorestoration.view.MattingPageLayout;
import com.braredor.photo.photorestoration.view.sticker.Sticker;
import com.braredor.photo.photorestoration.view.sticker.StickerHairLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HairChangeActivity extends BaseActivity {
    @BindView(R.id.layout_matting_page)
    MattingPageLayout mattingPageLayout;
    @BindView(R.id.sticker_panel)
    StickerHairLayout stickerLayout;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.preview_image)
    ImageView preview_image;
    @BindView(R.id.layout_is_not_vip)
    ViewGroup layout_is_not_vip;
    @BindView(R.id.shadowlayout1)
    ViewGroup shadowlayout1;
    @BindView(R.id.layout_choose_photo)
    ViewGroup layout_choose_photo;
    /**
     * Filled from a picker result in onActivityResult; only its first entry is kept in media.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    private String client_Id;
    /**
     * Set once a picture arrives through the event bus; onResume then keeps the choose-photo
     * button hidden.
     */
    private boolean isPhotoCheck;
    private HairAdapter hairAdapter;
    private String TAG = "SelectNewActivity";
    /**
     * Path of the picked photo, replaced by the compressed copy's path once compression succeeds;
     * this is what save sends as originalPath.
     */
    private String imagePath;
    /**
     * The most recently built hairstyle sticker; it is added when the panel has none and otherwise
     * handed to replace.
     */
    private Sticker sticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明并沉浸
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_hair_change);
        ButterKnife.bind(this);
        RemoveTopView();
        // Registered here so onReceiveEvent receives the picked-photo event sent from the picker
        // screen.
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        setTitle("百变发型");
        client_Id = FufeiCommonDataUtil.getUserId(this);
        hairAdapter = new HairAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(hairAdapter);
        // Each click either loads the tapped style's image as a sticker or clears the overlay.
        // When the item's demo field is empty, all stickers are removed. getList always puts a
        // default-constructed item at the head of the list.
        hairAdapter.setOnItemClick(new HairAdapter.onItemClick() {
            @Override
            public void onClick(HairSkyResponseBean.DataBean data) {
                // The demo field only decides whether to load; the sticker bitmap itself comes
                // from the res URL.
                if (!JkUtils.isEmpty(data.getDemo())) {
                    Glide.with(HairChangeActivity.this).asBitmap()
                            .load(data.getRes()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (!JkUtils.isEmpty(resource)) {
                                // The downloaded bitmap goes through FileUtil.getBitmapFromBitmap
                                // before being wrapped as a drawable sticker.
                                sticker = new DrawableSticker(FileUtil.getBitmapFromBitmap(resource, HairChangeActivity.this));
                                // addSticker is used only while the panel is empty; every later
                                // pick goes through replace.
                                if (stickerLayout.isNoneSticker()) {
                                    stickerLayout.addSticker(sticker);
                                } else {
                                    stickerLayout.replace(sticker);
                                }
                            }
                        }
                    });

                } else if (stickerLayout != null) {
                    stickerLayout.removeAllStickers();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询是否是vip
        if (!UIUtils.isVip()) {
            layout_is_not_vip.setVisibility(View.VISIBLE);
        } else {
            layout_is_not_vip.setVisibility(View.GONE);
            layout_choose_photo.setVisibility(View.VISIBLE);
        }
        //已选好图片
        if (isPhotoCheck) {
            layout_choose_photo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_save, R.id.layout_choose_photo, R.id.to_open_vip, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_open_vip:
                //开通VIP
                ActivityUtil.toPay(this);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.layout_choose_photo:
                // The picker opens only after the permission check passes; on refusal a permission
                // dialog is built instead. startActivity is used rather than
                // startActivityForResult, so the chosen photo is expected through the
                // TAKE_IMG_SUCCESS event handled in onReceiveEvent.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(HairChangeActivity.this, SelectNewActivity.class);
                        intent.putExtra("ActivityType", 21);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(HairChangeActivity.this, null);
                    }
                }, false);

                break;
            case R.id.layout_save:
                //需要登陆才能保存图片
                if (!UIUtils.isLogin(this)) {
                    ActivityUtil.toDialogLogin(this);
                    return;
                }
                // The composite is written before the detail screen starts, and this screen then
                // finishes, so going back does not return to the editor.
                String path = savePhoto();
                Intent intent = new Intent(HairChangeActivity.this, RepairDetailActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("iscartoon", 2);
                intent.putExtra("originalPath", imagePath);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the photo as a base64 string to the face-check service and decides from the reply
     * whether editing may continue. The loading state set here is ended by success or fail in
     * every branch except the single-face one. There it stays up until getList's own callbacks end
     * it.
     */
    private void getFacePoint(String path) {
        mattingPageLayout.loading();
        String imgStr = ImageUtils.imageToBase64(path);
        Map<String, String> map = new HashMap<>();
        map.put("image", imgStr);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        // The service may report up to ten faces, so photos with several people are counted and
        // rejected below.
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {

            @Override
            public void onSuccess(String result, int code) {
                FeatureResponse response = JsonUtil.parseJsonToBean(result, FeatureResponse.class);
                //判断是不是人脸
                if (!UIUtils.isEmpty(response) && response.getCode() == 200 &&
                        !UIUtils.isEmpty(response.getData()) && !UIUtils.isEmpty(response.getData().getResult())
                        && !UIUtils.isEmpty(response.getData().getResult().getFace_list())) {
                    //判断是不是一张脸
                    if (response.getData().getResult().getFace_num() > 1) {
                        mattingPageLayout.success();
                        showDialog("请使用仅有一张清晰正脸的图片！");
                    } else {
                        layout_save.setVisibility(View.VISIBLE);
                        shadowlayout1.setVisibility(View.VISIBLE);
                        getList();
                    }
                } else {
                    mattingPageLayout.success();
                    showDialog("请使用仅有一张清晰正脸的图片！");
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // The toast falls back to a generic network message when the service gives none.
                mattingPageLayout.fail();
                ToastUtils.showToast(UIUtils.isEmpty(msg) ? "网络链接异常，请重试！" : msg);
            }
        }, map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is read; a cancelled result leaves selectList and media as they
        // were.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!UIUtils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
        }
    }

    @Override
    public void onReceiveEvent(@NonNull EventMessage<?> event) {
        super.onReceiveEvent(event);
        // TAKE_IMG_SUCCESS carries a TakePictureSuccess whose file path starts the compression and
        // face-check chain. isPhotoCheck is set even when that path is empty, which still hides
        // the choose-photo button on resume.
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            imagePath = ((TakePictureSuccess) event.getData()).getFilePath();
            isPhotoCheck = true;
            if (!UIUtils.isEmpty(imagePath)) {
                initPic();
            }
        }
    }

    private void initPic() {
        lubanMethod(new File(imagePath));
    }

    /**
     * Compresses the photo with Luban before it is previewed and sent for face detection, which
     * keeps the base64 payload small.
     */
    private void lubanMethod(File file) {
        // ignoreBy(6) leaves files under 6 KB uncompressed, setFocusAlpha keeps transparency, and
        // the filter skips empty paths.
        Luban.with(this).load(file).ignoreBy(6).setFocusAlpha(true).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path);
            }
        }).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // If Luban hands back nothing, imagePath keeps the original file's path, so the
                // chain continues on the uncompressed photo.
                if (!JkUtils.isEmpty(file)) {
                    imagePath = file.getPath();
                }
                // Memory and disk caching are turned off so each load reads the current file
                // rather than a cached copy.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.fitCenter();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(HairChangeActivity.this)
                        .asBitmap().apply(requestOptions)
                        .load(imagePath).into(new ImageViewTarget<Bitmap>(preview_image) {

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            preview_image.setImageBitmap(resource);
                            // The sticker panel takes the bitmap's pixel width and height, so
                            // stickers sit in the same coordinate space as the displayed photo.
                            ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
                            layoutParams.width = resource.getWidth();
                            layoutParams.height = resource.getHeight();
                            stickerLayout.setLayoutParams(layoutParams);
                        }
                    }
                });
                // The face check starts straight away, alongside the asynchronous preview load,
                // using the same path.
                getFacePoint(imagePath);
            }

            @Override
            public void onError(Throwable e) {
                mattingPageLayout.fail();
            }
        }).launch();
    }

    /**
     * Fetches the hairstyle catalogue and ends the loading state that getFacePoint left running.
     */
    private void getList() {
        ApiService.getHairList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(@NonNull String result, int code) {
                mattingPageLayout.success();
                HairSkyResponseBean skyResponseBean = JsonUtil.parseJsonToBean(result, HairSkyResponseBean.class);
                List<HairSkyResponseBean.DataBean> list = new ArrayList<>();
                // A default-constructed entry goes ahead of the fetched styles, so a reply with 5
                // styles gives the adapter 6 items.
                list.add(new HairSkyResponseBean.DataBean());
                list.addAll(skyResponseBean.getData());
                hairAdapter.setList(list);
            }

            @Override
            public void onFailure(@NonNull String message, int code) {
                mattingPageLayout.fail();
                ToastUtils.showToast(TextUtils.isEmpty(message) ? "网络异常，请重试！" : message);
            }
        });
    }

    /**
     * Renders the sticker panel to a bitmap and writes it to a new file. The file is named from
     * the user id plus "_IDPhoto" and the current time in milliseconds, and its absolute path is
     * returned for the detail screen.
     */
    private String savePhoto() {
        //生成路径和文件名称
        File file = FileUtils.getNewFile(this, client_Id + "_IDPhoto", String.valueOf(System.currentTimeMillis()));
        FileUtil.SavaImage(stickerLayout.createBitmap(), file);
        return file.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消事件订阅
        EventBusUtil.unregister(this);
    }

}
