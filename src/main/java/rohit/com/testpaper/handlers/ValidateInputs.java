/*
 * True only for non-empty text matching Android's built-in email address pattern; null counts as
 * empty.
 */
package rohit.com.testpaper.handlers;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidateInputs {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
