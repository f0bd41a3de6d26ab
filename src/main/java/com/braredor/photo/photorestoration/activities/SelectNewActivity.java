/*
 * Lets the user pick a photo for one of several processing modes, selected by the integer
 * ActivityType extra, and then forwards it to a crop screen or back to the caller. onCreate binds
 * the views, registers for EventBus events and calls init, which sets the mode's title and starts
 * ScanRunnable on a ThreadManager thread. ScanRunnable queries MediaStore, groups existing image
 * files by folder into map, builds titleList for the folder dialog and hands a newest-first list
 * to scanView on the UI thread. A tapped grid item, the camera button, or a returning camera or
 * album event all end in toCropActivity. Picking a folder in the title dialog calls sortView to
 * refill the grid.
 */
package com.braredor.photo.photorestoration.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.new1.CropPic6Activity;
import com.braredor.photo.new1.CropPicActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.ScanDirdapter;
import com.braredor.photo.photorestoration.adapter.ScanImageAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.PictureCompireView;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.ScanRecyclerView;
import com.braredor.photo.photorestoration.view.SelectDirDialog;
import com.braredor.photo.photorestoration.view.SelectNoticeView;
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectNewActivity extends BaseActivity {

    /**
     * Mode selector read from the intent in init, 0 when the extra is missing. setTile,
     * toCropActivity and the free-photo checks in ScanRunnable and sortView all branch on it.
     */
    private int ActivityType = 0;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.pcv_selected_img)
    PictureCompireView pcvSelectedImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ti_info)
    TextView tiInfo;
    @BindView(R.id.not_view)
    SelectNoticeView notView;
    @BindView(R.id.scan_view)
    ScanRecyclerView scanView;
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    /**
     * Passed to PermissionUtils in takeCameraPic before the camera screen is opened.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static String[] PERMISSIONS1 = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };
    /**
     * Read from the isdynamics extra and only forwarded to CropPicActivity; the CropPic6Activity
     * and type 21 paths do not pass it on.
     */
    private boolean isDy;
    /**
     * Sent as startClassName to the camera screen and compared in onReceiveEvent, so only results
     * started from this activity are acted on.
     */
    private String TAG = "SelectNewActivity";
    @BindView(R.id.not_layout)
    LinearLayout notLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic_new);
        RemoveTopView();
        // Binding must come after setContentView, since it searches the inflated layout, and
        // before init, which uses titleBar, title and scanView right away.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onReceiveEvent receives the
        // camera and album results.
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        // Pushes the title bar below the status bar by the status bar's height.
        titleBar.setPadding(0, getStatusBarHeight(), 0, 0);
        // Both extras are read before setTile, which depends on ActivityType.
        ActivityType = getIntent().getIntExtra("ActivityType", 0);
        isDy = getIntent().getBooleanExtra("isdynamics", false);
        setTile();
        scanView.adapter.setListener(new ScanImageAdapter.Listener() {
            @Override
            public void onClick(ImageBean bean) {
                toTakePic(bean);
            }
        });
        // The dialog stays up until ScanRunnable's UI-thread callback dismisses it.
        showLoadingDialog("加载中...");
        // The MediaStore query and file checks run off the main thread; results reach the views
        // only through runOnUiThread.
        ThreadManager.getInstance().execute(new ScanRunnable());
    }

    private void toTakePic(ImageBean bean) {
        takeCameraPic(bean);
    }

    /**
     * Sets title and tiInfo to the mode's name. It hides the notice area for every mode except 2
     * and 4, which instead pass the type to notView. Any type that is not listed, such as 9 or 12,
     * falls through to the last branch.
     */
    private void setTile() {
        pcvSelectedImg.initView(ActivityType, "", "");
        if (ActivityType == 0) {// 智能修复
            title.setText("智能修复");
            tiInfo.setText("智能修复");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 1) {//智能上色
            title.setText("智能上色");
            tiInfo.setText("智能上色");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 2) {//人像动漫化
            title.setText("人像动漫化");
            tiInfo.setText("人像动漫化");
            notView.setNoticeIv1(ActivityType);
        } else if (ActivityType == 3) {//照片去雾
            title.setText("照片去雾");
            tiInfo.setText("照片去雾");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 4) {//照片去污
            title.setText("照片去污");
            tiInfo.setText("照片去污");
            notView.setNoticeIv1(ActivityType);
        } else if (ActivityType == 5) {//拉伸恢复
            title.setText("拉伸恢复");
            tiInfo.setText("拉伸恢复");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 6) {//无损放大
            title.setText("无损放大");
            tiInfo.setText("无损放大");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 7) {//清晰度增强
            title.setText("清晰度增强");
            tiInfo.setText("清晰度增强");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 8) {//对比度增强
            title.setText("对比度增强");
            tiInfo.setText("对比度增强");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 10) {//人像风格转换
            title.setText("人像风格转换");
            tiInfo.setText("人像风格转换");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 11) {//照片变动漫
            title.setText("照片变动漫");
            tiInfo.setText("照片变动漫");
            notLayout.setVisibility(View.GONE);
        } else if (ActivityType == 21) {//百变发型
            title.setText("百变发型");
            tiInfo.setText("百变发型");
            notLayout.setVisibility(View.GONE);
        } else {
            title.setText("照片动态");
            tiInfo.setText("照片动态");
            notLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A bean of type 5 is the camera entry that onViewClicked builds for select_btn. Every other
     * bean already carries a file path and goes straight to cropping.
     */
    private void takeCameraPic(ImageBean bean) {
        if (bean.type == 5) {
            // The camera screen opens only from onHasPermission, that is, once all three
            // permissions under request code 100 are granted; no denial branch is given here.
            PermissionUtils
                    .checkAndRequestMorePermissions(this, PERMISSIONS, 100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            Intent intent = new Intent(SelectNewActivity.this, Camera2Activity.class);
                            intent.putExtra("contentType", "general");
                            // The photo comes back as a TAKE_IMG_SUCCESS event carrying this name,
                            // which onReceiveEvent checks.
                            intent.putExtra("startClassName", TAG);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    });
        } else {
            toCropActivity(bean.filePath);
        }
    }

    @Override
    public void onReceiveEvent(EventMessage<?> message) {
        super.onReceiveEvent(message);
        if (message.code == EventBusCode.TAKE_IMG_SUCCESS) { // 拍照返回
            TakePictureSuccess data = (TakePictureSuccess) message.getData();
            if (data.getStartClassName().equals(TAG)) {
                toCropActivity(data.getFilePath());
            }
        } else if (message.code == EventBusCode.SELECTED_PICTURE_SUCCESS) { //原相册选择返回
            SelectedPictureSuccess data = (SelectedPictureSuccess) message.getData();
            if (data.getStartClassName().equals(TAG)) {
                ArrayList<ImagineBean> list = data.getList();
                // Only the first selected image is used; a null or empty list is ignored.
                if (list != null && list.size() > 0) {
                    toCropActivity(list.get(0).filePath);
                }
            }
        }
    }

    /**
     * Routes the chosen path by mode. Mode 6 opens CropPic6Activity, mode 21 posts the path back
     * as a TAKE_IMG_SUCCESS event and closes this screen, and every other mode opens
     * CropPicActivity with the isdynamics flag.
     */
    private void toCropActivity(String filePath) {
        if (ActivityType == 6) {
            Intent intent = new Intent(this, CropPic6Activity.class);
            intent.putExtra("path", filePath);
            intent.putExtra("ActivityType", ActivityType);
            startActivity(intent);
        } else if (ActivityType == 21) {// 百变发型：把所选图片发回上一页
            // The path goes back by event rather than as an activity result, and the screen is
            // closed right after posting.
            TakePictureSuccess takePictureSuccess = new TakePictureSuccess();
            takePictureSuccess.setFilePath(filePath);
            EventBusUtils.post(new EventMessage<>(EventBusCode.TAKE_IMG_SUCCESS, takePictureSuccess));
            finish();
        } else {
            Intent intent = new Intent(this, CropPicActivity.class);
            intent.putExtra("path", filePath);
            intent.putExtra("isdynamics", isDy);
            intent.putExtra("ActivityType", ActivityType);
            startActivity(intent);
        }
    }


    /**
     * Builds the folder index and the initial grid list. It writes the activity's map and list
     * fields from a worker thread and touches views only inside the final runOnUiThread block.
     */
    class ScanRunnable implements Runnable {

        @Override
        public void run() {
            // Starts from empty lists; map is not cleared here, so it keeps whatever it already
            // holds.
            titleList.clear();
            indexList.clear();
            totalList.clear();

            // 获取图像文件的Uri
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // 查询所有图片文件的信息，按所在目录分组
            List<ImageBean> allList = new ArrayList<>();
            // A null projection and a null selection return every column of every image row.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String parent = "";
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if the DATA column is absent; rows whose file
                    // no longer exists on disk are skipped below.
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(filePath);
                    if (file.exists()) {
                        long size = file.length();

                        File parentFile = file.getParentFile();
                        parent = parentFile.getName();
                        List<ImageBean> imageBeans;
                        // Well-known folder names are replaced by display names, matched
                        // case-insensitively. For example, Screenshots lowercases to screenshots,
                        // starts with screenshot and becomes 截屏, while camera must match exactly.
                        // Later checks see the renamed value, so QQ stays QQ.
                        if (parent.toLowerCase().equals("camera")) {
                            parent = "相机";
                        }
                        if (parent.toLowerCase().equals("weixin")) {
                            parent = "微信";
                        }
                        if (parent.toLowerCase().equals("download")) {
                            parent = "下载";
                        }
                        if (parent.toLowerCase().startsWith("screenshot")) {
                            parent = "截屏";
                        }
                        if (parent.toLowerCase().startsWith("pictures")) {
                            parent = "图片";
                        }
                        if (parent.toLowerCase().startsWith("qq")) {
                            parent = "QQ";
                        }
                        // Lists are created on first use, one per display name, so two folders
                        // with the same name on different paths share one list.
                        imageBeans = map.get(parent);
                        if (imageBeans == null) {
                            imageBeans = new ArrayList<>();
                            map.put(parent, imageBeans);
                        }
                        // lastModified gives milliseconds since the epoch, or 0 when it cannot be
                        // read.
                        long time = file.lastModified();
                        ImageBean imageBean  = new ImageBean(size, filePath, time, 1, 0);
                        imageBeans.add(imageBean);
                        allList.add(imageBean);
                    }
                }
            }
            if (cursor != null)
                cursor.close();

            // The all-photos list is stored under the key 所有照片, so when it is non-empty it also
            // appears as an entry in the folder dialog and can be picked through sortView.
            map.put("所有照片", allList);

            for (Map.Entry<String, List<ImageBean>> entry : map.entrySet()) {
                String key = entry.getKey();
                List<ImageBean> value = entry.getValue();
                if (value != null && value.size() > 0) {
                    // Sorts each folder newest first. The comparator returns 1 when o1 is older,
                    // so with times 100 and 200 the 200 entry comes first, which makes
                    // value.get(0) below the folder's newest image.
                    Collections.sort(value, new Comparator<ImageBean>() {
                        @Override
                        public int compare(ImageBean o1, ImageBean o2) {
                            long value1 = o1.time;
                            long value2 = o2.time;
                            if (value1 < value2) {
                                return 1;
                            } else if (value1 == value2) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Empty lists get no entry, so the folder dialog lists only folders with at
                    // least one image.
                    titleList.add(new ImageBean(value.size(), value.get(0).filePath, key));
                }
            }
            // indexList now refers to the same list object that map stores under 所有照片, not a copy.
            indexList = allList;
            index_name = "所有照片";
            // In mode 0 for non-VIP users, photos from FileUtil.getFreePhoto go first; the UI
            // block below appends the folder's images after them.
            if (ActivityType == 0 && !UIUtils.isVip()) {
                totalList.addAll(FileUtil.getFreePhoto(SelectNewActivity.this));
            }
            // Orders the folder entries by their size field, largest first, using the same 1/0/-1
            // pattern as the time sort.
            Collections.sort(titleList, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean o1, ImageBean o2) {
                    long value1 = o1.size;
                    long value2 = o2.size;
                    if (value1 < value2) {
                        return 1;
                    } else if (value1 == value2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            Collections.sort(indexList, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean o1, ImageBean o2) {
                    long value1 = o1.time;
                    long value2 = o2.time;
                    if (value1 < value2) {
                        return 1;
                    } else if (value1 == value2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            // Views may only be changed on the main thread, so the dialog dismissal, the title
            // text and the grid update are posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    title.setText("" + index_name);
                    // Appending here, after any free photos added on the worker thread, gives the
                    // grid its final order.
                    totalList.addAll(indexList);
                    scanView.setRecycleList(totalList, ActivityType);
                }
            });
        }
    }

    /**
     * Name of the folder currently shown; it is passed to SelectDirDialog as the selected entry.
     */
    private String index_name = "";
    /**
     * Maps each display folder name to its images; filled by ScanRunnable and read by sortView.
     */
    private Map<String, List<ImageBean>> map = new HashMap<>();
    /**
     * Images of the folder currently shown, newest first.
     */
    private List<ImageBean> indexList = new ArrayList<>();
    /**
     * One entry per non-empty folder for the dialog, ordered by size field, largest first.
     */
    private List<ImageBean> titleList = new ArrayList<>();
    /**
     * Exactly what scanView shows: the optional free photos followed by indexList.
     */
    private List<ImageBean> totalList = new ArrayList<>();

    /**
     * Rebuilds the grid for the folder picked in the dialog. The list for name is looked up in map
     * and sorted newest first in place. In mode 0 for non-VIP users it is preceded by free photos,
     * and the result is passed to scanView. name has to be a key of map.
     */
    private void sortView(String name) {
        totalList.clear();
        index_name = name;
        indexList = map.get(name);
        title.setText("" + index_name);
        Collections.sort(indexList, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                long value1 = o1.time;
                long value2 = o2.time;
                if (value1 < value2) {
                    return 1;
                } else if (value1 == value2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        if (ActivityType == 0 && !UIUtils.isVip()) {
            totalList.addAll(FileUtil.getFreePhoto(SelectNewActivity.this));
        }
        totalList.addAll(indexList);
        scanView.setRecycleList(totalList, ActivityType);
    }

    @OnClick({R.id.select_btn, R.id.cancel_btn, R.id.back_btn, R.id.info_btn, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_btn://相机
                // A bean of type 5 with an empty path marks the camera entry, so takeCameraPic
                // opens the camera rather than the crop screen.
                toTakePic(new ImageBean(0L, "", 0L, 5));
                break;
            case R.id.cancel_btn:
                infoLayout.setVisibility(View.GONE);
                // Stores a per-mode flag set to true when the info panel is closed, for example
                // under the key ActivityType2 for mode 2.
                Storage.saveBoolean(this, "ActivityType" + ActivityType, true);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.info_btn:
                infoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.title:
                SelectDirDialog dirDialog = new SelectDirDialog(this, index_name, titleList);
                // The arrow beside the title points up while the dialog is open; the dismiss
                // listener below sets it back.
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_top, 0);
                dirDialog.setListener(new ScanDirdapter.Listener() {
                    @Override
                    public void onClick(String name) {
                        // The dialog is closed before the grid is rebuilt for the chosen folder.
                        dirDialog.dismiss();
                        LogUtil.d("----" + name);
                        sortView(name);
                    }
                });

                dirDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_bottom, 0);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so this activity gets no more events once it is
        // destroyed.
        EventBusUtils.unregister(this);
    }
}
