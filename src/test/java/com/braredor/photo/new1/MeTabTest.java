/*
 * Tests the two Me tabs. MainActivity's tab clears the cache, and no update dialog appears at
 * start. Main3Activity's tab checks for updates by hand and opens customer service. Each test
 * finds the tab's fragment by its class name, locates rows through withText or by id, and drives
 * the main looper by hand. settle and waitUntil mix short real sleeps with looper time, so work on
 * other threads can post back and run before the assertions.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braredor.photo.new3.Main3Activity;
import com.braredor.photo.new3.Me3Fragment;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.dialog.ApkUpdateDialog;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/**
 * App update (the stand-in has no newer version: no dialog at start, "none found" by hand),
 * clear cache and customer service from the Me tabs.
 */
@RunWith(AppHost.Runner.class)
public class MeTabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // initApp runs before each test, so the activities start from an initialised application.
        MyApplication.Companion.getInstance().initApp();
    }

    @Test
    public void meTabClearsTheCacheAndNoUpdateIsOffered() throws Exception {
        // Puts a file into a crop folder under the cache dir, so the test can see both the file
        // and its folder removed.
        File cached = new File(app.getCacheDir(), "crop/1_Crop.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Twenty rounds give about one second of real time and two seconds of looper time for
        // startup work, including any update check, before dialogs are inspected.
        settle(20);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // An update dialog that was built but is no longer showing still passes. Only a
            // visible one fails.
            assertFalse(d instanceof ApkUpdateDialog && d.isShowing());
        }

        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by a tag equal to its class name.
        View me = main.getSupportFragmentManager().findFragmentByTag(FufeiCommonMineFragment.class.getName()).getView();
        // The clear-cache row is located by its visible text, not by an id.
        withText(me, "清除缓存").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // The crop folder is removed along with its file.
        assertFalse(cached.getParentFile().exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void me3TabChecksForAnUpdateByHandAndOpensCustomerService() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(Main3Activity.class, new Intent()).setup().get();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag(Me3Fragment.class.getName()).getView();

        // the row that says 检查更新 checks for an update
        ((View) withText(me, "检查更新").getParent()).performClick();
        waitUntil(() -> "未发现新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A manual check finds no newer version, so no ApkUpdateDialog was ever shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ApkUpdateDialog));

        me.findViewById(R.id.iv4_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals compares by content, so a styled CharSequence still matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each round sleeps 50 ms of real time, so background threads can post, then runs the main
     * looper 100 ms ahead.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Tries up to 200 rounds, about ten seconds of real sleep, and stops as soon as the condition
     * holds. The final assert fails the test if it never does.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
