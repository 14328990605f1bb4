/*
 * Holds the REST endpoint addresses used across the app and a shared date-picker helper. Each
 * endpoint is BASE_URL joined to a path segment. showcalendar opens a date dialog on today's date
 * with future dates blocked. It writes the chosen date into the given EditText as yyyy-MM-dd. It
 * also keeps the last chosen date in the static field bdob, which other code can read.
 */
package rohit.com.testpaper.handlers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import rohit.com.testpaper.R;

public class Configuration {


    /**
     * Every URL below is this prefix plus a fixed segment, so changing it moves all endpoints at
     * once.
     */
    public static final String BASE_URL = "https://testpaper-api.example//api/";
    public static final String url = BASE_URL + "SchoolReg";
    public static final String urlTeacherReg = BASE_URL + "TeacherReg";
    public static final String url_State = BASE_URL + "AllState";
    public static final String urlcitybystate = BASE_URL + "CityByState";
    /**
     * Some names point to the same endpoint: urlcitybystate and strgetcityurl both resolve to
     * CityByState, and three constants resolve to AllDistrict.
     */
    public static final String strgetcityurl = BASE_URL + "CityByState";
    public static final String distURL = BASE_URL + "AllDistrict";
    public static final String getDistUrl = BASE_URL + "AllDistrict";
    public static final String getSubjectUrl = BASE_URL + "GetAllSubject";
    public static final String addSubjectURL = BASE_URL + "TecClassSubjectApi";
    public static final String getClassUrl = BASE_URL + "GetAllClass";
    public static final String AddTechClassbySub = BASE_URL + "TecClassSubjectApi";
    public static final String strSrdRegurl = BASE_URL + "StudentRegistration";
    public static final String quspaper = BASE_URL + "QuestionPaperList";
    public static final String urlgetDistrictUrl = BASE_URL + "AllDistrict";
    public static final String urlSubmitAns = BASE_URL + "SumbitAnswer";
    public static final String utlQuesStd = BASE_URL + "ShowQuestion";
    public static final String utlQuesTech = BASE_URL + "ShowTeacherQuestion";
    public static final String show_Teacher_list = BASE_URL + "AllTeacherBySCHCD";
    public static final String show_student_list = BASE_URL + "AnswerSubmittedStudent";
    public static final String urlsendAns = BASE_URL + "SumbitTeacherAnswer";
    public static final String getAllSchoolurl = BASE_URL + "AllSchoolBySurveyer";
    public static final String getSchoolByDistrictId = BASE_URL + "AllSchoolByDistrictId";
    public static final String addSchool_Class_wise_Student = BASE_URL + "SchoolClassWiseStudent";
    public static final String getAllStudent = BASE_URL + "AllStudentBySurveyor";
    public static final String getPaperUrl = BASE_URL + "GetPaperbySurveyer";
    public static final String Delete_student_teacher = BASE_URL + "DeleteWithId";
    public static final String ViewSchoolReport = BASE_URL + "ViewSchoolReport";
    public static final String loginurl = BASE_URL + "Login";
    public static final String getUdice = BASE_URL + "GetDetailsByUDISECODE";
    public static final String Version_Code = BASE_URL + "Version_Code";
    public static final String BlockSurveyor = BASE_URL + "BlockSurveyor";

    public static final String CitybyBlockurl = BASE_URL + "CitywiseBlock";

    /**
     * These padded day and month strings are static and overwritten on each date choice. Two
     * dialogs open at once share them.
     */
    static String da, mo;
    /**
     * Holds the most recent date set through showcalendar. It stays null until a date is picked.
     */
    public static String bdob;

    /**
     * Opens the dialog with the given style on the current year, month and day. The chosen date is
     * written back to edt.
     */
    public static void showcalendar(final EditText edt, Context context) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DateCustomStyle, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dd, mm;
                dd = String.valueOf(day);
                int day_length = dd.length();
                // DatePicker months are zero-based, so January arrives as 0 and is shifted to 1
                // before formatting.
                month = month + 1;
                mm = String.valueOf(month);
                int month_length = mm.length();


                // Single-digit values get a leading zero. For example, month 3 becomes "03" and
                // day 12 stays "12".
                if (month_length == 1) {
                    mo = "0" + month;
                } else {
                    mo = String.valueOf(month);
                }

                if (day_length == 1) {
                    da = "0" + day;
                } else {
                    da = String.valueOf(day);
                }

                // The parts are joined as year-month-day. Choosing 5 March 2020 gives
                // "2020-03-05".
                String date_selection = year + "-" + mo + "-" + da;
                edt.setText(date_selection);
                bdob = edt.getText().toString();
            }
        }, year, month, day);
        // Blocks selection of any day after the current moment, which suits dates of birth.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

}
