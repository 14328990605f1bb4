/*
 * Drives the Add School screen and the students-per-class screen that follows it after signing in.
 * Tests pick a school code, fill the counts and the area and type spinners, submit, then work the
 * per-class list and its save dialogs, checking toasts, popups and totals. The second test reopens
 * the screen to read the school table kept from the first download and compares it with
 * MyDataBase. Each test signs in afresh, and cancelCalls runs after each.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rohit.com.testpaper.Database.MyDataBase;

@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    private Activity nav;
    private ViewGroup frame;

    @After
    public void cancelCalls() throws Exception {
        Driver.cancelCalls();
    }

    @Before
    public void signIn() throws Exception {
        Driver.reset();
        nav = Driver.login("blsv1", "blsv@123");
        frame = nav.findViewById(R.id.frame);
    }

    /** Add School registers a new school; a save with no rows is answered; rows removed after a cancelled save leave the screen; the students per class are saved, and Add School comes back. */
    @Test
    @Config(qualifiers = "h1280dp")
    public void addSchoolThenStudentsPerClass() throws Exception {
        // The h1280dp qualifier gives the list room to lay out every row, which the getChildCount
        // checks below need, since that counts row views laid out on screen rather than adapter
        // items.
        openAddSchool();
        Spinner codes = frame.findViewById(R.id.sp_select_school_Name);
        assertTrue(Driver.await(() -> codes.getCount() == 3));
        pickSchool(0, "09170101001");
        fill("120", "6", 1, 1);
        frame.findViewById(R.id.add_sch_btn).performClick();
        // The per-class screen's save button shows the school was accepted.
        assertTrue(Driver.await(() -> frame.findViewById(R.id.btnSaveQuasn) != null));
        assertEquals("Primary School Kakori", text(R.id.txtSchoolName));
        assertEquals("120", text(R.id.txtTotalStd));
        // Saving before any class row is added: the dialog's save leads to a progress dialog, and
        // once it hides the test expects the Server Error toast.
        frame.findViewById(R.id.btnSaveQuasn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // Kept so its hiding can be awaited, because the newest dialog changes as others open.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Driver.await(() -> !progress.isShowing()));
        assertEquals("Server Error !.", ShadowToast.getTextOfLatestToast());

        // Rows of 30, 25 and 9 students for class positions 1 to 3.
        addClass(1, "30");
        addClass(2, "25");
        addClass(3, "9");
        ListView rows = frame.findViewById(R.id.LvAddQsn);
        assertEquals(3, rows.getAdapter().getCount());
        // The minus button drops the last row, as the later total of 55 (30 + 25, with the 9 gone)
        // shows.
        frame.findViewById(R.id.btnMinusEditText).performClick();
        assertEquals(2, rows.getAdapter().getCount());
        addClass(3, "9");
        // The new row's view appears only after the list lays it out, so the child count is
        // awaited rather than read at once.
        assertTrue(Driver.await(() -> rows.getChildCount() == 3));
        frame.findViewById(R.id.btnSaveQuasn).performClick();
        // Cancelling closes the save dialog without saving, so the row can still be removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Cancel).performClick();
        frame.findViewById(R.id.btnMinusEditText).performClick();
        assertTrue(Driver.await(() -> rows.getChildCount() == 2));
        frame.findViewById(R.id.btnSaveQuasn).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        // 55 is 30 + 25 from the two rows left.
        assertEquals("55", ((TextView) save.findViewById(R.id.txtTotal_Std)).getText().toString());
        assertEquals("Primary School Kakori", ((TextView) save.findViewById(R.id.txtSchoolName)).getText().toString());
        save.findViewById(R.id.btn_save).performClick();
        assertTrue(Driver.await(() -> frame.findViewById(R.id.add_sch_btn) != null));
        assertEquals("Saved: Primary School Kakori has 55 students in 2 classes", ShadowToast.getTextOfLatestToast());
    }

    /** Empty counts and unpicked spinners refused; a second visit reads the cached school table; a repeated school shows the popup. */
    @Test
    public void addSchoolRefusalsCacheAndDuplicate() throws Exception {
        openAddSchool();
        Spinner codes = frame.findViewById(R.id.sp_select_school_Name);
        assertTrue(Driver.await(() -> codes.getCount() == 3));
        EditText teachers = frame.findViewById(R.id.et_no_teacher);
        EditText students = frame.findViewById(R.id.et_no_std);
        frame.findViewById(R.id.add_sch_btn).performClick();
        // Each click stops at the first missing value; text fields get an error and spinners a
        // toast.
        assertEquals("plz enter No. Teacher", String.valueOf(teachers.getError()));
        teachers.setText("7");
        frame.findViewById(R.id.add_sch_btn).performClick();
        assertEquals("plz enter No. Student", String.valueOf(students.getError()));
        students.setText("150");
        frame.findViewById(R.id.add_sch_btn).performClick();
        assertEquals("Plz Select Area Code", ShadowToast.getTextOfLatestToast());
        ((Spinner) frame.findViewById(R.id.sp_select_area)).setSelection(2);
        frame.findViewById(R.id.add_sch_btn).performClick();
        assertEquals("Plz Select School Type", ShadowToast.getTextOfLatestToast());
        // Still on the form: none of the refusals moves the screen on.
        assertNotNull(frame.findViewById(R.id.add_sch_btn));

        pickSchool(1, "09170101002");
        fill("150", "7", 2, 2);
        frame.findViewById(R.id.add_sch_btn).performClick();
        assertTrue(Driver.await(() -> frame.findViewById(R.id.btnSaveQuasn) != null));
        // Leaving the per-class screen returns home, where the card can be clicked again.
        nav.onBackPressed();
        assertNotNull(frame.findViewById(R.id.cv_colleges));

        openAddSchool();
        Spinner cached = frame.findViewById(R.id.sp_select_school_Name);
        // Four codes here against three downloaded, so the same school sits at position 2 rather
        // than 1.
        assertEquals(4, cached.getCount());
        assertEquals("09170101003", cached.getAdapter().getItem(3));
        pickSchool(2, "09170101002");
        fill("150", "7", 2, 2);
        frame.findViewById(R.id.add_sch_btn).performClick();
        // Waits for a dialog carrying a status text, which is the duplicate popup.
        assertTrue(Driver.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus) != null));
        TextView popup = ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus);
        assertEquals("School already exists......!", popup.getText().toString());
        // The table holds four rows, the same count the spinner listed.
        assertEquals(4, new MyDataBase(nav).getAllData().getCount());
    }

    private void openAddSchool() {
        nav.findViewById(R.id.cv_colleges).performClick();
    }

    private void pickSchool(int position, String code) throws Exception {
        ((Spinner) frame.findViewById(R.id.sp_select_school_Name)).setSelection(position);
        // The code field changes after the selection, so it is awaited to confirm the pick took
        // effect.
        assertTrue(Driver.await(() -> code.equals(text(R.id.txt_finalUdiceCode))));
    }

    /**
     * area and type are spinner positions; position 0 is the unpicked state that the refusals test
     * expects a toast for.
     */
    private void fill(String students, String teachers, int area, int type) {
        ((EditText) frame.findViewById(R.id.et_no_std)).setText(students);
        ((EditText) frame.findViewById(R.id.et_no_teacher)).setText(teachers);
        ((Spinner) frame.findViewById(R.id.sp_select_area)).setSelection(area);
        ((Spinner) frame.findViewById(R.id.sp_select_schoolType)).setSelection(type);
    }

    private void addClass(int classPosition, String count) {
        ((Spinner) frame.findViewById(R.id.sp_class)).setSelection(classPosition);
        // Lets the class spinner's listener run before the count is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) frame.findViewById(R.id.et_Std_No)).setText(count);
        frame.findViewById(R.id.btnAddEditText).performClick();
    }

    private String text(int id) {
        return ((TextView) frame.findViewById(id)).getText().toString();
    }
}
