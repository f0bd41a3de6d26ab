/*
 * Lets the user pick photos for an order, either from the device gallery grouped by folder or by
 * taking a new photo on the camera screen. On creation a background ScanRunnable reads every
 * external image and groups them by parent folder into map. It sorts each group newest first and
 * hands the "所有照片" group to scanView on the UI thread. Tapping the title opens a folder dialog
 * whose choice goes through sortView to show another group. Confirming, or a successful capture,
 * posts SELECT_ORDER_PIC on the event bus and finishes, leaving the picks in the static paths
 * list.
 */
package com.braredor.photo.new1;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.Camera2Activity;
import com.braredor.photo.photorestoration.adapter.ScanDirdapter;
import com.braredor.photo.photorestoration.adapter.orderSelectAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.SelectDirDialog;
import com.braredor.photo.photorestoration.view.orderSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectOrderActivity extends BaseActivity {

    /**
     * These permissions are requested together before the camera screen opens; 100 is the request
     * code passed with them.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(com.lihang.R.id.title)
    TextView title;
    @BindView(R.id.ok_btn)
    TextView okbtn;
    @BindView(R.id.scan_view)
    orderSelectView scanView;

    private int ActivityType = 0;
    private String TAG = "SelectOrderActivity";
    /**
     * Maps a folder label to its images. ScanRunnable fills it on the background thread and
     * sortView reads it later; it also holds the combined "所有照片" list.
     */
    private Map<String, List<ImageBean>> map = new HashMap<>();
    /**
     * The group currently shown in scanView; the scan replaces it and so does sortView.
     */
    private List<ImageBean> indexList = new ArrayList<>();
    /**
     * Key of the shown group; it is passed to SelectDirDialog together with titleList.
     */
    private String index_name ="";
    /**
     * One summary entry per non-empty group, largest first. It stays empty until the scan's
     * UI-thread step assigns it, so opening the dialog before then passes an empty list.
     */
    private List<ImageBean> titleList = new ArrayList<>();

    /**
     * Static, so it is shared beyond this instance; init clears it, and it still holds the picks
     * after finish().
     */
    public static List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic_add);
        RemoveTopView();
        ButterKnife.bind(this);
        // Registration has to happen before the camera screen can report back through
        // onReceiveEvent; onDestroy unregisters.
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        paths.clear();
        titleBar.setPadding(0, getStatusBarHeight(), 0, 0);
        // The adapter calls back on each item tap, and the button label is rebuilt from
        // paths.size(); three picks, for example, give "确定(3)".
        scanView.adapter.setListener(new orderSelectAdapter.Listener() {
            @Override
            public void onClick(ImageBean imageBean) {
                okbtn.setText("确定("+paths.size()+")");

            }
        });
        // The MediaStore query and the file checks run off the main thread; results reach the
        // views only through runOnUiThread at the end of ScanRunnable.
        ThreadManager.getInstance().execute(new ScanRunnable());
    }

    @Override
    public void onReceiveEvent(EventMessage<?> event) {
        super.onReceiveEvent(event);
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            TakePictureSuccess data = (TakePictureSuccess) event.getData();
            // Only captures started from this screen count: the select_btn branch passes TAG as
            // the "startClassName" extra, and events with any other start name are ignored.
            if (data.getStartClassName().equals(TAG)) {
                // The captured file joins paths and the screen closes at once, the same way as
                // pressing ok.
                paths.add(data.getFilePath());
                EventBusUtils.post(new EventMessage<>(EventBusCode.SELECT_ORDER_PIC, null));
                finish();
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.select_btn,R.id.ok_btn, com.lihang.R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.select_btn:
                // The camera screen opens only from onHasPermission, that is, once all three
                // PERMISSIONS are held.
                PermissionUtils.checkAndRequestMorePermissions(SelectOrderActivity.this, PERMISSIONS,
                        100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {
                                Intent i = new Intent(SelectOrderActivity.this, Camera2Activity.class);
                                i.putExtra("contentType", "general");
                                i.putExtra("startClassName", TAG);
                                startActivity(i);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        });
                break;
            case R.id.ok_btn:
                // With an empty selection a toast is shown and the screen stays open.
                if(paths.size()==0){
                    ToastUtil.toast("请选择图片");
                    return;
                }
                EventBusUtils.post(new EventMessage<>(EventBusCode.SELECT_ORDER_PIC, null));
                finish();
                break;

            case com.lihang.R.id.title:
                SelectDirDialog dialog = new SelectDirDialog(SelectOrderActivity.this, index_name, titleList);
                // The title arrow points up while the dialog is open. The dismiss listener below
                // turns it back down however the dialog closes.
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_top, 0);
                dialog.setListener(new ScanDirdapter.Listener() {
                    @Override
                    public void onClick(String title) {
                        dialog.dismiss();
                        LogUtil.d("----" + title);
                        // Picking a folder dismisses the dialog first, which resets the arrow
                        // through the dismiss listener, then swaps the shown group.
                        sortView(title);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        SelectOrderActivity.this.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sanjiao_bottom, 0);

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    /**
     * Scans the gallery once; everything except the final view updates runs on the ThreadManager
     * thread.
     */
    class ScanRunnable implements Runnable {

        @Override
        public void run() {
            final List<ImageBean> titles = new ArrayList<>();
            indexList.clear();
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            List<ImageBean> allimage = new ArrayList<>();

            // The query passes no projection, selection or sort order, so every column of every
            // external image row comes back.
            Cursor cursor = getContentResolver().query(queryUri, null,null , null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is
                    // absent.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    File file = new File(path);
                    // Rows whose file no longer exists on disk are skipped.
                    if (file.exists()) {
                        long length = file.length();
                        // Images are grouped by their immediate parent folder name. Several common
                        // names are swapped for display labels, matched case-insensitively, some
                        // exactly and some by prefix; "Screenshots", for example, becomes "截屏".
                        String name = file.getParentFile().getName();
                        if (name.toLowerCase().equals("camera")) {
                            name = "相机";
                        }
                        if (name.toLowerCase().equals("weixin")) {
                            name = "微信";
                        }
                        if (name.toLowerCase().equals("download")) {
                            name = "下载";
                        }
                        if (name.toLowerCase().startsWith("screenshot")) {
                            name = "截屏";
                        }
                        if (name.toLowerCase().startsWith("pictures")) {
                            name = "图片";
                        }
                        if (name.toLowerCase().startsWith("qq")) {
                            name = "QQ";
                        }
                        List<ImageBean> images = map.get(name);
                        if (images == null) {
                            images = new ArrayList<>();
                            map.put(name, images);
                        }
                        // The file's last-modified time in milliseconds is the key for
                        // newest-first ordering.
                        long mDateToken = file.lastModified();
                        ImageBean imageBean = new ImageBean(length, path, mDateToken, 1, 0);
                        images.add(imageBean);
                        // The same bean goes into its folder list and into allimage, so both lists
                        // hold the same objects.
                        allimage.add(imageBean);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // The combined list is stored in map like any folder, so it is sorted and summarised
            // in the loop below and can be chosen again in the dialog.
            map.put("所有照片", allimage);
            for (Map.Entry<String, List<ImageBean>> imageBeanEntry : map.entrySet()) {
                String key = imageBeanEntry.getKey();
                List<ImageBean> value = imageBeanEntry.getValue();
                if (value != null && value.size() > 0) {
                    // Sorts in descending time order: the comparator returns 1 when f1 is older,
                    // so for times 5 and 9 the item with 9 comes first.
                    Collections.sort(value, new Comparator<ImageBean>() {

                        @Override
                        public int compare(ImageBean f1, ImageBean f2) {
                            if (f1.time < f2.time) {
                                return 1;
                            } else if (f1.time == f2.time) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });

                    // After the sort, index 0 is the newest image, so each summary carries the
                    // group's count, its newest path and its key. Empty groups get no summary.
                    ImageBean imageBean = new ImageBean(value.size(), value.get(0).filePath, key);
                    titles.add(imageBean);
                }
            }

            // The default view is the combined list under the "所有照片" key.
            indexList = allimage;
            index_name = "所有照片";

            // Orders the summaries by their size field, largest first.
            Collections.sort(titles, new Comparator<ImageBean>() {

                @Override
                public int compare(ImageBean f1, ImageBean f2) {
                    if (f1.size < f2.size) {
                        return 1;
                    } else if (f1.size == f2.size) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            Collections.sort(indexList, new Comparator<ImageBean>() {

                @Override
                public int compare(ImageBean f1, ImageBean f2) {
                    if (f1.time < f2.time) {
                        return 1;
                    } else if (f1.time == f2.time) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            // The view fields and scanView are updated only on the main thread, so the results are
            // applied inside runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleList = titles;
                    title.setText(""+index_name);
                    scanView.setRecycleList(indexList);
                }
            });

        }
    }

    /**
     * Shows the group stored under key. The group is re-sorted newest first with the same
     * descending comparator before it goes to scanView.
     */
    private void sortView(String key) {
        index_name = key;
        indexList = map.get(key);
        title.setText(""+index_name);
        Collections.sort(indexList, new Comparator<ImageBean>() {

            @Override
            public int compare(ImageBean f1, ImageBean f2) {
                if (f1.time < f2.time) {
                    return 1;
                } else if (f1.time == f2.time) {
                    return 0;
                } else {
                    return -1;
                }
            }});
        scanView.setRecycleList(indexList);
    }
}
