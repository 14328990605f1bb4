/*
 * Keeps the running Application as a static singleton and owns one Volley request queue for the
 * app. mInstance is set in onCreate, so getInstance returns null before then. The first
 * addToRequestQueue call builds the queue with the application context, and every later request
 * reuses it.
 */
package rohit.com.testpaper.handlers;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import rohit.com.testpaper.InternetCheck.NetworkChangeReceiver;

public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Connectivity changes reach only receivers registered at run time (Android 7 on).
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
