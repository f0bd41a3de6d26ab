/*
 * Runs under AppHost.Runner on a fixed 411x891 dp screen, using RestoreJobTest helpers to open the
 * home screen, make photo files, wait for a screen and read a saved picture's size as "WxH". Two
 * tests walk pick, rotate and crop through the UI and check the cropped file's shape. The other
 * two build the crop screens directly with a "path" extra and check that a late decode still sizes
 * main_lay, and that a missing or oversized file finishes the screen with a toast.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Pick a photo in SelectNewActivity (folder dialog), rotate and crop it; the crop screens' input checks. */
@RunWith(AppHost.Runner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PickCropJobTest {

    @Test
    public void picksFromAnotherFolderAndCropsTheRotatedPhoto() throws Exception {
        AppHost host = RestoreJobTest.home(true);
        host.step("gallery " + RestoreJobTest.photo(60, 40));
        // A second, smaller image in its own Download folder, registered in MediaStore by file
        // path, so the folder dialog has a folder besides the gallery photo's.
        File download = new File(Environment.getExternalStorageDirectory(), "Download/small.png");
        download.getParentFile().mkdirs();
        Files.copy(RestoreJobTest.photo(30, 20).toPath(), download.toPath());
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, download.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        host.step("tap home2_lay1");
        host.step("tap ok_btn1");
        host.waitFor(500);
        host.step("tap title");
        host.step("tap 下载");
        // After the folder is chosen, the picker's title shows that folder's name.
        assertEquals("下载", ((TextView) host.current().findViewById(R.id.title)).getText().toString());
        host.step("tap image");
        RestoreJobTest.loaded(host, CropPicActivity.class);
        host.step("tap tv_rotate");
        host.step("tap tv_next");
        String crop = RestoreJobTest.loaded(host, RestorationPicActivity.class).getIntent().getStringExtra("path");
        // The path doubles as the failure message, so a wrong name shows in the report.
        assertTrue(crop, crop.endsWith("_Crop.jpg"));
        // the 30x20 photo as shown (fitted to the screen), turned by 90°
        String[] size = RestoreJobTest.size(crop).split("x");
        // Width:height must be 2:3, the 3:2 photo turned; for example 274x411 gives 822 on both
        // sides, whatever the fitted scale.
        assertEquals(Integer.parseInt(size[0]) * 3, Integer.parseInt(size[1]) * 2);
    }

    /** A photo that, turned, is wider than the screen is cut from the whole turned photo. */
    @Test
    public void aTurnedPhotoWiderThanTheScreenIsCutWhole() throws Exception {
        // A 20x300 photo turned by 90° is 300x20, much wider than it is tall on this screen.
        AppHost host = RestoreJobTest.pickFrom(RestoreJobTest.home(true), "home2_lay1", CropPicActivity.class, RestoreJobTest.photo(20, 300));
        CropPicActivity crop = (CropPicActivity) host.current();
        host.step("tap tv_rotate");
        // Read after the turn and before tv_next, so its size is that of the whole turned photo,
        // which the saved crop must match.
        Bitmap turned = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        host.step("tap tv_next");
        String cut = RestoreJobTest.loaded(host, RestorationPicActivity.class).getIntent().getStringExtra("path");
        assertEquals(turned.getWidth() + "x" + turned.getHeight(), RestoreJobTest.size(cut));
    }

    /** A picture that takes longer than 300 ms to load still sizes the crop screens to it. */
    @Test
    public void cropScreensWaitForAPictureThatLoadsLate() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        for (Class<? extends Activity> type : List.of(CropPicActivity.class, CropPic6Activity.class, RestorationPicActivity.class)) {
            // a file of its own, so that no screen finds the picture already decoded
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), type.getSimpleName() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(photo)) {
                Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", photo.getPath());
            // setup() takes the screen through create, start and resume; the picture may still be
            // loading when it returns.
            Activity crop = Robolectric.buildActivity(type, intent).setup().get();
            View shown = crop.findViewById(R.id.main_lay);
            // At most 200 rounds, each sleeping 50 ms of real time and moving the main looper's
            // clock on by 1 s, so any 300 ms wait runs out long before the picture is ready; a
            // width of 0 or below means main_lay is not sized yet.
            for (int i = 0; i < 200 && shown.getLayoutParams().width <= 0; i++) {
                // the clock runs ahead of the decode, as on a slow phone
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // The screen's class name is the failure message, so a failure shows which of the
            // three screens it was.
            assertTrue(type.getSimpleName(), shown.getLayoutParams().width > 0);
        }
    }

    /** No picture, or one over 10 MB, closes the crop screen with a toast. */
    @Test
    public void cropScreensRefuseAMissingOrTooLargePicture() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        assertRefused(CropPicActivity.class, null, "未选择图片或图片已被删除");
        assertRefused(CropPic6Activity.class, null, "未选择图片或图片已被删除");
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // Exactly 10 * 1024 * 1024 = 10485760 bytes is the largest size accepted: the screen
            // stays open.
            f.setLength(10 * 1024 * 1024);
        }
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CropPicActivity.class).putExtra("path", big.getPath());
        assertFalse(Robolectric.buildActivity(CropPicActivity.class, crop).setup().get().isFinishing());
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // One byte over the limit, 10485761 bytes, must be refused.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        assertRefused(CropPicActivity.class, big.getPath(), "所选图片过大、暂不支持剪切！");
    }

    /**
     * path may be null, which puts a null "path" extra; the screen must already be finishing after
     * setup and the latest toast must be exactly the given text.
     */
    private static void assertRefused(Class<? extends Activity> type, String path, String toast) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", path);
        assertTrue(Robolectric.buildActivity(type, intent).setup().get().isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
