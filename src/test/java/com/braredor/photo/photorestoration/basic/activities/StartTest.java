/*
 * Tests the app's start. The first two tests go through AppHost, which launches the manifest's
 * launcher and follows every activity started after it. The third builds Main3Activity directly.
 * The first run starts with no saved flags, so the consent dialog shows. After agreeing, waiting
 * and paging four times, LifeMemberActivity opens, and closing it leaves MainActivity, whose tabs
 * are switched by their view ids. The second test saves two Storage flags first and expects no
 * dialog. visible looks for a fragment of a given type among those the support fragment manager
 * holds.
 */
package com.braredor.photo.photorestoration.basic.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braredor.photo.new1.HomeNew2Fragment;
import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.new1.OrderFragment;
import com.braredor.photo.new3.Main3Activity;
import com.braredor.photo.new3.Me3Fragment;
import com.braredor.photo.new3.Order3Fragment;
import com.braredor.photo.photorestoration.activities.LifeMemberActivity;
import com.braredor.photo.photorestoration.activities.SplashActivity;
import com.braredor.photo.photorestoration.fragment.HomeFragment1;
import com.braredor.photo.photorestoration.util.Storage;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;

import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Consent, config and login check, the first-run intro, the main screen and its tabs. */
@RunWith(AppHost.Runner.class)
public class StartTest {

    /**
     * AppHost prints its trace of steps and screens here.
     */
    private final PrintStream out = System.out;

    @Test
    public void firstStartLeadsThroughConsentAndIntroToTheTabs() {
        // The constructor already launches the launcher activity and settles it.
        AppHost host = new AppHost(out);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Steps can name a view by its shown text as well as by its id.
        host.step("tap 同意");
        // 2000 ms of real and looper time in 50 ms rounds, following activities as they change.
        host.step("wait 2000");
        assertTrue(host.current() instanceof SplashActivity);
        // Four taps on ok_btn page through the intro.
        for (int page = 0; page < 4; page++) {
            host.step("tap ok_btn");
        }
        // the time-limited offer opens over the main screen for a user who is not VIP
        assertTrue(host.current() instanceof LifeMemberActivity);
        host.step("tap img_close");
        assertTrue(host.current() instanceof MainActivity);
        assertShown(HomeNew2Fragment.class, host);
        // The tab buttons are tapped by their id names, example and me.
        host.step("tap example");
        assertShown(OrderFragment.class, host);
        host.step("tap me");
        assertShown(FufeiCommonMineFragment.class, host);
    }

    @Test
    public void secondStartSkipsConsentAndIntro() {
        Storage.saveBoolean(RuntimeEnvironment.getApplication(), "SerectPopupwindowShow", true);
        Storage.saveBoolean(RuntimeEnvironment.getApplication(), "splashPrimit", true);
        AppHost host = new AppHost(out);
        host.step("wait 2000");
        assertNull(ShadowDialog.getLatestDialog());
        // The test accepts either screen, so it does not pin whether the offer opens.
        assertTrue(host.current() instanceof LifeMemberActivity || host.current() instanceof MainActivity);
    }

    @Test
    public void main3ActivityHostsItsTabs() {
        // Without AppHost, initApp is called directly before the activity is built.
        MyApplication.Companion.getInstance().initApp();
        FragmentActivity activity = Robolectric.buildActivity(Main3Activity.class, new Intent()).setup().get();
        // Idling commits the pending fragment transactions before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(activity, HomeFragment1.class));
        activity.findViewById(com.braredor.photo.photorestoration.R.id.example).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(activity, Order3Fragment.class));
        activity.findViewById(com.braredor.photo.photorestoration.R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(visible(activity, Me3Fragment.class));
        // After switching to me, the order tab's fragment must no longer be visible.
        assertFalse(visible(activity, Order3Fragment.class) != null);
    }

    private static void assertShown(Class<?> type, AppHost host) {
        // The fragment's simple class name is the failure message.
        assertNotNull(type.getSimpleName(), visible((FragmentActivity) host.current(), type));
    }

    private static Fragment visible(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isVisible needs the fragment added, not hidden and with its view attached, so hidden
            // tabs are skipped.
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
