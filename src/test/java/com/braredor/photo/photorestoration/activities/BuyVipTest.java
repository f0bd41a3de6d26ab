package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Buy VIP: the offer and VIP pages show the plans, ask for a login before paying, and paying never makes VIP. */
@RunWith(AppHost.Runner.class)
public class BuyVipTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void secondStart() {
        Storage.saveBoolean(ctx, "SerectPopupwindowShow", true);
        Storage.saveBoolean(ctx, "splashPrimit", true);
    }

    @Test
    public void offerAsksLoginThenPaysUnpaidAndVipPageToo() {
        AppHost host = new AppHost(System.out);
        host.step("wait 2000");
        assertTrue(host.current() instanceof LifeMemberActivity);
        host.find("✔ 年度会员 ￥98");

        host.step("tap 立即支付");
        assertTrue(host.current() instanceof FufeiCommonLoginActivity);
        host.step("type edit 13800000000");
        host.step("tap 登录");
        // the login resumes the payment of the chosen plan, which stays unpaid
        assertTrue(host.current() instanceof LifeMemberActivity);
        assertEquals("支付暂不可用，未开通会员", ShadowToast.getTextOfLatestToast());
        assertTrue(UIUtils.isLogin(ctx));
        assertFalse(UIUtils.isVip());

        host.step("tap img_close");
        assertTrue(host.current() instanceof MainActivity);
        host.step("tap vip_btn");
        assertTrue(host.current() instanceof VipPayActivity);
        host.step("tap 月度会员");
        host.find("✔ 月度会员 ￥28");
        ShadowToast.reset();
        host.step("tap 立即支付");
        assertEquals("支付暂不可用，未开通会员", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof VipPayActivity);
        assertFalse(UIUtils.isVip());
    }

    @Test
    public void expiredVipIsOfferedOlderVipPageAndStaysUnpaid() {
        ctx.getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit()
                .putString("user_id", "7").putString("vip_end_date", "2000-01-01 00:00:00").commit();
        AppHost host = new AppHost(System.out);
        host.step("wait 2000");
        host.step("tap img_close");
        host.step("tap me");
        host.step("wait 2500");
        assertTrue(host.current() instanceof OlderVipActivity);
        OlderVipActivity page = (OlderVipActivity) host.current();
        assertEquals(3, page.mRecyclerView.getAdapter().getItemCount());

        host.step("tap custom");
        assertEquals("支付暂不可用，未开通会员", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof OlderVipActivity);
        assertFalse(UIUtils.isVip());
    }
}
