/*
 * Robolectric tests of the image tools behind HomePageActivity's tiles. home sets up the user, app
 * state and the MediaStore provider. photo writes a blank PNG of a given size and adds its gallery
 * row. pick and choose tap a tile, pick the photo in SelectedPictureActivity, return its result to
 * home and build whichever screen home opens next. await and awaitStarted poll by sleeping and
 * advancing the main looper, so both background threads and posted tasks make progress. photo
 * relies on home having registered the Gallery provider, which is why every test calls home before
 * photo.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** The image tools of HomePageActivity's tiles (crop hands on to UCrop), each on a gallery picture, lead to ResultActivity, which saves. */
@RunWith(AppHost.Runner.class)
public class ToolsTest {

    @Test
    public void resizesAPictureAndSavesIt() throws Exception {
        Activity home = home(true);
        // click_13 opens the size tool on a 60x40 photo.
        Activity tool = pick(home, R.id.click_13, photo(60, 40));
        assertTrue(tool instanceof ChangeSizeActivity);
        ((EditText) tool.findViewById(R.id.et_one)).setText("30");
        tool.findViewById(R.id.txt_set).performClick();
        // The tool's next intent names its output file in the file_path extra and is later used to
        // build ResultActivity.
        Intent next = awaitStarted(tool);
        String out = next.getStringExtra("file_path");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size and allocates no pixels.
        BitmapFactory.decodeFile(out, o);
        // the height follows the width
        assertEquals("30x20", o.outWidth + "x" + o.outHeight);

        Activity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        result.findViewById(R.id.result_activity_deal).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Only .jpg files directly under the app's root path are counted. Exactly one must be
        // there after saving.
        File[] saved = new File(FileUtil.getRootFilePath(result, result.getString(R.string.app_name))).listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // The saved copy must match the tool's output byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(out).toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void cropsAPickedPictureInUCrop() throws Exception {
        Activity home = home(true);
        File photo = photo(60, 40);
        Activity crop = pick(home, R.id.click_11, photo);
        // The crop screen reports the picked photo's size, 60×40 px.
        assertTrue(((TextView) crop.findViewById(R.id.crop_activity_pic_size)).getText().toString().startsWith("图片信息：尺寸60×40px"));
        crop.findViewById(R.id.corp_activity_deal).performClick();
        // Tapping the action starts UCrop with the picked file as its input URI.
        assertEquals(Uri.fromFile(photo), shadowOf(crop).getNextStartedActivity().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    /** The tools refuse missing input and send a user who is not VIP to pay. */
    @Test
    public void toolsCheckTheirInputAndTheVipGate() throws Exception {
        Activity home = home(true);
        File photo = photo(60, 40);
        Activity compress = pick(home, R.id.click_12, photo);
        // et_one is still empty, so the tool refuses with a toast.
        compress.findViewById(R.id.txt_set).performClick();
        assertEquals("请输入压缩比例!", ShadowToast.getTextOfLatestToast());
        ((EditText) compress.findViewById(R.id.et_one)).setText("101");
        compress.findViewById(R.id.txt_set).performClick();
        assertEquals("比例最大是100!", ShadowToast.getTextOfLatestToast());
        Activity size = pick(home, R.id.click_13, photo);
        // Neither size field is filled in.
        size.findViewById(R.id.txt_set).performClick();
        assertEquals("图片尺寸至少输入一个!", ShadowToast.getTextOfLatestToast());

        // The user is demoted only after the earlier screens, so the style tool must read the VIP
        // flag when txt_set is clicked.
        RuntimeEnvironment.getApplication().getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit().putInt("vip_type", 0).commit();
        Activity style = pick(home, R.id.click_14, photo);
        style.findViewById(R.id.txt_set).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(style).getNextStartedActivity().getComponent().getClassName());
    }

    static Activity home(boolean vip) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Same preparation as RecoveryTest's scan, except the static choose list is not cleared
        // here.
        Storage.saveString(app, "clientId", "1");
        app.getSharedPreferences("fufeicommon_user", Context.MODE_PRIVATE).edit().putInt("vip_type", vip ? 1 : 0).commit();
        MyApplication.Companion.getInstance().initApp();
        MyApplication.Companion.getSoftSetting().setState(true);
        // The provider is registered before the home screen is built. Later photo inserts and the
        // picker's queries then go to the same table.
        Robolectric.setupContentProvider(AppHost.Gallery.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    /** Taps the tile, picks the photo in SelectedPictureActivity and returns the screen the tile opens with it. */
    static Activity pick(Activity home, int tile, File photo) throws Exception {
        home.findViewById(tile).performClick();
        return choose(home, photo);
    }

    /** Picks the photo in the SelectedPictureActivity that home started and returns the screen home opens with it. */
    static Activity choose(Activity home, File photo) throws Exception {
        // Idling runs the tile's click handling, which starts the picker.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(home).getNextStartedActivity();
        Activity selected = Robolectric.buildActivity(SelectedPictureActivity.class, picker).setup().get();
        RecyclerView grid = selected.findViewById(R.id.iirv_list);
        // Child 1 is the one tapped, so at least two children must be laid out first.
        await(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not deliver activity results on its own. When the picker has finished,
        // its result code and intent are handed to home by hand.
        if (selected.isFinishing()) {
            shadowOf(home).receiveResult(picker, shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());
        }
        Intent next = awaitStarted(home);
        // Depending on the tool, the picked path arrives under path or imaginePath.
        assertEquals(photo.getPath(), next.getStringExtra(next.hasExtra("path") ? "path" : "imaginePath"));
        // The class is loaded from the started component's name, so any tool screen can be built
        // without knowing it in advance.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static Intent awaitStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns. The intent is therefore kept in an array
        // the lambda can write to.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static void await(BooleanSupplier done) throws Exception {
        // The condition is checked once before any waiting, so an already met condition costs no
        // time.
        boolean ok = done.getAsBoolean();
        // At most 200 rounds of 50 ms real and looper time, about 10 s.
        for (int i = 0; i < 200 && !ok; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ok = done.getAsBoolean();
        }
        // Fails the test if the condition never came true.
        assertTrue(ok);
    }

    /** A w x h picture in the gallery. */
    static File photo(int w, int h) throws Exception {
        // The name comes from the size, so equal sizes share one path and a second call overwrites
        // the file.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p" + w + "x" + h + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, f.getPath());
        // Inserting needs the Gallery provider that home registered.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return f;
    }
}
