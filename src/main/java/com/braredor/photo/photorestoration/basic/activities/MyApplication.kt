/*
 * Sets up process-wide state when the app starts. onCreate registers the instance, opens an
 * encrypted greenDAO session, reads the channel and device id, and pre-initialises Umeng; the
 * heavier SDK setup waits in initApp, which WelcomeActivity calls once the consent dialog has been
 * accepted now or on an earlier launch. The companion object holds mutable state that other
 * classes read and write, such as the DAO session, softSetting and a Handler. The locale from
 * LocaleManager is applied when the base context is attached and again on each configuration
 * change.
 */
package com.braredor.photo.photorestoration.basic.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.StrictMode
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.greenDao.gen.photo.photorestoration.DaoMaster
import com.greenDao.gen.photo.photorestoration.DaoSession
import com.hjq.toast.ToastUtils
import com.jess.statisticslib.keepalive.JkKeepAliveManager
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.braredor.photo.photorestoration.Okhttp.ApiService
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.bean.SoftSetting
import com.braredor.photo.photorestoration.util.LocaleManager
import com.braredor.photo.photorestoration.util.Tools
import com.braredor.photo.photorestoration.wxapi.WxLoginUtils
import com.caltetia.HttpUtil
import com.umeng.commonsdk.UMConfigure
import me.pqpo.smartcropperlib.SmartCropper
import org.greenrobot.greendao.database.Database

class MyApplication : MultiDexApplication() {

    val TAG = "MyApplication"

    override fun onCreate() {
        super.onCreate()
        // Runs first so that `instance` and `getMyApplication()` already return this object for
        // anything called later in startup.
        setAppcation(this)
        // Application.onCreate runs before any activity is created, so daoSession is already set
        // when screens start querying it.
        initGreenDao(this)
        channel = Tools.getInstence().getAppMetaData(this)
        mn = Tools.getInstence().getDeviceId()
        MultiDex.install(this)
        // Only pre-initialises Umeng with the key from resources and an empty channel;
        // `UMConfigure.init` runs later in initApp.
        UMConfigure.preInit(this, getString(R.string.umeng_appkey), "")
    }

    /**
     * Each call repeats every SDK setup below, so callers invoke it once per launch.
     */
    fun initApp() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        SmartCropper.buildImageDetector(this)
        // 设置网络请求地址配置
        HttpUtil.getInstance().setBaseParam("https://api.service.example/", 120)
        WxLoginUtils.initWx(this)
        UMConfigure.init(this, 1,"")
        FufeiCommonUtil.init(this, false)
        JkKeepAliveManager.initTjConfig(this, ApiService.soft(), ApiService.soft())
        ToastUtils.init(this)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the locale from LocaleManager, so resources resolve in that
        // language from the first lookup.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the LocaleManager locale again after the configuration change, so this context
        // keeps using it.
        LocaleManager.setLocale(this)
    }

    companion object {
        var daoSession: DaoSession? = null
        var myApplication: MyApplication? = null
        public var channel: String? = null
        public var mn: String = ""


        /**
         * Starts as a default object; WelcomeActivity overwrites its `state` and `free` fields
         * from the server config.
         */
        public var softSetting: SoftSetting? = SoftSetting()
        public var choose: MutableSet<String> = HashSet()

        var isStop = false

        var isOrderRefrsh = false

        /**
         * A no-argument Handler binds to the looper of the thread that first touches the
         * companion, which is the main thread through `setAppcation` in onCreate.
         */
        var mHandler = Handler()


        // Kotlin callers also use the getter forms of these.
        @JvmName("myApplicationNow") fun getMyApplication() = myApplication
        @JvmName("softSettingNow") fun getSoftSetting() = softSetting
        @JvmName("daoSessionNow") fun getDaoSession() = daoSession
        @JvmName("mHandlerNow") fun getMHandler() = mHandler
        @JvmName("instanceNow") fun getInstance() = instance

        private fun setAppcation(app: MyApplication) {
            myApplication = app
        }

        /**
         * The `!!` throws NullPointerException if this is read before onCreate has called
         * setAppcation.
         */
        val instance: MyApplication
            get() = myApplication!!

        /**
         * 初始化greenDao，这个方法必须要调用
         */
        fun initGreenDao(context: Context) {
            //2.创建数据库信息
            val db_name = "jk_scanningking1.db"

            val mOpenHelper: DaoMaster.DevOpenHelper =
                DaoMaster.DevOpenHelper(context, db_name)
            //3.得到加密后的数据库
            val db: Database = mOpenHelper.getEncryptedWritableDb(context.packageName)
            val mDaoMaster = DaoMaster(db)
            // Replaces any earlier session; callers always go through the companion's daoSession
            // to get the current one.
            daoSession = mDaoMaster.newSession()
        }

    }
}
