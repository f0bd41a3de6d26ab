/*
 * Shows the signed-in user's account screen. The header avatar is loaded with Glide from the
 * stored "avatar" value, and the list rows come from the stored nickname and clientId plus the
 * device id. onCreate runs findView, then inti, then setData in that order: setData fills the list
 * and adapter that inti creates, and inti attaches the adapter to the listView that findView looks
 * up. Logout calls HttpPersenter; on success it blanks the stored account and VIP keys, posts a
 * LOGINOUT_SUCCESS event and closes the screen.
 */
package com.braredor.photo.photorestoration.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.utils.DeviceUtils
import com.braredor.photo.new1.ZhuXiaoActivity
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.basic.adapter.CommonAdapter
import com.braredor.photo.photorestoration.basic.adapter.CommonViewHolder
import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter
import com.braredor.photo.photorestoration.basic.presenter.ILoginOut
import com.braredor.photo.photorestoration.bean.EventBusCode
import com.braredor.photo.photorestoration.bean.EventMessage
import com.braredor.photo.photorestoration.bean.TxtWithPhotoModel
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.EventBusUtils
import com.braredor.photo.photorestoration.util.Storage
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.UIUtils

class MemberCenterActivity : BaseActivity() {
    lateinit var listView: ListView
    lateinit var logOut: TextView
    lateinit var logZ: TextView
    lateinit var adapter: CommonAdapter<TxtWithPhotoModel>
    lateinit var list: ArrayList<TxtWithPhotoModel>
    lateinit var mTopLayout: LinearLayout
    lateinit var mBack: ImageView
    lateinit var mCenterTxt: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_info)
        RemoveTopView()
        findView()
        inti()
        setData()
    }

    private fun findView() {
        logOut = findViewById(R.id.login_out_button)
        listView = findViewById(R.id.lv_info_list)
        mTopLayout = findViewById(R.id.ll_root_topview) //根布局
        mBack = findViewById(R.id.iv_leftbackimg) //返回按钮
        mCenterTxt = findViewById(R.id.tv_centerbartxt) //顶部文字
        logZ = findViewById(R.id.login_Z_button)

        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        logOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //登出
                loadOut()
            }
        })
        logZ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //注销按钮
                ActivityUtil.intentActivity(this@MemberCenterActivity, ZhuXiaoActivity::class.java)

            }
        })

        // A failed load shows the default head picture; a successful one is circle-cropped, and
        // DiskCacheStrategy.ALL caches both the original and the transformed image on disk.
        var url = Storage.getString(MyApplication.getMyApplication(), "avatar")
        val options: BaseRequestOptions<*> = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.homepage_mine_default_headpicture)
            .circleCrop()
        Glide.with(this).load(url)
            .apply(options)
            .into(
                (findViewById<View>(R.id.iv_headpicture) as ImageView)
            )
    }

    private fun inti() {
        // The top bar is pushed below the status bar by its height plus 20 pixels.
        mTopLayout.setPadding(0, getStatusBarHeight() + 20, 0, 0)
        list = ArrayList()
        // The adapter keeps the same list object that setData later fills, so rows appear only
        // after notifyDataSetChanged.
        adapter = object : CommonAdapter<TxtWithPhotoModel>(
            this,
            R.layout.item_member_info, list
        ) {
            override fun fillItemData(
                viewHolder: CommonViewHolder,
                position: Int,
                item: TxtWithPhotoModel
            ) {
                val tv_left_txt = viewHolder.contentView.findViewById<TextView>(R.id.tv_left_txt)
                val tv_right_txt = viewHolder.contentView.findViewById<TextView>(R.id.tv_right_txt)
                val ctv_right_copy_text =
                    viewHolder.contentView.findViewById<TextView>(R.id.ctv_right_copy_text)
                // The left label is chosen by row position, not taken from the item. For example,
                // row 1 gets "用户ID" and shows the stored clientId from setData.
                if (position == 0) {
                    tv_left_txt.text = "昵称"
                } else if (position == 1) {
                    tv_left_txt.text = "用户ID"
                } else if (position == 2) {
                    tv_left_txt.text = "机器码"
                } else if (position == 3) {
                    tv_left_txt.text = "系统版本"
                } else if (position == 4) {
                    tv_left_txt.text = "机器码"
                }
                tv_right_txt.text = item.intro
                // The copy button is shown only on the last row. With the three rows setData adds,
                // that is position 2, the device id row.
                if (position == list.size - 1) {
                    ctv_right_copy_text.visibility = View.VISIBLE
                } else {
                    ctv_right_copy_text.visibility = View.GONE
                }

                // The listener is set again on every bind, so a recycled row copies the intro of
                // the item it currently shows.
                ctv_right_copy_text.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        UIUtils.copyTextView(this@MemberCenterActivity, item.intro)
                        ToastUtil.toast("已复制到粘贴板")
                    }
                })
            }
        }
        listView.adapter = adapter
    }

    private fun setData() {
        // The range is 0..2 because 3 - 1 is evaluated first, so exactly three rows are added in
        // the order nickname, clientId, device id.
        for (i in 0..3 - 1) {
            val model = TxtWithPhotoModel()
            if (i == 0) {
                var nickname: String? = Storage.getString(MyApplication.getMyApplication(), "nickname")
                model.intro = nickname
            } else if (i == 1) {
                var clientId: String? = Storage.getString(MyApplication.getMyApplication(), "clientId")
                model.intro = clientId
            } else if (i == 2) {
                val deviceId = DeviceUtils.getDeviceId(MyApplication.getInstance())
                model.intro = deviceId
            }
            list.add(model)
        }
        // The adapter was attached before the list was filled, so it must be told that the data
        // changed.
        adapter.notifyDataSetChanged()
    }

    /*登出*/
    private fun loadOut() {
        // Each of the three callbacks below dismisses this dialog, so no outcome leaves it
        // showing.
        showLoadingDialog("登出中......")
        val persenter = HttpPersenter(object : ILoginOut {
            override fun success(bean: SendSuccessResult) {
                LoginOutSucess()
                dismissDialog()
            }

            override fun failed(throwable: Throwable) {
                dismissDialog()
                ToastUtil.toast("提交失败，请检查网络状态后重试!")
            }

            // This branch handles a non-success code from the server and shows the server's
            // message as it stands.
            override fun onNetCodeError(code: Int, msg: String) {
                dismissDialog()
                ToastUtil.toast(msg)
            }
        })
        persenter.LoginOut()
    }

    /*登出代码*/
    private fun LoginOutSucess() {
        // Keys are overwritten with empty values rather than removed, so later reads of nickname,
        // clientId or avatar get an empty string.
        Storage.saveString(MyApplication.getMyApplication(), "nickname", "")
        Storage.saveString(MyApplication.getMyApplication(), "clientId", "")
        Storage.saveString(MyApplication.getMyApplication(), "jwt", "")
        Storage.saveString(MyApplication.getMyApplication(), "avatar", "")

        // VIP status is reset to 0, and its name, forever flag and expiry are blanked, so no VIP
        // state is left after logout.
        Storage.saveInt(MyApplication.getMyApplication(),"VIP",0)
        Storage.saveString(MyApplication.getMyApplication(),"VIP_vipname","")//VIP类型
        Storage.saveString(MyApplication.getMyApplication(),"forever","")//是否永久VIP
        Storage.saveString(MyApplication.getMyApplication(),"expired_at","")//VIP到期时间

        ToastUtil.toast("登出成功")
        // The event is posted before finish so that other listening screens can react to the
        // logout.
        EventBusUtils.post(EventMessage<Any>(EventBusCode.LOGINOUT_SUCCESS,""))
        finish()
    }
}
