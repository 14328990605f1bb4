/*
 * Robolectric tests of MainNavigation, the screen each user type reaches after login: its home
 * cards, the drawer's header and rows per user type, drawer items, the back key, log out, and the
 * Profile and Version pages. The private helpers at the end open the drawer through the toolbar
 * toggle, click a drawer row by its exact text, and log out through the confirm alert, returning
 * the intent that log out starts. Tests clear the preference singleton before and cancel pending
 * requests after. One test reads the app's database directly to check the cached school table.
 */
package rohit.com.testpaper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import rohit.com.testpaper.Database.MyDataBase;
import rohit.com.testpaper.handlers.SharedPreference_main;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en";
    /**
     * The cards that a BLSV's home shows and an SV's home hides. iv_add_block is the reverse case.
     */
    private static final int[] BLSV_CARDS = {R.id.cv_colleges, R.id.cv_school, R.id.cv_Teacher, R.id.iv_Check,
            R.id.cv_show_studentname, R.id.cv_show_Teachername};

    @After
    public void cancelCalls() throws Exception {
        Driver.cancelCalls();
    }

    @Before
    public void setUp() throws Exception {
        Driver.reset();
    }

    /** The BLSV's home shows its cards, and the Add School card opens Add School; a school picked there keeps them. */
    @Test
    public void homeCardOpensItsScreen() throws Exception {
        Activity nav = Driver.login("blsv1", "blsv@123");
        View frame = nav.findViewById(R.id.frame);
        assertBlsvHome(frame);
        frame.findViewById(R.id.cv_colleges).performClick();
        assertEquals("Add School Info", nav.getTitle().toString());
        // Once Add School replaces the frame's content, the home cards are no longer in the frame.
        assertNull(frame.findViewById(R.id.cv_colleges));
        Spinner schools = frame.findViewById(R.id.sp_select_school_Name);
        assertTrue(Driver.await(() -> schools.getCount() > 0));
        // The school spinner fills from a reply, so its first entry is read only after it has
        // items.
        assertEquals("09170101001", schools.getItemAtPosition(0));

        nav.onBackPressed();
        frame.findViewById(R.id.cv_colleges).performClick();
        // After Add School opens a second time, the session holds the first school's code as its
        // UDICE value.
        assertTrue(Driver.await(() -> "09170101001".equals(SharedPreference_main.getInstance(nav).get_UDICE())));
        nav.onBackPressed();
        // The frame view found at the start is still used after two back presses, so home is
        // rebuilt inside the same container.
        assertBlsvHome(frame);
    }

    private static void assertBlsvHome(View frame) {
        for (int card : BLSV_CARDS) {
            assertEquals(View.VISIBLE, frame.findViewById(card).getVisibility());
        }
        assertEquals(View.GONE, frame.findViewById(R.id.iv_add_block).getVisibility());
    }

    /** The drawer's header and rows for SV, BLSV and T, and the SV's home cards. */
    @Test
    public void drawerAndCardsByUserType() throws Exception {
        // Users and expected drawers are paired by index, and index 0 is the SV whose home cards
        // are checked.
        String[][] users = {{"sv1", "sv@123"}, {"blsv1", "blsv@123"}, {"t1", "t@123"}};
        List<List<String>> drawers = asList(
                asList("Ravi Kumar", "ravi.kumar@mail.example", "Home", "Profile", "Add Block Surveyor", "Version Code",
                        "Rate Us", "Share", "Log Out"),
                asList("Sunita Devi", "sunita.devi@mail.example", "Home", "Profile", "Add School", "Student Registration",
                        "Teacher Registration", "Check Answers", "Student List", "Teacher List", "Version Code", "Rate Us",
                        "Share", "Log Out"),
                asList("Amit Verma", "amit.verma@mail.example", "Home", "Profile", "Student Exam", "Version Code",
                        "Rate Us", "Share", "Log Out"));
        for (int i = 0; i < users.length; i++) {
            Activity nav = Driver.login(users[i][0], users[i][1]);
            if (i == 0) {
                assertEquals(View.VISIBLE, nav.findViewById(R.id.iv_add_block).getVisibility());
                for (int card : BLSV_CARDS) {
                    assertEquals(View.GONE, nav.findViewById(card).getVisibility());
                }
            }
            openDrawer(nav);
            // The drawer's visible texts come header first, then rows in menu order. Any extra or
            // missing row fails the comparison.
            assertEquals(drawers.get(i), Driver.texts(nav.findViewById(R.id.nav_view)));
            // Logging out clears the session before the next user signs in through Driver.login.
            logOut(nav);
        }
    }

    /** A drawer item opens its fragment and closes the drawer; Rate Us opens the store; the FAB shows its snackbar. */
    @Test
    public void drawerItemRateUsAndFab() throws Exception {
        Activity nav = Driver.login("sv1", "sv@123");
        tap(nav, "Add Block Surveyor");
        // Choosing a drawer item leaves the drawer hidden.
        assertEquals(View.GONE, nav.findViewById(R.id.nav_view).getVisibility());
        assertEquals("Add Block Survey", nav.getTitle().toString());
        Spinner blocks = nav.findViewById(R.id.spi_block_name);
        assertNotNull(blocks);
        // More than one item shows that the block list has loaded.
        assertTrue(Driver.await(() -> blocks.getCount() > 1));
        tap(nav, "Rate Us");
        Intent store = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        nav.findViewById(R.id.fab).performClick();
        // The snackbar is found among the visible texts under the content root.
        assertTrue(Driver.texts(nav.findViewById(android.R.id.content)).contains("Replace with your own action"));
    }

    /** Back closes an open drawer, leaves a sub-page for Home, and on Home asks before leaving. */
    @Test
    public void backFromSubPageAndHome() throws Exception {
        Activity nav = Driver.login("sv1", "sv@123");
        nav.findViewById(R.id.iv_add_block).performClick();
        assertEquals("Add Block Survey", nav.getTitle().toString());
        openDrawer(nav);
        // The first Back only closes the drawer and keeps the sub-page, as the title shows.
        nav.onBackPressed();
        assertEquals(View.GONE, nav.findViewById(R.id.nav_view).getVisibility());
        assertEquals("Add Block Survey", nav.getTitle().toString());
        nav.onBackPressed();
        assertEquals("Home", nav.getTitle().toString());
        assertEquals(View.VISIBLE, nav.findViewById(R.id.iv_add_block).getVisibility());
        nav.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by Yes run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(nav.isFinishing());
    }

    /** Log Out asks, then clears the cached school table and the session and returns to Login. */
    @Test
    public void logOutClearsSchoolsAndSession() throws Exception {
        Activity nav = Driver.login("blsv1", "blsv@123");
        tap(nav, "Add School");
        MyDataBase db = new MyDataBase(nav);
        // The school table is filled from Add School's reply, so its row count is awaited.
        assertTrue(Driver.await(() -> count(db) > 0));
        Intent login = logOut(nav);
        // Right after log out the table is empty, so it is cleared as part of logging out.
        assertEquals(0, count(db));
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(nav.isFinishing());
        // A fresh launch reaches Login again, so no saved session survives the log out.
        assertTrue(Driver.next(Driver.launch()) instanceof Login);
    }

    /** Drawer Profile shows the session's details, as surveyor for SV and as Teacher for T. */
    @Test
    public void profileShowsSession() throws Exception {
        Activity nav = Driver.login("sv1", "sv@123");
        tap(nav, "Profile");
        assertEquals("Profile", nav.getTitle().toString());
        // Visible texts in order: the name, then the session's user type, id, mobile, email,
        // address, PIN and date.
        assertEquals(asList("Ravi Kumar", "surveyor", "1", "9000000001", "ravi.kumar@mail.example", "Hazratganj, Lucknow",
                "226001", "1980-05-12"), Driver.texts(nav.findViewById(R.id.frame)));
        logOut(nav);
        nav = Driver.login("t1", "t@123");
        tap(nav, "Profile");
        assertEquals(asList("Amit Verma", "Teacher", "3", "9000000003", "amit.verma@mail.example", "School Lane, Kakori",
                "226101", "1990-01-15"), Driver.texts(nav.findViewById(R.id.frame)));
    }

    /** Drawer Version Code shows 1.2.23 / 38, and OK goes Home. */
    @Test
    public void versionPage() throws Exception {
        Activity nav = Driver.login("blsv1", "blsv@123");
        tap(nav, "Version Code");
        assertEquals("Version code", nav.getTitle().toString());
        View frame = nav.findViewById(R.id.frame);
        // The version name, the version code, then the OK button's own text.
        assertEquals(asList("1.2.23", "38", "OK"), Driver.texts(frame));
        frame.findViewById(R.id.btn_ok).performClick();
        assertEquals("Home", nav.getTitle().toString());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.cv_colleges).getVisibility());
    }

    private static void openDrawer(Activity nav) {
        // The toggle is clicked only when the drawer is hidden, since a second click could close
        // an open drawer.
        if (nav.findViewById(R.id.nav_view).getVisibility() != View.VISIBLE) {
            ArrayList<View> buttons = new ArrayList<>();
            nav.findViewById(R.id.toolbar).findViewsWithText(buttons, nav.getString(R.string.navigation_drawer_open),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            buttons.get(0).performClick();
        }
        assertEquals(View.VISIBLE, nav.findViewById(R.id.nav_view).getVisibility());
    }

    private static void tap(Activity nav, String item) {
        openDrawer(nav);
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the query, ignoring case. The loop
        // therefore clicks only the row whose whole text equals the item.
        nav.findViewById(R.id.nav_view).findViewsWithText(rows, item, View.FIND_VIEWS_WITH_TEXT);
        for (View row : rows) {
            if (((TextView) row).getText().toString().equals(item)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer row " + item);
    }

    private static Intent logOut(Activity nav) {
        tap(nav, "Log Out");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Log Out?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work after Yes has run before the started intent is read. A
        // null result means log out started nothing.
        ShadowLooper.idleMainLooper();
        return shadowOf(nav).getNextStartedActivity();
    }

    private static int count(MyDataBase db) {
        // try-with-resources closes the cursor even when getCount throws.
        try (Cursor rows = db.getAllData()) {
            return rows.getCount();
        }
    }
}
