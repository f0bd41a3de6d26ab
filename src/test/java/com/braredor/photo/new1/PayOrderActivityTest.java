/*
 * Checks PayOrderActivity on its own, under the plain Robolectric runner. The test starts the
 * server and sets HttpUtil's base parameters itself, stores a clientId, and creates one order
 * through ApiService. It then opens the activity with that order and checks the price, id, name
 * and picture count it shows. Tapping pay loads the order's pay page in the WebView, and the
 * failure panel appears while the success panel stays hidden.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.Okhttp.OnHttpCallBackListener;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.OrderBean;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.Storage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Test
    public void showsTheOrderAndStaysUnpaid() throws Exception {
        // This runner does no app setup, so the server and HttpUtil's base parameters must be set
        // before any API call.
        standin.StandInServer.start();
        com.caltetia.HttpUtil.getInstance().setBaseParam("https://api.service.example/", 120);
        Storage.saveString(RuntimeEnvironment.getApplication(), "clientId", "1");

        // A kept custom order of one photo, as YuOrderActivity creates it.
        File photo = File.createTempFile("order", ".png");
        // The PNG is written with javax.imageio on the host JVM, not through Android's Bitmap.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        String[] body = new String[1];
        // The callback stores the JSON and releases the latch. onError releases it too, so the
        // wait ends either way.
        CountDownLatch done = new CountDownLatch(1);
        ApiService.getCreateCustomOrder(Collections.singletonList(photo.getPath()), "张三", "13800000000", "",
                new OnHttpCallBackListener() {
                    @Override
                    public void onComplete(String result) {
                        body[0] = result;
                        done.countDown();
                    }

                    @Override
                    public void onError(String msg) {
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        OrderItemBean order = new Gson().fromJson(body[0], OrderBean.class).data;
        assertNotNull(order);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        // The order is put into the "data" extra, where PayOrderActivity reads it.
        intent.putExtra("data", order);
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();

        // The expected price is derived with the same UIUtils.formatPrice the app uses, not a
        // fixed string.
        String price = com.braredor.photo.photorestoration.util.UIUtils.formatPrice(order.amount);
        assertEquals(price, ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        assertEquals(order.id, ((TextView) activity.findViewById(R.id.order_id_tv)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("共1张", ((TextView) activity.findViewById(R.id.total_num)).getText().toString());
        View fail = activity.findViewById(R.id.pay_fail_lay);
        View success = activity.findViewById(R.id.pay_success_lay);
        assertEquals(View.GONE, fail.getVisibility());

        activity.findViewById(R.id.pay_btn).performClick();
        // Polls up to 200 rounds. Each round sleeps 50 ms of real time and runs the looper 500 ms
        // ahead, until the failure panel is visible.
        for (int i = 0; i < 200 && fail.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        // The WebView's last URL ends with the pay-page path for this order's id.
        assertTrue(shadowOf(activity.webview).getLastLoadedUrl().endsWith("/pay/page?orderId=" + order.id));
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, success.getVisibility());
    }
}
