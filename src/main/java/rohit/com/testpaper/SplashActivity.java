/*
 * Shows the launch screen: the logo and two titles fade in while the activity checks for a
 * network, then on API 21 or later asks the server for the current version with a Volley GET. A
 * reply equal to the built-in version routes to Login or, for a signed-in session, to
 * MainNavigation after a 2000 ms pause; a different version shows an update dialog with a later
 * option. No network, an older platform or a failed request each end in a dialog or a toast
 * instead of routing onward. The progress dialog built in onCreate must exist before Get_Version
 * shows it, and every reply path dismisses it.
 */
package rohit.com.testpaper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.NetworkHelper;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;

public class SplashActivity extends AppCompatActivity {
    /**
     * How long the fade lasts; routing waits 2000 ms after the version reply.
     */
    private static int SPLASH_TIME_OUT = 5000;
    ImageView imageView;
    TextView txt_prerna, txt_title;
    Animation animation;
    SessionManager session;
    /**
     * Compared with the server's "version" as an exact string: a reply of "1.0" routes on, while
     * "1.00" or "1.1" brings up the update dialog.
     */
    private String version_Code = "1.0";
    private String Api_version_Code;
    private ProgressDialog progressDialog;
    String serveyerid = "";
    SharedPreference_main sharedPreference_main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The catch below does nothing, so if any setup step throws, onCreate still goes on to the
        // network check with whichever fields were assigned before the failure.
        try {
            setContentView(R.layout.activity_splash);
            imageView = (ImageView) findViewById(R.id.img_splash);
            txt_prerna = (TextView) findViewById(R.id.txt_prerna);
            txt_title = (TextView) findViewById(R.id.txt_title);
            // The fade runs from transparent to opaque over SPLASH_TIME_OUT after a 500 ms offset,
            // so it ends about 5500 ms after starting; the accelerating interpolator keeps the
            // early part dim. One instance is shared by all three views, so they fade together.
            Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
            fadeInAnimation.setStartOffset(500);
            fadeInAnimation.setDuration(SPLASH_TIME_OUT);

            sharedPreference_main = SharedPreference_main.getInstance(this);
            imageView.setAnimation(fadeInAnimation);
            txt_prerna.setAnimation(fadeInAnimation);
            txt_title.setAnimation(fadeInAnimation);

            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            session = new SessionManager(this);
            HashMap<String, String> user = session.getUserDetails();
            serveyerid = user.get("catid");
            // Writes the value 38, as a string, through the preference helper on every launch.
            sharedPreference_main.set_versioncode(String.valueOf(38));
        } catch (Exception e) {

        }


        // Network availability is checked before the platform level; devices below API 21 get a
        // blocking message whose OK button closes the task instead of calling Get_Version.
        if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Get_Version();
            }else{

                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.my_popup);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_not_found);
                textView.setText("Sorry Your Device Not Support this app.Please Check Your Version (Android 6.0 Marshmallow or above)  !");
                dialog.setCancelable(false);
                final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                dialog.show();

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finishAffinity();
                    }
                });
            }

        } else {
            // Offline start: the retry dialog and a short toast appear together, and no request is
            // made.
            launchNetworkDialog();
            Toast.makeText(this, "Check Your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The OK button opens a new splash instance to retry and finishes this one.
     */
    private void launchNetworkDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.my_popup);
        TextView textView = (TextView) dialog.findViewById(R.id.txt_not_found);
        textView.setText("No Internet Connection !!");
        dialog.setCancelable(false);
        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity together with those below it in the task instead of
        // returning to an earlier screen.
        finishAffinity();
    }

    private void PopupServerProblem() {
        // Maintenance notice that cannot be cancelled; its OK button closes the task like the
        // other blocking dialogs here.
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.ok_popup_serverproblem);
        dialog.setCancelable(false);
        TextView txt_staus = (TextView) dialog.findViewById(R.id.txt_staus);
        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        txt_staus.setTextColor(getResources().getColor(R.color.colorPrimary));
        txt_staus.setText("Service Not Unable Due To Maintenace. ");
        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

    }

    /**
     * The reply must be JSON with a "version" string; a bad body closes the progress dialog with
     * the server-error toast.
     */
    public void Get_Version() {
        // Shown before the request is queued; it cannot be cancelled, so the user waits for the
        // success, parse-failure or error callback to dismiss it.
        progressDialog.show();
        final String TAG = SplashActivity.class.getSimpleName();
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://testpaper-api.example//api/Version_Code", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // getString throws when "version" is absent, which jumps to the catch below
                    // before any routing.
                    JSONObject jObj = new JSONObject(response);
                    Api_version_Code = jObj.getString("version");
                    Log.e(TAG, "Successfully signed in : " + response.toString());
                    progressDialog.dismiss();
                    if (version_Code.equals(Api_version_Code)) {
                        // Routing waits 2000 ms, and isFinishing skips it if the activity is
                        // already closing, for example after the back key's finishAffinity. Only
                        // the signed-in path finishes the splash; the Login path starts Login and
                        // leaves this activity in place.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (!session.isLoggedIn()) {
                                    startActivity(new Intent(SplashActivity.this, Login.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, MainNavigation.class));
                                    finish();
                                }
                            }
                        }, 2000);
                        // While the delay runs, the page_down animation resource replaces the
                        // image's fade.
                        animation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.page_down);
                        imageView.setAnimation(animation);

                    } else {
                        // Version mismatch: the dialog cannot be cancelled by back or an outside
                        // touch, so one of its two buttons decides what happens next.
                        final Dialog dialog = new Dialog(SplashActivity.this);
                        dialog.setContentView(R.layout.update_app_popup);
                        dialog.setCancelable(false);
                        final Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
                        final Button btn_update_app = (Button) dialog.findViewById(R.id.btn_update_app);
                        dialog.show();

                        // "Later" closes the update dialog and continues as if versions matched.
                        btn_later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!session.isLoggedIn()) {
                                    startActivity(new Intent(SplashActivity.this, Login.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, MainNavigation.class));
                                    finish();
                                }
                            }
                        });

                        btn_update_app.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the store listing and closes the dialog without routing,
                                // so the splash is still on screen when the user comes back.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en")));
                                dialog.dismiss();
                            }
                        });

                    }
                    // Dismissed again after both branches; the mismatch branch reaches this point
                    // with the update dialog still open.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SplashActivity.this, "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Each Volley error type gets its own toast, and only network and server errors
                // are logged; no branch routes onward, so the splash stays until the user leaves
                // it.
                if (error instanceof NetworkError) {
                    Log.e(TAG, "Error at sign in : " + error.getMessage());
                    Toast.makeText(SplashActivity.this, "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                } else if (error instanceof ServerError) {
                    Log.e(TAG, "Error at sign in : " + error.getMessage());
                    Toast.makeText(SplashActivity.this, "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(SplashActivity.this, "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ParseError) {
                    Toast.makeText(SplashActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(SplashActivity.this, "Time out plz try again !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(SplashActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends a JSON Content-Type header even though this GET carries no
                // body.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }


        };
        // Queued on the app-wide Volley queue from AppController; Volley delivers both listeners
        // on the main thread, which is why they can touch dialogs and views directly.
        AppController.getInstance().addToRequestQueue(strReq);

    }
}
