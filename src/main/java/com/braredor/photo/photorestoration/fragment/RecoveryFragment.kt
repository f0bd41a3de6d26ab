/*
 * Shows a list of recovery options built from two parallel resource arrays, one of drawables and
 * one of intro strings, and opens ScanPhImageActivity when one is tapped. onCreateView inflates
 * the layout, findView binds the ListView, and then intiData fills mList, attaches the adapter and
 * sets the item click listener. intiData must run after findView because it writes to mListView.
 * The adapter and the click listener both read mList by position, so both depend on it staying in
 * step with the rows on screen.
 */
package com.braredor.photo.photorestoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.activities.ScanPhImageActivity
import com.braredor.photo.photorestoration.basic.adapter.CommonAdapter
import com.braredor.photo.photorestoration.basic.adapter.CommonViewHolder
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.TxtWithPhotoModel
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.umeng.analytics.MobclickAgent

class RecoveryFragment : BaseFragment() ,View.OnClickListener{
    val TAG = "RecoveryFragment"


    /**
     * 基础数据
     */
    lateinit var mListView: ListView
    /**
     * Holds one model per entry of home_recovery_img, in array order; the row position in the list
     * is the index into this list.
     */
    lateinit var mList:ArrayList<TxtWithPhotoModel>
    lateinit var adapter: CommonAdapter<TxtWithPhotoModel>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val mainView = inflater.inflate(R.layout.fragment_homepage_recovery, container, false)
        findView(mainView)
        intiData()

        return mainView;
    }



    fun findView(mainView: View) {
        mListView = mainView.findViewById(R.id.lv_selected_list)
    }


    fun intiData() {

        mList = arrayListOf()
        val ti = resources.obtainTypedArray(R.array.home_recovery_img)
        val txt = resources.getStringArray(R.array.home_recovery_txt)

        // The loop runs over the image array's length and reads txt[i] at the same index, so the
        // string array must have at least as many entries or txt[i] throws; extra strings are
        // ignored. An empty image array gives the empty range 0..-1 and an empty list.
        for (i in 0..ti.length() - 1){
            var model = TxtWithPhotoModel()
            model.intro = txt[i]
            // If an entry is not a resource reference, getResourceId returns the default 0, and
            // that item later matches no branch in the click listener.
            model.drawableId = ti.getResourceId(i,0)
            mList.add(model)
        }
        // The TypedArray is recycled only after every id has been copied into a model, because it
        // must not be read after recycle().
        ti.recycle()

        adapter = object : CommonAdapter<TxtWithPhotoModel>(baseActivity, R.layout.item_recovery_selected_list, mList) {
            override fun fillItemData(viewHolder: CommonViewHolder, position: Int, item: TxtWithPhotoModel) {
                val mIcon = viewHolder.contentView.findViewById<ImageView>(R.id.iv_tag_img)
                val mIntroTxt = viewHolder.contentView.findViewById(R.id.tv_intro_txt) as TextView
                val viewLine = viewHolder.getContentView().findViewById(R.id.v_divider) as View
                mIntroTxt.setText(item.intro)

                // Only the last row hides its divider; with five items, position 4 gets GONE and
                // positions 0 to 3 get VISIBLE. Both branches set the visibility, so a row's state
                // never depends on an earlier bind.
                if (position == mList.size - 1){
                    viewLine.visibility = View.GONE
                }else{
                    viewLine.visibility = View.VISIBLE
                }

                mIcon.setImageResource(item.drawableId)
            }
        }

        mListView.adapter = adapter
        mListView.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The target is chosen by the tapped item's drawable id rather than its position,
                // so reordering the arrays keeps each mapping. Each branch logs its own analytics
                // event and passes a different "name" extra. A drawable that matches none of the
                // five does nothing.
                if (mList[position].drawableId == R.drawable.img_recovery_photo_ce){
                    MobclickAgent.onEvent(baseActivity,"event_22")
                    ActivityUtil.intentExtraActivity(baseActivity, ScanPhImageActivity::class.java,"name","手机")
                }else if (mList[position].drawableId == R.drawable.img_recovery_photo_weixin){
                    MobclickAgent.onEvent(baseActivity,"event_23")
                    ActivityUtil.intentExtraActivity(baseActivity, ScanPhImageActivity::class.java,"name","微信")
                }else if (mList[position].drawableId == R.drawable.img_recovery_qq){
                    MobclickAgent.onEvent(baseActivity,"event_24")
                    ActivityUtil.intentExtraActivity(baseActivity, ScanPhImageActivity::class.java,"name","QQ")
                }else if (mList[position].drawableId == R.drawable.img_recovery_dingding){
                    MobclickAgent.onEvent(baseActivity,"event_25")
                    ActivityUtil.intentExtraActivity(baseActivity, ScanPhImageActivity::class.java,"name","钉钉")
                }else if (mList[position].drawableId == R.drawable.img_recovery_informaction){
                    MobclickAgent.onEvent(baseActivity,"event_26")
                    ActivityUtil.intentExtraActivity(baseActivity, ScanPhImageActivity::class.java,"name","其他")
                }

            }
        }
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun onReceiveEvent(event: EventMessage<out Any?>) {
        super.onReceiveEvent(event)
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }
}
