package com.braredor.photo.photorestoration.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** About, agreement and privacy: version and name, the library's pages, and the server's texts with the app name. */
@RunWith(AppHost.Runner.class)
public class AboutTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsVersionAndOpensAgreementAndPrivacy() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
        String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.about_iv)).getText().toString());
        assertEquals(UIUtils.getAppName(ctx), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());

        about.findViewById(R.id.lay_1).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(FufeiCommonXYWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(2, agreement.getIntExtra("type", 0));
        about.findViewById(R.id.lay_2).performClick();
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void serverTextsShowWithTheAppName() throws Exception {
        MyApplication.Companion.getInstance().initApp();
        String app = UIUtils.getAppName(ctx);
        assertEquals(app + "隐私政策", firstLine(0));
        assertEquals(app + "用户协议", firstLine(1));
    }

    private String firstLine(int type) throws InterruptedException {
        Intent intent = new Intent(ctx, AppSerectActivity.class).putExtra("type", type);
        AppSerectActivity page = Robolectric.buildActivity(AppSerectActivity.class, intent).setup().get();
        TextView text = page.findViewById(R.id.tv_activity_txt_activty);
        String before = text.getText().toString();
        for (int i = 0; i < 200 && text.getText().toString().equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return text.getText().toString().split("\n")[0];
    }
}
