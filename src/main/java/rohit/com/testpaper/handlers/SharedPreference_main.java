/*
 * Keeps screen and selection state for the app in the private preference file "PREF_READ". This
 * file is separate from the session file used by SessionManager. One process-wide instance, made
 * by getInstance, owns a single editor. Each setter writes one string key and commits at once.
 * Each getter returns "" when its key has never been set.
 */
package rohit.com.testpaper.handlers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference_main {

    /**
     * This instance is created lazily and lives for the whole process. The context it holds is
     * whichever one first reached getInstance.
     */
    private static SharedPreference_main sharedPreference_main;
    private SharedPreferences sharedPreference;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * The constructor is public, so direct construction bypasses the singleton. Such an instance
     * still uses the same "PREF_READ" file.
     */
    public SharedPreference_main(Context context) {
        this.context = context;

        sharedPreference = context.getSharedPreferences("PREF_READ", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();

    }

    /**
     * This is not synchronized. Two threads calling it at the same moment can each see null and
     * build separate instances.
     */
    public static SharedPreference_main getInstance(Context context) {

        if (sharedPreference_main == null) {
            sharedPreference_main = new SharedPreference_main(context);
        }
        return sharedPreference_main;
    }

        public String getSchoolName() {
            // The empty-string default means an unset school and a school stored as "" cannot be
            // told apart.
            return sharedPreference.getString("school", "");
        }

        public void setSchoolName(String school) {
            editor.putString("school", school);
            editor.commit();
        }

        public String getSchoolId() {
            return sharedPreference.getString("schoolId", "");
        }

        public void setSchoolId(String schoolId) {
            editor.putString("schoolId", schoolId);
            editor.commit();
        }

        public String getTotalNo_Std() {
            return sharedPreference.getString("Total_Std", "");
        }

        public void setTotalNo_Std(String total_Std) {
            editor.putString("Total_Std", total_Std);
            editor.commit();
        }

        public String getSv_State() {
            return sharedPreference.getString("State", "");
        }

        public void setSv_State(String sv_state) {
            editor.putString("State", sv_state);
            editor.commit();
        }

        public String getSv_District() {
            return sharedPreference.getString("District", "");
        }

        public void setSv_District(String sv_district) {
            editor.putString("District", sv_district);
            editor.commit();
        }

        public String getSv_Block() {
            return sharedPreference.getString("Block", "");
        }

        public void setSv_Block(String sv_block) {
            editor.putString("Block", sv_block);
            editor.commit();
        }

    public String get_PageNo() {
        return sharedPreference.getString("Page", "");
    }

    /**
     * Records the current screen marker. For example, the version screen stores "version" under
     * "Page".
     */
    public void set_PageNo(String page) {
        editor.putString("Page", page);
        editor.commit();
    }

    public String get_Studentname() {
        return sharedPreference.getString("stds", "");
    }

    public void set_Studentname(String stds) {
        editor.putString("stds", stds);
        editor.commit();
    }

    public String get_userType() {
        return sharedPreference.getString("ty", "");
    }

    public void set_userType(String userType) {
        editor.putString("ty", userType);
        editor.commit();
    }

    public String get_UDICE() {
        return sharedPreference.getString("udice", "");
    }

    public void set_UDICE(String udice) {
        editor.putString("udice", udice);
        editor.commit();
    }

    public String get_TeacherName() {
        return sharedPreference.getString("tee", "");
    }

    public void set_TeacherName(String teacherName) {
        editor.putString("tee", teacherName);
        editor.commit();
    }

    /**
     * The position is stored as a string, so numeric callers must convert it themselves.
     */
    public String getSp_position() {
        return sharedPreference.getString("pos", "");
    }

    public void setSp_position(String position) {
        editor.putString("pos", position);
        editor.commit();
    }

    public String get_versioncode() {
        return sharedPreference.getString("ver", "");
    }

    /**
     * Stored as text under "ver". The version screen writes "38" here every time it is shown.
     */
    public void set_versioncode(String ver) {
        editor.putString("ver", ver);
        editor.commit();
    }
}
