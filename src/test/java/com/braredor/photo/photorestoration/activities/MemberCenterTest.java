/*
 * Tests MemberCenterActivity against account values written into Storage before the screen is
 * built. The first test checks the list rows, the ZhuXiaoActivity button, and a logout the server
 * accepts, which clears the stored account. The second stores only a clientId, with no jwt, and
 * checks that the refused logout keeps the screen open and the account stored.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.braredor.photo.new1.ZhuXiaoActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.Storage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Member centre: shows the account, logs out through the server, and opens the account deletion. */
@RunWith(AppHost.Runner.class)
public class MemberCenterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheAccountAndLogsOut() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        // The account is stored before the screen is built; row 0 then shows the nickname and row
        // 1 the clientId.
        Storage.saveString(ctx, "nickname", "微信用户1");
        Storage.saveString(ctx, "clientId", "123");
        Storage.saveString(ctx, "jwt", "jwt-123");
        Storage.saveInt(ctx, "VIP", 2);
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class, new Intent()).setup().get();
        ListView rows = activity.findViewById(R.id.lv_info_list);
        // populateItems makes the ListView create its rows so getChildAt works without a real
        // layout pass.
        shadowOf(rows).populateItems();
        assertEquals("微信用户1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_right_txt)).getText().toString());
        assertEquals("123", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_right_txt)).getText().toString());

        activity.findViewById(R.id.login_Z_button).performClick();
        assertEquals(ZhuXiaoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.login_out_button).performClick();
        // The same loop as waitUntil elsewhere: up to 200 passes of 50 ms real sleep, each
        // advancing the main looper 100 ms, until the screen finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        // A successful logout empties clientId and jwt and sets VIP back to 0.
        assertEquals("", Storage.getString(ctx, "clientId"));
        assertEquals("", Storage.getString(ctx, "jwt"));
        assertEquals(0, Storage.getInt(ctx, "VIP"));
    }

    @Test
    public void logoutWithoutServerSessionSaysSoAndFreesTheScreen() {
        MyApplication.Companion.getInstance().initApp();
        // Only a clientId is stored, with no jwt, so the server has no session to end.
        Storage.saveString(ctx, "clientId", "123");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.login_out_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请登录后重试", ShadowToast.getTextOfLatestToast());
        // The dialog the tap raised is closed again, so the screen is usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // The failed logout leaves the stored account untouched.
        assertEquals("123", Storage.getString(ctx, "clientId"));
    }
}
