/*
 * Hosts the app's three main tabs and decides what runs at launch. onCreate binds the bottom bar,
 * registers for bus events and calls init. init may open LifeMemberActivity for users who are
 * logged out or not VIP, starts the update check, builds the home, order and mine fragments, and
 * shows home. Tab switches go through switchFragment, which adds each fragment once and afterwards
 * only hides and shows it, with currentFragment tracking the visible one. Sticky bus events
 * handled on the main thread open payment or history or clear the cache. A VIP expiry event opens
 * OlderVipActivity after a delay.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.activities.HistoryListActivity;
import com.braredor.photo.photorestoration.activities.LifeMemberActivity;
import com.braredor.photo.photorestoration.activities.OlderVipActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.PayPriceBean;
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.MainBottomView;
import com.lihang.R;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity{

    @BindView(R.id.bottom)
    MainBottomView bottom;
    /**
     * Starts as a placeholder instance that is never added. It never equals a real tab, so the
     * first switchFragment call takes the add branch.
     */
    private Fragment currentFragment = new Fragment();

    private HomeNew2Fragment homeFragment;
    private Fragment meFragment;
    private OrderFragment vipFragment;
    /**
     * Static price read by other code and filled by loadVipPrice; any value above zero stops
     * further price requests.
     */
    public static int TruingPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(com.braredor.photo.photorestoration.R.layout.activity_main);
        // Binding must follow setContentView, because the bottom view is looked up in the content
        // just set.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Because the subscriber is sticky, an
        // event posted before this point is delivered as soon as registration happens.
        EventBusUtils.register(this);
        RemoveTopView();

        init();
    }

    private void init() {
        // LifeMemberActivity opens only when the user is logged out or not VIP and three flags
        // agree: time-limited pay is on, the soft setting state is true, and the user is not
        // marked as renewing.
        if(!UIUtils.isLogin(this) || !UIUtils.isVip()) {
            if(FufeiCommonDataUtil.getTimeLimitIndexPay(this) &&
                    MyApplication.Companion.getSoftSetting().getState() &&
                    !FufeiCommonDataUtil.getUserIsRenew(this)) {
                ActivityUtil.intentActivity(this, LifeMemberActivity.class);
            }
        }
        FufeiCommonUtil.checkUpdate(this);
        ArrayList<FufeicommonMineButtonBean> list = new ArrayList<>();
        // The key restore_list is what onReceiveEvent compares against to open the history list;
        // any other button key clears the cache.
        list.add(new FufeicommonMineButtonBean("restore_list","修复记录", com.braredor.photo.photorestoration.R.drawable.homepage_mine_history));
        homeFragment = new HomeNew2Fragment();
        meFragment = FufeiCommonMineFragment.Companion.getInstance(false,
                MyApplication.Companion.getSoftSetting().getState(),
                list,1,"",true);
        vipFragment = new OrderFragment();
        bottom.setListerner(new MainBottomView.BottomListener() {
            @Override
            public void onType(int type) {
                // Types other than 0, 1 and 2 leave the current tab in place.
                if (type == 0){
                    switchFragment(homeFragment);
                }else if(type == 1){
                    switchFragment(vipFragment);
                }else if(type == 2){
                    switchFragment(meFragment);
                }
            }
        });
        switchFragment(homeFragment);//默认先进入首页
        getApkUpdate();
    }

    /**
     * 切换Fragment 保证Fragment在栈只有一个实例
     * @param fragment Fragment
     */
    private void switchFragment(Fragment fragment) {
        // Selecting the visible tab again does nothing, which avoids hiding and showing the same
        // fragment.
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                // Without this hide, the newly added fragment would draw over the previous one in
                // the same container.
                transaction.hide(currentFragment);
            }
            // The class name serves as the tag, giving each tab type one tag in the container.
            transaction.add(com.braredor.photo.photorestoration.R.id.fragment_container, fragment,
                    fragment.getClass().getName());
        } else {
            // An already added fragment is only shown again, so it keeps its state instead of
            // being recreated.
            transaction.hide(currentFragment).show(fragment);
        }
        // currentFragment is updated before the commit. If the commit throws, the activity still
        // treats the new tab as visible.
        currentFragment = fragment;
        try {
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through, at the
            // cost that the change may not be restored.
            transaction.commitAllowingStateLoss();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void getApkUpdate()
    {
        // Forcing simplified Chinese before the request changes later resource lookups through
        // these Resources, not just the update dialog.
        setLanguageChina();
        ApiService.getApkUpdate(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String message, int id) {
                ApkUpBean bean = JsonUtil.parseJsonToBean(message,ApkUpBean.class);
                int code = ActivityUtil.getVerCode(MainActivity.this);//获取app当前版本号
                // A dialog appears only when the server version code is strictly greater than the
                // installed one. For example, server 12 against installed 11 prompts, while 11
                // against 11 does not. is_update and apk_url are passed to the dialog as received.
                if (bean != null && bean.data != null&&bean.data.code>code){
                    //更新
                    new ApkUpdateDialog(MainActivity.this,bean.data.is_update, bean.data.apk_url);
                }
            }

            @Override
            public void onFailure(String message, int id) {

            }
        });
    }
    private void setLanguageChina()
    {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        configuration.locale = Locale.SIMPLIFIED_CHINESE;
        resources.updateConfiguration(configuration, dm);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
        switch (event.getCode()) {
            // The delay is posted on the application's shared handler, so OlderVipActivity opens
            // 2000 ms after the event arrives.
            case VIP_EXPIRED:
                MyApplication.Companion.getMHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtil.intentActivity(MainActivity.this, OlderVipActivity.class);
                    }
                }, 2000);
                break;
            case MINE_GOVIP:
                toPay();
                break;
            case MINE_BUTTON_CLICK:
                // Only the restore_list key opens the history list; every other button key runs
                // deleteCache.
                if (event.getData().toString().equals("restore_list")) {
                    startActivity(new Intent(this, HistoryListActivity.class));
                } else {
                    deleteCache();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    /**
     *  获取服务的定制价格
     */
    private void loadVipPrice(){
        // A positive cached price skips the request. Zero, the initial static value, lets the
        // request run.
        if (TruingPrice > 0 ){
            return;
        }
        ApiService.getVipPrice(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String message, int id) {
                dismissDialog();
                PayPriceBean payPriceBean = JsonUtil.parseJsonToBean(message,PayPriceBean.class);
                if (payPriceBean != null && payPriceBean.others != null && payPriceBean.others.size()>0){
                    for (PayPriceBean.DataBean dataBean : payPriceBean.others){
                        // Only an entry with id 1422 sets the price, and if several match, the
                        // last one in the list wins. If none match, the price stays 0 and the next
                        // call requests it again.
                        if (dataBean.id == 1422){
                            TruingPrice = dataBean.price;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, int id) {

            }
        });
    }


    /**
     * 清理缓存
     */
    private void deleteCache() {
        FileUtil.ClearAllCache(this);
        ToastUtil.toast("清理完成");
    }

}
