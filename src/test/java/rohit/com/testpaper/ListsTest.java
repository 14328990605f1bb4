/*
 * Robolectric tests of the screens reached from the home cards: the student list with its delete,
 * the teacher list per school, and the block surveyor form that an SV fills in. The class extends
 * ScreenSteps and uses its home field and its helpers for opening cards, picking spinner items,
 * typing, tapping and reading views. Each test sets home from a login, and relogin replaces it.
 * Data registered in one step is checked in a later one, in some tests after logging out and back
 * in through the drawer.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ScreenSteps {
    @Before
    public void setUp() throws Exception {
        Driver.reset();
    }

    /** Students registered through the app are listed with their count after signing in again; one is deleted with a first tap on its delete icon and the list refreshed. */
    @Test
    public void studentListShowsAndDeletes() throws Exception {
        // Only the preference singleton is reset before each test. Students registered here are
        // read back later through the list screen.
        home = Driver.login("blsv1", "blsv@123");
        open(R.id.cv_school);
        registerStudent("09170101002", "3", "Tc Aarav Lst", "TC-L-301");
        registerStudent("09170101002", "3", "Tc Bina Lst", "TC-L-302");
        relogin("blsv1", "blsv@123");
        open(R.id.cv_show_studentname);
        pick(R.id.sp_select_sch_std, "09170101002");
        pick(R.id.sp_show_class_std, "3");
        View rv = view(R.id.recycler_student);
        // The list fills from a reply, so the test waits for the second registered student before
        // reading the rows.
        assertTrue(Driver.await(() -> rowNames(rv).contains("Tc Bina Lst")));
        List<String> names = rowNames(rv);
        assertTrue(names.contains("Tc Aarav Lst"));
        // The counter shows the number of rows as plain text. For example, 5 rows give "5".
        assertEquals(String.valueOf(names.size()), text(R.id.txt_counter_std));

        // rowNames reads the children in order, so the name's index in the list is also its child
        // index in the RecyclerView.
        View row = ((ViewGroup) rv).getChildAt(names.indexOf("Tc Aarav Lst"));
        tap(rv, row.findViewById(R.id.img_del_std));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Tc Aarav Lst", ((TextView) confirm.findViewById(R.id.txt_visitor_name)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // recycler_student is looked up again on each poll rather than through rv, so the check
        // follows whatever view holds that id after the refresh.
        assertTrue(Driver.await(() -> !rowNames(view(R.id.recycler_student)).contains("Tc Aarav Lst")));
        assertEquals("Deleted successfully ", ShadowToast.getTextOfLatestToast());
        List<String> after = rowNames(view(R.id.recycler_student));
        assertTrue(after.contains("Tc Bina Lst"));
        // Exactly one row is gone, so the delete removed no other student.
        assertEquals(names.size() - 1, after.size());
        assertEquals(String.valueOf(after.size()), text(R.id.txt_counter_std));
    }

    /** A teacher registered through the app appears in the teacher list of the first school; a school without teachers says so. */
    @Test
    public void teacherListShowsRegisteredTeacher() throws Exception {
        home = Driver.login("blsv1", "blsv@123");
        open(R.id.cv_Teacher);
        pick(R.id.sp_select_school_Name, "09170101001");
        type(R.id.et_tech_name, "Tc Deepa Tlist");
        date(R.id.et_tech_dob);
        type(R.id.sp_tech_qualifiction, "M.Sc B.Ed");
        type(R.id.et_tech_Exp, "7");
        pick(R.id.sp_ss_tech_category, "OBC");
        view(R.id.teacher_reg_btn).performClick();
        // Registration is taken as done once txt_teacher_name is on screen.
        assertTrue(Driver.await(() -> view(R.id.txt_teacher_name) != null));
        back();

        open(R.id.cv_show_Teachername);
        View rv = view(R.id.recycler_teacher);
        assertTrue(Driver.await(() -> Driver.texts(rv).contains("Tc Deepa Tlist")));
        // txt_Sch names the school picked in the spinner, which here is the first one.
        assertEquals("Primary School Kakori", text(R.id.txt_Sch));
        assertTrue(Driver.texts(rv).contains("M.Sc B.Ed"));
        pick(R.id.sp_select_sch_tech, "09170101003");
        // For the third school the list is awaited until it is empty. The toast checked below says
        // so.
        assertTrue(Driver.await(() -> ((ViewGroup) rv).getChildCount() == 0));
        assertEquals("Composite School Dasauli", text(R.id.txt_Sch));
        assertEquals("No Teacher Found!!", ShadowToast.getTextOfLatestToast());
    }

    /** An SV registers a block surveyor for a block of the district; the reply is toasted, the form cleared, and the new user logs in to that block. */
    @Test
    public void blockSurveyorRegistered() throws Exception {
        home = Driver.login("sv1", "sv@123");
        open(R.id.iv_add_block);
        pick(R.id.spi_block_name, "Mall");
        // The block spinner holds exactly two items.
        assertEquals(2, ((Spinner) view(R.id.spi_block_name)).getCount());
        type(R.id.et_name, "Tc Esha Blsv");
        type(R.id.et_mobile, "9123400015");
        type(R.id.et_email, "tc.esha@mail.example");
        type(R.id.et_qualification, "B.Ed");
        pick(R.id.spi_gender, "Female");
        type(R.id.et_profile, "Cluster coordinator");
        view(R.id.btn_regiter).performClick();
        // A valid form is not sent at once but first shows a confirm dialog, recognised by its
        // btn_can.
        Dialog confirm = confirmShown();
        assertEquals("Are you Sure Submit.", ((TextView) confirm.findViewById(R.id.txt_staus)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // The reply's toast names the mobile number as both user id and password, and relogin
        // below uses it as both.
        assertTrue(Driver.await(() -> "Block Surveyor Successfully Added! User Id and Password: 9123400015".equals(ShadowToast.getTextOfLatestToast())));
        // Every text field of the form is emptied after a successful submit.
        for (int id : new int[] {R.id.et_name, R.id.et_mobile, R.id.et_email, R.id.et_qualification, R.id.et_profile}) {
            assertEquals("", text(id));
        }
        // The condition is already true, but Driver.await still idles the main looper once first.
        // This lets a queued reset of the gender spinner run before it is read.
        Driver.await(() -> true);
        assertEquals("-Select-", ((Spinner) view(R.id.spi_gender)).getSelectedItem().toString());

        relogin("9123400015", "9123400015");
        open(R.id.cv_school);
        assertEquals("Mall", text(R.id.txt_block));
        // The new surveyor's school spinner is awaited until it lists a school of the block.
        assertTrue(Driver.await(() -> spinnerHas(R.id.sp_select_sch, "09170102001")));
    }

    /** The block surveyor form refuses empty fields, an unpicked gender and bad addresses (ValidateInputs), and asks to confirm good ones. */
    @Test
    public void blockSurveyorFormRefusals() throws Exception {
        home = Driver.login("sv1", "sv@123");
        open(R.id.iv_add_block);
        // The block list is awaited before any submit, so each refusal below comes from the form's
        // own checks.
        assertTrue(Driver.await(() -> spinnerHas(R.id.spi_block_name, "Kakori")));
        // Fields are refused in form order. Each stays the first invalid field until it is filled,
        // so each click shows only its own error.
        refused(R.id.et_name, "can not be empty !");
        type(R.id.et_name, "Tc Refusal Blsv");
        refused(R.id.et_mobile, "can not be empty !");
        type(R.id.et_mobile, "9123400099");
        refused(R.id.et_email, "can not be empty !");
        for (String bad : new String[] {"plainaddress", "tc@mail", "tc@@mail.example", "tc ref@mail.example", "@mail.example", "tc@.example"}) {
            type(R.id.et_email, bad);
            // Each malformed address gets the same combined error as an empty one.
            refused(R.id.et_email, "can not be empty or like as jane.doe@mail.example ");
        }
        type(R.id.et_email, "tc.ref@mail.example");
        refused(R.id.et_qualification, "can not be empty !");
        type(R.id.et_qualification, "M.A");
        // Gender has no EditText, so field 0 skips the error check, and the refusal is read from
        // the toast instead.
        refused(0, null);
        assertEquals("Plz Select Gender", ShadowToast.getTextOfLatestToast());
        pick(R.id.spi_gender, "Male");
        refused(R.id.et_profile, "can not be empty !");
        type(R.id.et_profile, "Teacher");
        for (String good : new String[] {"tc.ref@mail.example", "tc_ref+1@sub.mail.co.in", "TC-REF.2@MAIL.EXAMPLE"}) {
            type(R.id.et_email, good);
            view(R.id.btn_regiter).performClick();
            // Cancel closes each confirm dialog, so the next good address starts with none
            // showing.
            confirmShown().findViewById(R.id.btn_can).performClick();
        }
    }

    private void refused(int field, String error) {
        view(R.id.btn_regiter).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        // A refused submit shows no confirm dialog. The latest dialog may be null, or an earlier
        // one that is already closed, so it counts only if it is showing and has btn_can.
        assertFalse(latest != null && latest.isShowing() && latest.findViewById(R.id.btn_can) != null);
        if (field != 0) {
            assertEquals(error, String.valueOf(((EditText) view(field)).getError()));
        }
    }

    private Dialog confirmShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing() && latest.findViewById(R.id.btn_can) != null);
        return latest;
    }

    /**
     * Flattens a view tree into its TextViews, depth first. Unlike Driver.texts, it keeps hidden
     * views and empty texts.
     */
    private static List<View> rows(View view) {
        List<View> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private void relogin(String user, String password) throws Exception {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        for (View row : rows(home.findViewById(R.id.nav_view))) {
            if ("Log Out".equals(((TextView) row).getText().toString())) {
                // No early return, so every row reading exactly "Log Out" is clicked.
                row.performClick();
            }
        }
        // Yes on the log out alert finishes the session. Driver.next then waits for the Login
        // activity that log out starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = Driver.next(home);
        ((EditText) login.findViewById(R.id.edt_userid)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // home is replaced, so the helpers inherited from ScreenSteps then act on the new
        // session's screen.
        home = Driver.next(login);
    }

    private static List<String> rowNames(View rv) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = (ViewGroup) rv;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is expected to hold txt_stdName. A row without it would make this line
            // throw.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_stdName)).getText().toString());
        }
        return names;
    }
}
