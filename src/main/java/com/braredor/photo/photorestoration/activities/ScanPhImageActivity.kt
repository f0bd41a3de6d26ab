/*
 * Scans device storage for image files from one chosen source, shows them live in a list grouped
 * by day, and lets the user filter, select and save them. The "name" extra picks one of five
 * Runnable walkers, which start on the ThreadManager pool once permissions are granted. Each
 * walker goes depth-first through directories inside FilenameFilter callbacks and either hands
 * ImageBean results to ScanRunnable or posts them as SCAN_REFRESH events. onReceiveEvent collects
 * results into allBeans and mirrors them into currentBeans while scanning is not paused; on
 * SCAN_DONE it sorts them and regroups them under per-date header beans. MyApplication.isStop is
 * the stop flag shared by the walkers and this screen, and MyApplication.choose holds the selected
 * file paths used for counting and saving.
 */
package com.braredor.photo.photorestoration.activities

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.util.ThreadManager
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.LogUtil
import com.braredor.photo.photorestoration.util.PermissionUtils
import com.braredor.photo.photorestoration.view.Recovery.CacheV9Runnable
import com.braredor.photo.photorestoration.view.Recovery.ChoiceView
import com.braredor.photo.photorestoration.view.Recovery.Common2Dialog
import com.braredor.photo.photorestoration.view.Recovery.Common3Dialog
import com.braredor.photo.photorestoration.view.Recovery.CommonDialog
import com.braredor.photo.photorestoration.view.Recovery.ImageBean
import com.braredor.photo.photorestoration.view.Recovery.LoadingV9View
import com.braredor.photo.photorestoration.view.Recovery.SaveDialog
import com.braredor.photo.photorestoration.view.Recovery.SaveRunnable2
import com.braredor.photo.photorestoration.view.Recovery.ScanRecyclerView
import com.braredor.photo.photorestoration.view.Recovery.ScanRunnable
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.HashSet

/**
 * Implements View.OnClickListener itself, so the back, select-all and confirm buttons all route
 * through onClick, which tells them apart by view id.
 */
class ScanPhImageActivity : BaseActivity(), View.OnClickListener {
    lateinit var backBtn: ImageView
    lateinit var title: TextView
    lateinit var allBtn: TextView
    lateinit var titleBar: RelativeLayout
    lateinit var scanView: ScanRecyclerView
    lateinit var okBtn: TextView
    lateinit var bottomLayout: LinearLayout
    lateinit var loadView: LoadingV9View
    lateinit var nullTv: TextView
    lateinit var choiceView: ChoiceView
    private var isLoading = false
    /**
     * Request code passed to PermissionUtils; storagePermission exposes it read-only.
     */
    private val StoragePermission = 200
    private var name: String? = null
    private var ok_name: String? = null
    private var isAll = false
    /**
     * Count of real (non-header) beans that the shown list is measured against. CHOOSE_NUM
     * compares the selection size with it to choose the select-all label, so it is reset whenever
     * the shown list changes: in sort, in SortType and on pause.
     */
    private var flag_size = 0
    val storagePermission: Int
        get() { return StoragePermission}

    /**
     * All three permissions are requested together in init, and the scan is started only from the
     * success callback.
     */
    val mPermissionList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Gates live updates: while false (progress paused), SCAN_REFRESH results still go into
     * allBeans, but not into currentBeans or the list.
     */
    internal var isScan = true
    /**
     * Every result received, in arrival order until sort() reorders it in place; the source that
     * both sort and SortType rebuild the shown list from.
     */
    private val allBeans: ArrayList<ImageBean> = ArrayList()
    /**
     * What the list shows: result beans, plus a header bean at the start of each date group after
     * sort or SortType.
     */
    private val currentBeans: ArrayList<ImageBean> = ArrayList()
    private var saveDialog: SaveDialog? = null
    /**
     * Day-level pattern, so two files modified on the same calendar day get equal date strings and
     * fall into one group.
     */
    private val format = SimpleDateFormat("yyyy年MM月dd日")
    /**
     * Time of the last accepted SCAN_REFRESH. It starts at 0, so if no result ever arrives, the
     * first INTENT_DESTORY check already sees a gap of more than 3000 ms and completes the
     * progress.
     */
    private var currentTime:Long = 0
    private var currentDate: String = ""
    /**
     * MediaStore DATA paths gathered by ScanQTRunnable. ScanQTPicture skips any file found here,
     * so images that are already media-indexed are not reported again; the set is filled and read
     * only on that runnable's thread.
     */
    private val phList: HashSet<String> = HashSet()
    /**
     * Property initializers run when the activity object is constructed, before onCreate, so these
     * paths stay fixed for the life of the instance.
     */
    private val sdPath = getSDCardPath()
    /**
     * This fragment and the ones below are matched lowercased against file paths in PathqtFilter.
     * phPath2 and phPath3 are relative, so they match a ".gallery/" or ".gallery3d/" folder at any
     * depth.
     */
    private val wxPath = sdPath + "/tencent/MicroMsg"
    /**
     * Root that ScanPhRunnable walks through ScanPicture.
     */
    private val cachePath = sdPath + "/android/"
    private val wxPath2 = sdPath + "/Android/data/com.tencent.mm"
    private val qqPath = sdPath + "/tencent/MobileQQ"
    private val qqPath2 = sdPath + "/Android/data/com.tencent.mobileqq"
    private val phPath = sdPath + "/Pictures"
    private val phPath2 = ".gallery/"
    private val phPath3 = ".gallery3d/"
    private val ddPath = sdPath + "/dingtalk"
    private val ddPath2 = sdPath + "/Android/data/com.alibaba.android.rimet"
    private val SDCardPath = getSDCardPath()
    private val Pictures = "$SDCardPath/Pictures"
    /**
     * May be empty. Only ScanQTRunnable checks it, and then walks it as a second root.
     */
    private val SecondPath = FileUtil.secondaryStoragePath
    private val Pictures2 = "$SecondPath/Pictures"
    /**
     * The whole tencent folder; getSystemPhotoList drops any media path under it.
     */
    private val WXPath = "$SDCardPath/tencent"
    /**
     * Folder that restored images are saved into. It is excluded from the scans so that saved
     * results are not found again. The !! throws if MyApplication.myApplication is null when the
     * activity is constructed.
     */
    private val rootPath = "$SDCardPath/" + MyApplication.myApplication!!.resources.getString(R.string.save_path)
    /**
     * findView must run before intiView, because init reads the lateinit views, and touching one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_ph_image)
        RemoveTopView()
        findView()
        intiView()
    }

    /**
     * Binds every lateinit view; all three buttons use this activity as their click listener.
     */
    private fun findView() {
        backBtn = findViewById(R.id.back_btn)
        title = findViewById(R.id.title)
        allBtn = findViewById(R.id.all_btn)
        titleBar = findViewById(R.id.title_bar)
        scanView = findViewById(R.id.scan_view)
        okBtn = findViewById(R.id.ok_btn)
        bottomLayout = findViewById(R.id.bottom_layout)
        loadView = findViewById(R.id.load_view)
        nullTv = findViewById(R.id.null_tv)
        choiceView = findViewById(R.id.choice_view)
        backBtn.setOnClickListener(this)
        allBtn.setOnClickListener(this)
        okBtn.setOnClickListener(this)
    }

    /**
     * Sets the confirm label before init runs; ok_name is reused by every later relabel of okBtn.
     */
    private fun intiView() {
        ok_name = "恢复"
        okBtn.text = "立即$ok_name"
        init()
    }

    /**
     * Reads the "name" extra, which selects the scan source and prefixes the title; the !! throws
     * when the extra is absent.
     */
    private fun init() {
        name = intent.getStringExtra("name")
        title.text = name!! + "图片"
        // The loading view starts before the permission result is known, so it is already showing
        // while the permission request is pending.
        showLoadView()
        PermissionUtils.checkAndRequestMorePermissions(
            this,
            mPermissionList,
            storagePermission,
            object : PermissionUtils.PermissionRequestSuccessCallBack {
                // Dispatch matches the exact text of name; any value other than the four listed
                // falls through to ScanQTRunnable, which walks the whole storage.
                override fun onHasPermission() {
                    if (TextUtils.equals(name, "手机")) {
                        ThreadManager.getInstance().execute(ScanPhRunnable())
                    } else if (TextUtils.equals(name, "微信")) {
                        LogUtil.d("开启微信扫描开始")
                        ThreadManager.getInstance().execute(ScanWXRunnable())
                    } else if (TextUtils.equals(name, "QQ")) {
                        ThreadManager.getInstance().execute(ScanQQRunnable())
                    } else if (TextUtils.equals(name, "钉钉")) {
                        ThreadManager.getInstance().execute(ScanDDRunnable())
                    } else {
                        ThreadManager.getInstance().execute(ScanQTRunnable())
                    }
                }
            })
        loadView.setListener(object : LoadingV9View.LoadingListener {
            override fun onOK(isS: Boolean) {
                // Resume rebuilds the list flat from allBeans, so results that arrived during the
                // pause appear, but no date headers are inserted on this path.
                if (isS) {
                    loadView.start()
                    currentBeans.clear()
                    currentBeans.addAll(allBeans)
                    scanView.setRecycleList(allBeans)
                    loadView.setNumText(allBeans.size)
                } else {
                    // Pause remembers how many items are shown, so CHOOSE_NUM can tell whether all
                    // of them are selected.
                    loadView.pasuse()
                    flag_size = currentBeans.size
                }
                isScan = isS
            }
        })
        // Filter callback; every change rebuilds the list from allBeans through SortType.
        choiceView.setListerner(object : ChoiceView.ChoiceListener {
            override fun onChoice(
                type1: Int,
                startTime: Long,
                endTime: Long,
                startLen: Long,
                endLen: Long,
                isTu: Boolean,
                isAD: Boolean
            ) {
                SortType(type1, startTime, endTime, startLen, endLen,isTu,isAD)
            }
        })
        choiceView.initSec1View(name)
    }

    /**
     * Each branch is keyed by EventBusCode, and several of them cast event.data, so the poster
     * must send the matching type (ImageBean, Long or Int) or the cast throws ClassCastException.
     */
    public override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        LogUtil.d("图片扫描获取到信息" + event.code)
        if (event.code == EventBusCode.SCAN_REFRESH) {
            // Results that arrive after isStop is raised, by DimssView or onDestroy, are dropped.
            if (!MyApplication.isStop) {
                val bean = event.data as ImageBean
                allBeans.add(bean)
                // The size is read after the add, so the counter includes this bean.
                val size = allBeans.size
                if (isScan) {
                    currentBeans.add(bean)
                    loadView.setNumText(size)
                    scanView.addItem(bean)
                }
                currentTime = System.currentTimeMillis()
            }
        } else if (event.code == EventBusCode.INTENT_DESTORY) {
            LogUtil.d("图片扫描正在进行开启查询结果${MyApplication.isStop}")
            // Posted by each walker once its directory walk returns. The check repeats every 500
            // ms until 3000 ms pass with no new result. Example: with the last result at 10000 ms,
            // a check at 12500 reposts, and the first check at or after 13000 calls setLimit(100).
            // Polling also ends silently if isStop is raised first.
            MyApplication.mHandler.postDelayed(object :Runnable{
                override fun run() {
                    LogUtil.d("图片扫描正在进行${MyApplication.isStop}")
                    if(MyApplication.isStop){
                        return
                    }
                    // finish the progress once no new result has arrived for 3 seconds
                    if (System.currentTimeMillis()-currentTime >= 3000) {
                        loadView.setLimit(100)
                    } else {
                        MyApplication.mHandler.postDelayed(this, 500)
                    }

                }
            },500)
        } else if (event.code == EventBusCode.SCAN_DONE) {
            // Scanning ends here: the loader is hidden, isStop is raised, and the list is
            // regrouped.
            LogUtil.d("图片扫描已经完成")
            ScanDone()
        } else if (event.code == EventBusCode.ACTIVITY_SORT) {
            // Reruns only the grouping and leaves the loader as it is.
            sort()
        } else if (event.code == EventBusCode.SCAN_CACHE_TOAST) {
            // Total passed to the loading view. Walkers post a fixed value when they start, and
            // ScanPicture posts each cache blob's byte length.
            val longValue = event.data as Long
            loadView.setTotal(longValue)
        } else if (event.code == EventBusCode.CHOOSE_NUM) {
            // Example: with flag_size 10, nine chosen items label allBtn "全选" and set isAll false,
            // while ten label it "取消", so the next tap deselects. With nothing shown and nothing
            // chosen, 0 < 0 is false, so the button reads "取消".
            val size = MyApplication.choose.size
            if (size < flag_size) {
                allBtn.text = "全选"
                isAll = false
            } else {
                allBtn.text = "取消"
                isAll = true
            }
            if (size > 0) {
                okBtn.text = "立即$ok_name（已选${size}张）"
            } else {
                okBtn.text = "立即$ok_name"
            }
        } else if (event.code == EventBusCode.SAVE_SUCESS) {
            // Advances the save dialog's counter; the event is ignored if no save was started.
            if(saveDialog != null) {
                saveDialog!!.addNum()
            }
        } else if (event.code == EventBusCode.SAVE_DONE) {
            // The selection is cleared before the refresh so that item check marks reset. The
            // dialog then closes, and the save location, built from R.string.save_path, is shown.
            MyApplication.choose.clear()
            scanView.adapter.notifyDataSetChanged()
            if(saveDialog != null){
                saveDialog!!.dismiss()
            }
            Common3Dialog(this,"保存成功，可以在文件库中查看\n保存地址：根目录/"
                    + MyApplication.myApplication!!.resources.getString(R.string.save_path)+"/图片恢复/",object :Common3Dialog.ComListener{
                override fun onOK() {

                }
            })
        } else if (event.code == EventBusCode.VIEWPAGER_POSITION) {
            // The selection may have changed on another screen, so items are redrawn before
            // scrolling to the position in event.data.
            if (MyApplication.choose.size > 0) {
                scanView.adapter.notifyDataSetChanged()
            }
            val intValue = event.data as Int
            scanView.scrollToPosition(intValue)
        } else if (event.code == EventBusCode.PICIMAGE_SAVE_PIC) {
            // Starts a save without the vip and empty-selection checks that onClick applies.
            savePic()
        }
    }

    /**
     * Hides the loader, which also raises isStop, before regrouping.
     */
    private fun ScanDone() {
        DimssView()
        sort()
    }

    /**
     * Sorts allBeans in place and rebuilds currentBeans with a header bean before each date group;
     * flag_size and the title then count only real results.
     */
    fun sort() {
        currentBeans.clear()
        currentDate = ""
        // Same date: larger size first. Different dates: later time first. Example: two beans from
        // the same day with sizes 100 and 200 compare to 1, so the 200-byte one goes first; beans
        // with times 5 and 9 on different days also return 1, which puts time 9 first.
        Collections.sort(allBeans, object : Comparator<ImageBean> {
            override fun compare(bean: ImageBean, bean1: ImageBean): Int {
                if (TextUtils.equals(bean.date, bean1.date)) {
                    if (bean.size < bean1.size) {
                        return 1
                    } else if (bean.size == bean1.size) {
                        return 0
                    }
                } else {
                    if (bean.time < bean1.time) {
                        return 1
                    } else if (bean.time == bean1.time) {
                        return 0
                    }
                }
                return -1
            }
        })
        // Because allBeans is sorted by date here, each date forms one run and gets exactly one
        // header.
        for (bean in allBeans) {
            if (!TextUtils.equals(currentDate, bean.date)) {
                currentBeans.add(ImageBean(0, bean.date, bean.time, 5))
                currentDate = bean.date
            }
            currentBeans.add(bean)
        }
        scanView.setRecycleList(currentBeans)
        // Resets the select-all baseline to the full result count.
        flag_size = allBeans.size
        title.text = name + "照片(" + flag_size + ")"
        nullTv.visibility = if (flag_size == 0) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        val id= v.id
        if(id == R.id.back_btn){
            keyBack()
        }else if(id == R.id.all_btn){
            SelectAll()
        }else if(id == R.id.ok_btn){
            // A vip with nothing selected gets a prompt; a non-vip goes to toPay whatever the
            // selection.
            val size = MyApplication.choose.size
            val vip = isVip()
            if (size == 0 && vip) {
                CommonDialog(this@ScanPhImageActivity, "温馨提示", "请选择所需要的图片！")
                return
            }
            if (vip) {
                savePic()
            } else {
                toPay()
            }
        }
    }

    /**
     * Opens the progress dialog at 0 and runs SaveRunnable2 on the pool; SAVE_SUCESS and SAVE_DONE
     * events drive the dialog after that.
     */
    private fun savePic() {
        saveDialog = SaveDialog(this)
        saveDialog!!.show(0)
        ThreadManager.getInstance().execute(SaveRunnable2())
    }

    /**
     * Toggles select-all for what is currently shown. Beans with type 5 are skipped, and only
     * filePath values enter or leave the shared MyApplication.choose, so selections of items
     * hidden by a filter stay as they are.
     */
    private fun SelectAll() {
        isAll = !isAll
        allBtn.text = if (isAll) "取消" else "全选"
        for (bean in currentBeans) {
            if (bean.type != 5) {
                if (isAll) {
                    MyApplication.choose.add(bean.filePath)
                } else {
                    MyApplication.choose.remove(bean.filePath)
                }
            }
        }
        val size = MyApplication.choose.size
        if (size > 0) {
            okBtn.text = "立即" + ok_name + "（已选" + size + "张）"
        } else {
            okBtn.text = "立即$ok_name"
        }
        scanView.adapter.notifyDataItemCount()
    }

    /**
     * Rebuilds the shown list from allBeans under the choice view's filters. A type1 of 0 keeps
     * every item_type, and both the time window and the size window exclude the lower bound and
     * include the upper one. Example: with startLen 0 and endLen 1024, a 0-byte file is dropped
     * and a 1024-byte file is kept. A header is inserted whenever the date differs from that of
     * the previous kept bean, so one header per date holds only when allBeans is already in date
     * order from sort().
     */
    private fun SortType(
        type1: Int,
        startTime: Long,
        endTime: Long,
        startLen: Long,
        endLen: Long,
        isTu: Boolean,
        isAD: Boolean
    ) {
        currentBeans.clear()
        currentDate = ""
        // Counts only kept result beans, not headers.
        flag_size = 0
        for (bean in allBeans) {
            if (type1 != 0) {
                if (bean.item_type != type1) {
                    continue
                }
            }
            if (bean.time <= endTime && bean.time > startTime) {
                if (bean.size <= endLen && bean.size > startLen) {
                    if(PathAD(bean,isTu,isAD)) {
                        if (!TextUtils.equals(currentDate, bean.date)) {
                            currentBeans.add(ImageBean(0, bean.date, bean.time, 5))
                            currentDate = bean.date
                        }
                        currentBeans.add(bean)
                        flag_size++
                    }
                }
            }
        }
        scanView.setRecycleList(currentBeans)
        title.text = name+"照片("+(flag_size)+")"
        nullTv.visibility =
            if (flag_size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Returns false to hide a bean. With isTu set, a bean flagged isTu that is smaller than 40 *
     * 1024 = 40960 bytes is hidden, so a 30000-byte one goes and a 50000-byte one stays. With isAD
     * set, any path containing "/ad/" is hidden.
     */
    private fun PathAD(bean:ImageBean, isTu: Boolean, isAD: Boolean):Boolean {
        if(isTu){
            if(bean.isTu){
               if(bean.size < 1024 * 40){
                 return false
               }
            }
        }
        if(isAD){
            if(bean.filePath.contains("/ad/")){
                return false
            }
        }
        return true
    }

    /**
     * The FilenameFilter serves only as a visitor and always returns false, so listFiles collects
     * nothing and its result is ignored. Recursion happens inside accept, one stack frame per
     * directory level. isStop is checked for each entry, so raising it stops further descent and
     * stops new beans; a path that is not a directory just yields no visits.
     */
    private fun ScanQTPicture(filepath: String) {
        val path = File(filepath)
        path.listFiles(object : FilenameFilter {
            override fun accept(file: File, s: String): Boolean {
                val file1 = File(file, s)
                val absolutePath = file1.absolutePath
                if (file1.isDirectory&&!MyApplication.isStop) {
                    ScanQTPicture(absolutePath)
                } else if(!MyApplication.isStop){
                    val length = file1.length()
                    val lastModified = file1.lastModified()
                    // Skips files that MediaStore already lists.
                    if(!phList.contains(absolutePath)) {
                        if (PathqtFilter(absolutePath,length)) {
                            // Built with 4 and 0, then passed to ScanRunnable on the pool rather
                            // than posted directly.
                            val bean = ImageBean(
                                length, absolutePath, lastModified,
                                4, 0, format.format(Date(lastModified))
                            )
                            ThreadManager.getInstance().execute(ScanRunnable(bean))
                        }
                    }
                }
                return false
            }
        })
    }

    // accepts files up to 8 MB outside the app folders that are already scanned elsewhere
    private fun PathqtFilter(path: String,len:Long): Boolean {
        // Example: a file of 8388608 bytes (8 MB) passes the size test, and one of 8388609 bytes
        // fails. Folder fragments are matched lowercased, but the extension tests are
        // case-sensitive, so "x.GIF" is kept, and names with no extension pass as well.
        return !(len > 1024*1024*8)&&(!path.toLowerCase().contains(wxPath.toLowerCase())
                && !path.toLowerCase().contains(wxPath2.toLowerCase())
                && !path.toLowerCase().contains(qqPath.toLowerCase())
                && !path.toLowerCase().contains(qqPath2.toLowerCase())
                && !path.toLowerCase().contains(phPath.toLowerCase())
                && !path.toLowerCase().contains(phPath2.toLowerCase())
                && !path.toLowerCase().contains(phPath3.toLowerCase())
                && !path.toLowerCase().contains(rootPath.toLowerCase())
                && !path.toLowerCase().contains(ddPath.toLowerCase())
                && !path.toLowerCase().contains(ddPath2.toLowerCase())
                && !path.endsWith(".gif") && !path.endsWith(".mp4") && !path.endsWith(".txt") && !path.endsWith(
            ".db"
        ) && !path.endsWith(".apk") && !path.endsWith(".ppm") && !path.endsWith(".zip") && !path.endsWith(
            ".slk"
        ) && !path.endsWith(".json") && !path.endsWith(".so") && !path.endsWith(".js") && !path.endsWith(
            ".log"
        ) && !path.endsWith(".css") && !path.endsWith(".html") && !path.endsWith(".amr") && !path.endsWith(
            ".xlog"
        ))
    }

    /**
     * Same walk shape as ScanQTPicture. Every file that passes PathFilter becomes a bean built
     * with 3 and 4, with no size limit and no MediaStore check.
     */
    private fun ScanDDPicture(filepath: String) {
        val path = File(filepath)
        path.listFiles(object : FilenameFilter {
            override fun accept(file: File, s: String): Boolean {
                val file1 = File(file, s)
                val absolutePath = file1.absolutePath
                if (file1.isDirectory&&!MyApplication.isStop) {
                    ScanDDPicture(absolutePath)
                } else if(!MyApplication.isStop){
                    val length = file1.length()
                    val lastModified = file1.lastModified()
                    if (PathFilter(absolutePath)) {
                        val bean = ImageBean(
                            length, absolutePath, lastModified,
                            3, 4, format.format(Date(lastModified))
                        )
                        ThreadManager.getInstance().execute(ScanRunnable(bean))
                    }
                }
                return false
            }
        })
    }

    /**
     * Primary external storage root from Environment; it is called in property initializers and
     * again in the QQ and WX runnables.
     */
    private fun getSDCardPath():String {
        val sdCardDir = Environment.getExternalStorageDirectory()
        return sdCardDir.absolutePath
    }

    /**
     * Same walk shape. The fifth constructor argument comes from the first matching folder
     * fragment: "/chatpic/" gives 1, "/head/" 2, "/pddata/" 3, anything else 4. The first match
     * wins, so ".../chatpic/head/a.jpg" gets 1.
     */
    private fun ScanQQPicture(filepath: String) {
        val path = File(filepath)
        path.listFiles(object : FilenameFilter {
            override fun accept(file: File, s: String): Boolean {
                val file1 = File(file, s)
                val absolutePath = file1.absolutePath
                if (file1.isDirectory&&!MyApplication.isStop) {
                    ScanQQPicture(absolutePath)
                } else if(!MyApplication.isStop){
                    val length = file1.length()
                    val lastModified = file1.lastModified()
                    if(PathFilter(absolutePath)) {
                        val bean =
                            if (absolutePath.contains("/chatpic/")) ImageBean(
                                length, absolutePath, lastModified, 3, 1,
                                format.format(Date(lastModified))
                            ) else if (absolutePath.contains(
                                    "/head/"
                                )
                            ) ImageBean(
                                length, absolutePath, lastModified, 3, 2,
                                format.format(Date(lastModified))
                            ) else if (absolutePath.contains(
                                    "/pddata/"
                                )
                            ) ImageBean(
                                length, absolutePath, lastModified, 3, 3,
                                format.format(Date(lastModified))
                            ) else ImageBean(
                                length, absolutePath, lastModified, 3, 4,
                                format.format(Date(lastModified))
                            )
                        ThreadManager.getInstance().execute(ScanRunnable(bean))
                    }
                }
                return false
            }
        })
    }

    /**
     * Same walk shape, using PathWxFilter. Fragments are checked in the order "/image2/" 1,
     * "/sns/" 2, "/favorite/" 3, "/emoji/" 4, otherwise 5; for example ".../sns/emoji/x" matches
     * "/sns/" first and gets 2.
     */
    private fun ScanWXPicture(filepath: String) {
        val path = File(filepath)
        path.listFiles(object : FilenameFilter {
            override fun accept(file: File, s: String): Boolean {
                val file1 = File(file, s)
                val absolutePath = file1.absolutePath
                if (file1.isDirectory&&!MyApplication.isStop) {
                    ScanWXPicture(absolutePath)
                } else if(!MyApplication.isStop){
                    val length = file1.length()
                    val lastModified = file1.lastModified()
                    if(PathWxFilter(absolutePath)) {
                        val bean =
                            if (absolutePath.contains("/image2/")) ImageBean(
                                length, absolutePath, lastModified,
                                2, 1, format.format(Date(lastModified))
                            ) else if (absolutePath.contains("/sns/")) ImageBean(
                                length, absolutePath, lastModified,
                                2, 2, format.format(Date(lastModified))
                            ) else if (absolutePath.contains(
                                    "/favorite/"
                                )
                            ) ImageBean(
                                length, absolutePath, lastModified,
                                2, 3, format.format(Date(lastModified))
                            ) else if (absolutePath.contains(
                                    "/emoji/"
                                )
                            ) ImageBean(
                                length, absolutePath, lastModified,
                                2, 4, format.format(Date(lastModified))
                            ) else ImageBean(
                                length, absolutePath, lastModified,
                                2, 5, format.format(Date(lastModified))
                            )
                        ThreadManager.getInstance().execute(ScanRunnable(bean))
                    }
                }
                return false
            }
        })
    }

    /**
     * Rejects by suffix only, case-sensitively; files without any suffix pass. The list matches
     * PathFilter's.
     */
    private fun PathWxFilter(path: String): Boolean {
        return !(path.endsWith(".gif") || path.endsWith(".css") || path.endsWith(".mp4") || path.endsWith(
            ".txt"
        ) || path.endsWith(".db") || path.endsWith(".apk") || path.endsWith(
            ".ppm"
        ) || path.endsWith(".zip") || path.endsWith(".slk") || path.endsWith(
            ".json"
        ) || path.endsWith(".so") || path.endsWith(".js") || path.endsWith(
            ".log"
        ) || path.endsWith(".html") || path.endsWith(".amr") || path.endsWith(".xlog"))
    }

    /**
     * Walks cachePath. The three named gallery cache files go to CacheV9Runnable and also report
     * their byte length through SCAN_CACHE_TOAST. Any other file counts only if its lowercased
     * path lies under Pictures or inside a ".gallery/" or ".gallery3d/" folder, and then becomes a
     * bean built with 1 and 3.
     */
    private fun ScanPicture(filepath: String) {
        val path = File(filepath)
        path.listFiles(object : FilenameFilter {
            override fun accept(file: File, s: String): Boolean {
                val file1 = File(file, s)
                val absolutePath = file1.absolutePath
                if (file1.isDirectory&&!MyApplication.isStop) {
                    ScanPicture(absolutePath)
                } else if(!MyApplication.isStop){
                    val length = file1.length()
                    val lastModified = file1.lastModified()
                    // gallery cache blobs are parsed separately
                    if (TextUtils.equals(
                            s,
                            "imgcache.0"
                        ) || TextUtils.equals(s, "photo_blob.0") || TextUtils.equals(
                            s,
                            "thumbnail_blob.0"
                        )
                    ) {
                        ThreadManager.getInstance().execute(CacheV9Runnable(absolutePath))
                        EventBusUtils.post(EventMessage(EventBusCode.SCAN_CACHE_TOAST, length))
                    } else if (absolutePath.toLowerCase()
                            .contains(Pictures.toLowerCase())
                        || absolutePath.toLowerCase().contains(".gallery/")||absolutePath.toLowerCase().contains(".gallery3d/")
                    ) {
                        if (PathFilter(absolutePath)) {
                            val bean = ImageBean(
                                length, absolutePath, lastModified,
                                1, 3, format.format(Date(lastModified))
                            )
                            ThreadManager.getInstance().execute(ScanRunnable(bean))
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * Reads the DATA column of every external MediaStore image and posts SCAN_REFRESH directly
     * from this thread, without going through ScanRunnable. Files that no longer exist, or that
     * lie under WXPath or rootPath, are skipped. The lowercased folder name picks the fifth
     * argument: "/camera/" or "/相机/" gives 1, "/screenshots/" or "/截屏/" gives 2, anything else 3.
     * For example, ".../DCIM/Camera/IMG_1.jpg" lowercases to contain "/camera/" and gets 1.
     */
    private fun getSystemPhotoList(context: Context) {
        val content: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor =
            context.contentResolver.query(content, null, null, null, null)
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                val file = File(path)
                if (file.exists()) {
                    if (!path.toLowerCase()
                            .contains(WXPath.toLowerCase()) && !path.toLowerCase()
                            .contains(rootPath.toLowerCase())
                    ) {
                        val length = file.length()
                        val lastModified = file.lastModified()
                        if (path.toLowerCase().contains("/camera/") || path.toLowerCase()
                                .contains("/相机/")
                        ) {
                            EventBusUtils.post(
                                EventMessage(
                                    EventBusCode.SCAN_REFRESH, ImageBean(
                                        length, path,
                                        file.lastModified(), 1, 1, format.format(Date(lastModified))
                                    )
                                )
                            )
                        } else if (path.toLowerCase()
                                .contains("/screenshots/") || path.toLowerCase().contains("/截屏/")
                        ) {
                            EventBusUtils.post(
                                EventMessage(
                                    EventBusCode.SCAN_REFRESH, ImageBean(
                                        length, path,
                                        file.lastModified(), 1, 2, format.format(Date(lastModified))
                                    )
                                )
                            )
                        } else {
                            EventBusUtils.post(
                                EventMessage(
                                    EventBusCode.SCAN_REFRESH, ImageBean(
                                        length, path,
                                        file.lastModified(), 1, 3, format.format(Date(lastModified))
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs after both empty and filled results; the ?. call does nothing when the query
        // returned null.
        cursor?.close()
    }

    /**
     * Shared suffix blocklist for the Pictures, QQ and DD walks; it is case-sensitive, and names
     * without any suffix pass.
     */
    private fun PathFilter(path: String): Boolean {
        return !(path.endsWith(".gif") || path.endsWith(".css") || path.endsWith(".mp4") || path.endsWith(
            ".txt"
        ) || path.endsWith(".db") || path.endsWith(".apk") || path.endsWith(
            ".ppm"
        ) || path.endsWith(".zip") || path.endsWith(".slk") || path.endsWith(
            ".json"
        ) || path.endsWith(".so") || path.endsWith(".js") || path.endsWith(
            ".log"
        ) || path.endsWith(".html") || path.endsWith(".amr") || path.endsWith(".xlog"))
    }

    /**
     * Sets isLoading, makes the loading view visible and calls start on it.
     */
    private fun showLoadView() {
        isLoading = true
        loadView.visibility = View.VISIBLE
        loadView.start()
    }

    /**
     * Ends the scan from the UI side: hides and cancels the loader and raises isStop, which stops
     * the walkers from descending further and makes onReceiveEvent drop later SCAN_REFRESH
     * results.
     */
    private fun DimssView() {
        isLoading = false
        loadView.visibility = View.GONE
        loadView.setCancel()
        MyApplication.isStop = true
    }

    /**
     * Leaving discards all results, so back asks for confirmation and finishes only from the
     * dialog's onOK.
     */
    private fun keyBack() {
        Common2Dialog(
            this@ScanPhImageActivity,
            "确定要离开该界面吗？\n下次进入需重新扫描数据哦!",
            object : Common2Dialog.ComListener{
                override fun onOK() {
                    finish()
                }
            })
    }

    /**
     * Only KEYCODE_BACK opens the dialog; the method returns false for every key and never calls
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBack()
        }
        return false
    }

    /**
     * Raises isStop so that walkers still running on the pool stop descending. The flag is global,
     * and each scan runnable sets it back to false when it starts.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadView.setCancel()
        allBeans.clear()
        currentBeans.clear()
        MyApplication.isStop = true
    }

    override fun isRegisteredEventBus(): Boolean {
    return true
    }

    /**
     * Walks all of sdPath and, when it is present, SecondPath, reporting files that PathqtFilter
     * accepts and MediaStore does not list. phList is rebuilt first, so the MediaStore set is
     * complete before any file is checked. Like every walker here, it ends by posting
     * INTENT_DESTORY, which starts the idle poll in onReceiveEvent.
     */
    inner class ScanQTRunnable : Runnable {
        override fun run() {
            // Clears any stop left by an earlier scan or screen. It must come before the walk,
            // because every accept call checks the flag.
            MyApplication.isStop = false
            // Sends a fixed total to the loading view before the walk begins.
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.SCAN_CACHE_TOAST,
                    214572700L
                )
            )
            phList.clear()
            val content: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val cursor = contentResolver.query(content, null, null, null, null)
            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val path =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    phList.add(path)
                }
            }
            cursor?.close()
            ScanQTPicture(sdPath)
            LogUtil.d("SecondPath==" + SecondPath)
            if (!TextUtils.isEmpty(SecondPath)) {
                ScanQTPicture(SecondPath)
            }
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.INTENT_DESTORY, null
                )
            )
        }
    }

    /**
     * Walks ddPath and then ddPath2 on this one pool thread, then posts INTENT_DESTORY.
     */
    inner class ScanDDRunnable : Runnable {
        override fun run() {
            MyApplication.isStop = false
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.SCAN_CACHE_TOAST,
                    214572700L
                )
            )
            ScanDDPicture(ddPath)
            ScanDDPicture(ddPath2)
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.INTENT_DESTORY, null
                )
            )
        }
    }

    /**
     * Builds the same two roots as qqPath and qqPath2 from getSDCardPath; SecondPath is logged but
     * not walked.
     */
    inner class ScanQQRunnable : Runnable {
        override fun run() {
            MyApplication.isStop = false
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.SCAN_CACHE_TOAST,
                    10L
                )
            )
            ScanQQPicture(getSDCardPath() + "/tencent/MobileQQ")
            ScanQQPicture(getSDCardPath() + "/Android/data/com.tencent.mobileqq")
            LogUtil.d("SecondPath==" + SecondPath)
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.INTENT_DESTORY, null
                )
            )
        }
    }

    /**
     * Walks the same two roots as wxPath and wxPath2, in that order; SecondPath is logged but not
     * walked.
     */
    inner class ScanWXRunnable : Runnable {
        override fun run() {
            MyApplication.isStop = false
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.SCAN_CACHE_TOAST,
                    10L
                )
            )
            LogUtil.d("开启微信扫描MicroMsg")
            ScanWXPicture(getSDCardPath() + "/tencent/MicroMsg")
            LogUtil.d("开启微信扫描tencent")
            ScanWXPicture(getSDCardPath() + "/Android/data/com.tencent.mm")
            LogUtil.d("SecondPath==" + SecondPath)
            LogUtil.d("开启微信扫描---扫描结束")
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.INTENT_DESTORY,null
                )
            )
        }
    }

    /**
     * Runs the MediaStore pass first, whose results are posted straight away, then the cache walk
     * under cachePath; both run on this one pool thread before INTENT_DESTORY is posted.
     */
    inner class ScanPhRunnable : Runnable {
        override fun run() {
            MyApplication.isStop = false
            getSystemPhotoList(this@ScanPhImageActivity)
            ScanPicture(cachePath)
            LogUtil.d("SecondPath==" + SecondPath)
            EventBusUtils.post(
                EventMessage(
                    EventBusCode.INTENT_DESTORY, null
                )
            )
        }
    }
}
