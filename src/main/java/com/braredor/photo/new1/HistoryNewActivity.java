/*
 * Shows the user's saved restoration records from the greenDao PicSaveBean table in four tabs: one
 * with all records and three with a single picture type each. ScanDb queries the table on a
 * ThreadManager worker thread and rebuilds the shared lists. It then switches to the UI thread,
 * hands the list for currentType to the recycler and ends the pull-to-refresh spinner. Tab clicks
 * only swap between the cached lists, so data changes appear only after the next ScanDb. Adapter
 * callbacks reopen a record in RepairDetailActivity, export its image for VIP users, or delete it
 * and rescan.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.greenDao.gen.photo.photorestoration.PicSaveBeanDao;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.PicSaveBean;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryNewActivity extends BaseActivity {

    @BindView(R.id.scan_view)
    HistoryRecyclerView scanView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.null_tv)
    TextView nulltv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line4)
    View line4;


    /**
     * The selected tab, from 1 to 4. setTitleView sets it, and ScanDb's UI step reads it to choose
     * which list to show; any value other than 1 to 3 falls through to beans3.
     */
    int currentType = 1;
    /**
     * The combined list for tab 1, cleared and refilled by every ScanDb run. It holds PicType 5
     * records first, then types 0, 1 and 4. Each group is newest first by Updatetime, so the list
     * as a whole is not sorted by time.
     */
    private ArrayList<PicSaveBean> all = new ArrayList<>();
    /**
     * beans1, beans2 and beans3 hold the PicType 0, 1 and 4 records for tabs 2, 3 and 4. ScanDb
     * replaces each with a fresh query result instead of refilling it.
     */
    private ArrayList<PicSaveBean> beans1 = new ArrayList<>();
    private ArrayList<PicSaveBean> beans2 = new ArrayList<>();
    private ArrayList<PicSaveBean> beans3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_new);
        // Binding has to happen before init, because init uses scanView and swipeLayout straight
        // away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //隐藏 底部粉红色线
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("修复记录");

        // The adapter listener routes the three row actions back to this activity: open, export
        // and delete.
        scanView.adapter.setListener(new HistoryAdapter.OkListener() {
            @Override
            public void onSave(PicSaveBean bean) {//重新进入打开详情
                // Reopens a stored result by passing the record's PicType as ActivityType, along
                // with its result path and original image path.
                Intent intent = new Intent(HistoryNewActivity.this, RepairDetailActivity.class);
                intent.putExtra("ActivityType", bean.getPicType());
                intent.putExtra("path", bean.getPicturePath());
                intent.putExtra("originalPath", bean.getOriginalPicturePath());
                startActivity(intent);
            }

            @Override
            public void onSave(String bitmap) {//保存图片
                // Export is for VIP users only; everyone else is sent to the payment flow.
                // isFastDoubleClick drops a quick repeated tap, so one press does not write two
                // copies.
                if (UIUtils.isVip()) {
                    if (!isFastDoubleClick()) {
                        String rootFilePath = FileUtil.getRootFilePath(HistoryNewActivity.this, getString(R.string.app_name));
                        // The copy goes under the app's root folder with the current time string
                        // plus .png as its name, so each export is named by the moment it was
                        // saved.
                        String filePath = rootFilePath +
                                TimeUtil.getStringDateFile() + ".png";
                        FileUtil.copy(bitmap, filePath);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(filePath).getAbsolutePath()));
                        sendBroadcast(intent);
                        ToastUtil.toast("已保存到相册");
                    }
                } else {
                    toPay();
                }
            }

            @Override
            public void onDelete(PicSaveBean bean) {//删除
                // Deletion runs only from the dialog's OK callback. The rescan that follows
                // rebuilds every list, so the removed row disappears from whichever tab it was in.
                new deleteDialog(HistoryNewActivity.this, new deleteDialog.deleteListener() {
                    @Override
                    public void onOK() {
                        deleteDb(bean);
                        ScanDb();
                    }
                });
            }
        });
        //下拉刷新监听
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ScanDb();

            }
        });
        // autoRefresh starts the spinner and fires onRefresh, so this call performs the first
        // load. Load-more is switched off; ScanDb always reads every record at once.
        swipeLayout.autoRefresh();
        swipeLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4})
    public void onViewClicked(View view) {
        // layout1 to layout4 map to all, PicType 0, PicType 1 and PicType 4, using the lists
        // cached by the last ScanDb. The empty-state text shows when the chosen list has no rows.
        switch (view.getId()) {

            case R.id.layout1://全部
                setTitleView(1);
                scanView.setRecycleList(all);
                nulltv.setVisibility(all.size() <= 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout2:
                setTitleView(2);
                scanView.setRecycleList(beans1);
                nulltv.setVisibility(beans1.size() <= 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout3:
                setTitleView(3);
                scanView.setRecycleList(beans2);
                nulltv.setVisibility(beans2.size() <= 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout4:
                setTitleView(4);
                scanView.setRecycleList(beans3);
                nulltv.setVisibility(beans3.size() <= 0 ? View.VISIBLE : View.GONE);
                break;

        }
    }

    /**
     * Highlights tab type and dims the rest. The chosen label turns dark at 17sp with its
     * underline visible; the others turn grey at 15sp with their underline INVISIBLE, so the tab
     * row keeps its layout. For example, type 3 highlights only tv3 and line3. It also stores
     * currentType for ScanDb.
     */
    private void setTitleView(int type) {
        currentType = type;
        tv1.setTextColor(type == 1 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line1.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv1.setTextSize(type == 1 ? 17 : 15);

        tv2.setTextColor(type == 2 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line2.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tv2.setTextSize(type == 2 ? 17 : 15);

        tv3.setTextColor(type == 3 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line3.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        tv3.setTextSize(type == 3 ? 17 : 15);

        tv4.setTextColor(type == 4 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.greyhints_999999));
        line4.setVisibility(type == 4 ? View.VISIBLE : View.INVISIBLE);
        tv4.setTextSize(type == 4 ? 17 : 15);

    }

    /**
     * Removes one record by primary key, first initialising the greenDao session if it is missing;
     * if the session is still null, nothing happens. Only the generated image at getPicturePath is
     * deleted from disk; the original picture file is left alone.
     */
    private void deleteDb(PicSaveBean bean) {
        if (MyApplication.Companion.getDaoSession() == null) {
            MyApplication.Companion.initGreenDao(this);
        }
        if (MyApplication.Companion.getDaoSession() != null) {
            PicSaveBeanDao picSaveBeanDao = MyApplication.Companion.getDaoSession().getPicSaveBeanDao();
            picSaveBeanDao.deleteByKey(bean.getId());
            //删除生成的 图片
            File file = new File(bean.getPicturePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Reloads all tabs off the main thread. Each query pins PicType with ge and le on the same
     * value, which is an exact match, and orders rows newest first by Updatetime. Views are
     * touched only inside the runOnUiThread block.
     */
    private void ScanDb() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // all is emptied before the session check. If no session can be opened, tab 1 ends
                // up empty while the other three lists keep their previous contents.
                all.clear();
                if (MyApplication.Companion.getDaoSession() == null) {
                    MyApplication.Companion.initGreenDao(HistoryNewActivity.this);
                }
                if (MyApplication.Companion.getDaoSession() != null) {

                    QueryBuilder picSaveBeanBuilder5 = MyApplication.Companion.getDaoSession().queryBuilder(PicSaveBean.class);
                    // PicType 5 goes only into this local list, so those records appear in the all
                    // tab but have no tab of their own.
                    ArrayList<PicSaveBean> PicSaveBeanList5 = (ArrayList<PicSaveBean>) picSaveBeanBuilder5
                            .where(picSaveBeanBuilder5.and(PicSaveBeanDao.Properties.PicType.ge(5), PicSaveBeanDao.Properties.PicType.le(5)))
                            .orderDesc(PicSaveBeanDao.Properties.Updatetime)
                            .list();
                    if (beans3 == null) {
                        PicSaveBeanList5 = new ArrayList<>();
                    }

                    QueryBuilder picSaveBeanBuilder1 = MyApplication.Companion.getDaoSession().queryBuilder(PicSaveBean.class);
                    ArrayList<PicSaveBean> PicSaveBeanList1 = (ArrayList<PicSaveBean>) picSaveBeanBuilder1
                            .where(picSaveBeanBuilder1.and(PicSaveBeanDao.Properties.PicType.ge(0), PicSaveBeanDao.Properties.PicType.le(0)))
                            .orderDesc(PicSaveBeanDao.Properties.Updatetime)
                            .list();
                    beans1 = PicSaveBeanList1;
                    // A null query result is replaced with an empty list, so the size checks in
                    // the UI step always have a list to read.
                    if (beans1 == null) {
                        beans1 = new ArrayList<>();
                    }

                    QueryBuilder picSaveBeanBuilder2 = MyApplication.Companion.getDaoSession().queryBuilder(PicSaveBean.class);
                    ArrayList<PicSaveBean> PicSaveBeanList2 = (ArrayList<PicSaveBean>) picSaveBeanBuilder2
                            .where(picSaveBeanBuilder2.and(PicSaveBeanDao.Properties.PicType.ge(1), PicSaveBeanDao.Properties.PicType.le(1)))
                            .orderDesc(PicSaveBeanDao.Properties.Updatetime)
                            .list();
                    beans2 = PicSaveBeanList2;
                    if (beans2 == null) {
                        beans2 = new ArrayList<>();
                    }

                    QueryBuilder picSaveBeanBuilder3 = MyApplication.Companion.getDaoSession().queryBuilder(PicSaveBean.class);
                    ArrayList<PicSaveBean> PicSaveBeanList3 = (ArrayList<PicSaveBean>) picSaveBeanBuilder3
                            .where(picSaveBeanBuilder3.and(PicSaveBeanDao.Properties.PicType.ge(4), PicSaveBeanDao.Properties.PicType.le(4)))
                            .orderDesc(PicSaveBeanDao.Properties.Updatetime)
                            .list();
                    beans3 = PicSaveBeanList3;
                    if (beans3 == null) {
                        beans3 = new ArrayList<>();
                    }

                    // Appending in this order puts type 5 first, then types 0, 1 and 4, with each
                    // block keeping its own newest-first order.
                    all.addAll(PicSaveBeanList5);
                    all.addAll(beans1);
                    all.addAll(beans2);
                    all.addAll(beans3);
                }
                // Back on the UI thread, shows the list for the current tab and ends the refresh
                // animation started by autoRefresh or by a pull.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentType == 1) {
                            nulltv.setVisibility(all.size() <= 0 ? View.VISIBLE : View.GONE);
                            scanView.setRecycleList(all);
                        } else if (currentType == 2) {
                            nulltv.setVisibility(beans1.size() <= 0 ? View.VISIBLE : View.GONE);
                            scanView.setRecycleList(beans1);
                        } else if (currentType == 3) {
                            nulltv.setVisibility(beans2.size() <= 0 ? View.VISIBLE : View.GONE);
                            scanView.setRecycleList(beans2);
                        } else {
                            nulltv.setVisibility(beans3.size() <= 0 ? View.VISIBLE : View.GONE);
                            scanView.setRecycleList(beans3);
                        }
                        swipeLayout.finishRefresh();
                    }
                });
            }
        });
    }

}
