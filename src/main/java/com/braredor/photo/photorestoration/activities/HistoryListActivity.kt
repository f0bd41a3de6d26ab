/*
 * Shows saved restoration records in a grid, filtered by a category picked from a horizontal title
 * strip. Records come from the greenDAO session in MyApplication. The title strip and the grid are
 * each loaded on a ThreadManager worker and published back on the UI thread. Choosing a title
 * stores its selectedType in activityType and reloads the grid. Deleting an item removes its
 * database row and files. Tapping an item opens one of two detail screens, chosen by activityType.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.greenDao.gen.photo.photorestoration.PicSaveBeanDao
import com.braredor.photo.new1.PhotoDyDetailActivity
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.adapter.HistoryPicTypeAdapter
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.adapter.CommonAdapter
import com.braredor.photo.photorestoration.basic.adapter.CommonViewHolder
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.HistoryTitleBean
import com.braredor.photo.photorestoration.bean.PicSaveBean
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor
import com.braredor.photo.photorestoration.view.EmptyLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File

class HistoryListActivity : BaseActivity(), View.OnClickListener {

    val TAG = "HistoryListActivity"

    /**
     * Backing list for the grid adapter; getTrueList refills this same instance so the adapter
     * keeps its reference.
     */
    lateinit var mList: ArrayList<PicSaveBean>
    lateinit var adapter: CommonAdapter<PicSaveBean>

    /**
     * One entry per category, filled asynchronously by getTrueTitleList; exactly one entry is
     * meant to have isSlected set.
     */
    lateinit var TitleList: ArrayList<HistoryTitleBean>
    lateinit var titleadapter: HistoryPicTypeAdapter
    lateinit var mRecyclview: RecyclerView

    /**
     * Category whose records are shown; 0 matches the title that getTrueTitleList marks selected
     * first. The value 20 routes item taps to PhotoDyDetailActivity.
     */
    var activityType: Int = 0

    /**
     * Incremented on every getTrueList call so results from an older, slower query can be
     * recognised and dropped.
     */
    private var listRequestId = 0

    lateinit var memptyLayout: EmptyLayout

    /**
     * Order matters: memptyLayout and mRecyclview must be assigned before inti and setTitleData
     * use them, and setView comes last because autoRefresh triggers the first grid load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.setTranslucentStatus(this, false)
        UtilsStatusBarColor.setStatusTextColor(true, this)
        setContentView(R.layout.activity_history_list)
        memptyLayout = findViewById(R.id.el_nodata_view)
        memptyLayout.setErrorSet(R.drawable.icon_nodata, "正在加载中", "")
        mRecyclview = findViewById(R.id.rv_selected_tye_appear)
        inti()
        setTitleData()
        setView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
        }
    }

    fun setView() {
        getLeftImg().setOnClickListener(this)
        getCenterTxt().text = "修复记录"
        // finishRefresh runs right after starting the background query, so the spinner stops
        // before the data arrives.
        findViewById<SmartRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            getTrueList()
            findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.swipeLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)
    }

    fun inti() {
        mList = ArrayList<PicSaveBean>()

        adapter = object : com.braredor.photo.photorestoration.basic.adapter.CommonAdapter<PicSaveBean>(
            this,
            R.layout.item_history_list, mList
        ) {
            // Binds one record. Each bind sets new click listeners that capture this position and
            // item.
            override fun fillItemData(
                viewHolder: CommonViewHolder,
                position: Int,
                item: PicSaveBean
            ) {

                val img = viewHolder.contentView.findViewById<View>(R.id.iv_before_radu) as ImageView
                val tv_delete = viewHolder.contentView.findViewById<View>(R.id.tv_delete) as TextView
                val cv_parentview = viewHolder.contentView.findViewById<View>(R.id.cv_parentview) as CardView
                val requestOptions = RequestOptions()
                // Disk caching is off, so every bind reloads the file from picturePath; a missing
                // file shows the error drawable.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                requestOptions.dontAnimate()
                requestOptions.error(R.drawable.default_null_icon)
                Glide.with(this@HistoryListActivity).load(item!!.picturePath).apply(requestOptions)
                    .into(img)
                tv_delete.setOnClickListener {
                    // deleteData runs before the list entry is removed. If deleteData throws, the
                    // item stays in the grid.
                    deleteData(item)
                    // Removes by the position captured at bind time. This relies on
                    // notifyDataSetChanged rebinding every row after each deletion.
                    mList!!.removeAt(position)
                    if (mList!!.isEmpty()) {
                        memptyLayout.setErrorSet(R.drawable.icon_nodata, "空空如也，什么都没有！", "")
                    } else {
                        memptyLayout.setLlErrorVisiblity(View.GONE)
                    }
                    notifyDataSetChanged()

                }
                cv_parentview.setOnClickListener {
                    val mintent = Intent()
                    // Every type except 20 opens PhotoRestoractionDeatilActivity. The extras are
                    // the same for both screens: the type plus the result and original picture
                    // paths.
                    if (activityType != 20) {
                        mintent.setClass(
                            this@HistoryListActivity,
                            PhotoRestoractionDeatilActivity::class.java
                        )
                    } else {
                        mintent.setClass(
                            this@HistoryListActivity,
                            PhotoDyDetailActivity::class.java
                        )
                    }
                    mintent.putExtra("ActivityType", activityType)
                    mintent.putExtra("path", item!!.picturePath)
                    mintent.putExtra("originalPath", item!!.originalPicturePath)

                    startActivity(mintent)
                }


            }
        }

        val mGvHistoryView = findViewById<GridView>(R.id.lv_history)
        mGvHistoryView.adapter = adapter
    }

    /**
     * Sets up the horizontal category strip. Tapping a title deselects every title, selects the
     * tapped one, copies its selectedType into activityType and reloads the grid.
     */
    private fun setTitleData() {
        TitleList = ArrayList<HistoryTitleBean>()


        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclview.layoutManager = linearLayoutManager
        getTrueTitleList()
        // The adapter is assigned here, before the block posted by getTrueTitleList can run,
        // because that block is queued behind the current UI-thread work in onCreate.
        titleadapter = HistoryPicTypeAdapter(this, TitleList)
        mRecyclview.adapter = titleadapter
        titleadapter.setOnItemClickListener(object : HistoryPicTypeAdapter.OnRecyclerItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                for (i in 0..TitleList.size - 1) {
                    TitleList.get(i).isSlected = false
                }
                TitleList.get(position).isSlected = true
                activityType = TitleList!!.get(position).selectedType
                titleadapter.notifyDataSetChanged()
                getTrueList()
            }

        })

    }

    /**
     * 删除历史记录
     */
    fun deleteData(deleteModel: PicSaveBean) {
        if (MyApplication.daoSession == null) {
            throw NullPointerException()
        }
        if (MyApplication.daoSession != null) {
            val daoSession = MyApplication.daoSession
            daoSession!!.picSaveBeanDao.deleteByKey(deleteModel.id)
            if (File(deleteModel.picturePath).exists()) {
                File(deleteModel.picturePath).delete()
            }

            if (!isSafeEmpty(deleteModel.getOriginalPicturePath())) {
                File(deleteModel.getOriginalPicturePath()).delete()
            }
        }
    }

    /**
     * Rebuilds the titles. It first queries all records off the UI thread, then adds the two fixed
     * titles (types 0 and 1) on the UI thread. After that it adds one title for each other
     * picType, in the order records are returned.
     */
    private fun getTrueTitleList() {
        TitleList.clear()
        ThreadManager.getInstance().execute {
            var newList = queryTitleData()
            runOnUiThread {
                val historyTitleBean = HistoryTitleBean()
                historyTitleBean.isSlected = true
                historyTitleBean.name = ("照片修复")
                historyTitleBean.selectedType = (0)
                TitleList.add(historyTitleBean)

                val historyTitleBean1 = HistoryTitleBean()
                historyTitleBean1.isSlected = false
                historyTitleBean1.name = ("黑白照片上色")
                historyTitleBean1.selectedType = (1)
                TitleList.add(historyTitleBean1)
                // Records which types already have a title. For example, records of types 1, 5, 5
                // and 7 give titles 0, 1, 5, 7: type 1 and the second 5 are skipped.
                val map = HashMap<Int, String>()
                map?.put(0, "照片修复")
                map?.put(1, "黑白照片上色")
                // 记录中出现的其余分类各追加一个标题
                for (i in 0..newList.size - 1) {
                    if (!map.containsKey(newList.get(i).picType)) {
                        val historyTitleBean = HistoryTitleBean()
                        historyTitleBean.isSlected = false
                        historyTitleBean.name = (newList.get(i).picTypeName)
                        historyTitleBean.selectedType = (newList.get(i).picType)
                        TitleList.add(historyTitleBean)
                    }
                    map.put(newList.get(i).picType, newList.get(i).picTypeName)
                }
                titleadapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears the list at once, then queries on a worker. Only the result of the latest request is
     * applied on the UI thread.
     */
    private fun getTrueList() {
        if (mList == null) {
            mList = ArrayList<PicSaveBean>()
        } else {
            mList!!.clear()
        }
        val requestId = ++listRequestId
        ThreadManager.getInstance().execute {
            var newList = queryData()

            runOnUiThread {
                // Stale-response guard. Suppose the user taps type 1 (request 3) and then type 0
                // (request 4). If request 3 finishes last, 3 != 4, so its rows are discarded.
                if (requestId != listRequestId) {
                    return@runOnUiThread
                }
                if (newList != null) {
                    mList!!.addAll(newList)
                }
                // An empty result shows the empty-state layout. Otherwise that layout is hidden
                // before the adapter is refreshed.
                if (mList == null || mList!!.size == 0) {
                    memptyLayout.setErrorSet(R.drawable.icon_nodata, "还没有任何记录~", "");
                } else {
                    memptyLayout.setLlErrorVisiblity(View.GONE)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取当前分类照片列表
     */
    fun queryData(): ArrayList<PicSaveBean>? {
        if (MyApplication.daoSession == null) {
            MyApplication.initGreenDao(this@HistoryListActivity)
        }
        if (MyApplication.daoSession != null) {
            val daoSession = MyApplication.daoSession
            if (daoSession == null) {
                throw NullPointerException()
            }
            val queryBuilder = daoSession.queryBuilder(PicSaveBean::class.java)
            // The ge and le bounds on the same value select only records whose picType equals
            // activityType. The results are sorted newest first by Updatetime.
            val list = queryBuilder.where(
                queryBuilder.and(
                    PicSaveBeanDao.Properties.PicType.ge(activityType),
                    PicSaveBeanDao.Properties.PicType.le(activityType)
                )
            ).orderDesc(PicSaveBeanDao.Properties.Updatetime).list()

            return list as ArrayList<PicSaveBean>
        }
        return ArrayList<PicSaveBean>()
    }

    /**
     * 获取所有分类列表
     */
    fun queryTitleData(): ArrayList<PicSaveBean> {
        if (MyApplication.daoSession == null) {
            MyApplication.initGreenDao(this@HistoryListActivity)
        }
        if (MyApplication.daoSession != null) {
            val daoSession = MyApplication.daoSession
            if (daoSession == null) {
                throw NullPointerException()
            }
            val query = daoSession.loadAll<PicSaveBean, Long>(PicSaveBean::class.java)

            return query as java.util.ArrayList<PicSaveBean>
        }
        return java.util.ArrayList<PicSaveBean>()
    }

}
