/*
 * Stores the logged-in user's session in the private preference file "Mypref". createLoginSession
 * writes the login flag and user fields in one commit. isLoggedIn and getUserDetails read them
 * back. logoutUser wipes the whole file. A single editor, opened in the constructor, is reused by
 * every write method.
 */
package rohit.com.testpaper.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    /**
     * MODE_PRIVATE makes the file readable only by this app.
     */
    public int PRIVATE_MODE = Context.MODE_PRIVATE;


    /**
     * This is the file name behind pref, editor, getValue and getStateId. The other name constants
     * here are only keys inside it.
     */
    private static final String PREF_NAME = "Mypref";
    public static final String KEY_NAME = "name";
    public static final String ID = "id";
    public static final String ADDRESS = "address";
    public static final String PHNO = "phno";
    public static final String PINCODE = "pincode";
    public static final String EXIT_ASK = "exit";
    public static final String DOB = "dob";
    public static final String SERVEYERID = "catid";
    public static final String TEAChID = "teachid";
    public static final String ASTRPASS = "pass";
    public static final String Email = "email";
    public static final String MOB = "mob";
    public static final String PREFSNAME = "pref";
    public static final String UTYPE = "utype";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String ASTROREGFEES = "regfees";
    private static final String IS_LOGINO = "IsLoggedInn";
    private static final String SHARED_PREF_NAME = "FCMSharedPref";
    private static final String TAG_TOKEN = "tagtoken";
    private static final String SUVEYERDISTRICT = "serveyerDistrict";

    /**
     * The editor is created once here and reused, so every later put on this instance goes through
     * the same editor.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * The cat_id argument is saved under the SERVEYERID key ("catid"), not under ID.
     */
    public void createLoginSession(String cat_id, String sv_name, String sv_email, String sv_phn, String user_type, String pincode, String address, String dob) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(SERVEYERID, cat_id);
        editor.putString(KEY_NAME, sv_name);
        editor.putString(Email, sv_email);
        editor.putString(PHNO, sv_phn);
        editor.putString(UTYPE, user_type);
        editor.putString(PINCODE, pincode);
        editor.putString(ADDRESS, address);
        editor.putString(DOB, dob);

        // commit writes to disk synchronously before returning, so a read right after sees the new
        // values.
        editor.commit();

    }

    /**
     * Reads any key from the same "Mypref" file. It returns the literal "empty" when the key is
     * absent, so callers should test for that rather than for null.
     */
    public String getValue(String key) {
        SharedPreferences prefs = _context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(key, "empty");
    }


    /**
     * Works like getValue, but the default for a missing key is the string "State_id".
     */
    public String getStateId(String key) {
        SharedPreferences prefs = _context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(key, "State_id");
    }

    /**
     * Missing keys map to null. ID, ASTRPASS and TEAChID are never written by this class, so they
     * stay null unless other code stores them.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();

        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(PHNO, pref.getString(PHNO, null));
        user.put(ID, pref.getString(ID, null));
        user.put(ASTRPASS, pref.getString(ASTRPASS, null));
        user.put(SERVEYERID, pref.getString(SERVEYERID, null));
        user.put(TEAChID, pref.getString(TEAChID, null));
        user.put(Email, pref.getString(Email, null));
        user.put(UTYPE, pref.getString(UTYPE, null));
        user.put(PINCODE, pref.getString(PINCODE, null));
        user.put(ADDRESS, pref.getString(ADDRESS, null));
        user.put(DOB, pref.getString(DOB, null));

        return user;
    }

    /**
     * clear removes every key in "Mypref", including IS_LOGIN and the exit flag, so isLoggedIn
     * returns false afterwards.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();
    }

    /**
     * Returns false until setExitBox has run, and again after logoutUser.
     */
    public boolean getExitBox() {
        return pref.getBoolean(EXIT_ASK, false);
    }

    public void setExitBox() {
        editor.putBoolean(EXIT_ASK, true);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }


}
