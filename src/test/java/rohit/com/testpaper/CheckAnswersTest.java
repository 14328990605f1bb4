/*
 * Runs Robolectric screen tests of the answer-checking flow on an 800 by 1280 dp screen, driving
 * the app through the ScreenSteps helpers and Driver. One test registers a student, marks three
 * answers, checks that a second submission is refused and finds the student listed as submitted.
 * The other covers a school list entry, a student deleted during a check and classes without
 * questions or students. Steps whose results appear later poll with Driver.await before asserting.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class CheckAnswersTest extends ScreenSteps {
    @Before
    public void setUp() throws Exception {
        Driver.reset();
    }

    /** A registered student's marked answers are submitted once, a second submission is refused, and the student shows as submitted. */
    @Test
    public void answersSubmittedOnce() throws Exception {
        home = Driver.login("blsv1", "blsv@123");
        open(R.id.cv_school);
        registerStudent("09170101003", "1", "Tc Chirag Chk", "TC-C-101");
        back();
        open(R.id.iv_Check);
        choose("09170101003", "1", "Tc Chirag Chk");
        ViewGroup rv = (ViewGroup) view(R.id.rv_check_questions);
        assertEquals("Class 1", text(R.id.sp_select_paperId));
        // Each row's texts come back in order: number, the letters A to D, then four option texts;
        // row 0 is question 1 and row 2 is question 3.
        assertEquals(Arrays.asList("1", "A", "B", "C", "D", "1", "3", "5", "7"), Driver.texts(rv.getChildAt(0)));
        assertEquals(Arrays.asList("3", "A", "B", "C", "D", "Two", "Three", "Six", "Four"), Driver.texts(rv.getChildAt(2)));
        // Marks B, A and A for the three questions; the status text of the reply is then asserted
        // exactly.
        mark(rv, 0, R.id.rb_optionB);
        mark(rv, 1, R.id.rb_optionA);
        mark(rv, 2, R.id.rb_optionA);
        assertEquals("Success Sumbitted", submit());
        // Closes the status dialog with its OK button so later steps act on the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // The same student and class again, with one answer marked, must be refused rather than
        // stored twice.
        choose("09170101003", "1", "Tc Chirag Chk");
        mark((ViewGroup) view(R.id.rv_check_questions), 0, R.id.rb_optionB);
        assertEquals("Answer already submitted!", submit());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        back();
        open(R.id.cv_show_studentname);
        pick(R.id.sp_select_sch_std, "09170101003");
        pick(R.id.sp_show_class_std, "1");
        view(R.id.btn_after_submit).performClick();
        assertTrue(Driver.await(() -> Driver.texts(view(R.id.recycler_student_show_submit)).contains("Tc Chirag Chk")));
        assertTrue(Driver.texts(view(R.id.recycler_student_show_submit)).contains("TC-C-101"));
    }

    /** A downloaded school list skips the school without a code; a submission for a student removed meanwhile shows the server error toast; a class without questions or students is refused. */
    @Test
    public void checkAnswersErrors() throws Exception {
        home = Driver.login("blsv1", "blsv@123");
        open(R.id.iv_Check);
        pick(R.id.sp_select_school_checkanss, "09170101003");
        assertEquals("Composite School Dasauli", text(R.id.txt_Sch));
        back();
        open(R.id.cv_school);
        registerStudent("09170101003", "5", "Tc Farid Gone", "TC-C-105");
        back();
        open(R.id.iv_Check);
        choose("09170101003", "5", "Tc Farid Gone");
        // Keeps the check screen with the student chosen while a fresh launch deletes that student
        // from the student list.
        Activity checking = home;

        home = Driver.next(Driver.launch());
        open(R.id.cv_show_studentname);
        pick(R.id.sp_select_sch_std, "09170101003");
        pick(R.id.sp_show_class_std, "5");
        ViewGroup list = (ViewGroup) view(R.id.recycler_student);
        assertTrue(Driver.await(() -> Driver.texts(list).contains("Tc Farid Gone")));
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("Tc Farid Gone", "TC-C-105"), Driver.texts(row));
        tap(list, row);
        row.findViewById(R.id.img_del_std).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Driver.await(() -> list.getChildCount() == 0));

        // Back on the saved check screen, submitting for the now deleted student must produce the
        // server error toast.
        home = checking;
        mark((ViewGroup) view(R.id.rv_check_questions), 0, R.id.rb_optionA);
        view(R.id.btn_submit_answer_std).performClick();
        assertTrue(Driver.await(() -> "Server Error !.".equals(ShadowToast.getTextOfLatestToast())));

        // Class 2 has no questions, so the no-data text shows and the submit button and question
        // list are hidden.
        pick(R.id.sp_select_Class_checkns, "2");
        assertTrue(Driver.await(() -> view(R.id.txt_NoData).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, view(R.id.btn_submit_answer_std).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_check_questions).getVisibility());
        // Class 5 still has its three questions but no students after the deletion, so the student
        // spinner holds "No Data" and submitting is refused.
        pick(R.id.sp_select_Class_checkns, "5");
        assertTrue(Driver.await(() -> spinnerHas(R.id.sp_select_student_checkans, "No Data")
                && ((ViewGroup) view(R.id.rv_check_questions)).getChildCount() == 3));
        assertEquals("No Student Found!!", ShadowToast.getTextOfLatestToast());
        view(R.id.btn_submit_answer_std).performClick();
        assertEquals("Plz Select Student", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects school, class and student in that order. It waits until the student is listed and
     * exactly three question rows are shown before picking the student.
     */
    private void choose(String school, String cls, String student) throws Exception {
        pick(R.id.sp_select_school_checkanss, school);
        pick(R.id.sp_select_Class_checkns, cls);
        assertTrue(Driver.await(() -> spinnerHas(R.id.sp_select_student_checkans, student)
                && ((ViewGroup) view(R.id.rv_check_questions)).getChildCount() == 3));
        pick(R.id.sp_select_student_checkans, student);
        assertEquals(View.VISIBLE, view(R.id.btn_submit_answer_std).getVisibility());
    }

    /**
     * Taps the option in the given row through tap, not performClick, and requires it to end up
     * checked.
     */
    private void mark(ViewGroup rv, int row, int option) {
        RadioButton button = rv.getChildAt(row).findViewById(option);
        tap(rv, button);
        assertTrue(button.isChecked());
    }

    /**
     * Records the latest dialog first, then waits for a different dialog that has a status text,
     * so a status left from an earlier submission is never read.
     */
    private String submit() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        view(R.id.btn_submit_answer_std).performClick();
        assertTrue(Driver.await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus) != null));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus)).getText().toString();
    }
}
