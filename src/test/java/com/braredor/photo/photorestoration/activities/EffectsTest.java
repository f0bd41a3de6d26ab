/*
 * Checks the 人像动漫 effect reached from HomeFragment's hot page, with ToolsTest supplying the home,
 * photo, choose, await and awaitStarted helpers. exportOf walks the shared front of both tests,
 * from tile to crop, and returns a fully built SpecialExportActivity. Each test then taps begin
 * export: the VIP case waits for the job and checks the intent it starts, and the other case
 * checks the redirect to VipPayActivity.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.FragmentActivity;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.fragment.HomeFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import host.AppHost;

/** 人像动漫 of HomeFragment's hot page: gallery picture → CropImageViewActivity → SpecialExportActivity → the stored result. */
@RunWith(AppHost.Runner.class)
public class EffectsTest {

    @Test
    public void cartoonisesAGalleryPicture() throws Exception {
        // ToolsTest.home(true) gives the VIP case; effectsNeedVip passes false and is redirected
        // instead.
        SpecialExportActivity export = exportOf(ToolsTest.home(true));
        export.findViewById(R.id.ctv_begin_export).performClick();
        // The restoration type starts at -1 and becomes 1 here; waiting on it keeps the dialog
        // lookup below from running before the dialog exists.
        ToolsTest.await(() -> export.getRestorationType() == 1);
        // Confirming the common dialog is what starts the detail screen read on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_baseapp_dialog_common_view_makesure).performClick();
        Intent detail = shadowOf(export).getNextStartedActivity();
        assertEquals(PhotoRestoractionDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ActivityType", -1));
        // inJustDecodeBounds reads only the width and height, with no Bitmap made; 200x200 matches
        // the photo built in exportOf, so the stored result keeps the input's size.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(detail.getStringExtra("path"), o);
        assertEquals("200x200", o.outWidth + "x" + o.outHeight);
        assertTrue(new File(detail.getStringExtra("originalPath")).exists());
    }

    /** The effect is for VIPs: anyone else is sent to pay, and nothing is sent. */
    @Test
    public void effectsNeedVip() throws Exception {
        SpecialExportActivity export = exportOf(ToolsTest.home(false));
        export.findViewById(R.id.ctv_begin_export).performClick();
        assertEquals(VipPayActivity.class.getName(), shadowOf(export).getNextStartedActivity().getComponent().getClassName());
        // Still -1, so the export never began.
        assertEquals(-1, export.getRestorationType());
    }

    /**
     * Builds the path to the export screen: HomeFragment in the top pager, the hot tile, the
     * picture source, the gallery choice, then crop and next.
     */
    private static SpecialExportActivity exportOf(Activity home) throws Exception {
        File photo = ToolsTest.photo(200, 200);
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.fl_homepage_toppager, new HomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_top_hot_renxiangdongman).performClick();
        // The tile's picture-source view is not found through the activity, so the newest root in
        // WindowManagerGlobal's private mViews list is searched instead.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        roots.get(roots.size() - 1).findViewById(R.id.ctv_take_picture_from_xiangce).performClick();
        Activity crop = ToolsTest.choose(home, photo);
        // ActivityType 2 on the crop screen and flag 2 on the next intent carry the effect through
        // to the export screen.
        assertEquals(2, crop.getIntent().getIntExtra("ActivityType", -1));
        crop.findViewById(R.id.tv_crop_imagineview_next).performClick();
        Intent next = ToolsTest.awaitStarted(crop);
        assertEquals(2, next.getIntExtra("flag", -1));
        // setup runs the screen to resumed, then windowFocusChanged(true) gives it window focus
        // before it is returned.
        return Robolectric.buildActivity(SpecialExportActivity.class, next).setup().windowFocusChanged(true).get();
    }
}
