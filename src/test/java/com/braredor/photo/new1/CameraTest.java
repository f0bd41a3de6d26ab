/*
 * Drives the restore tile's camera through AppHost steps. Each test first calls openCamera, which
 * goes home, taps the tile and confirms until Camera2Activity is current. After that, a test
 * either queues a picture for the next shot, picks one from the gallery picker, or supplies
 * nothing. It then checks what reaches CropPicActivity through its "path" extra, or that a failed
 * shot leaves the camera open.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.braredor.photo.photorestoration.activities.Camera2Activity;
import com.braredor.photo.photorestoration.activities.SelectedPictureActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** The camera of the restore tile takes the supplied picture, or takes one from the gallery, and hands it to cropping. */
@RunWith(AppHost.Runner.class)
public class CameraTest {

    @Test
    public void takesAPictureAndCropsIt() throws Exception {
        AppHost host = openCamera();
        // The camera step queues a 60 by 40 file as the picture that the next shot returns.
        host.step("camera " + RestoreJobTest.photo(60, 40));
        android.view.View preview = host.current().findViewById(com.braredor.photo.photorestoration.R.id.fl_takePicture_layout);
        // The upright shot is 40 wide, so its expected height is 40 scaled by the preview's
        // height-to-width ratio, capped at the picture's 60. Integer division truncates: a
        // 1080x1440 preview gives 57600/1080 = 53, and a 1080x1920 preview gives 71, which is
        // capped to 60.
        int height = Math.min(60, 40 * preview.getHeight() / preview.getWidth());
        host.step("tap takePhotoBtn2");
        CropPicActivity crop = RestoreJobTest.await(host, CropPicActivity.class);
        String shot = crop.getIntent().getStringExtra("path");
        assertTrue(shot, shot.endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the size is read, so decodeFile fills outWidth and
        // outHeight without building a bitmap.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shot, o);
        // the landscape shot is turned upright and cut to the preview's shape
        assertEquals("40x" + height, o.outWidth + "x" + o.outHeight);
    }

    @Test
    public void takesThePictureFromTheGallery() throws Exception {
        AppHost host = openCamera();
        File photo = RestoreJobTest.photo(30, 50);
        // The gallery step sets this file as what the album picker offers. The tap on iv_xiangce2
        // then opens SelectedPictureActivity.
        host.step("gallery " + photo);
        host.step("tap iv_xiangce2");
        assertTrue(host.current() instanceof SelectedPictureActivity);
        // Lets the picker settle before its import button is tapped.
        host.waitFor(500);
        host.step("tap import_image_iv");
        CropPicActivity crop = RestoreJobTest.await(host, CropPicActivity.class);
        // A picture from the gallery goes to cropping unchanged, so the file at the crop path
        // matches the original byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(crop.getIntent().getStringExtra("path")).toPath()));
    }

    /** Without a picture the shot fails and the camera stays open. */
    @Test
    public void aFailedShotKeepsTheCamera() throws Exception {
        AppHost host = openCamera();
        // With the camera.next property cleared, no picture is queued, so the shot has nothing to
        // return.
        System.clearProperty("camera.next");
        host.step("tap takePhotoBtn2");
        host.waitFor(300);
        // The failure shows up only as this toast. Camera2Activity must still be current and not
        // finishing.
        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Camera2Activity);
        assertFalse(host.current().isFinishing());
    }

    private static AppHost openCamera() throws Exception {
        // RestoreJobTest.home gives the starting host. The argument is passed through as it
        // stands.
        AppHost host = RestoreJobTest.home(true);
        host.step("tap home2_lay1");
        assertTrue(host.current() instanceof PhotoRestShowActivity);
        host.step("tap ok_btn2");
        assertTrue(host.current() instanceof Camera2Activity);
        return host;
    }
}
