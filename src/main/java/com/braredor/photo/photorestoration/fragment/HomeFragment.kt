/*
 * Builds the home screen: it inflates a layout with three tab headers, a ViewPager holding three
 * child pages and a top VIP entry, then wires clicks and page changes. onCreateView must call
 * findView before inti, because inti's adapter setup writes to mLayoutViewPager, which only
 * findView assigns. Tapping a header and swiping the pager both end in setOnPageIndexSelected,
 * which restyles the headers for the chosen index. Whether the VIP entry shows depends on the
 * app's soft setting and the activity's isVip flag. This is checked when the view is built and
 * again when a LOGIN_SUCCESS event arrives.
 */
package com.braredor.photo.photorestoration.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.MemberCenterActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.UIUtils

/**
 * 首页Fragment，三个标签页切换
 */
class HomeFragment: BaseFragment(), View.OnClickListener {
    val TAG: String = "HomeFragment"
    /**
     * Gets top padding equal to the status bar height in findView, so content starts below the
     * status bar.
     */
    lateinit var mRootView: LinearLayout//根布局
    lateinit var mHotLayout:LinearLayout
    lateinit var mHotTxt:TextView
    lateinit var mPicLayout:LinearLayout
    lateinit var mPicTxt:TextView
    lateinit var mStyleLayout:LinearLayout
    lateinit var mStyleTxt:TextView
    /**
     * Page indices 0, 1 and 2 match the hot, pic and style headers, in the order inti adds the
     * child fragments.
     */
    lateinit var mLayoutViewPager: ViewPager
    lateinit var mHotTag: View
    lateinit var mPicTag: View
    lateinit var mStyleTag: View
    lateinit var mTopVip: FrameLayout

    /**
     * Holds the page fragment instances, created once in inti; the adapter hands back these same
     * objects by position, so list order is page order.
     */
    private lateinit var list_pager: ArrayList<BaseFragment>
    private lateinit var mPagerAdapter: FragmentStatePagerAdapter

    /**
     * findView runs before inti; in the other order, inti would touch mLayoutViewPager before it
     * is set and throw UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflate: View = inflater.inflate(R.layout.fragment_homepage_home, container, false)
        findView(inflate)
        inti()
        return inflate

    }
    /**
     * Returning true opts this fragment into event delivery, which is how onReceiveEvent receives
     * LOGIN_SUCCESS.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }
    fun findView(inflate:View) {
         mRootView=inflate.findViewById(R.id.ll_root_topview)
         mHotLayout=inflate.findViewById(R.id.ll_main_home_hot)
         mHotTxt=inflate.findViewById(R.id.tv_main_home_hot)
         mPicLayout=inflate.findViewById(R.id.ll_main_home_pic)
         mPicTxt=inflate.findViewById(R.id.tv_main_home_pic)
         mStyleLayout=inflate.findViewById(R.id.ll_main_home_style)
         mStyleTxt=inflate.findViewById(R.id.tv_main_home_style)
         mTopVip=inflate.findViewById(R.id.fl_main_home_top_vip)
         mLayoutViewPager=inflate.findViewById(R.id.vp_fragment_contaion)
         mHotTag=inflate.findViewById(R.id.v_tag_main_home_hot)
         mPicTag=inflate.findViewById(R.id.v_tag_main_home_pic)
         mStyleTag=inflate.findViewById(R.id.v_tag_main_home_style)

        mHotLayout.setOnClickListener(this)
        mPicLayout.setOnClickListener(this)
        mStyleLayout.setOnClickListener(this)
        mTopVip.setOnClickListener(this)
        // The VIP entry is VISIBLE only when the soft setting is present, its state is true and
        // the activity is not VIP. For example, state true and isVip false show it, while isVip
        // true hides it. INVISIBLE keeps the entry's layout space, so the header row does not
        // shift.
        if (!UIUtils.isEmpty(MyApplication.getSoftSetting()) && MyApplication.getSoftSetting()!!.state){
            if(baseActivity!!.isVip){
                mTopVip.visibility=View.INVISIBLE
            }else{
                mTopVip.visibility=View.VISIBLE
            }
            }else{
            mTopVip.visibility=View.INVISIBLE
        }

        mRootView.setPadding(0, baseActivity!!.getStatusBarHeight(),0,0)


    }

    private fun inti() {

        list_pager= ArrayList()
        list_pager.add(HomeHotFragment())
        list_pager.add(HomePicFragment())
        list_pager.add(HomeStyleFragment())

        notifyDataSetAdapter()
    }
    private fun notifyDataSetAdapter() {
        // Uses childFragmentManager because the pages are nested inside this fragment rather than
        // owned by the activity.
        mPagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): BaseFragment {
                return list_pager.get(position)
            }

            override fun getCount(): Int {
                return list_pager.size
            }

            // 页面不销毁
            override fun destroyItem(container: View, position: Int, `object`: Any) {
            }

            // Both destroyItem overloads are empty and skip super, so the adapter's own removal of
            // page fragments never runs when a page leaves the pager's range.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

            }
        }
        mLayoutViewPager.adapter=mPagerAdapter
        // Only onPageSelected is used, so a swipe updates the headers the same way a header tap
        // does.
        mLayoutViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                setOnPageIndexSelected(position)
            }
        })
    }

    /**
     * Each header tap sets the page and then restyles the headers directly. setOnPageIndexSelected
     * sets every property outright, so a second call from onPageSelected leaves the same state.
     */
    override fun onClick(v: View?) {
        when(v?.getId()){
            R.id.ll_main_home_hot->{
                mLayoutViewPager.currentItem=0
                setOnPageIndexSelected(0)
            }
            R.id.ll_main_home_pic->{
                mLayoutViewPager.currentItem=1
                setOnPageIndexSelected(1)
            }
            R.id.ll_main_home_style->{
                mLayoutViewPager.currentItem=2
                setOnPageIndexSelected(2)
            }
            R.id.fl_main_home_top_vip->{
                 // An empty stored clientId counts as not logged in and goes to toPay. A logged-in
                 // VIP opens MemberCenterActivity, and a logged-in non-VIP also goes to toPay.
                 if(TextUtils.isEmpty(Storage.getString(baseActivity,"clientId"))){
                     //没登录
                     baseActivity!!.toPay()
                 }else{
                     if(baseActivity!!.isVip){
                         val intent =  Intent(baseActivity, MemberCenterActivity::class.java)
                         startActivity(intent)
                     }else{
                         baseActivity!!.toPay()
                     }
                 }


            }
        }
    }

    /**
     * All three labels get the same color, so selection is shown only by size (25sp chosen, 16sp
     * others) and by which tag view is visible. Any index other than 1 or 2 falls to the hot tab.
     */
    private fun setOnPageIndexSelected(index:Int) {
        if (index == 2) {
            mStyleTxt.setTextColor(Color.parseColor("#6A4E43"))
            mPicTxt.setTextColor(Color.parseColor("#6A4E43"))
            mHotTxt.setTextColor(Color.parseColor("#6A4E43"))
            mStyleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
            mPicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mHotTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mHotTag.visibility=View.INVISIBLE
            mPicTag.visibility=View.INVISIBLE
            mStyleTag.visibility=View.VISIBLE
        }else if (index==1) {
            mStyleTxt.setTextColor(Color.parseColor("#6A4E43"))
            mPicTxt.setTextColor(Color.parseColor("#6A4E43"))
            mHotTxt.setTextColor(Color.parseColor("#6A4E43"))
            mStyleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mPicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
            mHotTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mHotTag.visibility=View.INVISIBLE
            mPicTag.visibility=View.VISIBLE
            mStyleTag.visibility=View.INVISIBLE
        }else {
            mStyleTxt.setTextColor(Color.parseColor("#6A4E43"))
            mPicTxt.setTextColor(Color.parseColor("#6A4E43"))
            mHotTxt.setTextColor(Color.parseColor("#6A4E43"))
            mStyleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mPicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mHotTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
            mHotTag.visibility=View.VISIBLE
            mPicTag.visibility=View.INVISIBLE
            mStyleTag.visibility=View.INVISIBLE
        }
    }

    /**
     * Applies the same visibility rule as findView, using the activity's isVip at the moment the
     * event arrives. Other event codes are left to the base class.
     */
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        if(event.code == EventBusCode.LOGIN_SUCCESS){
            if (!UIUtils.isEmpty(MyApplication.getSoftSetting()) && MyApplication.getSoftSetting()!!.state){
                if(baseActivity!!.isVip){
                    mTopVip.visibility=View.INVISIBLE
                }else{
                    mTopVip.visibility=View.VISIBLE
                }
            }else{
                mTopVip.visibility=View.INVISIBLE
            }

        }
    }
}
