/*
 * Tests the two ways to log in from the main screen that the @Before step reaches. The Me tab's 登录
 * opens the library login; typing a phone number there logs in without VIP. LoginActivity, started
 * with needJumpToPay, needs its consent box ticked before the WeChat button logs in; the test then
 * checks the account values stored and the move on to the VIP page.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;

import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.photorestoration.dialog.PrivacyLoginDialog;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Login: the library login from the Me tab, and the app's WeChat login behind its consent box. */
@RunWith(AppHost.Runner.class)
public class LoginTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void toMainScreen() {
        // Both flags are stored before AppHost starts the app, so its first screens already see
        // them.
        Storage.saveBoolean(ctx, "SerectPopupwindowShow", true);
        Storage.saveBoolean(ctx, "splashPrimit", true);
        host = new AppHost(System.out);
        // After 2 s of startup, closing img_close leaves MainActivity current.
        host.step("wait 2000");
        host.step("tap img_close");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void libraryLoginFromTheMeTab() {
        host.step("tap me");
        // The same 登录 text opens the login page here and submits it on the second tap.
        host.step("tap 登录");
        assertTrue(host.current() instanceof FufeiCommonLoginActivity);
        host.step("type edit 13800000000");
        host.step("tap 登录");
        assertTrue(host.current() instanceof MainActivity);
        // The profile text is built from the typed number: nickname, ID and the 普通用户 tier line.
        host.find("用户13800000000\nID：13800000000\n普通用户");
        assertTrue(UIUtils.isLogin(ctx));
        assertFalse(UIUtils.isVip());
    }

    @Test
    public void wechatLoginNeedsConsentThenStoresTheAccountAndGoesOnToPay() {
        // needJumpToPay asks the screen to go on to pay after login; settle lets it come up before
        // it is checked.
        host.current().startActivity(new Intent(ctx, LoginActivity.class).putExtra("needJumpToPay", true));
        host.settle();
        assertTrue(host.current() instanceof LoginActivity);
        // both agreements in the consent line are links, the one that ends it too
        Spanned consent = (Spanned) ((TextView) host.current().findViewById(R.id.tv_login_haveread)).getText();
        for (String agreement : new String[]{"《隐私政策》", "《用户协议》"}) {
            // Each agreement's text range must carry exactly one ClickableSpan; the agreement
            // itself is the assert message, so a failure names it.
            int at = consent.toString().indexOf(agreement);
            assertEquals(agreement, 1, consent.getSpans(at, at + agreement.length(), ClickableSpan.class).length);
        }

        host.step("tap cv_login_wechat");
        // Without the box ticked, the WeChat tap shows PrivacyLoginDialog instead of logging in,
        // and cancelling leaves the user logged out.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyLoginDialog);
        host.step("tap cancel_btn");
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(UIUtils.isLogin(ctx));

        host.step("tap img_login_isselected");
        host.step("tap cv_login_wechat");
        // Leaves 2 s for the login round trip.
        host.step("wait 2000");
        String id = Storage.getString(ctx, "clientId");
        // The client id is six digits, and the nickname and jwt are built from it: id 123456 gives
        // 微信用户123456 and a jwt starting jwt-123456.
        assertTrue(id, id.matches("\\d{6}"));
        assertEquals("微信用户" + id, Storage.getString(ctx, "nickname"));
        assertTrue(Storage.getString(ctx, "jwt").startsWith("jwt-" + id));
        assertEquals(0, Storage.getInt(ctx, "VIP"));
        assertFalse(UIUtils.isVip());
        // asked to go on to pay, a user who is not VIP lands on the VIP page
        assertTrue(host.current() instanceof VipPayActivity);
    }
}
