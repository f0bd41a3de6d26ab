/*
 * Builds the profile tab: a header showing login and VIP state read from local storage, a VIP
 * banner, and a menu list built from two parallel resource arrays. onCreateView binds the views
 * first, then builds the rows and adapter, then sets banner visibility and header text, because
 * later steps use the lateinit views that findView assigns. An update check runs silently at
 * creation and stores its result in apkUpDate, which the adapter reads to label the update row.
 * Tapping that row reuses the stored result or asks again with feedback shown. Payment, login and
 * logout events re-read storage and rebind the rows.
 */
package com.braredor.photo.photorestoration.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.AboutActivity
import com.braredor.photo.photorestoration.activities.FeedBackActivity
import com.braredor.photo.photorestoration.activities.HistoryListActivity
import com.braredor.photo.photorestoration.activities.LoginActivity
import com.braredor.photo.photorestoration.activities.MemberCenterActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.adapter.CommonAdapter
import com.braredor.photo.photorestoration.basic.adapter.CommonViewHolder
import com.braredor.photo.photorestoration.basic.bean.ApkUpdateBean
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.IGetApkUpdateUrl
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.TxtWithPhotoModel
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.Tools

/**
 * Handles clicks for the two header views that findView registers, and receives EventBus messages
 * through onReceiveEvent.
 */
class MineFragment : BaseFragment(), View.OnClickListener {

    lateinit var mRootLayout :LinearLayout
    lateinit var TopLayout :LinearLayout
    lateinit var HeadPicture : ImageView
    lateinit var Nickname :TextView
    lateinit var MemberVipType :TextView
    lateinit var Vip_Bg :LinearLayout
    lateinit var mListView: ListView
    lateinit var mOpenVip :TextView
    lateinit var mIntroLayout :LinearLayout
    lateinit var mVipTimeLayout :LinearLayout
    lateinit var mMemberTime :TextView

    /**
     * Null until an update request succeeds; the adapter, the item click handler and getApkUpdate
     * all read or write it.
     */
    var apkUpDate : ApkUpdateBean? =null

    /**
     * Filled once in intiData; rows are told apart by drawableId, not by position, so reordering
     * the resource arrays does not break click handling.
     */
    lateinit var mList :ArrayList<TxtWithPhotoModel>
    lateinit var adapter : CommonAdapter<TxtWithPhotoModel>
    val TAG = MineFragment ::class.java.simpleName
    /**
     * An empty string means logged out; setIntroView fills it and onClick reads it.
     */
    var clientId = ""
    var NickName = ""
    var vipName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        var view = inflater.inflate(R.layout.fragment_homepage_mine, container, false)
        findView(view)
        intiData()
        setOpenVipThing()
        setIntroView()
        return view
    }

    fun findView(view : View){
        mRootLayout = view.findViewById(R.id.ll_member_top_layout_rootview)
        TopLayout = view.findViewById(R.id.ll_member_top_layout)
        HeadPicture = view.findViewById(R.id.iv_member_headpicture)
        Nickname = view.findViewById(R.id.tv_member_nickname)
        mOpenVip = view.findViewById(R.id.tv_vip_open)
        mIntroLayout = view.findViewById(R.id.tv_member_intro_parent)
        mVipTimeLayout = view.findViewById(R.id.tv_member_time_parent)
        mMemberTime = view.findViewById(R.id.tv_member_vip_time)
        MemberVipType = view.findViewById(R.id.tv_member_vip_type)
        Vip_Bg = view.findViewById(R.id.iv_member_vip_bg)
        mListView = view.findViewById(R.id.lv_member_list)
        // Top padding equal to the status bar height pushes the header below the status bar area.
        mRootLayout.setPadding(0,baseActivity.getStatusBarHeight(),0,0)
        Vip_Bg.setOnClickListener(this)
        TopLayout.setOnClickListener(this)
    }

    fun intiData(){
        mList = ArrayList<TxtWithPhotoModel>()
        // Icons and captions come from two parallel resource arrays
        val photoArray = resources.obtainTypedArray(R.array.home_mine_img)
        val introArray = resources.getStringArray(R.array.home_mine_txt)
        // The icon array sets the row count, so the caption array must have at least as many
        // entries or get(index) throws.
        val size = photoArray.length()
        // With size 0 the range is empty and the list has no rows.
        for (index in 0..size-1){
            val json = TxtWithPhotoModel()
            val intro = introArray.get(index)
            // A non-resource entry yields 0, which matches none of the drawable branches below, so
            // that row gets the plain arrow layout and does nothing when tapped.
            val photoId = photoArray.getResourceId(index,0)
            json.intro = intro
            json.drawableId = photoId
            mList.add(json)
        }
        // Safe to recycle here because every value has already been copied into the models.
        photoArray.recycle()

        adapter =
            object :CommonAdapter<TxtWithPhotoModel>(baseActivity,R.layout.item_homepage_mine,mList){
                override fun fillItemData(
                    viewHolder: CommonViewHolder,
                    position: Int,
                    item: TxtWithPhotoModel
                ) {
                    var mListTxt = viewHolder.contentView.findViewById<TextView>(R.id.tv_homepage_mine_list_txt)
                    var mListChildTxt = viewHolder.contentView.findViewById<TextView>(R.id.tv_vip_status)
                    mListTxt.setText(item.intro)
                    // The cache size is recomputed on every bind, so calling notifyDataSetChanged
                    // after deleteCache shows the new size.
                    if(item.drawableId == R.drawable.homepage_mine_delete_cache){
                        mListChildTxt.visibility = View.VISIBLE
                        setLeftImg(baseActivity,mListTxt,item.drawableId)
                        mListChildTxt.setText(getCacheSize())
                        mListChildTxt.setTextColor(Color.rgb(153,153,153))
                    }else if (item.drawableId == R.drawable.homepage_mine_check_update){
                        mListChildTxt.visibility = View.VISIBLE
                        setLeftImg(baseActivity,mListTxt,item.drawableId)
                        // The label shows only when the server code is higher than the installed
                        // one: for example, 12 against an installed 11 shows it, and 11 against 11
                        // leaves it blank.
                        val vc = Tools.getInstence().getIntVersionCode(baseActivity)
                        if(apkUpDate != null){
                            if (apkUpDate!!.code > vc){
                                mListChildTxt.setText("发现新版本！！")
                            }else{
                                mListChildTxt.setText("")
                            }
                        }else{
                            mListChildTxt.setText("")
                        }
                        mListChildTxt.setTextColor(Color.rgb(215,22,24))
                    }else{
                        // Every other row hides the secondary text and shows a right arrow icon
                        // next to its caption.
                        mListChildTxt.visibility = View.GONE
                        setLeftImgAndRight(baseActivity,mListTxt,item.drawableId,R.drawable.homepage_mine_right_icon)
                    }
                }

            }
        mListView.adapter = adapter
        mListView.setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The tapped row is matched by its icon resource, just as the adapter matches it
                // when binding.
                if(mList.get(position).drawableId == R.drawable.homepage_mine_history){
                    startActivity(Intent(baseActivity,HistoryListActivity::class.java))
                }else if(mList.get(position).drawableId == R.drawable.homepage_mine_delete_cache){
                    deleteCache()
                }else if (mList.get(position).drawableId == R.drawable.homepage_mine_check_update){
                    // With no stored result yet, the request is sent as user-initiated (false), so
                    // its outcome is shown as a dialog or toast.
                    if(apkUpDate == null){
                        getApkUpdate(false)
                    }else{
                        val vc = Tools.getInstence().getIntVersionCode(baseActivity)
                        if (apkUpDate!!.code > vc){
                            ApkUpdateDialog(baseActivity,apkUpDate!!.is_update,apkUpDate!!.apk_url)
                        }else{
                            ToastUtil.toast("未发现新版本")
                        }
                    }
                }else if (mList.get(position).drawableId == R.drawable.homepage_mine_idea_send){
                    startActivity(Intent(activity,FeedBackActivity::class.java))
                }else if (mList.get(position).drawableId == R.drawable.homepage_mine_kefu){
                    FufeiCommonKFUtil.openCustom(baseActivity as Activity)
                }else if (mList.get(position).drawableId == R.drawable.homepage_mine_about_us){
                   startActivity(Intent(activity,AboutActivity::class.java))
                }
            }
        })

        // A silent request made at creation, so the update row can show its label before any tap.
        getApkUpdate(true)
    }

    /**
     * When isDefaultReq is true, all toasts and the dialog are suppressed, but a success still
     * stores the bean and rebinds the rows.
     */
    private fun getApkUpdate(isDefaultReq : Boolean){
         HttpPersenter(object : IGetApkUpdateUrl{
            override fun success(bean: ApkUpdateBean) {
                apkUpDate = bean
                adapter.notifyDataSetChanged()
                if(!isDefaultReq){
                    if (apkUpDate!=null){
                        val vc = Tools.getInstence().getIntVersionCode(baseActivity)
                        if (apkUpDate!!.code > vc){
                            ApkUpdateDialog(baseActivity,apkUpDate!!.is_update,apkUpDate!!.apk_url)
                        }else{
                            ToastUtil.toast("未发现新版本")
                        }
                    }else{
                        ToastUtil.toast("服务器出现错误")
                    }
                }
            }

            // Network failures and error codes are reported only for user-initiated checks; silent
            // ones fail without any message.
            override fun failed(throwable: Throwable) {
                if(!isDefaultReq){
                    ToastUtil.toast("网络连接失败")
                }
            }

            override fun onNetCodeError(code: Int, msg: String) {
                if(!isDefaultReq){
                    ToastUtil.toast(msg)
                }
            }

        }).getApkUpdateUrl()
    }

    private fun setOpenVipThing(){
        // Throws if the settings have not been loaded; the state flag alone decides whether the
        // VIP banner is shown.
        val softSetting = MyApplication.getSoftSetting()!!
        if(softSetting.state){
            Vip_Bg.visibility = View.VISIBLE
        }else{
            Vip_Bg.visibility = View.GONE
        }
    }

    /**
     * Re-run after payment, login and logout events, so each call re-reads every field from
     * Storage instead of relying on earlier values.
     */
    private fun setIntroView(){
        clientId = Storage.getString(baseActivity, "clientId")
        NickName = Storage.getString(baseActivity, "nickname")
        vipName = Storage.getString(baseActivity, "VIP_vipname")
        // An empty VIP name is taken to mean no membership, so the button offers to open one.
        if(TextUtils.isEmpty(vipName)){
            mOpenVip.setText("立即开通")
        }else{
            mOpenVip.setText("")
        }
        // An empty clientId shows the login prompt, the default avatar and the intro block instead
        // of the expiry block.
        if(TextUtils.isEmpty(clientId)){
            Nickname.setText("立即登录")
            HeadPicture.setImageResource(R.drawable.homepage_mine_default_headpicture)
            mIntroLayout.visibility = View.VISIBLE
            mVipTimeLayout.visibility = View.GONE
        }else{
            Nickname.setText(NickName)
            var avatar  = Storage.getString(MyApplication.getMyApplication(), "avatar")
            // The avatar is cached on disk, cropped to a circle, and falls back to the default
            // picture if loading fails.
            val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            options.error(R.drawable.homepage_mine_default_headpicture)
            options.circleCrop()
            Glide.with(baseActivity)
                .load(avatar)
                .apply(options)
                .into(HeadPicture)
            val isforever = Storage.getString(baseActivity,"forever")
            val expired_at = Storage.getString(baseActivity,"expired_at")
            if(baseActivity.isVip()){
                mIntroLayout.visibility = View.GONE
                mVipTimeLayout.visibility = View.VISIBLE
                // A positive forever value shows a permanent membership and returns early,
                // skipping the expiry date; parseInt throws if the stored value is not numeric.
                if(!TextUtils.isEmpty(isforever)){
                    if(Integer.parseInt(isforever) > 0){
                        MemberVipType.setText(vipName)
                        mMemberTime.setText("到期时间：永久")
                        return
                    }
                }
                MemberVipType.setText(vipName)
                // A value longer than 10 characters keeps only its first 10; shorter values are
                // shown whole.
                if(expired_at != null && expired_at.length > 10)
                    mMemberTime.setText("到期时间："+expired_at.substring(0,10))
                else
                    mMemberTime.setText("到期时间："+expired_at)
            }else{
                mIntroLayout.visibility = View.VISIBLE
                mVipTimeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so both drawables get bounds from
     * their minimum size before being attached.
     */
    fun setLeftImgAndRight(context: Context,textView: TextView,drawableId :Int,drawableRightId : Int){
        val drawable = context.getResources().getDrawable(drawableId)
        drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight())
        val rightdrawable = context.getResources().getDrawable(drawableRightId)
        rightdrawable!!.setBounds(0, 0, rightdrawable!!.getMinimumWidth(), rightdrawable!!.getMinimumHeight())
        textView.setCompoundDrawables(drawable,null,rightdrawable,null)
    }


    /**
     * All three events are handled the same way: the header is rebuilt from storage and the rows
     * are rebound.
     */
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if(event.code == EventBusCode.PAY_SUCCESS){
            setIntroView()
            adapter.notifyDataSetChanged()
        }else if (event.code == EventBusCode.LOGIN_SUCCESS){
            setIntroView()
            adapter.notifyDataSetChanged()
        }else if (event.code == EventBusCode.LOGINOUT_SUCCESS){
            setIntroView()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Uses the clientId from the most recent setIntroView, so the header opens login when
            // logged out and the member center otherwise.
            R.id.ll_member_top_layout ->{
                if(TextUtils.isEmpty(clientId)){
                    startActivity(Intent(baseActivity,LoginActivity::class.java))
                }else{
                    startActivity(Intent(baseActivity,MemberCenterActivity::class.java))
                }
            }
            R.id.iv_member_vip_bg ->{
                // For members the banner tap does nothing; only non-members are sent to payment.
                if(!baseActivity.isVip()){
                    baseActivity.toPay()
                }
            }
        }
    }

    private fun getCacheSize():String{
        // Throws if the size lookup returns null; otherwise the byte count is formatted for
        // display in the cache row.
        return FileUtil.FormetFileSize(FileUtil.getCacheFileSize(baseActivity)!!)
    }

    private fun deleteCache(){
        // The cache is cleared first, then the list is rebound, so the cache row shows its
        // recomputed size.
        FileUtil.ClearAllCache(baseActivity)
        ToastUtil.toast("清理完成")
        adapter.notifyDataSetChanged()
    }

    /**
     * Returning true tells BaseFragment that this fragment wants events, which then arrive in
     * onReceiveEvent.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }
}
