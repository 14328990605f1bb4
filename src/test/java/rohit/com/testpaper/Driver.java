package rohit.com.testpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.android.volley.RequestQueue;

import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.SharedPreference_main;

/** Drives the app as a user does: from the launcher, through the activities it starts itself. */
public final class Driver {
    private Driver() {
    }

    /** The app's singleton outlives Robolectric's per-test application; each test starts clean. */
    public static void reset() throws Exception {
        Field instance = SharedPreference_main.class.getDeclaredField("sharedPreference_main");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Cancels the app's API calls still under way at a test's end, so that no late reply reaches the next test. */
    public static void cancelCalls() throws Exception {
        Field queue = AppController.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        RequestQueue calls = (RequestQueue) queue.get(AppController.getInstance());
        if (calls != null) {
            calls.cancelAll(request -> true);
            calls.stop();
        }
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, found through the PackageManager. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run, and its clock move, until the condition holds (20 s of real time at most). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Waits for the activity to start another one, and starts it as the system would. */
    public static Activity next(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (started[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(started[0]);
    }

    /** Signs in through the splash and the Login screen; returns the MainNavigation that Login opens. */
    public static Activity login(String userId, String password) throws Exception {
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.edt_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
