/*
 * Builds a deleteDialog on a bare activity and checks three things: the title and message it
 * shows, that its ok button runs the callback, and that the tap dismisses the dialog.
 */
package com.braredor.photo.new1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteDialogTest {

    @Test
    public void showsItsTextsAndConfirmsOnOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda can only capture effectively final locals, so the flag lives in a one-element
        // array that the callback writes into.
        boolean[] confirmed = {false};
        deleteDialog dialog = new deleteDialog(activity, "删除", "确定删除这张照片？", () -> confirmed[0] = true);

        assertTrue(dialog.isShowing());
        // The title view comes from the com.lihang library's resources, while the message and
        // button use the app's own ids.
        assertEquals("删除", ((TextView) dialog.findViewById(com.lihang.R.id.title)).getText().toString());
        assertEquals("确定删除这张照片？", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());

        dialog.findViewById(R.id.ok_btn).performClick();
        // lets ButterKnife's debouncer enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        // The same ok tap that ran the callback also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
