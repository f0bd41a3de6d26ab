/*
 * Exercises both history screens, HistoryListActivity and HistoryNewActivity, and the detail
 * screens' save button, against records written straight into GreenDao with record(). picture()
 * writes small PNGs under the app's files directory so every stored path exists, and vip() turns
 * on the library's VIP flag partway through a test. Saving is checked by counting files in the
 * album directory that FileUtil names after the app. waitUntil is the same polling loop as in
 * FeedbackTest.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.new1.CropPicActivity;
import com.braredor.photo.new1.HistoryNewActivity;
import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.new1.PhotoDyDetailActivity;
import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.new1.RestorationPicActivity;
import com.braredor.photo.new1.RestoreJobTest;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.PicSaveBean;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** History: records as the jobs store them, listed by type, opened, saved (VIP only) and deleted. */
@RunWith(AppHost.Runner.class)
public class HistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the app initialised and the soft
        // setting's state set to true.
        MyApplication.Companion.getInstance().initApp();
        MyApplication.Companion.getSoftSetting().setState(true);
    }

    @Test
    public void listsRecordsByTypeOpensThemAndDeletes() throws Exception {
        String original = picture("o.png");
        String result = picture("r.png");
        PicSaveBean repaired = record(result, original, 0);
        // picture() writes PNG bytes whatever the name; the .mp4 name goes with type 20, which the
        // list opens in PhotoDyDetailActivity.
        record(picture("dy.mp4"), original, 20);

        HistoryListActivity a = Robolectric.buildActivity(HistoryListActivity.class, new Intent()).setup().get();
        GridView grid = a.findViewById(R.id.lv_history);
        // Two records are stored but the grid shows one, so the list starts filtered to a single
        // type; TitleList holds three type titles.
        waitUntil(() -> grid.getChildCount() == 1 && a.TitleList.size() == 3);
        assertEquals("照片动态", a.TitleList.get(2).getName());

        // tapping the record's picture opens it
        ((View) grid.getChildAt(0).findViewById(R.id.iv_before_radu).getParent()).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoRestoractionDeatilActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(result, open.getStringExtra("path"));
        assertEquals(original, open.getStringExtra("originalPath"));

        RecyclerView titles = a.findViewById(R.id.rv_selected_tye_appear);
        // The title row must be laid out before its holder can be fetched, so the list is scrolled
        // and the looper idled first.
        titles.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        titles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fl_root_parent_view).performClick();
        // The wait covers the reload: the list must hold only the type-20 record and the grid must
        // show it.
        waitUntil(() -> a.mList.size() == 1 && a.mList.get(0).getPicType() == 20 && grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.cv_parentview).performClick();
        assertEquals(PhotoDyDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        titles.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        titles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_root_parent_view).performClick();
        waitUntil(() -> a.mList.size() == 1 && a.mList.get(0).getPicType() == 0 && grid.getChildCount() == 1);
        // Delete runs without a confirm dialog here; after idling, the list is empty, the DAO row
        // is gone and the result file is removed.
        grid.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mList.isEmpty());
        assertNull(MyApplication.Companion.getDaoSession().getPicSaveBeanDao().load(repaired.getId()));
        assertFalse(new File(result).exists());
    }

    /** 返回首页 brings the one main screen back: its Me tab's 修复记录 opens the history once, and back shows the main screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void backHomeAfterARestoreKeepsOneMainScreen() throws Exception {
        // the first tile is a free sample: restored without the pay gate
        AppHost host = RestoreJobTest.pickFrom(RestoreJobTest.home(false), "home2_lay1", CropPicActivity.class);
        // Next on the crop screen, ok_btn on the restoration screen, then ok_home_btn on the
        // detail screen is the 返回首页 tap the comment above describes.
        host.step("tap tv_next");
        RestoreJobTest.loaded(host, RestorationPicActivity.class);
        host.step("tap ok_btn");
        RestoreJobTest.await(host, RepairDetailActivity.class);
        host.step("tap ok_home_btn");
        // The current screen is the assert message, so a failure shows where the flow ended.
        assertTrue(String.valueOf(host.current()), host.current() instanceof MainActivity);
        host.step("tap me");
        host.step("tap 修复记录");
        assertTrue(host.current() instanceof HistoryListActivity);
        // Back from the history must reach MainActivity, so no second main screen is stacked under
        // it.
        host.step("back");
        assertTrue(String.valueOf(host.current()), host.current() instanceof MainActivity);
    }

    @Test
    public void savingAResultNeedsLoginAndVip() throws Exception {
        String result = picture("r.png");
        Intent intent = new Intent(app, PhotoRestoractionDeatilActivity.class)
                .putExtra("ActivityType", 0).putExtra("path", result).putExtra("originalPath", picture("o.png"));
        Activity a = Robolectric.buildActivity(PhotoRestoractionDeatilActivity.class, intent).setup().get();
        // The album directory is named after the app; its file count is how every save below is
        // measured.
        File album = new File(FileUtil.getRootFilePath(app, app.getString(R.string.app_name)));

        // no login: the library's login, nothing saved
        a.findViewById(R.id.tv_basetitle_righttxt).performClick();
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // newest start.
        assertEquals(FufeiCommonLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // logged in, not VIP: the VIP page, nothing saved
        Storage.saveString(app, "clientId", "1");
        a.findViewById(R.id.tv_basetitle_righttxt).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After both gates the album is still empty.
        assertEquals(0, album.list().length);

        vip();
        a.findViewById(R.id.tv_basetitle_righttxt).performClick();
        assertEquals(1, album.list().length);
        // Equal length checks that the saved file is the result as written.
        assertEquals(new File(result).length(), album.listFiles()[0].length());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // A media-scanner broadcast is the first broadcast sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // the detail's customer-service link opens the library's customer service
        a.findViewById(R.id.ctv_connect_customer).performClick();
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());

        // the dynamic photo's save keeps the video's extension
        Intent dy = new Intent(app, PhotoDyDetailActivity.class).putExtra("ActivityType", 20).putExtra("path", picture("d.mp4"));
        Activity d = Robolectric.buildActivity(PhotoDyDetailActivity.class, dy).setup().get();
        Thread.sleep(1100);
        d.findViewById(R.id.tv_basetitle_righttxt).performClick();
        // Two files now: the earlier picture and the dynamic photo's video.
        assertEquals(2, album.list().length);
        assertTrue(album.listFiles((dir, name) -> name.endsWith(".mp4")).length == 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyNewShowsTabsSavesForVipAndDeletes() throws Exception {
        String original = picture("o.png");
        String result = picture("r.png");
        // Types 1, 0, 4 and 5 give four records sharing one original; the type-1 bean is kept to
        // check its deletion, and a clientId passes the login gate so the save meets only the VIP
        // gate.
        PicSaveBean colour = record(result, original, 1);
        record(picture("a.png"), original, 0);
        record(picture("b.png"), original, 4);
        record(picture("c.png"), original, 5);
        Storage.saveString(app, "clientId", "1");

        HistoryNewActivity a = Robolectric.buildActivity(HistoryNewActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.scan_view);
        // The first tab lists all four records.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The layout3 tab narrows the list to the single type-1 record.
        a.findViewById(R.id.layout3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("ActivityType", -1));

        File album = new File(FileUtil.getRootFilePath(app, app.getString(R.string.app_name)));
        list.getChildAt(0).findViewById(R.id.save_btn).performClick();
        // Not VIP yet: the save opens the VIP page and the album stays empty.
        assertEquals(VipPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, album.list().length);
        vip();
        list.getChildAt(0).findViewById(R.id.save_btn).performClick();
        assertEquals(1, album.list().length);

        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // Delete asks for confirmation through a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertNull(MyApplication.Companion.getDaoSession().getPicSaveBeanDao().load(colour.getId()));
        assertFalse(new File(result).exists());
        // Only the result file is removed; the original, which the other three records also point
        // to, stays.
        assertTrue(new File(original).exists());
        // null_tv is shown once the filtered list is empty.
        assertEquals(View.VISIBLE, a.findViewById(R.id.null_tv).getVisibility());
        a.findViewById(R.id.layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on layout1, the three remaining records are listed.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * commit writes the library's vip_type synchronously, so the very next click sees VIP.
     */
    private void vip() {
        app.getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit().putInt("vip_type", 1).commit();
    }

    /**
     * Writes an 8×8 ARGB PNG at quality 100 into the files directory and returns its path; a
     * repeated name overwrites the earlier file.
     */
    private String picture(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Stores a record stamped with the current time and returns the bean, whose id the tests later
     * look up to confirm the row was deleted.
     */
    private static PicSaveBean record(String result, String original, int type) {
        PicSaveBean bean = GreenDaoBeanUtil.getPicSaveBean(result, original, System.currentTimeMillis(), type);
        MyApplication.Companion.getDaoSession().insertOrReplace(bean);
        return bean;
    }

    /**
     * Up to 200 passes of 50 ms real sleep, each advancing the main looper by 100 ms, then a final
     * assert on the condition.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
