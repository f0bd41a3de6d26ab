/*
 * Tests the hair change screen from the gallery pick onward, with AgeChangeTest's shared helpers.
 * A readable face photo leads to four server styles; tapping one lays a sticker over the photo,
 * and saving opens the detail screen on a decodable file. An unreadable file fails the face check
 * with a custom toast and leaves the style list empty. The tests read the screen's recyclerView
 * and stickerLayout fields directly.
 */
package com.braredor.photo.photorestoration.activities;

import static com.braredor.photo.photorestoration.activities.AgeChangeTest.await;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.home;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.open;
import static com.braredor.photo.photorestoration.activities.AgeChangeTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Hair change: pick a photo, face check, style list from the server, sticker over the photo, save. */
@RunWith(AppHost.Runner.class)
public class HairChangeTest {

    @Test
    public void styleIsLaidOverTheFaceAndSaved() throws Exception {
        AppHost host = home(true, true);
        host.step("gallery " + photo("face.jpg", Bitmap.CompressFormat.JPEG));
        // open's result is kept so its recyclerView and stickerLayout can be read directly.
        HairChangeActivity hair = (HairChangeActivity) open(host, HairChangeActivity.class);
        host.step("tap layout_choose_photo");
        host.step("tap image");
        // Four is the number of styles the server lists for a face it accepts.
        await(host, () -> hair.recyclerView.getAdapter().getItemCount() == 4);
        // A view holder exists only once its row is laid out, so the list is scrolled and given
        // 300 ms before the holder at position 1 is fetched.
        hair.recyclerView.scrollToPosition(1);
        host.step("wait 300");
        hair.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_main).performClick();
        // The sticker appears after the click, not during it, so the test waits for it.
        await(host, () -> !hair.stickerLayout.isNoneSticker());
        host.step("tap layout_save");
        // Save moves straight to the detail screen, so no wait comes before the cast.
        RepairDetailActivity detail = (RepairDetailActivity) host.current();
        Bitmap saved = BitmapFactory.decodeFile(detail.getIntent().getStringExtra("path"));
        // decodeFile returns null for a file it cannot read as a picture, so this line fails
        // unless the saved file decodes.
        assertTrue(saved.getWidth() > 0);
    }

    /** A picture the face check finds no face in is refused and gets no styles. */
    @Test
    public void pictureWithoutAFaceIsRefused() throws Exception {
        AppHost host = home(true, true);
        // the stand-in finds no face in what it cannot read as a picture
        File noFace = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noface.jpg");
        // The file holds plain text bytes, not an image.
        Files.write(noFace.toPath(), "no picture".getBytes());
        host.step("gallery " + noFace);
        HairChangeActivity hair = (HairChangeActivity) open(host, HairChangeActivity.class);
        host.step("tap layout_choose_photo");
        host.step("tap image");
        // Gives the face check's round trip time to finish before the toast is read.
        host.step("wait 2000");
        assertTrue(ShadowToast.showedCustomToast("请使用仅有一张清晰正脸的图片！", android.R.id.message));
        assertEquals(0, hair.recyclerView.getAdapter().getItemCount());
    }
}
