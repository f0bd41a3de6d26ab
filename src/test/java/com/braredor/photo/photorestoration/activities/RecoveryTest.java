/*
 * Robolectric tests of the phone-picture recovery flow. Each test first calls picture, which
 * writes a PNG and adds a media-store row for it. It then calls scan, which sets the VIP flag and
 * app state, opens HomePageActivity's recovery tab and builds the ScanPhImageActivity that the
 * tab's first row starts. scan loops the main looper until the grid shows the picture and the
 * loading view is gone. The tests then click the scan screen's buttons. They read the outcome from
 * the output folder, from MyApplication's static choose list, from the latest dialog or from the
 * next started activity.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** The recovery tab of HomePageActivity scans the phone's pictures and a VIP recovers the chosen ones. */
@RunWith(AppHost.Runner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RecoveryTest {

    @Test
    public void recoversAPhonePicture() throws Exception {
        // The picture is created before scan, so the media-store row already exists when the scan
        // queries it.
        File pic = picture(Environment.getExternalStorageDirectory() + "/DCIM/Camera/pic.png");
        ScanPhImageActivity scan = scan(true);
        TextView title = scan.findViewById(R.id.title);
        // The count in the title matches the single picture inserted above.
        assertEquals("手机照片(1)", title.getText().toString());
        scan.findViewById(R.id.all_btn).performClick();
        scan.findViewById(R.id.ok_btn).performClick();
        File dir = new File(com.braredor.photo.photorestoration.util.FileUtil.getRootFilePath(scan, scan.getString(R.string.app_name)), "图片恢复");
        // Recovery runs off the main thread. The test treats an empty choose list as the end of it
        // and waits at most 100 rounds, about 5 s of real time.
        for (int i = 0; i < 100 && !MyApplication.Companion.getChoose().isEmpty(); i++) {
            loop();
        }
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // A byte-for-byte match shows the file was copied, not decoded and re-encoded.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    /** Recovering needs a selection from a VIP; anyone else is sent to pay. */
    @Test
    public void recoveringNeedsVipAndAChoice() throws Exception {
        picture(Environment.getExternalStorageDirectory() + "/DCIM/Camera/pic.png");
        ScanPhImageActivity scan = scan(true);
        // Nothing has been selected yet, so confirming must show a dialog instead of recovering.
        scan.findViewById(R.id.ok_btn).performClick();
        loop();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // File.list returns null when the directory does not exist, so this proves the output
        // folder was never created.
        assertNull(new File(com.braredor.photo.photorestoration.util.FileUtil.getRootFilePath(scan, scan.getString(R.string.app_name)), "图片恢复").list());

        // The user is demoted only after the scan, so the VIP check must happen when ok_btn is
        // clicked.
        RuntimeEnvironment.getApplication().getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit().putInt("vip_type", 0).commit();
        scan.findViewById(R.id.all_btn).performClick();
        scan.findViewById(R.id.ok_btn).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the hidden recovery tab, taps 手机照片恢复 and waits until the scan is done. */
    private static ScanPhImageActivity scan(boolean vip) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front, so the activities find them already held and never
        // wait on a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Storage.saveString(app, "clientId", "1");
        // vip_type is 1 for a VIP and 0 otherwise.
        app.getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit().putInt("vip_type", vip ? 1 : 0).commit();
        MyApplication.Companion.getInstance().initApp();
        // The choose list is static and outlives a test, so it is emptied before every scan.
        MyApplication.Companion.getChoose().clear(); // static: empty as in a new process
        MyApplication.Companion.getSoftSetting().setState(true);
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.tv_homepage_huifu).performClick();
        loop();
        ListView rows = home.findViewById(R.id.lv_selected_list);
        // The first row must start the scan of the phone pictures, which carries the name extra
        // checked below.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("手机", next.getStringExtra("name"));
        // The scan activity is built from the captured intent, so it receives exactly the extras
        // the home screen sent.
        ScanPhImageActivity scan = Robolectric.buildActivity(ScanPhImageActivity.class, next).setup().get();
        // getCount is the adapter's item count. The loop waits up to 200 rounds, about 10 s, for
        // the first found picture.
        for (int i = 0; i < 200 && scan.scanView.getCount() == 0; i++) {
            loop();
        }
        // One more round lets the grid lay out the item, because getChildCount counts views, not
        // adapter items.
        loop();
        // a picture found while the scan still runs shows in the grid at once
        assertEquals(1, scan.scanView.getChildCount());
        android.view.View loading = scan.findViewById(R.id.load_view);
        for (int i = 0; i < 200 && loading.getVisibility() == android.view.View.VISIBLE; i++) {
            loop();
        }
        assertEquals(android.view.View.GONE, loading.getVisibility());
        return scan;
    }

    private static void loop() throws InterruptedException {
        // Sleeping gives background threads real time. idleFor then advances the paused main
        // looper by the same 50 ms and runs what has become due.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static File picture(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        // Registers AppHost.Gallery under the MediaStore authority, so the insert below and the
        // app's own queries both use its in-memory table.
        Robolectric.setupContentProvider(AppHost.Gallery.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        // Only the DATA column is set. The table's defaults fill the rest.
        row.put(MediaStore.MediaColumns.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // A blank 30x20 bitmap is enough for a file to copy. The quality argument has no effect on
        // lossless PNG.
        Bitmap bm = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }
}
