/*
 * Sends feedback through FeedBackActivity three times and checks each answer: empty text gets a
 * toast at once, blank text gets a toast after the server replies, and real text finishes the
 * screen. The last step reads the list the server kept through reflection, so the content and
 * phone number are checked on the receiving side. waitUntil lets the network thread and
 * Robolectric's paused main looper both move forward between checks.
 */
package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Feedback: empty text is refused on the phone, blank text by the server; sent text is kept by the server. */
@RunWith(AppHost.Runner.class)
public class FeedbackTest {

    @Test
    public void sendsFeedbackThatTheServerKeeps() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, new Intent()).setup().get();
        EditText content = a.findViewById(R.id.feedback_tv);

        a.findViewById(R.id.feek_check).performClick();
        // No wait is needed here: the empty case is answered on the phone, with no server round
        // trip.
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());

        content.setText("   ");
        a.findViewById(R.id.feek_check).performClick();
        waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        // Blank text is refused without closing the screen.
        assertFalse(a.isFinishing());

        content.setText("上色太淡了");
        ((EditText) a.findViewById(R.id.phone_tv)).setText("13800000000");
        a.findViewById(R.id.feek_check).performClick();
        waitUntil(a::isFinishing);
        assertEquals("提交完成.", ShadowToast.getTextOfLatestToast());

        // the server runs outside Robolectric's sandbox, in the class the system loader holds
        Field kept = ClassLoader.getSystemClassLoader().loadClass("standin.StandInServer").getDeclaredField("FEEDBACK");
        kept.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Map<String, String>> feedback = (List<Map<String, String>>) kept.get(null);
        Map<String, String> last = feedback.get(feedback.size() - 1);
        assertEquals("上色太淡了", last.get("content"));
        assertEquals("13800000000", last.get("phoneNo"));
    }

    /**
     * Polls up to 200 times, each pass sleeping 50 ms of real time for the server thread and then
     * advancing the main looper by 100 ms so posted callbacks run; after about 10 s of real sleep
     * the final assert fails if the condition is still false.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
