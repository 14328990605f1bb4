/*
 * Robolectric tests that sign in with the teacher account through Driver and drive the exam screen
 * of MainNavigation, the Student Exam page and the Send Paper list. Each test works on the live
 * activity: it clicks views, moves the main looper's clock with Driver.await or idleFor, and reads
 * back view texts, the latest alert dialog or the latest toast. Before each test the preference
 * singleton is cleared and AppearExamTeacher.timeofxam is nulled, and after each the app's request
 * queue is cancelled, so a test starts without an earlier session, paper duration or pending
 * reply. Exam tests end by reading the score screen the exam starts, through Driver.next.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rohit.com.testpaper.fragment.AppearExamTeacher;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    @After
    public void cancelCalls() throws Exception {
        Driver.cancelCalls();
    }

    @Before
    public void setUp() throws Exception {
        Driver.reset();
        // a fresh start knows no paper's duration yet
        AppearExamTeacher.timeofxam = null;
    }

    /** A teacher starts "General Knowledge", answers two of three right, submits and sees the score. */
    @Test
    public void teacherSitsPaper() throws Exception {
        MainNavigation nav = teacherExam();
        // The start alert is taken straight after the exam item is chosen, with no idling, and is
        // answered only once the first question has loaded.
        AlertDialog start = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Start Test?", shadowOf(start).getMessage().toString());
        Spinner papers = nav.findViewById(R.id.sp_select_txam);
        // Driver.await polls for at most 20 s of real time and then returns false, so a question
        // that never loads fails here and does not hang the test.
        assertTrue(Driver.await(() -> question(nav).equals("1. What is the capital of India?")));
        assertEquals(List.of("General Knowledge", "Teaching Methods"), List.of(papers.getItemAtPosition(0), papers.getItemAtPosition(1)));
        start.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView timer = nav.findViewById(R.id.tv_timer);
        // Moving the looper clock 61 s runs the countdown. For example, 10 min minus 61 s reads 8
        // min, 59 sec, and the pattern accepts 50 to 59 seconds to allow a tick or two of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("8 min, 5\\d sec"));
        // Option b is the right answer to question 1: in startEarlyAndTimeRunsOut it is the only
        // answer given and it scores 1 correct.
        nav.findViewById(R.id.rb_card_b).performClick();
        nav.findViewById(R.id.next).performClick();
        assertEquals("2. How many days are in a week?", question(nav));
        nav.findViewById(R.id.rb_card_a).performClick();
        nav.findViewById(R.id.next).performClick();
        assertEquals("3. Which is the largest planet?", question(nav));
        // On the last question Next is hidden, so the answers are submitted only through tvLast.
        assertEquals(View.GONE, nav.findViewById(R.id.next).getVisibility());
        nav.findViewById(R.id.rb_card_a).performClick();
        nav.findViewById(R.id.tvLast).performClick();
        // The score is a truncated percentage: 2 of 3 gives 200 / 3 = 66.67, shown as 66. Likewise
        // 1 of 3 shows 33 in the tests below.
        assertEquals(List.of("General Knowledge", "Correct Answers : 2", "Incorrect Answers : 1", "Total Score : 66"),
                scoreScreen(nav));
    }

    /** Yes before the papers have come starts the timer once they have; when time runs out the answers are submitted. */
    @Test
    public void startEarlyAndTimeRunsOut() throws Exception {
        MainNavigation nav = teacherExam();
        // Yes is pressed before the papers have loaded, which checks that an early start still
        // waits for the questions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Driver.await(() -> question(nav).equals("1. What is the capital of India?")));
        nav.findViewById(R.id.rb_card_b).performClick();
        // Ten minutes of looper time use up the whole countdown, so the answers are submitted with
        // no click on tvLast. The two unanswered questions count as incorrect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(List.of("General Knowledge", "Correct Answers : 1", "Incorrect Answers : 2", "Total Score : 33"),
                scoreScreen(nav));
    }

    /** A second paper picked shows its own questions alone, and they are the ones scored. */
    @Test
    public void secondPaperReplacesFirst() throws Exception {
        MainNavigation nav = teacherExam();
        Spinner papers = nav.findViewById(R.id.sp_select_txam);
        assertTrue(Driver.await(() -> question(nav).equals("1. What is the capital of India?")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Choosing index 1 picks the second paper. The await below idles the looper, which lets
        // the spinner's selection reach the fragment.
        papers.setSelection(1, false);
        assertTrue(Driver.await(() -> question(nav).equals("1. Which aid shows a map?")));
        nav.findViewById(R.id.rb_card_a).performClick();
        nav.findViewById(R.id.next).performClick();
        // Questions 2 and 3 are left unanswered. Numbering that starts again at 1 and ends at 3
        // shows that the first paper's questions were not kept.
        nav.findViewById(R.id.next).performClick();
        assertEquals("3. A lesson plan is made", question(nav));
        assertEquals(View.GONE, nav.findViewById(R.id.next).getVisibility());
        nav.findViewById(R.id.tvLast).performClick();
        assertEquals(List.of("Teaching Methods", "Correct Answers : 1", "Incorrect Answers : 2", "Total Score : 33"),
                scoreScreen(nav));
    }

    /** No on the start alert leaves the exam. */
    @Test
    public void declineLeavesExam() throws Exception {
        MainNavigation nav = teacherExam();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the work queued by No run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(nav.isFinishing());
    }

    /** A teacher opens Student Exam from the drawer and sees its screen. */
    @Test
    public void studentExamScreen() throws Exception {
        Activity nav = Driver.login("t1", "t@123");
        // The drawer is opened through the toolbar toggle, found by its content description, as a
        // user would open it.
        find(nav.findViewById(R.id.toolbar), nav.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        find(nav.findViewById(R.id.nav_view), "Student Exam", View.FIND_VIEWS_WITH_TEXT).performClick();
        assertEquals(List.of("Student exam"), Driver.texts(nav.findViewById(R.id.frame)));
    }

    /** Send Paper lists its rows; tapping a row toasts its name only once its box is checked. */
    @Test
    public void sendPaper() throws Exception {
        Activity nav = Driver.login("t1", "t@123");
        nav.findViewById(R.id.cv_Show_PaperId).performClick();
        RecyclerView rows = nav.findViewById(R.id.rv_show_survey);
        assertEquals(10, rows.getChildCount());
        assertEquals(List.of("Jane Doe", "Jd000000", "5550100000"), Driver.texts(rows.getChildAt(2)));
        // Toasts already queued are shown first, so the count taken next is a steady baseline.
        ShadowLooper.idleMainLooper();
        int toasts = ShadowToast.shownToastCount();
        tap(rows, 2);
        // A tap on a row whose box is unchecked must add no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        rows.getChildAt(2).findViewById(R.id.cb_assign).performClick();
        tap(rows, 2);
        assertEquals("Name:-Jane Doe", ShadowToast.getTextOfLatestToast());
    }

    private static MainNavigation teacherExam() throws Exception {
        MainNavigation nav = (MainNavigation) Driver.login("t1", "t@123");
        // The exam menu item is passed straight to the listener instead of tapped in the drawer,
        // and the cast lets the tests call it.
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_exam_tec));
        return nav;
    }

    /** The texts of the score screen that the exam opens. */
    private static List<String> scoreScreen(Activity nav) throws Exception {
        return Driver.texts(Driver.next(nav).findViewById(android.R.id.content));
    }

    private static String question(Activity activity) {
        TextView question = activity.findViewById(R.id.tv_card_ques);
        // Before the exam fragment has inflated, tv_card_ques is absent. An empty string keeps
        // Driver.await polling instead of throwing.
        return question == null ? "" : question.getText().toString();
    }

    private static View find(View root, String text, int how) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, how);
        // Exactly one match is required, and the searched text is the failure message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /**
     * The row's centre is tapped with synthetic touch events sent to the RecyclerView, so that the
     * list's own touch handling runs rather than the row's click listener.
     */
    private static void tap(RecyclerView rows, int index) {
        View row = rows.getChildAt(index);
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the pair reads as a tap
        // rather than a move.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
