/*
 * Robolectric tests of the app's start: the splash screen's version and network checks, and the
 * Login form with its refusals and a successful sign-in. Each test clears the preference singleton
 * first and cancels pending requests last. The splash test sets the activity's private version
 * field by reflection before the lifecycle runs, so the check sees an older version and shows the
 * update popup. It then removes the active network and launches again to reach the offline popup.
 * The login tests drive the form through Driver and check field errors, toasts, the header and
 * which activity starts next.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The store page that both the update popup and Rate Us must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en";

    @After
    public void cancelCalls() throws Exception {
        Driver.cancelCalls();
    }

    @Before
    public void setUp() throws Exception {
        Driver.reset();
    }

    /** The launcher's splash finds the server's version equal to its own and opens Login. */
    @Test
    public void launcherOpensLogin() throws Exception {
        // Driver.next waits until the splash has started an activity, which here is Login.
        assertTrue(Driver.next(Driver.launch()) instanceof Login);
    }

    /** An older app version gets the update popup (Later goes on to Login, Update opens the store); no network gets its popup. */
    @Test
    public void splashUpdatePopupAndNoNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, main);
        Field version = SplashActivity.class.getDeclaredField("version_Code");
        version.setAccessible(true);
        // The field is set after buildActivity has made the instance but before setup drives
        // onCreate and the later lifecycle calls, so the whole version check sees 0.9.
        version.set(controller.get(), "0.9");
        SplashActivity splash = controller.setup().get();
        // Polling continues until the latest dialog is the one holding btn_later, not merely until
        // any dialog exists.
        assertTrue(Driver.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_later) != null));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btn_later).performClick();
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The same popup is still usable after Later, so Update is clicked on it next. After
        // Update the popup must no longer be showing.
        popup.findViewById(R.id.btn_update_app).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertFalse(popup.isShowing());

        // With no active network info the connectivity check sees no connection when the app is
        // launched a second time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = Driver.launch();
        // The offline popup and toast are read with no await, so both appear during launch itself.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_not_found);
        assertEquals("No Internet Connection !!", message.getText().toString());
        assertEquals("Check Your internet connection", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // OK on the offline popup starts the splash again.
        assertEquals(SplashActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    /** blsv1 signs in and reaches MainNavigation, whose drawer header shows the user's name and email. */
    @Test
    public void loginOpensNavigationWithHeader() throws Exception {
        Activity nav = Driver.login("blsv1", "blsv@123");
        assertTrue(nav instanceof MainNavigation);
        assertEquals("Sunita Devi", ((TextView) nav.findViewById(R.id.tv_nav_uname)).getText().toString());
        assertEquals("sunita.devi@mail.example", ((TextView) nav.findViewById(R.id.tv_nav_uemail)).getText().toString());
    }

    /** Empty user id and empty password are refused on the form; a wrong password toasts the server's message and stays. */
    @Test
    public void loginRefusals() throws Exception {
        Activity login = Driver.next(Driver.launch());
        EditText user = login.findViewById(R.id.edt_userid);
        EditText password = login.findViewById(R.id.edt_password);
        // With both fields empty, only the user id gets an error. The password check comes into
        // play once the user id is filled.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("plz enter User Id", String.valueOf(user.getError()));
        user.setText("blsv1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("plz enter Password", String.valueOf(password.getError()));
        password.setText("wrong@123");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal comes from the server's reply, so the toast is awaited.
        assertTrue(Driver.await(() -> "Invalid User Id or Password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
