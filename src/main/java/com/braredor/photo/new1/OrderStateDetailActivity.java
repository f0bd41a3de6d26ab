/*
 * Shows the restoration versions of one photo of an order and saves the chosen one to the gallery.
 * onCreate binds the views and reads the OrderItemBean extra "data" and the int extra "position".
 * initView loads the original photo at that position into oldImage. It builds the labelled version
 * list from the group whose index is position + 1 and hands the list to scanTopView. curPath holds
 * the image shown in contentIv; taps on the original or on a list item change it, and the save
 * button downloads curPath through Glide on a worker thread and copies the file into the app's
 * folder.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.braredor.photo.photorestoration.adapter.ScanStateDetailAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.DetailItemBean;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.view.StateDetailView;
import com.luck.picture.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderStateDetailActivity extends BaseActivity {

    @BindView(com.braredor.photo.photorestoration.R.id.dsc)
    TextView dsc;
    @BindView(com.braredor.photo.photorestoration.R.id.scan_top_view)
    StateDetailView scanTopView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(com.braredor.photo.photorestoration.R.id.content_iv)
    ImageView contentIv;
    @BindView(com.braredor.photo.photorestoration.R.id.old_image)
    ImageView oldImage;
    @BindView(com.braredor.photo.photorestoration.R.id.v_kuang)
    View vKuang;

    private OrderItemBean bean;
    /**
     * Empty means there is nothing to save, and onViewClicked returns early. This is the case when
     * no group matched and the original has not been tapped.
     */
    private String curPath = "";
    /**
     * Zero-based photo index. The server groups are numbered from 1, so position 2 matches the
     * group with index 3.
     */
    private int cutPosition;
    private List<DetailItemBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braredor.photo.photorestoration.R.layout.activity_order_state_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getCenterTxt().setText("修复详情");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are read before initView, which relies on them. A missing "position"
        // defaults to 0, the first photo.
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        cutPosition = getIntent().getIntExtra("position", 0);
        initView();
    }

    private void initView() {
        // Without an order, the list view gets neither data nor a listener.
        if (bean == null) return;
        beanList.clear();
        // photoUrls must hold an entry at cutPosition, or get throws.
        String OldPath = bean.data.photoUrls.get(cutPosition);
        GlideUtil.loadImage(OrderStateDetailActivity.this, OldPath, oldImage);
        // Tapping the original shows vKuang to mark it as selected; a tap on a list item hides the
        // frame again.
        oldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPath = OldPath;
                vKuang.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(OrderStateDetailActivity.this, OldPath, contentIv);
                scanTopView.adapter.setCurPath("");
            }
        });
        int size = bean.data.historysResultGroups.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                OrderItemBean.GroupsBean groupsBean = bean.data.historysResultGroups.get(i);
                // Only the first matching group is used, because the break ends the scan. If no
                // group matches, beanList and curPath stay empty and contentIv is not loaded.
                if (groupsBean.index == (cutPosition + 1)) {
                    List<String> versions = groupsBean.versions;
                    int cutSize = versions.size();
                    // Every item is inserted at the front, so the list ends newest first: versions
                    // [a, b, c] give c, b, a. The last version is tested first, so a single
                    // version gets the latest label. It also becomes the initial curPath. Earlier
                    // versions get named labels for j from 0 to 7 and a numbered label after that.
                    for (int j = 0; j < cutSize; j++) {
                        if (j == cutSize - 1) {
                            String lastPath = versions.get(j);
                            beanList.add(0, new DetailItemBean(lastPath, "最新", true));
                            curPath = lastPath;
                            GlideUtil.loadImage(OrderStateDetailActivity.this, lastPath, contentIv);
                        } else if (j == 0)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第一版", false));
                        else if (j == 1)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第二版", false));
                        else if (j == 2)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第三版", false));
                        else if (j == 3)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第四版", false));
                        else if (j == 4)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第五版", false));
                        else if (j == 5)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第六版", false));
                        else if (j == 6)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第七版", false));
                        else if (j == 7)
                            beanList.add(0, new DetailItemBean(versions.get(j), "第八版", false));
                        else
                            beanList.add(0, new DetailItemBean(versions.get(j), "第" + (j + 1) + "版", false));
                    }
                    break;
                }
            }
        }
        // At this point curPath is either the latest version's path or empty.
        scanTopView.setRecycleList(beanList,curPath);
        // The listener is set on the adapter after setRecycleList. A list tap replaces curPath and
        // hides the original's frame.
        scanTopView.adapter.setListener(new ScanStateDetailAdapter.Listener() {
            @Override
            public void onClick(String path) {
                curPath = path;
                GlideUtil.loadImage(OrderStateDetailActivity.this, path, contentIv);
                vKuang.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(com.braredor.photo.photorestoration.R.id.save_btn)
    public void onViewClicked() {
        if (TextUtils.isEmpty(curPath)) return;
        savePic();
    }

    private void savePic() {
        // Both posted runnables, the success one and the failure one, dismiss this dialog.
        showLoadingDialog("保存中...");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until Glide has the full-size file, which is why this runs on a
                    // ThreadManager thread. curPath is read when the worker runs, not when the
                    // button was pressed.
                    File file = Glide.with(OrderStateDetailActivity.this)
                            .load(curPath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String CachePath = file.getAbsolutePath();
                    String mBaseFilePath = FileUtil.getRootFilePath(OrderStateDetailActivity.this, getString(com.lihang.R.string.app_name));
                    // The file name is a time string plus ".png". The cached bytes are copied as
                    // they are, without conversion.
                    String SavePath = mBaseFilePath + TimeUtil.getStringDateFile() + ".png";
                    FileUtil.copy(CachePath, SavePath);
                    File file1 = new File(SavePath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file1.getAbsolutePath())));
                } catch (Exception e) {
                    // Any exception from the download, the path lookup or the copy is reported on
                    // the main thread. The return then skips the success message.
                    e.printStackTrace();
                    MyApplication.Companion.getMHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toast("保存失败");
                            dismissDialog();
                        }
                    });
                    return;
                }

                // Toast and dialog calls need the main thread. This is posted after the try/catch,
                // so it runs only when the copy succeeded.
                MyApplication.Companion.getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("图片已保存到相册");
                        dismissDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
