/*
 * Drives the cartoon feature end to end through AppHost's text steps and checks both the screen
 * reached and the row left in the GreenDao store. The helpers home, photo, open and await are
 * shared from AgeChangeTest. The first test starts from home(true, true) and runs tile, picker,
 * crop, operation and detail in order, asserting the current screen after each tap. The second
 * starts from home(false, false) and opens the operation screen directly, so only the start
 * button's login and VIP gates are exercised.
 */
package com.braredor.photo.photorestoration.activities;

import static com.braredor.photo.photorestoration.activities.AgeChangeTest.await;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.home;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.open;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.braredor.photo.new1.CropPicActivity;
import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.PicSaveBean;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** Cartoonise: tile → CartoonActivityShow → pick (type 19) → crop → CartoonOpertionActivity → result. */
@RunWith(AppHost.Runner.class)
public class CartoonTest {

    @Test
    public void pickedPhotoIsCartoonisedRecordedAndShown() throws Exception {
        AppHost host = home(true, true);
        File photo = photo("portrait.png", Bitmap.CompressFormat.PNG);
        // The photo is handed to the gallery step before any screen asks for it; the later tap on
        // image is what brings it into the crop screen.
        host.step("gallery " + photo);
        host.step("tap home2_lay5");
        assertTrue(host.current() instanceof CartoonActivityShow);
        host.step("tap ok_btn1");
        // Lets the host run pending work for 500 ms before the next tap.
        host.step("wait 500");
        host.step("tap image");
        assertTrue(host.current() instanceof CropPicActivity);
        host.step("wait 500");
        host.step("tap tv_next");
        assertTrue(host.current() instanceof CartoonOpertionActivity);
        host.step("tap start_tv");
        // The supplier yields null until RepairDetailActivity is the current screen, so await's
        // result is already cast to that type for the title check.
        RepairDetailActivity detail = await(host, () -> host.current() instanceof RepairDetailActivity ? (RepairDetailActivity) host.current() : null);
        assertEquals("照片变动漫", ((TextView) detail.findViewById(R.id.tv_basetitle_centerbartxt)).getText().toString());
        List<PicSaveBean> rows = MyApplication.Companion.getDaoSession().getPicSaveBeanDao().loadAll();
        // Exactly one row means the job stored a single record, of type 19, and the detail
        // screen's path extra points at that same record's file.
        assertEquals(1, rows.size());
        assertEquals(19, rows.get(0).getPicType());
        assertEquals(detail.getIntent().getStringExtra("path"), rows.get(0).getPicturePath());
        // the stand-in answers with the uploaded picture: the untouched crop, a copy of the photo
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(rows.get(0).getPicturePath()).toPath()));
    }

    /** Starting needs a login, then VIP; neither gate lets the photo reach the server. */
    @Test
    public void startNeedsLoginThenVip() throws Exception {
        File photo = photo("portrait.png", Bitmap.CompressFormat.PNG);
        AppHost host = home(false, false);
        // Opening CartoonOpertionActivity with a path extra skips the tile, picker and crop, so
        // the taps below meet only the start button's gates.
        open(host, CartoonOpertionActivity.class, "path", photo.getPath());
        host.step("tap start_tv");
        assertTrue(host.current() instanceof FufeiCommonLoginActivity);
        // A user_id in the library's fufeicommon_user preferences is enough to pass the login gate
        // on the next tap, while VIP stays unset.
        RuntimeEnvironment.getApplication().getSharedPreferences("fufeicommon_user", 0).edit().putString("user_id", "7").commit();
        // Back leaves the login page so start_tv on the operation screen can be tapped again.
        host.step("back");
        host.step("tap start_tv");
        assertTrue(host.current() instanceof VipPayActivity);
        // A count of zero shows that neither gate stored a result.
        assertEquals(0, MyApplication.Companion.getDaoSession().getPicSaveBeanDao().count());
    }
}
