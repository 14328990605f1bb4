/*
 * Shared steps for tests that walk a signed-in user through the screens shown in the home
 * activity's frame. Subclasses set home, and every lookup goes through its frame, so each step
 * acts on whichever screen is shown there. pick and registerStudent wait with Driver.await for
 * spinners and popups before acting, and tap sends a down and up touch through a list so its own
 * click handling runs.
 */
package rohit.com.testpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;

import org.robolectric.shadows.ShadowDialog;

/** A user's steps on the screens that MainNavigation shows in its frame. */
abstract class ScreenSteps {
    /**
     * Set by the subclass before any step runs; every view lookup starts from it.
     */
    protected Activity home;

    @After
    public void cancelCalls() throws Exception {
        Driver.cancelCalls();
    }

    /** Fills the Student Registration screen, which must be open, and closes its success popup. */
    protected void registerStudent(String school, String cls, String name, String roll) throws Exception {
        pick(R.id.sp_select_sch, school);
        pick(R.id.sp_select_Class_std, cls);
        type(R.id.et_std_name, name);
        date(R.id.et_std_dob);
        type(R.id.std_rollno, roll);
        pick(R.id.sp_category, "General");
        // Kept so the wait below needs a newer dialog, otherwise an earlier popup could satisfy
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        view(R.id.std_reg_btn).performClick();
        assertTrue(Driver.await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_staus) != null));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Student Successfully Registered!", ((TextView) popup.findViewById(R.id.txt_staus)).getText().toString());
        popup.findViewById(R.id.btn_ok).performClick();
        // An empty name field shows the form was reset after the popup closed.
        assertEquals("", text(R.id.et_std_name));
    }

    protected void open(int card) throws Exception {
        view(card).performClick();
        Driver.await(() -> true);
    }

    protected void back() throws Exception {
        home.onBackPressed();
        Driver.await(() -> true);
    }

    protected View view(int id) {
        return home.findViewById(R.id.frame).findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    protected boolean spinnerHas(int id, String item) {
        Spinner spinner = (Spinner) view(id);
        // A spinner without an adapter counts as not listing the item, so pick's wait keeps asking
        // rather than throwing while the spinner is still empty.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Picks an item once the spinner lists it; a single selection, as a device makes it. */
    protected void pick(int id, String item) throws Exception {
        assertTrue(Driver.await(() -> spinnerHas(id, item)));
        Spinner spinner = (Spinner) view(id);
        // The loop does not stop at a match, so if an item is listed twice the last one stays
        // selected.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(item)) {
                spinner.setSelection(i, false);
            }
        }
        // Idling lets the selection listener run; the assert then confirms the spinner kept the
        // item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(item, spinner.getSelectedItem().toString());
    }

    protected void date(int id) {
        view(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so this picks 9 May 2012.
        picker.updateDate(2012, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches a list's row (or a view in it) through the list, as a finger does. */
    protected static void tap(View rv, View target) {
        // Idling first lets pending layout finish so the positions read below are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] origin = new int[2];
        int[] at = new int[2];
        rv.getLocationInWindow(origin);
        target.getLocationInWindow(at);
        // Center of the target in the list's own coordinates: with the list at (0, 100) and a 200
        // by 60 target at (10, 250), x = 10 - 0 + 100 = 110 and y = 250 - 100 + 30 = 180.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 40 ms after the down at the same point, so the list reads it as a tap, not
        // a long press or scroll.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        // Idling afterward runs the click the list posts when the touch ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
