/*
 * Shows the connectivity text from NetworkUtil as a long toast for every broadcast this receiver
 * gets; it reads neither the intent's action nor its extras.
 */
package rohit.com.testpaper.InternetCheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);

        Toast.makeText(context, status, Toast.LENGTH_LONG).show();
    }
}
