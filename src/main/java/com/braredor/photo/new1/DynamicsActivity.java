/*
 * Shows the photo passed in the "path" extra above a three-column grid of dynamic templates, and
 * turns that photo into a video using the chosen template. Tapping a grid item only records its
 * code in templateId. The start button then checks login and VIP status before getOldPhotoRepair
 * sends the photo and template to the server. A pending result is polled every five seconds
 * through getdTUrl until the task reports success or failure. On success, SuccessView downloads
 * the video on a worker thread, saves a history record and opens DTRepairDetailActivity; every
 * failure branch cancels the shared loading dialog and shows an error dialog.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JsonUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.DynamicsAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.DTidUrlBean;
import com.braredor.photo.photorestoration.bean.DynamicsBean;
import com.braredor.photo.photorestoration.dialog.DtLoadingDialog;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.AdapterUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.MyGridLayoutManager;

import java.util.List;

public class DynamicsActivity extends BaseActivity {

    String TAG = "DonTaiActivity";

    @BindView(R.id.content_iv)
    ImageView contentIv;
    @BindView(R.id.dynamics_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Template entries, parsed once in onCreate and handed to the adapter.
     */
    private List<DynamicsBean> list;
    private DynamicsAdapter adapter;
    /**
     * Local path of the source photo from the launching intent. It is used both as the upload
     * input and as the source-image field of the saved history record.
     */
    private String imagePath;
    /**
     * Created anew on each start request. Every ending branch of the request, polling and download
     * callbacks cancels it when it is set.
     */
    private DtLoadingDialog dtLoadingDialog;
    /**
     * Code of the last tapped template. As an int field it stays 0 until an item is tapped, and 0
     * is then what gets sent.
     */
    private int templateId;//模板id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamics);
        ButterKnife.bind(this);
        // The toolbar's left image acts as back and closes the screen.
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("动态照片");

        // The same path feeds the preview here and the upload later. If the extra is missing,
        // imagePath is null and that null is what gets uploaded.
        imagePath = getIntent().getStringExtra("path");
        GlideUtil.loadImage(this, imagePath, contentIv);

        list = AdapterUtils.parseDyna(this);
        adapter = new DynamicsAdapter(this);
        // Three columns, vertical scrolling, not reversed.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Selection only updates templateId; nothing is sent until the start button is pressed.
        adapter.setOnItemClick(new DynamicsAdapter.onItemClick() {
            @Override
            public void onClick(DynamicsBean dynamicsBean) {
                templateId = dynamicsBean.getCode();
            }
        });
        // Reports a statistics event each time the screen is created; the code strings are passed
        // as given.
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "30005");

    }

    /**
     * Wired up by DynamicsActivity_ViewBinding, which wraps this handler in a debouncing click
     * listener.
     */
    @OnClick({R.id.start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_tv:
                // The click event is reported before the checks, so it is logged even when the
                // user is then sent to log in or to pay.
                MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40011");
                // The gates run in order: a logged-out user goes to the login dialog, and a
                // logged-in non-VIP user goes to payment. Only a logged-in VIP reaches the
                // request. No loading dialog is left open on an early return, because none has
                // been created yet.
                if (!UIUtils.isLogin(this)) {
                    ActivityUtil.toDialogLogin(this);
                    return;
                }
                if (!UIUtils.isVip()) {
                    ActivityUtil.toPay(this);
                    return;
                }
                //开始制作
                getOldPhotoRepair(imagePath);
                break;
        }
    }


    /**
     * Submits the photo and template code. The response either ends the task at once (status 1
     * succeeds, status 2 fails) or, for any other status, schedules a poll of getdTUrl. Every
     * outcome ends in SuccessView, an error dialog or a scheduled poll.
     */
    private void getOldPhotoRepair(String path) {
        // Assigned before the request so that every callback below can cancel it.
        dtLoadingDialog = new DtLoadingDialog(this, true);
        ApiService.getDtPhotoRepair(path, templateId, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int code) {
                DTidUrlBean dTidUrlBean = JsonUtil.parseJsonToBean(response, DTidUrlBean.class);
                // A response counts only when it has a non-null parsed body, code 200 and non-null
                // data. Anything else, including JSON that does not parse, takes the failure
                // branch.
                if (dTidUrlBean != null && dTidUrlBean.code == 200 && dTidUrlBean.data != null) {
                    if (dTidUrlBean.data.status == 1) {
                        //成功
                        String savePath = FileUtil.getCacheFilePath() + TimeUtil.getStringDateFile() + ".mp4";
                        SuccessView(savePath, dTidUrlBean.data.resultUrl);
                    } else if (dTidUrlBean.data.status == 2) {
                        if (dtLoadingDialog != null) {
                            dtLoadingDialog.cancelDialog(true);
                        }
                        showDialog("动态照片制作失败，请重试");
                    } else {
                        // There is no retry limit. Polling repeats every 5000 ms on the
                        // application handler for as long as the status is neither 1 nor 2 and
                        // the screen is not destroyed.
                        MyApplication.Companion.getMHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stops a request from firing for a screen that was closed while
                                // the delay was pending.
                                if (!isDestroyed()) {
                                    getdTUrl(dTidUrlBean.data.taskId);
                                }
                            }
                        }, 5000);
                    }
                } else {
                    showDialog("动态照片制作失败，请重试");
                    if (dtLoadingDialog != null) {
                        dtLoadingDialog.cancelDialog(true);
                    }
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (dtLoadingDialog != null) {
                    dtLoadingDialog.cancelDialog(true);
                }
                // Shows the server's error text when it is present, and the generic failure
                // message otherwise.
                showDialog(UIUtils.isEmpty(error) ? "动态照片制作失败，请重试" : error);
            }
        });
    }

    /**
     * Polls the task status with the same status handling as getOldPhotoRepair. A pending result
     * reschedules this method with the taskId from the latest response. The loop ends on status 1,
     * status 2, a bad response, a request failure, or the activity being destroyed.
     */
    private void getdTUrl(String taskId) {
        ApiService.getdTUrl(taskId, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int code) {
                DTidUrlBean dTidUrlBean = JsonUtil.parseJsonToBean(response, DTidUrlBean.class);
                if (dTidUrlBean != null && dTidUrlBean.code == 200 && dTidUrlBean.data != null) {
                    if (dTidUrlBean.data.status == 1) {
                        //成功
                        String savePath = FileUtil.getCacheFilePath() + TimeUtil.getStringDateFile() + ".mp4";
                        SuccessView(savePath, dTidUrlBean.data.resultUrl);
                    } else if (dTidUrlBean.data.status == 2) {
                        if (dtLoadingDialog != null) {
                            dtLoadingDialog.cancelDialog(true);
                        }
                        showDialog("动态照片制作失败，请重试");
                    } else {
                        MyApplication.Companion.getMHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    getdTUrl(dTidUrlBean.data.taskId);
                                }
                            }
                        }, 5000);
                    }
                } else {
                    if (dtLoadingDialog != null) {
                        dtLoadingDialog.cancelDialog(true);
                    }
                    showDialog("动态照片制作失败，请重试");
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (dtLoadingDialog != null) {
                    dtLoadingDialog.cancelDialog(true);
                }
                showDialog(UIUtils.isEmpty(error) ? "动态照片制作失败，请重试" : error);
            }
        });
    }

    /**
     * savePath is the local file to write and path is the remote result URL. The download is
     * started from a ThreadManager worker, and the navigation after it is wrapped in
     * runOnUiThread.
     */
    private void SuccessView(String savePath, String path) {
        // Reports the success event before the download begins, so it fires even if the download
        // later fails.
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40013");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ApiService.saveDownload(path, savePath, new ApiService.DownloadListener() {
                    @Override
                    public void onSuccess(String dir) {
                        // Creates the database session if the application does not have one yet,
                        // so that the insert below has a session to use.
                        if (MyApplication.Companion.getDaoSession() == null) {
                            MyApplication.Companion.initGreenDao(DynamicsActivity.this);
                        }
                        // Records the local video path, the source photo path, the current time
                        // and the value 20 as a history entry.
                        MyApplication.Companion.getDaoSession().insertOrReplace(GreenDaoBeanUtil.getPicSaveBean(savePath, imagePath, System.currentTimeMillis(), 20));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(DynamicsActivity.this, DTRepairDetailActivity.class);
                                // The detail screen receives the remote result URL, not the local
                                // savePath.
                                intent.putExtra("path", path);
                                startActivity(intent);
                                // The dialog is cancelled only after the detail screen has been
                                // started.
                                if (dtLoadingDialog != null) {
                                    dtLoadingDialog.cancelDialog(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoading(int pro) {

                    }

                    @Override
                    public void onFailure(String error) {
                        if (dtLoadingDialog != null) {
                            dtLoadingDialog.cancelDialog(true);
                        }
                        showDialog("动态照片制作失败，请重试");
                    }
                });
            }
        });
    }
}
