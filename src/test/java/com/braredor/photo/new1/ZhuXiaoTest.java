package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.Storage;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Delete account: refused until the consent box is ticked; then the server logout, cleared account and cache, main screen. */
@RunWith(AppHost.Runner.class)
public class ZhuXiaoTest {

    @Test
    public void deletesOnlyAfterConsent() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MyApplication.Companion.getInstance().initApp();
        Storage.saveString(ctx, "clientId", "123");
        Storage.saveString(ctx, "jwt", "jwt-123");
        File cached = new File(ctx.getCacheDir(), "cached.jpg");
        assertTrue(cached.createNewFile());
        ZhuXiaoActivity activity = Robolectric.buildActivity(ZhuXiaoActivity.class, new Intent()).setup().get();

        activity.findViewById(R.id.login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("jwt-123", Storage.getString(ctx, "jwt"));
        assertTrue(cached.exists());

        activity.findViewById(R.id.isReadIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.login_out).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", Storage.getString(ctx, "clientId"));
        assertEquals("", Storage.getString(ctx, "jwt"));
        assertFalse(cached.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
