/*
 * Signs a user in. The button handler checks that both fields are non-empty, then LoginUser posts
 * them through the app-wide Volley queue while a spinner dialog covers the screen. On a success
 * reply the profile is saved through SessionManager and SharedPreference_main and the app moves to
 * MainNavigation. Otherwise the server's message or an error-specific toast is shown and the user
 * can try again.
 */
package rohit.com.testpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.Configuration;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;

public class Login extends AppCompatActivity {
    private EditText edt_userid, edt_password;
    private Button btn_login;
    private SessionManager session;
    private SharedPreference_main sharedPreference_main;
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_userid = (EditText) findViewById(R.id.edt_userid);
        edt_password = (EditText) findViewById(R.id.edt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        session = new SessionManager(this);
        sharedPreference_main = SharedPreference_main.getInstance(this);
        progressDialog = new SpotsDialog(this, R.style.Custom);
        // Not cancelable, so back or outside taps cannot hide it while a request is pending; only
        // the response and error handlers dismiss it.
        progressDialog.setCancelable(false);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = edt_userid.getText().toString();
                String password = edt_password.getText().toString();
                // Only exact emptiness is rejected; text of spaces passes and is sent as is. The
                // user id is checked first, and each error is shown on its own field.
                if (userid.equals("")) {
                    edt_userid.setError("plz enter User Id");
                } else if (password.equals("")) {
                    edt_password.setError("plz enter Password");
                } else {
                    LoginUser(userid, password);
                }
            }
        });
    }

    private void LoginUser(final String userid, final String password) {
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Configuration.loginurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON array, and only its first object is read. Message
                    // "0" means success; any other value is itself shown to the user.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String msg = jsonObject.getString("Message");
                    progressDialog.dismiss();
                    if (msg.equals("0")) {
                        // Success stores eight profile fields in the session and the user type and
                        // location fields in SharedPreference_main, all read as strings. A missing
                        // key throws JSONException, caught below.
                        session.createLoginSession(jsonObject.getString("Id"), jsonObject.getString("Name"), jsonObject.getString("Email"),
                                jsonObject.getString("MobileNo"), jsonObject.getString("UserType"), jsonObject.getString("Pincode"),
                                jsonObject.getString("Address"), jsonObject.getString("Dob"));
                        sharedPreference_main.set_userType(jsonObject.getString("UserType"));
                        sharedPreference_main.setSv_State(jsonObject.getString("State"));
                        sharedPreference_main.setSv_District(jsonObject.getString("District"));
                        sharedPreference_main.setSv_Block(jsonObject.getString("Block"));
                        startActivity(new Intent(Login.this, MainNavigation.class));
                        // finish removes the login screen, so back from MainNavigation does not
                        // return to it.
                        finish();
                    } else {
                        Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Each listed Volley error class gets its own toast and closes the spinner; a
                // ParseError shows the error's own text.
                if (error instanceof NetworkError) {
                    Toast.makeText(Login.this, "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ServerError) {
                    Toast.makeText(Login.this, "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(Login.this, "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ParseError) {
                    Toast.makeText(Login.this, "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(Login.this, "Internet Connection slow... plz try again .", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserId", userid);
                params.put("Password", password);
                return params;
            }
        };

        // The request is queued through the application singleton, so the reply arrives on the
        // main thread after LoginUser has returned.
        AppController.getInstance().addToRequestQueue(strReq);
    }
}
