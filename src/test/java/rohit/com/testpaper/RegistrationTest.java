/*
 * Drives the teacher and student registration screens after signing in, checking each form's
 * field-by-field refusals, the confirm and status popups, and what the screens show once a request
 * finishes. Every test signs in afresh and keeps the returned activity and its frame, and the
 * helpers look views up inside that frame, so they only see the screen shown there at the time.
 * Spinner changes go through select, which idles the main looper so selection listeners run before
 * the next step. Results that arrive later are waited for with Driver.await, and each wait is
 * asserted true.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Activity returned by the sign-in; the home cards are looked up on it directly.
     */
    private Activity nav;
    /**
     * Container the screens are swapped into; form views are found through it, not through nav.
     */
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

    /** A teacher is registered, their class subjects (one naming two subjects) are saved, and Teacher Registration comes back. */
    @Test
    public void registerTeacherThenSubjects() throws Exception {
        // Three schools are listed at first, and position 1 is the school whose name
        // openTeacherForm waits for.
        openTeacherForm(3, 1);
        fillTeacher("Tb Kavita Verma");
        click(R.id.teacher_reg_btn);
        // The subject screen's save button is the sign that the form gave way to the subject
        // screen.
        assertTrue(Driver.await(() -> frame.findViewById(R.id.btnSave_tech) != null));
        assertEquals("Tb Kavita Verma", text(R.id.txt_teacher_name));
        assertEquals("Upper Primary School Kakori", text(R.id.txtSchoolName_tech));

        addSubject(3, 1);
        addSubject(4, 2);
        addSubject(5, 3);
        // Three rows are added above; the minus button takes one away, leaving two.
        ListView rows = frame.findViewById(R.id.LvAddsub_tech);
        assertEquals(3, rows.getAdapter().getCount());
        click(R.id.btnMinussub_tech);
        assertEquals(2, rows.getAdapter().getCount());
        // Class position 6 with subject position 6 selects an item naming two subjects, as the
        // next line checks.
        addSubject(6, 6);
        assertEquals("Social Study,Sanskrit", ((Spinner) frame.findViewById(R.id.sp_subject_tech)).getSelectedItem());
        click(R.id.btnSave_tech);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you Sure Submit.", ((TextView) confirm.findViewById(R.id.txt_staus)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(Driver.await(() -> frame.findViewById(R.id.teacher_reg_btn) != null));
        // Four subjects: three rows are left after the removal, and one of them names two
        // subjects.
        assertTrue(ShadowToast.showedToast("StatusSaved: Tb Kavita Verma teaches 4 class subjects"));
    }

    /** Each empty field and the unpicked category refused; the same teacher again shows the popup. */
    @Test
    public void teacherRefusalsAndRepeat() throws Exception {
        openTeacherForm(3, 1);
        click(R.id.teacher_reg_btn);
        // Each click stops at the first empty field and sets its error, so the fields are filled
        // one at a time in the order the form checks them.
        assertEquals("plz enter Teacher name", error(R.id.et_tech_name));
        edit(R.id.et_tech_name, "Tb Meena Rawat");
        click(R.id.teacher_reg_btn);
        assertEquals("plz enter DoB", error(R.id.et_tech_dob));
        pickDate(R.id.et_tech_dob, 1986, 6, 15);
        click(R.id.teacher_reg_btn);
        assertEquals("plz enter qualification", error(R.id.sp_tech_qualifiction));
        edit(R.id.sp_tech_qualifiction, "M.A. B.Ed");
        click(R.id.teacher_reg_btn);
        assertEquals("plz enter Exp", error(R.id.et_tech_Exp));
        edit(R.id.et_tech_Exp, "7");
        click(R.id.teacher_reg_btn);
        // With every text field filled, the unpicked category is reported by toast rather than by
        // a field error.
        assertEquals("Plz Select Your Category", ShadowToast.getTextOfLatestToast());
        select(R.id.sp_ss_tech_category, 2);
        click(R.id.teacher_reg_btn);
        assertTrue(Driver.await(() -> frame.findViewById(R.id.btnSave_tech) != null));

        // Back returns to the home screen so the teacher card can be opened again.
        nav.onBackPressed();
        // The list now holds four schools, so the same school moves from position 1 to position 2.
        openTeacherForm(4, 2);
        fillTeacher("Tb Meena Rawat");
        click(R.id.teacher_reg_btn);
        assertEquals("already sumbitted......!", popup());
        // The form stays on screen behind the duplicate popup.
        assertNotNull(frame.findViewById(R.id.teacher_reg_btn));
    }

    /** A student registered through the form, with the date picked, gets the server's popup and a reset form. */
    @Test
    public void registerStudent() throws Exception {
        openStudentForm();
        fillStudent("Tb Ravi Yadav", "TB-7001");
        click(R.id.std_reg_btn);
        assertEquals("Student Successfully Registered!", popup());
        // Closing the popup resets the form, which the following asserts check field by field.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("", text(R.id.et_std_name));
        assertEquals("", text(R.id.et_std_dob));
        assertEquals("", text(R.id.std_rollno));
        assertEquals("Select", ((Spinner) frame.findViewById(R.id.sp_select_Class_std)).getSelectedItem());
        assertEquals("-Select-Category-", ((Spinner) frame.findViewById(R.id.sp_category)).getSelectedItem());
    }

    /** Class, name, date of birth, roll number and category each refused while missing. */
    @Test
    public void studentRefusals() throws Exception {
        openStudentForm();
        click(R.id.std_reg_btn);
        assertEquals("Plz Select Your Class", ShadowToast.getTextOfLatestToast());
        select(R.id.sp_select_Class_std, 6);
        click(R.id.std_reg_btn);
        assertEquals("Plz Enter the Student Name.", error(R.id.et_std_name));
        edit(R.id.et_std_name, "Tb Sita Pal");
        click(R.id.std_reg_btn);
        assertEquals("Plz Select Date Of Birth.", error(R.id.et_std_dob));
        // Month 0 is January, since DatePickerDialog counts months from zero.
        pickDate(R.id.et_std_dob, 2012, 0, 5);
        click(R.id.std_reg_btn);
        assertEquals("Plz Enter the RollNo.", error(R.id.std_rollno));
        edit(R.id.std_rollno, "TB-7002");
        click(R.id.std_reg_btn);
        assertEquals("Plz Select Your Category", ShadowToast.getTextOfLatestToast());
        // The newest dialog is still the date picker, so the category refusal came as a toast with
        // no popup.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** Picks Upper Primary School Kakori: downloaded, the list leaves out the school without a code; cached, it holds it. */
    private void openTeacherForm(int count, int position) throws Exception {
        // The spinner's count is awaited because the school list arrives after the card is
        // clicked.
        nav.findViewById(R.id.cv_Teacher).performClick();
        Spinner schools = frame.findViewById(R.id.sp_select_school_Name);
        assertTrue(Driver.await(() -> schools.getCount() == count));
        schools.setSelection(position);
        // Selecting a school shows its name below, which confirms the selection was taken.
        assertTrue(Driver.await(() -> "Upper Primary School Kakori".equals(text(R.id.txt_Sch))));
    }

    private void fillTeacher(String name) {
        edit(R.id.et_tech_name, name);
        pickDate(R.id.et_tech_dob, 1986, 6, 15);
        // Month 6 becomes July: the picker counts months from zero and the field shows them from
        // one, so 1986, 6, 15 reads 1986-07-15.
        assertEquals("1986-07-15", text(R.id.et_tech_dob));
        edit(R.id.sp_tech_qualifiction, "M.A. B.Ed");
        edit(R.id.et_tech_Exp, "7");
        select(R.id.sp_ss_tech_category, 2);
    }

    private void addSubject(int classPosition, int subjectPosition) {
        select(R.id.sp_Class, classPosition);
        select(R.id.sp_subject_tech, subjectPosition);
        // Each call adds one row for the class and subject selected just before.
        click(R.id.btnAddsub_tech);
    }

    private void openStudentForm() throws Exception {
        nav.findViewById(R.id.cv_school).performClick();
        Spinner schools = frame.findViewById(R.id.sp_select_sch);
        // Three schools listed; position 2 is the one whose name is then checked.
        assertTrue(Driver.await(() -> schools.getCount() == 3));
        schools.setSelection(2);
        assertTrue(Driver.await(() -> "Composite School Dasauli".equals(text(R.id.txt_Sch))));
    }

    private void fillStudent(String name, String enrollment) {
        select(R.id.sp_select_Class_std, 7);
        edit(R.id.et_std_name, name);
        pickDate(R.id.et_std_dob, 2013, 4, 20);
        assertEquals("2013-05-20", text(R.id.et_std_dob));
        edit(R.id.std_rollno, enrollment);
        select(R.id.sp_category, 2);
    }

    private void pickDate(int field, int year, int month, int day) {
        click(field);
        // The click opens a date picker, which is then the newest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing OK hands the date to the screen's listener; idling the main looper lets it
        // write the field before the caller reads it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String popup() throws Exception {
        // Only a showing dialog with a status text counts, so the date picker or a closed popup
        // cannot end the wait.
        assertTrue(Driver.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus) != null));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus)).getText().toString();
    }

    private void select(int spinner, int position) {
        ((Spinner) frame.findViewById(spinner)).setSelection(position);
        // 200 ms of looper time lets selection listeners, and work they post with a delay, run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void click(int id) {
        frame.findViewById(id).performClick();
    }

    private void edit(int id, String value) {
        ((EditText) frame.findViewById(id)).setText(value);
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text null, so a field without an error
        // fails the comparison instead of throwing.
        return String.valueOf(((EditText) frame.findViewById(id)).getError());
    }

    private String text(int id) {
        View view = frame.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
