/*
 * Drives the app under Robolectric much as a device and a user would. Each step runs an action.
 * settle then pumps the main looper, and follow turns the starts, finishes and permission requests
 * the shadows recorded into ActivityController lifecycles on a back stack of Rec entries. launch
 * and close keep that stack and each entry's stopped flag in step with pause, stop, restart and
 * result delivery, so the stack only stays right when activities are started through launch.
 * windows, find and printViews look only at shown, on-screen views of the current activity, its
 * dialogs and its popups, topmost first. Gallery is an in-memory SQLite table registered as the
 * MediaStore authority.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's host: under Robolectric it starts the server stand-in, launches the
 * manifest's launcher activity (Robolectric has already created the Application from the manifest),
 * follows every activity the app starts or finishes (back stack, results, launch flags), grants
 * the permissions the app asks for as a user would, and applies steps, one a line:
 * tap &lt;id-name|shown text&gt;[#n], type &lt;id-name&gt; &lt;text&gt;, back, wait [ms], gallery &lt;file&gt;,
 * camera &lt;file&gt;, screenshot &lt;file.png&gt;, start &lt;activity class&gt; [name=value ...].
 * After each step it prints what is shown.
 */
public class AppHost {

    /** A RobolectricTestRunner that starts the server stand-in before the Application is created. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // AppHost's constructor calls start again and prints what it returns.
            standin.StandInServer.start();
        }
    }

    /**
     * One back-stack entry. requestCode is -1 when no result is wanted. caller is the entry below
     * at launch time and receives the result. permissions holds the last request already answered,
     * so follow answers each request only once.
     */
    static class Rec {
        ActivityController<? extends Activity> c;
        Rec caller;
        Intent intent;
        int requestCode;
        boolean stopped;
        ShadowActivity.PermissionsRequest permissions;
    }

    final PrintStream out;
    final Application app;
    /**
     * Bottom of the back stack first, top last.
     */
    final List<Rec> stack = new ArrayList<>();
    /**
     * Absolute paths of the pictures gallery copied in, marked as such by printFiles.
     */
    final Set<String> added = new HashSet<>();
    /**
     * How many of the shown toasts print has already reported.
     */
    int toastsSeen;

    public AppHost(PrintStream out) {
        this.out = out;
        this.app = RuntimeEnvironment.getApplication();
        try {
            // as in a new process: ButterKnife's click debouncer starts enabled, whatever an earlier run left queued
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is set with a null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        out.println("server stand-in: " + standin.StandInServer.start());
        // Registered before launch, so the launcher's first media queries reach the table.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // The first resolved launcher activity is started with NEW_TASK, as a home screen would
        // start it.
        main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        out.println("== start " + main.getComponent().getClassName() + " (application " + app.getClass().getName() + ")");
        launch(main, -1);
        try {
            // A failure while settling is printed rather than thrown, so the host stays usable for
            // later steps.
            settle();
        } catch (Throwable t) {
            fail(t);
        }
        print();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    /** Runs the steps, printing after each one, then the files the app wrote. */
    public void run(List<String> lines) {
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped.
            if (!line.isEmpty() && !line.startsWith("#")) {
                step(line);
            }
        }
        printFiles();
    }

    public void step(String line) {
        out.println();
        out.println("== step: " + line);
        // The split is limited to two parts, so "type et_one two words" keeps the spaces in the
        // typed text.
        String[] p = line.split("\\s+", 2);
        String arg = p.length > 1 ? p[1].trim() : "";
        try {
            switch (p[0]) {
                case "tap": tap(arg); break;
                case "type": type(arg); break;
                case "back": back(); break;
                // A bare wait lasts 1000 ms.
                case "wait": waitFor(arg.isEmpty() ? 1000 : Long.parseLong(arg)); break;
                case "gallery": gallery(new File(arg)); break;
                case "camera":
                    // The step only records the path in the camera.next system property. No
                    // capture happens here.
                    System.setProperty("camera.next", new File(arg).getAbsolutePath());
                    out.println("camera.next = " + System.getProperty("camera.next"));
                    break;
                case "screenshot": screenshot(new File(arg)); break;
                case "start": start(arg); break;
                default: throw new IllegalArgumentException("unknown step: " + p[0]);
            }
            settle();
        } catch (Throwable t) {
            // Every failure is reported through fail, and the caller goes on with its next step.
            fail(t);
        }
        try {
            // Printing has its own try, so the screen is shown even after a failed step.
            print();
        } catch (Throwable t) {
            fail(t);
        }
    }

    void fail(Throwable t) {
        Activity a = current();
        out.println("!! exception in " + (a == null ? "-" : a.getClass().getName()) + ": " + t);
        // Walks the cause chain. For each throwable it prints at most 12 frames and stops at the
        // first frame in host, so the trace ends where the host called into the app.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c != t) {
                out.println("   caused by " + c);
            }
            StackTraceElement[] st = c.getStackTrace();
            for (int i = 0; i < Math.min(12, st.length) && !st[i].getClassName().startsWith("host."); i++) {
                out.println("     at " + st[i]);
            }
        }
        try {
            // Settling again follows activities that were started or finished before the failure.
            settle();
        } catch (Throwable again) {
            out.println("!! and again: " + again);
        }
    }

    // ---- following the activities ----

    /** Lets the main looper run, then follows started and finished activities until nothing changes. */
    public void settle() {
        // At most 50 rounds of 20 ms looper time, returning after the first round that changes
        // nothing. For example, an activity that starts another in onCreate takes three rounds:
        // two starts, then one quiet round.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!follow()) {
                return;
            }
        }
    }

    /** Bounded wait for background work: real time passes for other threads, looper time for the app. */
    public void waitFor(long ms) throws InterruptedException {
        // Advances in 50 ms steps and never returns early. A wait of 120 runs three rounds, at 0,
        // 50 and 100.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Drains all recorded starts. Adding each at index 0 reverses the order in which the
        // shadow hands them out.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, r);
        }
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult r : started) {
            launch(r.intent, r.requestCode);
            changed = true;
        }
        // Walking from the top down means removing an entry never shifts one that is still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).c.get().isFinishing()) {
                close(stack.get(i));
                changed = true;
            }
        }
        Activity a = current();
        if (a != null) {
            Rec top = stack.get(stack.size() - 1);
            ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
            // Compared by identity, so one request object is answered once even though it stays
            // the last requested.
            if (p != null && p != top.permissions) {
                top.permissions = p;
                out.println("-> permissions asked and granted: " + Arrays.toString(p.requestedPermissions));
                shadowOf(app).grantPermissions(p.requestedPermissions);
                // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for
                // every permission.
                int[] granted = new int[p.requestedPermissions.length];
                // There is no system dialog to answer, so the activity's callback is called
                // directly.
                a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, granted);
                changed = true;
            }
        }
        return changed;
    }

    void launch(Intent intent, int requestCode) {
        Rec caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        // Intents that no activity of this package resolves are only logged, for example a camera
        // or settings intent.
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
            out.println("-> started outside the app: " + intent);
            // a permission request is answered by follow(), as the user grants it
            if (requestCode >= 0 && caller != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                shadowOf(caller.c.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        ActivityInfo info = ri.activityInfo;
        int flags = intent.getFlags();
        // CLEAR_TASK closes every entry first, and the new activity then has no caller.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1));
            }
            caller = null;
        }
        Rec same = null;
        // The last match in the loop wins, so same is the topmost entry of that class.
        for (Rec r : stack) {
            if (r.c.get().getClass().getName().equals(info.name)) {
                same = r;
            }
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        // singleTask and singleInstance have launchMode values at or above LAUNCH_SINGLE_TASK, so
        // both are treated like CLEAR_TOP.
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        // An existing instance is reused when clear-top applies, or when single-top applies and it
        // is already on top, since caller is the top entry.
        if (same != null && (clearTop || (singleTop && same == caller))) {
            while (stack.get(stack.size() - 1) != same) {
                close(stack.get(stack.size() - 1));
            }
            // In standard launch mode, CLEAR_TOP without SINGLE_TOP closes the old instance and
            // builds a new one below, as Android does. Any other case delivers onNewIntent.
            if (singleTop || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                out.println("-> new intent to " + info.name);
                same.c.newIntent(intent);
                return;
            }
            close(same);
            // The caller becomes whatever now lies beneath.
            caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            out.println("-> start " + info.name + (requestCode >= 0 ? " for result " + requestCode : ""));
            // The caller is paused before the new activity is built and stopped only after it is
            // resumed, in the platform's order: pause A, resume B, stop A.
            if (caller != null && !caller.stopped) {
                caller.c.pause();
            }
            Rec rec = new Rec();
            rec.caller = caller;
            rec.intent = intent;
            rec.requestCode = requestCode;
            stack.add(rec);
            // If setting up the new activity throws, its entry is removed and the caller resumed,
            // so the stack matches the screen before rethrowing.
            try {
                rec.c = Robolectric.buildActivity(cls, intent);
                // Focus is granted so code that waits for window focus runs.
                rec.c.setup().windowFocusChanged(true);
            } catch (RuntimeException e) {
                stack.remove(rec);
                if (caller != null && !caller.stopped) {
                    caller.c.resume();
                }
                throw e;
            }
            if (caller != null && !caller.stopped) {
                caller.c.stop();
                caller.stopped = true;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends an activity; the one below it gets the result (if started for one) and comes back. */
    void close(Rec rec) {
        // Only the top entry is resumed and needs pausing. Only closing the top brings the entry
        // below back.
        boolean top = rec == stack.get(stack.size() - 1);
        stack.remove(rec);
        Activity a = rec.c.get();
        out.println("-> finish " + a.getClass().getName());
        if (top && !rec.stopped) {
            rec.c.pause();
        }
        // A result is delivered only while the caller is still on the stack. The original intent
        // identifies the request to receiveResult.
        if (rec.requestCode >= 0 && stack.contains(rec.caller)) {
            ShadowActivity sa = shadowOf(a);
            shadowOf(rec.caller.c.get()).receiveResult(rec.intent, sa.getResultCode(), sa.getResultIntent());
        }
        Rec below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top && below != null && below.stopped) {
            // The entry below goes back through restart, resume, top-resumed and focus, as on
            // returning to it.
            below.c.restart().resume().topActivityResumed(true).windowFocusChanged(true);
            below.stopped = false;
        }
        // close runs the rest of the teardown through onDestroy.
        rec.c.close();
        if (stack.isEmpty()) {
            out.println("-> no activity left: the app is closed");
        }
    }

    // ---- steps ----

    /** The windows of the current activity, topmost first: shown dialogs, popups, the activity. */
    List<View> windows() {
        List<View> w = new ArrayList<>();
        Activity a = current();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest shown dialog first. Dialogs of another activity are skipped, while those with no
        // activity context are kept.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            Activity owner = activityOf(d.getContext());
            if (d.isShowing() && d.getWindow() != null && (owner == null || owner == a)) {
                w.add(d.getWindow().getDecorView());
            }
        }
        // WindowManagerGlobal's private list of root views, read by reflection. Popups are
        // recognised only by a class name containing Popup.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            Activity owner = activityOf(r.getContext());
            if (r.getClass().getName().contains("Popup") && r.isShown() && (owner == null || owner == a)) {
                w.add(r);
            }
        }
        // The activity's own window comes last, under its dialogs and popups.
        if (a != null) {
            w.add(a.getWindow().getDecorView());
        }
        return w;
    }

    static Activity activityOf(Context c) {
        // Unwraps ContextWrapper layers until an Activity or a context that is not a wrapper is
        // reached.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String name = v.getResources().getResourceEntryName(v.getId());
            // Framework ids get an android: prefix, so they never clash with app ids of the same
            // name.
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Finds a shown view by id name, else by its shown text (exact, then containing), topmost window first;
     * "key#n" takes the n-th of the views that match.
     */
    public View find(String key) {
        int n = 1;
        int hash = key.lastIndexOf('#');
        // A # at position 0, or one not followed only by digits, is part of the key. For example,
        // "ok_btn#2" means the second ok_btn.
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        // Pass 0 matches id names, pass 1 exact text and pass 2 contained text. The first pass
        // with any match wins, so an id beats a text.
        for (int pass = 0; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            for (View w : windows()) {
                find(w, key, pass, found);
            }
            if (!found.isEmpty()) {
                // An n beyond the matches fails instead of falling through to a later pass.
                if (n < 1 || n > found.size()) {
                    throw new IllegalArgumentException(found.size() + " shown views match \"" + key + "\", not " + n);
                }
                return found.get(n - 1);
            }
        }
        throw new IllegalArgumentException("no shown view with id or text \"" + key + "\"");
    }

    void find(View v, String key, int pass, List<View> found) {
        // Hidden or off-screen views are skipped with their whole subtree.
        if (!v.isShown() || offside(v)) {
            return;
        }
        // Once a view matches, its children are not searched, so a match never also counts a view
        // nested in it.
        if (pass == 0 && (key.equals(idName(v)) || ("android:" + key).equals(idName(v)))) {
            found.add(v);
            return;
        }
        if (pass > 0 && v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (pass == 1 ? t.equals(key) : t.contains(key)) {
                found.add(v);
                return;
            }
        }
        // On text passes, an exact content description also matches, for views that show no text.
        if (pass > 0 && v.getContentDescription() != null && key.equals(v.getContentDescription().toString())) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), key, pass, found);
            }
        }
    }

    void tap(String key) throws InterruptedException {
        View v = null;
        // as a user waits for a list or page that is still loading
        for (int tries = 0; v == null; tries++) {
            try {
                v = find(key);
            } catch (IllegalArgumentException e) {
                if (tries == 30) {
                    throw e;
                }
                waitFor(100);
            }
        }
        // Climbs from the found view to its first clickable ancestor. For example, a TextView
        // inside a clickable row clicks the row.
        for (View c = v; c != null; ) {
            ViewParent parent = c.getParent();
            if (c.isClickable() || c.hasOnClickListeners()) {
                if (!c.isEnabled()) {
                    out.println("-> not enabled: " + describe(c));
                    return;
                }
                out.println("-> click " + describe(c));
                c.performClick();
                return;
            }
            // A non-clickable child of a list gets an item click with its adapter position and id
            // instead.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(c);
                out.println("-> item click " + pos + " in " + describe(list));
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            c = parent instanceof View ? (View) parent : null;
        }
        // Nothing up the tree was clickable, so the found view is clicked anyway.
        out.println("-> click (not clickable) " + describe(v));
        v.performClick();
    }

    /** Starts an activity that the manifest declares, as the activity manager would, with extras name=value (int, true/false or text). */
    void start(String arg) {
        String[] p = arg.split("\\s+");
        // NEW_TASK as for a start from outside any activity.
        Intent intent = new Intent().setClassName(app, p[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new IllegalArgumentException(p[0] + " is not declared in the manifest");
        }
        for (int i = 1; i < p.length; i++) {
            String[] kv = p[i].split("=", 2);
            String v = kv.length > 1 ? kv[1] : "";
            // For example, count=3 becomes an int, on=true a boolean and anything else a string. A
            // name without = gets an empty string, and digits beyond int range throw
            // NumberFormatException.
            if (v.matches("-?\\d+")) {
                intent.putExtra(kv[0], Integer.parseInt(v));
            } else if (v.equals("true") || v.equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(v));
            } else {
                intent.putExtra(kv[0], v);
            }
        }
        launch(intent, -1);
    }

    void type(String arg) {
        String[] p = arg.split("\\s+", 2);
        View v = find(p[0]);
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException(p[0] + " is no text field: " + describe(v));
        }
        // Focus is requested first, as when a user taps the field.
        v.requestFocus();
        ((TextView) v).setText(p.length > 1 ? p[1] : "");
    }

    void back() {
        Activity a = current();
        if (a == null) {
            throw new IllegalStateException("no activity left");
        }
        // windows lists the topmost window first. The activity gets onBackPressed, while a dialog
        // or popup gets the key down and up events.
        View top = windows().get(0);
        if (top == a.getWindow().getDecorView()) {
            a.onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Copies a picture into DCIM/Camera and lists it in the media store the app queries. */
    void gallery(File src) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, src.getName());
        // An existing copy with the same name is replaced.
        Files.copy(src.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        added.add(f.getAbsolutePath());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Decoding only the bounds fills in width, height and MIME type without loading pixels.
        BitmapFactory.decodeFile(f.getPath(), o);
        ContentValues v = new ContentValues();
        long now = System.currentTimeMillis();
        v.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
        v.put(MediaStore.MediaColumns.TITLE, f.getName().replaceFirst("\\.[^.]*$", ""));
        // image/jpeg is used when the file cannot be decoded.
        v.put(MediaStore.MediaColumns.MIME_TYPE, o.outMimeType == null ? "image/jpeg" : o.outMimeType);
        v.put(MediaStore.MediaColumns.SIZE, f.length());
        v.put(MediaStore.MediaColumns.WIDTH, o.outWidth);
        v.put(MediaStore.MediaColumns.HEIGHT, o.outHeight);
        // DATE_ADDED and DATE_MODIFIED are in seconds, while DATE_TAKEN is in milliseconds.
        v.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        // The bucket id is the hash of the lowercased folder path, so every copied picture shares
        // the one Camera bucket.
        v.put(MediaStore.MediaColumns.BUCKET_ID, dir.getAbsolutePath().toLowerCase().hashCode());
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        out.println("-> gallery: " + f + " " + o.outWidth + "x" + o.outHeight + " as " + uri);
    }

    /** Draws the current activity, with its shown dialogs over it, into a PNG file. */
    public void screenshot(File file) throws Exception {
        List<View> w = windows();
        // The last window is the activity's decor, drawn first as the background.
        View decor = w.get(w.size() - 1);
        // A decor not yet laid out falls back to the display size.
        int width = decor.getWidth() > 0 ? decor.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        decor.draw(canvas);
        for (int i = w.size() - 2; i >= 0; i--) {
            View d = w.get(i);
            int[] at = new int[2];
            d.getLocationOnScreen(at);
            // A window at 0,0 counts as unplaced and is centred. For example, a 300x200 dialog on
            // a 1080x1920 screen is drawn at 390,860.
            boolean placed = at[0] != 0 || at[1] != 0;
            canvas.save();
            canvas.translate(placed ? at[0] : (width - d.getWidth()) / 2f, placed ? at[1] : (height - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("-> screenshot " + file.getAbsolutePath() + " " + width + "x" + height);
    }

    // ---- printing ----

    public void print() {
        Activity a = current();
        out.println("activity: " + (a == null ? "-" : a.getClass().getName()));
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts shown since the last print are reported.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            // The shadow's text field holds setText or makeText text. A toast with a custom view
            // and no text has its view's texts collected instead.
            Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            StringBuilder sb = new StringBuilder(text == null ? "" : text.toString());
            if (text == null && t.getView() != null) {
                texts(t.getView(), sb);
            }
            out.println("toast: \"" + sb.toString().trim() + "\"");
        }
        if (a == null) {
            return;
        }
        List<View> w = windows();
        for (View v : w) {
            String what = v == a.getWindow().getDecorView() ? "views:"
                    : v.getClass().getName().contains("Popup") ? "popup:" : "dialog: " + dialogName(v);
            out.println(what);
            printViews(v, 1);
        }
    }

    String dialogName(View decor) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().getDecorView() == decor) {
                return d.getClass().getName();
            }
        }
        return "";
    }

    void printViews(View v, int depth) {
        if (!v.isShown() || offside(v)) {
            return;
        }
        String id = idName(v);
        boolean group = v instanceof ViewGroup;
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "[hint] " + ((EditText) v).getHint();
        }
        // A view is printed if it has text or a hint, or has its own app id and is either a leaf
        // or a clickable group. Children of an unprinted view stay at the same depth.
        boolean shown = !text.isEmpty() || (id != null && !id.startsWith("android:") && (!group || v.isClickable()));
        if (shown) {
            String name = v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName();
            out.println("  ".repeat(depth) + (id == null ? "-" : id) + " " + name + " \"" + text.replace("\n", "\\n") + "\"");
        }
        if (group) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printViews(g.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    /** True for a view scrolled out sideways, e.g. the other pages of a ViewPager: not on the screen. */
    boolean offside(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Views of width 0 are never off-side. On a 1080 px wide screen, a page at x=1080 or one
        // ending at x=0 is off-side.
        return v.getWidth() > 0 && (at[0] >= app.getResources().getDisplayMetrics().widthPixels || at[0] + v.getWidth() <= 0);
    }

    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Lists what the app wrote: its data dir (files, cache, databases, prefs) and the external storage. */
    public void printFiles() {
        out.println();
        out.println("== files the app wrote");
        // Waits for queued SharedPreferences apply writes, so they are on disk before listing.
        android.app.QueuedWork.waitToFinish();
        List<File> roots = new ArrayList<>(Arrays.asList(app.getDataDir(), Environment.getExternalStorageDirectory(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile()));
        roots.addAll(Arrays.asList(app.getExternalFilesDirs(null)));
        roots.addAll(Arrays.asList(app.getExternalCacheDirs()));
        roots.addAll(Arrays.asList(app.getExternalMediaDirs()));
        List<String> done = new ArrayList<>();
        for (File root : roots) {
            String path = root == null ? null : root.getAbsolutePath() + "/";
            // The trailing slash keeps /data from matching /data2. A root inside one already
            // listed is skipped, since its files were listed with the outer one.
            if (path != null && done.stream().noneMatch(path::startsWith)) {
                done.add(path);
                out.println(path);
                listFiles(root, root);
            }
        }
    }

    void listFiles(File root, File f) {
        File[] children = f.listFiles();
        if (children == null) {
            return;
        }
        // Sorting keeps the listing in the same order from run to run.
        Arrays.sort(children);
        for (File c : children) {
            if (c.isDirectory()) {
                listFiles(root, c);
            } else {
                // Paths are shown relative to the root printed above them.
                String rel = root.toPath().relativize(c.toPath()).toString();
                out.println("  " + rel + "  " + c.length() + (added.contains(c.getAbsolutePath()) ? "  (added by the host)" : ""));
            }
        }
    }

    // ---- the gallery ----

    /** The phone's media store, as far as gallery queries go: one table of the pictures the host added. */
    public static class Gallery extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database held by this provider instance.
            db = SQLiteDatabase.create(null);
            // Only _id is typed. The defaults give every row orientation 0, duration 0, not
            // pending and media_type 1.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data, _display_name, title, mime_type,"
                    + " _size, width, height, date_added, date_modified, datetaken, bucket_id, bucket_display_name,"
                    + " relative_path, orientation DEFAULT 0, duration DEFAULT 0, is_pending DEFAULT 0, media_type DEFAULT 1)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A URI ending in a number, such as one returned by insert, is narrowed to that row
            // and ANDed with the caller's selection.
            String id = uri.getLastPathSegment();
            if (id != null && id.matches("\\d+")) {
                selection = "_id = " + id + (selection == null ? "" : " AND (" + selection + ")");
            }
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended. SQLiteDatabase.insert returns -1
            // on failure, which yields a URI ending in -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted, and 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated, and 0 rows are reported.
            return 0;
        }
    }

    static String describe(View v) {
        // The simple class name, plus the text in quotes for a TextView, as used in the click and
        // error messages.
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + t;
    }
}
