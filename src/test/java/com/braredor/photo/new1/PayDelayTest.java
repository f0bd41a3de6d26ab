/*
 * Walks PayDelayActivity through loading prices from the server, requiring a login, and choosing a
 * plan. Paying then loads the H5 order page in the WebView. The test then hands a WeChat pay URL
 * to the WebView's client, after which the result dialog appears while the account stays non-VIP.
 * waitFor mixes real sleeps with looper time, so server replies and polling timers can run.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.LoginActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.dialog.PayResultDialog;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Older pay page: server prices, login before paying, the H5 order, and the result poll that stays unpaid. */
@RunWith(AppHost.Runner.class)
public class PayDelayTest {

    @Test
    public void showsPricesAsksLoginAndOrderStaysUnpaid() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MyApplication.Companion.getInstance().initApp();
        // Sets the app setting's state to true before the activity starts.
        MyApplication.Companion.getSoftSetting().setState(true);
        PayDelayActivity activity = Robolectric.buildActivity(PayDelayActivity.class, new Intent()).setup().get();
        TextView payBtn = activity.findViewById(R.id.pay_btn);
        // The prices arrive asynchronously. The button text gains its price prefix only once they
        // are shown.
        waitFor(() -> payBtn.getText().toString().startsWith("立即购买¥"));
        assertEquals("28", activity.price1.getText().toString());
        assertEquals("98", activity.price3.getText().toString());
        // 28 and 98 are the first and third prices. The button starts at 68, the price of the plan
        // selected by default.
        assertEquals("立即购买¥68", payBtn.getText().toString());

        // With no clientId stored, the pay tap opens LoginActivity instead of creating an order.
        activity.findViewById(R.id.pay_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Storage.saveString(ctx, "clientId", "1");
        activity.findViewById(R.id.price3_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the third plan moves the button to its price of 98.
        assertEquals("立即购买¥98", payBtn.getText().toString());
        activity.findViewById(R.id.pay_lay).performClick();
        // String.valueOf turns a null URL into the text "null", so the check simply fails until a
        // page has loaded.
        waitFor(() -> String.valueOf(shadowOf(activity.webview).getLastLoadedUrl()).contains("/pay/page?orderId="));

        // the pay page hands the order to the WeChat app; then the result is polled until it gives up
        shadowOf(activity.webview).getWebViewClient().shouldOverrideUrlLoading(activity.webview, "weixin://wap/pay?order");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog && ShadowDialog.getLatestDialog().isShowing());
        // After polling, the order is still unpaid: the stored VIP flag stays 0, isVip is false,
        // and the activity stays open.
        assertEquals(0, Storage.getInt(ctx, "VIP"));
        assertFalse(UIUtils.isVip());
        assertFalse(activity.isFinishing());
    }

    /**
     * Up to 200 rounds of 50 ms real sleep and 100 ms of looper time, about ten seconds in all,
     * before the final assert.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
