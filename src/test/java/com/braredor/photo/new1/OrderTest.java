/*
 * Covers custom orders end to end. The first test fills in YuOrderActivity through its checks: a
 * photo is needed, the phone format is checked, and a login is needed before PayOrderActivity
 * receives the new order. The second test creates two orders through ApiService, lists them in the
 * order tab's filters, opens one and cancels one. Robolectric starts no activity by itself, so
 * each test builds the next screen from the intent the previous one recorded. Every tap goes
 * through click, which waits past the app's double-tap guard.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.Okhttp.OnHttpCallBackListener;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.LoginActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.util.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Orders: create one through the form, list it in the five tabs from the server, open it, cancel it. */
@RunWith(AppHost.Runner.class)
public class OrderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MyApplication.Companion.getInstance().initApp();
        // Grants camera and storage access up front, so no permission prompt interrupts the
        // picker. READ_MEDIA_IMAGES is passed as a plain string.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
    }

    @Test
    public void createsAnOrderFromTheFormAfterItsChecks() throws Exception {
        String photo = picture();
        // Registers AppHost.Gallery under the MediaStore authority, so the insert below and the
        // picker's query both reach it. The picker's grid later shows that single row.
        Robolectric.setupContentProvider(AppHost.Gallery.class, MediaStore.AUTHORITY);
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, photo);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        Activity custom = Robolectric.buildActivity(CustomTruingActivity.class, new Intent()).setup().get();
        click(custom.findViewById(R.id.ok_btn));
        // The form is built from the intent that CustomTruingActivity recorded when its ok button
        // was tapped.
        YuOrderActivity form = Robolectric.buildActivity(YuOrderActivity.class, shadowOf(custom).getNextStartedActivity()).setup().get();

        // no photo yet
        click(form.findViewById(R.id.pay_btn));
        assertEquals("请添加图片！", ShadowToast.getTextOfLatestToast());

        // the add tile opens the picker; confirming nothing is refused, a picked photo comes back
        RecyclerView tiles = form.findViewById(R.id.scan_view);
        // The first tile of the form's list opens the picker.
        tiles.getChildAt(0).findViewById(com.lihang.R.id.image).performClick();
        SelectOrderActivity picker = Robolectric.buildActivity(SelectOrderActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // Confirming before anything is picked shows a toast and keeps the picker open.
        click(picker.findViewById(R.id.ok_btn));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = picker.findViewById(R.id.scan_view);
        // The grid loads asynchronously, so the test waits until the one inserted photo appears.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        click(picker.findViewById(R.id.ok_btn));
        assertTrue(picker.isFinishing());
        // After the picker closes, the form shows a count of one picture.
        assertEquals("共1张", ((TextView) form.findViewById(R.id.add_num)).getText().toString());

        EditText remark = form.findViewById(R.id.edit_tv);
        remark.setText("\uD83D\uDE00");
        // The remark field rejects a character written as a surrogate pair and stays empty.
        // Ordinary text is accepted.
        assertEquals("", remark.getText().toString());
        remark.setText("请修复划痕");
        ((EditText) form.findViewById(R.id.edit_name_tv)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_phone_tv)).setText("2380000000");
        click(form.findViewById(R.id.pay_btn));
        // A ten-digit number is refused. The eleven-digit number below passes the format check.
        assertEquals("请填写正确的手机格式！", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edit_phone_tv)).setText("13800000000");
        click(form.findViewById(R.id.pay_btn));
        // With no clientId stored, paying sends the user to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // A stored clientId counts as logged in, so the next tap creates the order.
        Storage.saveString(app, "clientId", "1");
        click(form.findViewById(R.id.pay_btn));
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below can still take it.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        OrderItemBean order = (OrderItemBean) pay.getSerializableExtra("data");
        // The order handed to PayOrderActivity has status 0, the test's real name, and one photo
        // URL.
        assertEquals(0, order.status);
        assertEquals("张三", order.data.realname);
        assertEquals(1, order.data.photoUrls.size());
    }

    @Test
    public void listsOrdersInTabsOpensAndCancelsOne() throws Exception {
        Storage.saveString(app, "clientId", "1");
        // Two orders are created directly through the API with the same details. Only the first id
        // is kept, to match against the detail screen.
        String first = createOrder();
        createOrder();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Drops any intents MainActivity recorded at startup, so the next one taken is the detail
        // screen.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.example));
        View tab = main.getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getName()).getView();
        RecyclerView list = tab.findViewById(R.id.scan_view);
        View empty = tab.findViewById(R.id.null_tv);
        // The list fills from the server asynchronously. With two rows, the empty placeholder is
        // hidden.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("待支付", text(row(list, 0), R.id.state_tv));
        assertEquals("共1张", text(row(list, 0), R.id.pic_num));

        click(tab.findViewById(R.id.layout3));
        // The layout3 filter matches neither order, so the empty placeholder shows. layout2 brings
        // both back.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(tab.findViewById(R.id.layout2));
        assertEquals(2, list.getAdapter().getItemCount());

        // the newest order first; a tap opens its details
        row(list, 1).findViewById(R.id.click_btn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderState1Activity.class.getName(), detail.getComponent().getClassName());
        Activity state1 = Robolectric.buildActivity(OrderState1Activity.class, detail).setup().get();
        assertEquals(first, text(state1.getWindow().getDecorView(), R.id.order_id_tv));
        assertEquals("张三", text(state1.getWindow().getDecorView(), R.id.name_tv));

        // cancel asks first, then the server moves the order to cancelled
        row(list, 1).findViewById(R.id.cancel_btn).performClick();
        // Cancelling opens a confirmation dialog, and only its ok button sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        // Once cancelled, the order drops out of the current filter, leaving one row.
        waitUntil(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        click(tab.findViewById(R.id.layout5));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已取消", text(row(list, 0), R.id.state_tv));
        // A cancelled order's row hides its pay button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.pay_btn).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Creates an order through the API and blocks for up to ten seconds. The callback stores the
     * JSON in a one-element array and releases the latch. An error also releases it but leaves
     * body[0] null.
     */
    private String createOrder() throws Exception {
        String[] body = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        ApiService.getCreateCustomOrder(Collections.singletonList(picture()), "张三", "13800000000", "划痕",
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
        // The order id is read from the data object of the parsed OrderBean.
        return new com.google.gson.Gson().fromJson(body[0], com.braredor.photo.photorestoration.bean.OrderBean.class).data.id;
    }

    private String picture() throws Exception {
        // Writes an 8x8 PNG into a new temp file under the app's files dir, so each order gets its
        // own photo path.
        File f = File.createTempFile("order", ".png", app.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first and runs the looper, so the position has a bound view holder before it is
        // looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the looper runs (ButterKnife's debouncer) and the 800 ms double-tap guard passes. */
    private static void click(View v) throws InterruptedException {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 850 ms of real sleep clears the 800 ms guard, so the next tap counts.
        Thread.sleep(850);
    }

    /**
     * Polls up to 200 times. Each round sleeps 50 ms and runs the looper 100 ms ahead, and the
     * closing assert fails the test if the condition never holds.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
