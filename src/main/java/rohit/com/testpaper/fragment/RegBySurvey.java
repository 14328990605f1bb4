/*
 * Lets a surveyor register a block surveyor. The view shows state and district from shared
 * preferences, loads that district's block names into a spinner, checks the form and, after a
 * confirm popup, posts it. Control runs from onCreateView into getBlock, which fills blocklist and
 * the block spinner, then from the register button through Validate, the popup, Submit and, when
 * the server answers with a message, Clear. Spinner listeners write genderName and BlockName as
 * fields, and Submit reads both, so the posted values are whatever was last selected or parsed.
 * One non-cancelable progress dialog covers both requests, and the listeners dismiss it on
 * success, on JSON failure and on each Volley error.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.handlers.ValidateInputs;

public class RegBySurvey extends Fragment{

        EditText et_name,et_mobile,et_email,et_qualification,et_profile;
        Button btn_Reg_by_surv;
        private AlertDialog progressDialog;
        /**
         * BlockName first holds the last name parsed in getBlock, then the block spinner's
         * selection; Submit sends it as "block".
         */
        String BlockId,BlockName;
        /**
         * genderName stays null until the gender spinner reports a selection; email holds the
         * trimmed input from the last Validate call.
         */
        String genderName,email;
        Spinner sp_block,spi_gender;
        SessionManager sessionManager;

        List<String> blocklist;
        SharedPreference_main sharedPreference_main;

        TextView txt_StateAdd_block_survey,txt_districtAdd_block_survey;
        /**
         * Sent unchanged as the "State" parameter of every submission.
         */
        String StateId="1662";

    @Nullable
      @Override
      public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view =inflater.inflate(R.layout.reg_by_survey,container,false);
        btn_Reg_by_surv=(Button)view.findViewById(R.id.btn_regiter);
        sp_block=(Spinner)view.findViewById(R.id.spi_block_name);
        spi_gender=(Spinner)view.findViewById(R.id.spi_gender);

        sessionManager=new SessionManager(getActivity());
        ((MainNavigation)getActivity()).setTitle("Add Block Survey");

        String[] gender={"-Select-","Male","Female"};

        // Shared by both requests; being non-cancelable, it cannot be closed with the back key
        // while a request runs, so each listener must dismiss it.
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);

        et_name=(EditText)view.findViewById(R.id.et_name);
        et_mobile=(EditText)view.findViewById(R.id.et_mobile);
        et_email=(EditText)view.findViewById(R.id.et_email);
        et_qualification=(EditText)view.findViewById(R.id.et_qualification);
        et_profile=(EditText)view.findViewById(R.id.et_profile);

        sharedPreference_main=SharedPreference_main.getInstance(getActivity());

        txt_StateAdd_block_survey=(TextView)view.findViewById(R.id.txt_StateAdd_block_survey);
        txt_districtAdd_block_survey=(TextView)view.findViewById(R.id.txt_districtAdd_block_survey);

        //Initialize from shared preferences
        txt_StateAdd_block_survey.setText(sharedPreference_main.getSv_State());
        txt_districtAdd_block_survey.setText(sharedPreference_main.getSv_District());

        // Stores "7" through set_PageNo each time the view is created; nothing in this class reads
        // it back.
        sharedPreference_main.set_PageNo("7");

        // Position 0 is the "-Select-" placeholder, which Validate rejects, so a real gender must
        // be picked before submitting.
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, gender);
          spi_gender.setAdapter(gender_adapter);

         spi_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
          {
            // Reads the selected text instead of using index i, so genderName is exactly
            // "-Select-", "Male" or "Female" as shown.
            genderName=spi_gender.getSelectedItem().toString();
         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
    });

        // Loading runs asynchronously as soon as the view exists, so the form can be filled while
        // blocks arrive.
        getBlock();
        btn_Reg_by_surv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Validate stops at the first failing field, so the popup opens only when every
                // check passes.
                if(Validate())
                {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.ok_popup_tech);
                    dialog.setCancelable(false);

                    TextView txt_staus = (TextView)dialog.findViewById(R.id.txt_staus);
                    Button btn_ok = (Button)dialog.findViewById(R.id.btn_ok);
                    Button btn_can = (Button)dialog.findViewById(R.id.btn_can);

                    txt_staus.setText("Are you Sure Submit.");

                    dialog.show();

                    btn_can.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            // Greying the button marks a submission in progress; the response
                            // listener in Submit sets it back to colorPrimary.
                            btn_Reg_by_surv.setBackgroundResource(R.color.greyText);

                            // The session's "catid" value is what gets posted as "SurvyerId".
                            HashMap<String, String> user = sessionManager.getUserDetails();

                           String SvId=user.get("catid");
                            String Name=et_name.getText().toString();
                            String Mobile=et_mobile.getText().toString();
                            String Email=et_email.getText().toString();
                            String Qualification=et_qualification.getText().toString();
                            String Profile=et_profile.getText().toString();

                            // District comes from shared preferences, the same value shown in the
                            // district label, while BlockName and genderName are the fields the
                            // spinners keep current.
                            Submit(SvId,StateId,sharedPreference_main.getSv_District(),BlockName,Name,Mobile,Email,Qualification,genderName,Profile);
                       }
                    });
                }

            }
        });
      return view;
    }

    /**
     * Posts the district from shared preferences to CitywiseBlock and expects a JSON array of
     * objects with "BlockName" and "Id". Each non-empty name is added to blocklist, duplicates are
     * dropped after every add, and the block spinner gets a new adapter over the list after each
     * element. An empty array leaves the spinner without an adapter; an element with an empty name
     * shows a toast and is skipped.
     */
    private void getBlock()
    {
        progressDialog.show();
       // A fresh list on each call, so names from an earlier load never carry over.
       blocklist = new ArrayList<>();

        HashMap<String, String> user = sessionManager.getUserDetails();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://survey-portal.example//api/CitywiseBlock",new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                try {
                    // A reply that is not a JSON array, or an element missing either key, throws
                    // JSONException and lands in the catch below.
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject= (JSONObject) jsonArray.get(i);
                        // Both fields are overwritten per element, so after the loop they hold the
                        // last element's values until the spinner listener replaces BlockName.
                        BlockName=jsonObject.getString("BlockName");
                        BlockId=jsonObject.getString("Id");

                        if(BlockName.equals(""))
                        {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(),"No School Found !",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Add the block and drop duplicates
                            blocklist.add(BlockName);
                            // Deduplicating through a HashSet loses insertion order: adding B, A,
                            // B leaves two entries whose order comes from hashing, not from the
                            // server, and the spinner shows them in that order.
                            Set<String> set = new HashSet<>();
                            set.addAll(blocklist);
                            blocklist.clear();
                            blocklist.addAll(set);
                        }

                            // The listener is reattached on every element and only the last one
                            // stays; it makes the visible selection the BlockName that Submit
                            // posts.
                            sp_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                BlockName=sp_block.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent)
                            {

                            }
                        });
                        // Dismissing inside the loop hides the dialog after the first element; the
                        // dismiss after the loop covers an empty array.
                        progressDialog.dismiss();
                        // A new adapter per element makes the spinner show the list as it stands,
                        // so the one built after the final element holds every distinct name.
                        // Setting an adapter also moves the selection back to the first item.
                        ArrayAdapter arrayAdapter= new ArrayAdapter(getActivity(),R.layout.spinner_item_school,R.id.spinner_text,blocklist);
                        sp_block.setAdapter(arrayAdapter);

                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

        }, new Response.ErrorListener()
        {
            // NoConnectionError is tested before NetworkError because in Volley it is a subclass
            // of NetworkError; reversing the order would replace the specific message with the
            // generic one. ParseError and unknown errors show the error's own text.
            @Override
            public void onErrorResponse(VolleyError error) {

                //Handling Errors....
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "No Internet Connection !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }
        }){
            // Volley calls this while building the POST body and sends the map form-encoded, so
            // the district is read at send time rather than when getBlock started.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("DistrictId", sharedPreference_main.getSv_District());
                return map;
            }
        };
        // Queued on the app-wide Volley queue; the listeners above run once it completes.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Checks fields in screen order and returns false at the first failure, marking that field's
     * error or toasting for gender, so at most one problem shows per click. For example, an empty
     * name and an empty mobile flag only the name. The emptiness checks use the untrimmed text,
     * while the format check uses the trimmed email.
     */
    private boolean Validate()
    {
        email=et_email.getText().toString().trim();

        if (et_name.getText().toString().equals(""))
        {
            et_name.setError("can not be empty !");
            return false;
        }
        else if(et_mobile.getText().toString().equals(""))
        {
            et_mobile.setError("can not be empty !");
            return false;
        }
        else if(et_email.getText().toString().equals(""))
        {
            et_email.setError("can not be empty !");
            return false;
        }
        else if(!ValidateInputs.isValidEmail(email))
        {
            // Reached only when the email is non-empty; ValidateInputs decides whether its format
            // is accepted.
            et_email.setError("can not be empty or like as jane.doe@mail.example ");
            return false;
        }
        else if(et_qualification.getText().toString().equals(""))
        {
            et_qualification.setError("can not be empty !");
            return false;
        }
        else if (spi_gender.getSelectedItem().toString().equals("-Select-"))
        {
            // The check compares against the placeholder text, so it must match the first entry of
            // the gender arrays in onCreateView and Clear.
            Toast.makeText(getActivity(), "Plz Select Gender", Toast.LENGTH_SHORT).show();
            return false;
        }
         else if(et_profile.getText().toString().equals(""))
        {
            et_profile.setError("can not be empty !");
            return false;
        }

        return true;

    }

    /**
     * Posts the registration to BlockSurveyor with the ten values as form parameters; they are
     * final so the anonymous request can read them. The reply is expected as a JSON array whose
     * objects carry "Message", and for each one the message is toasted, the button colour restored
     * and the form cleared. DistrictName receives the district value from shared preferences and
     * is sent as "DistrictId".
     */
    private void Submit(
            final String SvId,
            final String StateId,
            final String DistrictName,
            final String BlockName,
            final String Name,
            final String Mobile,
            final String Email,
            final String Qualification,
            final String Gender,
            final String Profile)
    {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://survey-portal.example//api/BlockSurveyor", new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONArray jsonArray=new JSONArray(response);
                    // An empty array shows no message, keeps the form filled and the button grey;
                    // only the dismiss below runs.
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject= (JSONObject) jsonArray.get(i);
                         String mssg=jsonObject.getString("Message");
                         Toast.makeText(getActivity(),mssg,Toast.LENGTH_SHORT).show();

                        btn_Reg_by_surv.setBackgroundResource(R.color.colorPrimary);
                        Clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    btn_Reg_by_surv.setBackgroundResource(R.color.colorPrimary);
                }
                // Runs after both the loop and the catch, so the dialog closes whether or not the
                // reply parsed.
                progressDialog.dismiss();
            }


        }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                        //Handling Errors....
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getActivity(), "No Internet Connection !.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getActivity(), "Time out plz try again !.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                }) {
            // Keys are passed as written, including "SurvyerId" and lowercase "block".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> map = new HashMap<>();
                map.put("SurvyerId",SvId);
                map.put("Name", Name);
                map.put("Gender", Gender);
                map.put("MobileNo", Mobile);
                map.put("EmailId", Email);
                map.put("Profile", Profile);
                map.put("Qualification", Qualification);
                map.put("State", StateId);
                map.put("DistrictId", DistrictName);
                map.put("block", BlockName);

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Empties the text inputs and rebuilds the gender adapter, which puts the spinner back on
     * "-Select-" so Validate asks for a gender again. The block spinner and BlockName stay as they
     * were, so the next submission reuses the same block unless another one is chosen.
     */
    private void Clear()
    {
        et_name.setText("");
        et_mobile.setText("");
        et_email.setText("");
        et_qualification.setText("");
        et_profile.setText("");
        String[] gender={"-Select-","Male","Female"};
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, gender);
        spi_gender.setAdapter(gender_adapter);
    }
}
