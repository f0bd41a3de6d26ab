package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** Age change; its helpers start the app as a user of the given state and pick photos. */
@RunWith(AppHost.Runner.class)
public class AgeChangeTest {

    @Test
    public void ageOfAPickedFaceIsChangedShownAndSaved() throws Exception {
        AppHost host = home(true, true);
        File photo = photo("face.jpg", Bitmap.CompressFormat.JPEG);
        host.step("gallery " + photo);
        host.step("tap home2_lay4");
        AgeChangeActivity age = (AgeChangeActivity) host.current();
        host.step("tap layout_choose_photo");
        host.step("tap txt_not_choose"); // no sex chosen: the face check runs first
        host.step("tap image");
        // the result is written while it downloads: wait for the whole file
        File[] results = await(host, () -> {
            File[] saved = results();
            return saved.length > 0 && saved[0].length() == photo.length() ? saved : null;
        });
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(results[0].toPath()));
        assertTrue(age.iv_bg_img2.getDrawable() instanceof BitmapDrawable);
        host.step("tap layout_save");
        RepairDetailActivity detail = (RepairDetailActivity) host.current();
        assertEquals("变老变年轻", ((TextView) detail.findViewById(R.id.tv_basetitle_centerbartxt)).getText().toString());
        assertTrue(new File(detail.getIntent().getStringExtra("path")).length() > 0);
    }

    /** An age chip needs a photo, then VIP; the pay button asks for a login first. */
    @Test
    public void ageChipsNeedAPhotoThenVip() throws Exception {
        AppHost host = home(false, false);
        host.step("gallery " + photo("face.jpg", Bitmap.CompressFormat.JPEG));
        AgeChangeActivity age = (AgeChangeActivity) open(host, AgeChangeActivity.class);
        host.step("tap layout_main"); // an age chip
        assertEquals("请选择照片！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        host.step("tap layout_choose_photo");
        host.step("tap txt_man");
        host.step("tap txt_sure");
        host.step("tap image");
        await(host, () -> results());
        host.step("tap layout_main"); // an age chip
        host.step("wait 1000");
        assertEquals(View.VISIBLE, age.layout_is_not_vip.getVisibility());
        assertEquals(1, results().length);
        host.step("tap to_open_vip");
        assertTrue(host.current() instanceof FufeiCommonLoginActivity);
    }

    // ---- helpers (also used by the cartoon, dynamic photo and hair change tests) ----

    /** Starts the app past consent and intro; login and VIP are set as a test may. */
    public static AppHost home(boolean login, boolean vip) {
        Context app = RuntimeEnvironment.getApplication();
        Storage.saveBoolean(app, "SerectPopupwindowShow", true);
        Storage.saveBoolean(app, "splashPrimit", true);
        SharedPreferences.Editor user = app.getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit();
        if (login) {
            user.putString("user_id", "7");
        }
        user.putInt("vip_type", vip ? 1 : 0).commit();
        AppHost host = new AppHost(System.out);
        host.step("wait 2000");
        return host;
    }

    /** Starts a screen as another app would (for the screens nothing in the app opens). */
    public static Activity open(AppHost host, Class<? extends Activity> screen, String... extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.startActivity(intent);
        host.settle();
        return host.current();
    }

    public static File photo(String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap b = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 160, 120));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(format, 90, os);
        }
        return f;
    }

    /** Lets the app work (at most 10 s) until the condition gives a non-empty result. */
    public static <T> T await(AppHost host, java.util.concurrent.Callable<T> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            T t = condition.call();
            if (t != null && !Boolean.FALSE.equals(t) && !(t instanceof Object[] && ((Object[]) t).length == 0)) {
                return t;
            }
            host.waitFor(100);
        }
        throw new AssertionError("timed out; now at " + host.current());
    }

    static File[] results() {
        return new File(FileUtil.getInSaveImgPath()).listFiles((d, n) -> n.endsWith("年龄.png"));
    }
}
