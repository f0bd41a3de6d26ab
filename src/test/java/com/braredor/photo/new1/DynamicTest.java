/*
 * Follows the dynamic-photo flow with the AgeChangeTest helpers. The test picks a photo, crops it,
 * chooses a template and starts the task. It then checks the single PicSaveBean row, the result
 * path the detail screen receives, and the .mp4 that saving writes. A second test checks the gates
 * before the task: without a login, start opens the login page, and with a login it opens the VIP
 * page.
 */
package com.braredor.photo.new1;

import static com.braredor.photo.photorestoration.activities.AgeChangeTest.await;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.home;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.open;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.VipPayActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.PicSaveBean;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** Dynamic photo: DonTai → pick (type 20) → crop → template → server task → video saved, recorded, played. */
@RunWith(AppHost.Runner.class)
public class DynamicTest {

    @Test
    public void pickedPhotoBecomesARecordedVideo() throws Exception {
        // Both arguments go straight to the shared home helper. Only the second test passes false
        // for both.
        AppHost host = home(true, true);
        File photo = photo("portrait.png", Bitmap.CompressFormat.PNG);
        host.step("gallery " + photo);
        open(host, DonTaiActivity.class);
        host.step("tap ctv_restoration_immeditly");
        host.step("wait 500");
        host.step("tap image");
        host.step("wait 500");
        host.step("tap tv_next");
        DynamicsActivity dynamics = (DynamicsActivity) host.current();
        // Clicks the layout_main of the list's second child directly to choose a template, without
        // a host step.
        dynamics.mRecyclerView.getChildAt(1).findViewById(R.id.layout_main).performClick();
        host.step("tap start_tv");
        // await keeps polling while the supplier returns null, so the lambda returns the activity
        // only once DTRepairDetailActivity is current.
        DTRepairDetailActivity detail = await(host, () -> host.current() instanceof DTRepairDetailActivity ? (DTRepairDetailActivity) host.current() : null);
        List<PicSaveBean> rows = MyApplication.Companion.getDaoSession().getPicSaveBeanDao().loadAll();
        assertEquals(1, rows.size());
        // The record keeps picture type 20, the type the dynamic flow picks under.
        assertEquals(20, rows.get(0).getPicType());
        // the stand-in's "video" is the uploaded picture: the untouched crop, a copy of the photo
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(rows.get(0).getPicturePath()).toPath()));
        // The detail screen gets a path that starts with the app.server system property.
        assertTrue(detail.getIntent().getStringExtra("path").startsWith(System.getProperty("app.server")));
        host.step("tap tv_save");
        // Saving writes into the root folder named after the com.lihang library's app_name string.
        File dir = new File(FileUtil.getRootFilePath(detail, detail.getString(com.lihang.R.string.app_name)));
        // listFiles returns null while the folder does not exist, so await keeps polling until a
        // filtered array appears.
        File[] saved = await(host, () -> dir.listFiles((d, n) -> n.endsWith(".mp4")));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    /** Making one needs a login, then VIP; neither gate sends the photo. */
    @Test
    public void startNeedsLoginThenVip() throws Exception {
        AppHost host = home(false, false);
        // Opens DynamicsActivity straight away with the photo in its "path" extra, skipping the
        // pick and crop steps.
        open(host, DynamicsActivity.class, "path", photo("portrait.png", Bitmap.CompressFormat.PNG).getPath());
        host.step("tap start_tv");
        assertTrue(host.current() instanceof FufeiCommonLoginActivity);
        // commit writes the user id synchronously, so the next tap on start sees a logged-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("fufeicommon_user", 0).edit().putString("user_id", "7").commit();
        // Back leaves the login page and returns to DynamicsActivity.
        host.step("back");
        host.step("tap start_tv");
        assertTrue(host.current() instanceof VipPayActivity);
        // Neither gate saved a record, so the DAO count stays zero.
        assertEquals(0, MyApplication.Companion.getDaoSession().getPicSaveBeanDao().count());
    }
}
