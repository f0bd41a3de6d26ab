/*
 * Lets the user pick photos from the device's image store, grouped into albums and shown newest
 * first with a header row for each day. onCreate binds the views and reads the intent limits, then
 * the pull-to-refresh starts a scan on a worker thread. getMediaList builds the album map and the
 * title list there and swaps them in on the main thread. ScanMediaRunnable then fills the lists on
 * screen. Event-bus messages drive image taps, album switches and closing, and setResultAvtivity
 * either returns the selection as the activity result or posts it as an event while the screen
 * stays open.
 */
package com.braredor.photo.photorestoration.activities

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.HiddenAnimUtil
import com.braredor.photo.photorestoration.util.StatusBarUtil
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean
import com.braredor.photo.photorestoration.view.imageSlected.ImportBottomView
import com.braredor.photo.photorestoration.view.imageSlected.ImportImageRycView
import com.braredor.photo.photorestoration.view.imageSlected.TopTileRycView
import com.braredor.photo.photorestoration.view.imageSlected.TopTitleBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class SelectedPictureActivity : BaseActivity(), View.OnClickListener {
    /**
     * Selection limit read from the intent extra in findView; a value of 1 or less hides the
     * bottom bar and makes a single tap return at once.
     */
    var MaxSlectedNum:Int = 1
    /**
     * Used only on the main thread in initView, where two images with the same formatted day share
     * one header.
     */
    private val format = SimpleDateFormat("yyyy.MM.dd")
    /**
     * Keys are parent folder names plus the "相机胶卷" bucket that holds every image; each scan
     * replaces the whole map on the main thread.
     */
    var mediaMap: MutableMap<String, ArrayList<ImagineBean>> = HashMap()
    // getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    lateinit var title: TextView
    lateinit var importImageRycView: ImportImageRycView
    lateinit var bottomView: ImportBottomView
    lateinit var mBackImg: ImageView
    lateinit var titleIv: ImageView
    lateinit var smart: SmartRefreshLayout
    lateinit var topTitleRecView: TopTileRycView//顶部选择标题
    /**
     * True returns the selection through setResult and finishes; false posts
     * SELECTED_PICTURE_SUCCESS and keeps the activity open.
     */
    var NeedClosedThis:Boolean = true
    /**
     * Whether the album list is expanded; only initTitleView flips it.
     */
    private var isTopShow = false
    /**
     * The same instance is handed to topTitleRecView, so scans refill it in place rather than
     * reassigning it.
     */
    val topList = ArrayList<TopTitleBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_img)
        RemoveTopView()
        StatusBarUtil.StatusBarDarkMode(this)
        findView()
        inti()
    }
    fun findView(){
        importImageRycView = findViewById(R.id.iirv_list)
        bottomView = findViewById(R.id.bottom_view)
        title = findViewById(R.id.title)
        mBackImg = findViewById(R.id.back_btn)
        titleIv = findViewById(R.id.titleIv)
        smart = findViewById(R.id.swipeLayout)
        topTitleRecView = findViewById(R.id.top_title_recView)

        val rl_rootview = findViewById<RelativeLayout>(R.id.rl_rootview)
        // Pushes the content down by the status bar height.
        rl_rootview.setPadding(0, getStatusBarHeight(), 0, 0)
        MaxSlectedNum = intent.getIntExtra("MaxSlectedNum", 1)//默认为1
        NeedClosedThis = intent.getBooleanExtra("NeedClosedThis", true)//默认为true

        // Runs after the extras are read so that the adapter and the bottom bar get the passed
        // limit rather than the default.
        importImageRycView.adapter!!.setMaxSelectedNum(MaxSlectedNum)
        bottomView.setMaxSelectedNum(MaxSlectedNum)

        mBackImg.setOnClickListener(this)
        title.setOnClickListener(this)
    }
    fun inti(){

        smart.setOnRefreshListener { startScan() }
        smart.setEnableLoadMore(false) //禁止上拉加载更多
        // Fires the refresh listener, so the first scan starts from here.
        smart.autoRefresh()//自动刷新
        bottomView.visibility = if (MaxSlectedNum<=1)View.GONE else View.VISIBLE
        bottomView.setListerner(object :ImportBottomView.BottomListener{
            override fun onOK() {
                setResultAvtivity()
            }
        })
    }
    /**
     * 子线程扫描，不阻塞主线程
     */
    fun startScan() {
        // Each scan builds fresh collections off the main thread and swaps them in on the main
        // thread, so a pull-to-refresh does not append duplicates.
        ThreadManager.getInstance().execute(ScanMediaRunnable())
    }

    /**
     * 获取android 里的媒体文件
     */
    fun getMediaList() { //获取cursor
            // Local collections keep the worker thread off the fields that the UI reads.
            val mediaMap: MutableMap<String, ArrayList<ImagineBean>> = HashMap()
            val topList = ArrayList<TopTitleBean>()
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null
            )
            //循环
            try {
            // Each row is added twice, to the all-images bucket and to its folder, and both lists
            // share the same bean object, so its isSelect flag shows in both.
            while (cursor!!.moveToNext()) {
                val bean = ImagineBean()
                bean.mediaType =
                    2
                //获取文件路径
                val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                bean.filePath = filePath
                //获取文件名称
                val name =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE))
                bean.name = name
                //获取文件大小
                val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                bean.size = size
                // File.lastModified returns 0 when the path cannot be read, so such an image sorts
                // last.
                val file = File(filePath)
                //最后修改的时间
                bean.time = file.lastModified()
                //文件夹名称
                if (file.parentFile != null) {
                    // Only the directory's short name is the key, so folders with the same name
                    // under different paths merge into one album.
                    bean.rootName = file.parentFile.name
                } else {
                    bean.rootName = ""
                }
                //存入map集合
                if (mediaMap.containsKey("相机胶卷")) {
                    //如果包含，取出“相机胶卷”对应的list，然后添加bean
                    mediaMap["相机胶卷"]!!.add(bean)
                } else {
                    //第一次创建"相机胶卷"对应的键和值
                    val list = ArrayList<ImagineBean>()
                    list.add(bean)
                    mediaMap["相机胶卷"] = list
                }
                //下面为不同目录的文件夹数据存储
                if (mediaMap.containsKey(bean.rootName)) { mediaMap[bean.rootName]!!.add(bean) } else { val list = ArrayList<ImagineBean>()
                    list.add(bean)
                    mediaMap[bean.rootName] = list
                }
            }
            } finally { cursor?.close() }
            // Every list was created with one bean already in it, so value[0] exists. The
            // all-images entry goes first, and the rest follow HashMap order.
            for ((key, value) in mediaMap) { //得到每个文件夹下面的所有的文件数组，然后整理所有需要的数据存入topList
                if (TextUtils.equals("相机胶卷", key)) { //相机胶卷放在首位
                    topList.add(0, TopTitleBean(value.size,value[0].filePath,key))
                } else { topList.add(TopTitleBean(value.size,value[0].filePath,key)) }
            }
            // The swap is posted before ScanMediaRunnable posts its UI update, so the main thread
            // runs it first.
            runOnUiThread {
                this.mediaMap = mediaMap
                this.topList.clear()
                this.topList.addAll(topList)
            }
        }
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if (event.code == EventBusCode.SCANIMAGE_ONCLICK) {//点击图片
            // Single-select mode: the tapped image is already in the adapter's selection, so the
            // result is returned immediately.
            if (MaxSlectedNum <= 1) {//说明只能选一张，那就直接返回结果
                setResultAvtivity()
            } else {
                importImageRycView.notifyDataSetEdit()
                //更新底部布局
                bottomView.initView(importImageRycView.adapter!!.haveSelectedBean)
            }
        }
        else if (event.code == EventBusCode.SCANIMAGE_SELECTED_PHOTO_ALBUM) {//选择文件夹
            // An unknown name makes the map lookup return null, and initView then shows an empty
            // grid.
            val bean: TopTitleBean = event.data as TopTitleBean
            title.text = bean.name
            // Passing the current state flips it, which collapses the album list that was just
            // used.
            initTitleView(isTopShow)
            initView(mediaMap[bean.name])
        }
        else if (event.code == EventBusCode.CROP_IMG_SUCCESS) {//剪切完成，关闭当前activity
            finish()
        }
    }
    /**
     * 封装返回结果
     */
    fun setResultAvtivity() {
        if (NeedClosedThis)
        {
            val intent = Intent()
            // The whole selected list is returned under "resultList".
            intent.putParcelableArrayListExtra("resultList", importImageRycView.getAdapter()!!.getHaveSelectedBean())
            setResult(RESULT_OK, intent)
            finish()
        }else{
            val haveSelectedBean=importImageRycView.adapter!!.haveSelectedBean
            // Only the first selected path is sent, wrapped in a fresh bean that carries nothing
            // but its filePath.
            if (haveSelectedBean != null && haveSelectedBean.size>0){
                val selected = SelectedPictureSuccess()
                // Falls back to an empty class name when the caller passed none.
                if (intent.getStringExtra("startClassName") == null){
                    selected.startClassName = ("")
                }else{
                    var className = intent.getStringExtra("startClassName")
                    selected.startClassName = (className!!)
                }
                selected.list = (getImgArrayList(haveSelectedBean!![0].filePath))
                EventBusUtils.post(
                    EventMessage(
                        EventBusCode.SELECTED_PICTURE_SUCCESS,
                        selected
                    )
                )
                // Clears the adapter's selection in place, so the next pick on this still-open
                // screen starts empty.
                importImageRycView!!.getAdapter()!!.getHaveSelectedBean().clear()
            }
        }
    }

    /**
     * Builds one bean per path with only filePath set.
     */
    private fun getImgArrayList(vararg string: String): ArrayList<ImagineBean>{
        val mList = ArrayList<ImagineBean>()
        for (i in string.indices){
            val bean = ImagineBean()
            bean.setFilePath(string[i])
            mList.add(bean)
        }
        return mList
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }
    override fun onClick(v: View?) {
        if (v?.id == R.id.back_btn) {
            finish()
        } else if (v?.id == R.id.title) {
            initTitleView(isTopShow)
        }
    }
    /**
     * 更新顶部布局
     */
    private fun initTitleView(isTop: Boolean){
        // Callers pass the current value, so each call toggles the state; the back button is
        // hidden while the list is open.
        isTopShow = !isTop
        if (isTopShow) mBackImg!!.visibility = View.GONE else mBackImg!!.visibility = View.VISIBLE
        // The refresh layout's current height is passed on to the hide/show animation.
        HiddenAnimUtil.newInstance(this, topTitleRecView, titleIv, smart.getHeight()). toggle()
    }
    fun initView(list: ArrayList<ImagineBean>?) {
        val tempList = ArrayList<ImagineBean>()
        // Only type 2 items (scanned images) are kept, which drops any type 3 header rows.
        for (bean in (if (list == null) ArrayList() else list)!!) {
            if (bean.mediaType == 2) {
                // Restores the selection marks by looking each bean up in the adapter's selected
                // list.
                if (importImageRycView!!.getAdapter()!!.getHaveSelectedBean().contains(bean)){
                    bean.isSelect = true
                }
                tempList.add(bean)
            }
        }
        //根据时间排序
        Collections.sort(tempList, Comparator { o1, o2 -> (if (o1.time < o2.time) 1 else if (o1.time == o2.time) 0 else -1) })
        // tempList is sorted newest first. Headers are inserted when the day changes: two images
        // from one day and one from the day before give header, image, image, header, image.
        val temp = ArrayList<ImagineBean>()
        var ooo = ""
        for (bean in tempList) { val oo = format.format(Date(bean.time));
            if (!TextUtils.equals(ooo, oo)) { val tempoo = ImagineBean();
                tempoo.time = bean.time;
                // Type 3 marks a header row, which takes the time of the first image of its day.
                tempoo.mediaType = 3;
                temp.add(tempoo);
                ooo = oo; }
            temp.add(bean); }
        importImageRycView!!.setRecycleList(temp)
    }
    /**
     * Runs on a ThreadManager worker, so the blocking query in getMediaList stays off the main
     * thread.
     */
    inner class  ScanMediaRunnable: Runnable {
        override fun run() {
            getMediaList()
            runOnUiThread(Runnable {
                // Shows the refreshed topList, opens the all-images album and ends the refresh
                // spinner.
                topTitleRecView!!.setRecycleList(topList)
                initView(mediaMap["相机胶卷"])
                title!!.text = "相机胶卷"
                smart!!.finishRefresh()
            })
        }
    }

    companion object {
        /**
         * Names the same extra that setResultAvtivity reads as a literal.
         */
        const val StartClassName = "startClassName"
    }
}
