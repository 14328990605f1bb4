/*
 * Collects a teacher's details in a form and posts them to a registration endpoint, then hands
 * over to subject assignment on success. onCreateView binds the views and fills the category
 * spinner. It fills the school spinner from rows already stored through MyDataBase, or calls
 * getSchool to download the block's schools, store them, and build the same lists. Choosing a
 * school writes its name, UDICE code and spinner position into SharedPreference_main and swaps the
 * spinner panel for a code display; btn_chenge swaps it back. The register button runs Validate,
 * rereads the radio groups and calls registerTeacher, whose getParams gathers values from fields,
 * the session and preferences at send time.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.Database.MyDataBase;
import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.Configuration;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.CityMode;
import rohit.com.testpaper.model.ClassesModel;
import rohit.com.testpaper.model.DistrictModel;
import rohit.com.testpaper.model.SchoolModel;
import rohit.com.testpaper.model.SubjectModel;

public class TeacherRegister extends Fragment {
    EditText et_tech_name,et_tech_dob,et_teacher_Mobile,et_tech_Exp;
    private RadioButton rbGender,rbInService,rbCHSN;
    Spinner sp_ss_tech_category;
    EditText sp_tech_qualifiction;
    private Button btnTecReg;
    private RadioGroup rgGender,rgInService,rgCHSN;
    MyDataBase mydb;
    Cursor cursor;
    private SessionManager sessionManager;
    /**
     * Filled at different moments and read later in the request body: SocialCategory by the
     * category listener, the teacher fields at click time, and schoolname by school selection or
     * by getSchool's loop.
     */
    private String TecherName,SocialCategory,DoB,Experince,Qualification,gender,schoolname,schoolid,distid;
    private ArrayList<String> city;
    private ArrayList<CityMode> cityModels;
    String BlockName;
    private Spinner sp_select_school_Name;
    private AutoCompleteTextView actCity;
    private List<ClassesModel> classesModels;
    private Button btn_chenge;
    private LinearLayout ll_showUdice,ll_sp_school;
    private List<SubjectModel> subjects;
    /**
     * One dialog serves the database path and both network calls; each callback path dismisses it.
     */
    private AlertDialog progressDialog;
    /**
     * Parallel lists kept in step: schoollist holds the UDICE codes the spinner displays, and
     * schoolModelslist holds the matching models at the same indexes, so a spinner position i can
     * be looked up in schoolModelslist directly.
     */
    private  ArrayList<SchoolModel> schoolModelslist=new ArrayList<>();
    private ArrayList<String> schoollist = new ArrayList<>();
    SharedPreference_main sharedPreference_main;
    private TextView txt_Sch,txt_finalUdiceCode;
    /**
     * UDICECODE_Name holds the code of the school currently chosen and is sent as SCHCD;
     * schoolname travels with it as SchoolId.
     */
    String subName, className, cityname, clssname, subjname, clssid, subjid, cityid, UDICECODE_Name;
    ArrayList<String> classArrayList;
    ArrayList<String> stringSubArrayList;
    private String district;
    private ArrayList<String> districts;
    TextView txt_state,txt_district,txt_block,txt_school;
    private ArrayList<DistrictModel> districtModels;
    private ArrayList<SchoolModel> schoolModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_teacher_register, container, false);
        ((MainNavigation) getActivity()).setTitle("Teacher Registration");

        // Supplies the user details map whose "catid" entry is sent as the surveyor id.
        sessionManager = new SessionManager(getActivity());

        txt_finalUdiceCode = (TextView) v.findViewById(R.id.txt_finalUdiceCode);
        btn_chenge = (Button) v.findViewById(R.id.btn_chenge);
        ll_showUdice = (LinearLayout) v.findViewById(R.id.ll_showUdice);
        ll_sp_school = (LinearLayout) v.findViewById(R.id.ll_sp_school);
        txt_state =  (TextView) v.findViewById(R.id.txt_state);
        txt_district =  (TextView) v.findViewById(R.id.txt_district);
        txt_block =  (TextView) v.findViewById(R.id.txt_block);

        et_tech_name = (EditText) v.findViewById(R.id.et_tech_name);
        et_tech_dob = (EditText) v.findViewById(R.id.et_tech_dob);
        et_teacher_Mobile = (EditText) v.findViewById(R.id.et_tech_dob);
        et_tech_Exp = (EditText) v.findViewById(R.id.et_tech_Exp);
        sp_ss_tech_category = (Spinner) v.findViewById(R.id.sp_ss_tech_category);
        sp_tech_qualifiction = (EditText) v.findViewById(R.id.sp_tech_qualifiction);
        // Not cancelable, so the user cannot dismiss it while a request is pending; only the code
        // paths that finish a request close it.
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);

        sp_select_school_Name = (Spinner) v.findViewById(R.id.sp_select_school_Name);

        btnTecReg = (Button) v.findViewById(R.id.teacher_reg_btn);

        rgGender = (RadioGroup) v.findViewById(R.id.rg_tec_gender);
        rgInService = (RadioGroup) v.findViewById(R.id.rg_tec_service);
        rgCHSN =(RadioGroup) v.findViewById(R.id.rg_tec_chsn);
        txt_Sch = (TextView) v.findViewById(R.id.txt_Sch);
        // These capture whatever is checked when the layout is inflated; the register click reads
        // the groups again so the submitted values follow the user's later choices.
        rbGender = (RadioButton) v.findViewById(rgGender.getCheckedRadioButtonId());
        rbInService = (RadioButton) v.findViewById(rgInService.getCheckedRadioButtonId());
        rbCHSN = (RadioButton) v.findViewById(rgCHSN.getCheckedRadioButtonId());

        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        // Records "4" as the current page number in shared preferences.
        sharedPreference_main.set_PageNo("4");
        // Read once at creation; getSchool sends this block name, so the block must already be
        // stored before this fragment opens.
        BlockName = sharedPreference_main.getSv_Block();

        // Index 0 is a placeholder, and Validate rejects it by comparing this exact text, so both
        // must change together.
        final String[] listitems = {"-Select-Category-","General","OBC","ST","SC"};
        ArrayAdapter<String> category = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_social_category, R.id.spinner_text, listitems);
        sp_ss_tech_category.setAdapter(category);
        btn_chenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes what the school listeners do: hides the chosen-code panel and shows the
                // spinner again so another school can be picked.
                ll_showUdice.setVisibility(View.GONE);
                ll_sp_school.setVisibility(View.VISIBLE);
            }
        });

        /***
         *
         * for social category
         */
        sp_ss_tech_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The only place SocialCategory is set; Validate blocks submission while the
                // placeholder is selected, so a sent value is one of the four real categories.
                SocialCategory = sp_ss_tech_category.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        /***
         *
         * date DoB
         */
        et_tech_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the DoB field to Configuration.showcalendar, which is given the field it
                // fills; the text is read later inside getParams.
                Configuration.showcalendar(et_tech_dob,getActivity());
            }
        });
        /***
         *
         * button Register
         */
        btnTecReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate stops at the first empty field and returns false, so nothing is read or
                // sent until every checked field passes.
                if (Validate()){
                    TecherName= et_tech_name.getText().toString();
                    Experince= et_tech_Exp.getText().toString();
                    Qualification= sp_tech_qualifiction.getText().toString();
                    // read the radio buttons the user has checked now
                    rbGender = (RadioButton) rgGender.findViewById(rgGender.getCheckedRadioButtonId());
                    rbInService = (RadioButton) rgInService.findViewById(rgInService.getCheckedRadioButtonId());
                    rbCHSN = (RadioButton) rgCHSN.findViewById(rgCHSN.getCheckedRadioButtonId());
                    gender = rbGender.getText().toString();
                    // Greys the button to show a submission is under way; only the OK button of
                    // the already-submitted dialog restores colorPrimary.
                    btnTecReg.setBackgroundResource(R.color.greyText);
                    // DoB, category, school code and block are not passed; getParams reads them
                    // from fields and preferences when the request is built.
                    registerTeacher(TecherName, Experince, Qualification, gender);
                }
            }
        });

        /***
         *
         for sqlite Data Fatch from Database
         * */
        mydb = new MyDataBase(getActivity());
        // Each row gives the school name in column 0 and the UDICE code in column 1, the same pair
        // getSchool inserts.
        cursor = mydb.getAllData();
        // Rows present means schools were downloaded earlier, so the lists are rebuilt locally and
        // no request is made; an empty table triggers getSchool instead.
        if (cursor.getCount() > 0) {
            Toast.makeText(getActivity(), "Data Avalable", Toast.LENGTH_SHORT).show();
            while (cursor.moveToNext()) {

                schoolname = cursor.getString(0);
                UDICECODE_Name = cursor.getString(1);
                SchoolModel schoolModel = new SchoolModel();
                schoolModel.setSchoolName(schoolname);
                schoolModel.setUDICECODE(UDICECODE_Name);
                schoolModelslist.add(schoolModel);
                // The spinner displays codes, not names; the name appears in txt_Sch once a school
                // is chosen.
                schoollist.add(UDICECODE_Name);
            }
            progressDialog.dismiss();

            // An empty stored position means no school was picked before; otherwise the saved
            // index is restored. Both branches attach the same selection listener.
            if (sharedPreference_main.getSp_position().isEmpty()) {
                ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                sp_select_school_Name.setAdapter(schoolAdapter);
                sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        schoolname = schoolModelslist.get(i).getSchoolName();
                        int position = sp_select_school_Name.getSelectedItemPosition();
                        // Saving the position lets the other branch reselect the same school the
                        // next time this fragment is created.
                        sharedPreference_main.setSp_position(String.valueOf(position));
                        UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                        sharedPreference_main.setSchoolName(schoolname);
                        sharedPreference_main.set_UDICE(UDICECODE_Name);
                        ll_sp_school.setVisibility(View.GONE);
                        ll_showUdice.setVisibility(View.VISIBLE);
                        // Shows the code just written to preferences, so the panel reflects the
                        // stored value.
                        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
                        if (!UDICECODE_Name.isEmpty()){
                            txt_Sch.setVisibility(View.VISIBLE);
                            txt_Sch.setText(schoolname);
                        }
                        Toast.makeText(getActivity(), "SchoolName-:" + schoolname, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                sp_select_school_Name.setAdapter(schoolAdapter);
                // The stored value is the index string written by the listener; for example "3"
                // selects the fourth code in schoollist, which matches the fourth model because
                // both lists were filled in the same loop.
                int pos = Integer.parseInt(sharedPreference_main.getSp_position());
                sp_select_school_Name.setSelection(pos);

                sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        schoolname = schoolModelslist.get(i).getSchoolName();
                        int position = sp_select_school_Name.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(position));
                        UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                        sharedPreference_main.setSchoolName(schoolname);
                        sharedPreference_main.set_UDICE(UDICECODE_Name);
                        ll_sp_school.setVisibility(View.GONE);
                        ll_showUdice.setVisibility(View.VISIBLE);
                        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
                        if (!UDICECODE_Name.isEmpty()){
                            txt_Sch.setVisibility(View.VISIBLE);
                            txt_Sch.setText(schoolname);
                        }
                        Toast.makeText(getActivity(), "SchoolName-:" + schoolname, Toast.LENGTH_SHORT).show();                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

        }else{

            // Runs asynchronously; the spinner stays empty until the response arrives and fills
            // it.
            getSchool();
        }
        // Closed after both branches; on the fetch path the cursor had no rows to read.
        cursor.close();

        return v;
    }

    /**
     * Shows the progress dialog, then posts the form through Volley. A message equal to the
     * success text stores the teacher and school and opens Add_subject_to_teacher. Any other
     * message shows a non-cancelable already-submitted dialog.
     */
    private void registerTeacher(String teacherName, String teacherexperience, String teacherQualification,String gender) {
        progressDialog.show();

        HashMap<String, String> user = sessionManager.getUserDetails();
        // The session's "catid" value is sent as SurvyerId.
        String serveyerid = user.get("catid");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-survey.example//api/TeacherReg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON array of objects; a body that is not an array, or
                    // an element missing Message, throws JSONException and ends in the catch,
                    // which only closes the dialog.
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String status = jsonObject.getString("Message");
                        // The value is discarded, but getString throws when "UserId" is absent, so
                        // such a reply reaches the catch before any toast appears.
                        jsonObject.getString("UserId");
                        Toast.makeText(getActivity(), ""+status, Toast.LENGTH_SHORT).show();
                        Log.v("statusJi",""+status);
                        progressDialog.dismiss();
                        // Exact string match: any other message, including a differently worded
                        // success, takes the already-exists branch.
                        if (status.equals("Teacher Successfully Added!,success")){
                            // Stored in preferences before switching, so the next screen can read
                            // the teacher and school from there.
                            sharedPreference_main.set_TeacherName(TecherName);
                            sharedPreference_main.setSchoolName(schoolname);
                            Add_subject_to_teacher frag= new Add_subject_to_teacher();
                            FragmentManager fm =getActivity().getSupportFragmentManager();
                            FragmentTransaction ft =fm.beginTransaction();
                            // Replaces whatever fills R.id.frame; the back-stack entry lets Back
                            // return to this form.
                            ft.replace(R.id.frame,frag);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                        else{
                            Toast.makeText(getActivity(), "All Ready Exist!!", Toast.LENGTH_SHORT).show();
                            final TextView txt_staus;
                            Button btn_ok;
                            // Non-cancelable, so only the OK button closes it, and that button
                            // also restores the register button's color so the user can try again.
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.setContentView(R.layout.ok_popup);
                            dialog.setCancelable(false);
                            txt_staus  =(TextView) dialog.findViewById(R.id.txt_staus);
                            btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                            txt_staus.setTextColor(getResources().getColor(R.color.colorPrimary));
                            txt_staus.setText("already sumbitted......!");
                            dialog.show();
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    btnTecReg.setBackgroundResource(R.color.colorPrimary);

                                    dialog.dismiss();
                                }
                            });
                        }
                        // Called once per array element; dismissing an already closed dialog has
                        // no effect, so repeated calls are harmless.
                        progressDialog.dismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so
                // testing NetworkError first would show "Network problem" for a missing
                // connection.
                if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "No Internet Connection !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so the values below are read
                // at send time, after the click handler has set gender and the radio buttons.
                Map<String, String> params = new HashMap<String, String>();
                // DoB is read here rather than in the click handler; the field holds whatever the
                // calendar or user left in it.
                DoB = et_tech_dob.getText().toString();
                // Block and district come from preferences stored by earlier screens, not from
                // this form.
                String block = sharedPreference_main.getSv_Block();
                String distictid =  sharedPreference_main.getSv_District();
                params.put("SurvyerId", serveyerid);
                params.put("Name", teacherName);
                params.put("Dob", DoB);
                params.put("Gender",gender);
                params.put("Experience", teacherexperience);
                // SCHCD carries the UDICE code while SchoolId carries the school name; both come
                // from the latest selection or from the last school processed by getSchool.
                params.put("SCHCD", UDICECODE_Name);
                params.put("chsn",rbCHSN.getText().toString());
                params.put("block",block);
                params.put("servicetraining",rbInService.getText().toString());
                // SocialCategory stays null if the category listener never fired.
                params.put("socislcategory", SocialCategory);
                params.put("Districtid", distictid);
                params.put("SchoolId", schoolname);
                params.put("Qualification", teacherQualification);
                return params;
            }
        };
        // Queued on the app-wide Volley queue; Volley delivers both listeners on the main thread,
        // so they can touch views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     *
     * for get School lisr from amd store in mySqliteDb
     * */
    private void getSchool() {
        // Posts the stored block name and receives an array of schools. Each one is inserted into
        // the local database and, when its code is non-empty, added to both parallel lists before
        // the spinner adapter is rebuilt.
        progressDialog.show();

        HashMap<String, String> user = sessionManager.getUserDetails();
        String cateId = user.get("catid");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-survey.example//api/AllSchoolByDistrictId", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Same error handling as registerTeacher: malformed JSON or a missing
                    // SchoolName, Id or SCHCD key jumps to the catch, which only closes the
                    // dialog.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // These write the shared fields, so after the loop schoolname and
                        // UDICECODE_Name hold the last school in the response until a selection
                        // replaces them.
                        schoolname = jsonObject.getString("SchoolName");
                        schoolid=jsonObject.getString("Id");
                        UDICECODE_Name = jsonObject.getString("SCHCD");

                        // Every school is inserted before the empty-code check below, so a later
                        // creation of this fragment reads such rows back from the cache, where the
                        // code is not checked.
                        mydb.insertData( schoolname, UDICECODE_Name);

                        SchoolModel schoolModel = new SchoolModel();
                        schoolModel.setSchoolId(schoolid);
                        schoolModel.setSchoolName(schoolname);
                        schoolModel.setUDICECODE(UDICECODE_Name);
                        // Skipping empty codes keeps both lists aligned, so position i in the
                        // spinner still matches schoolModelslist.get(i).
                        if (UDICECODE_Name.equals("")) {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "No School Found !", Toast.LENGTH_SHORT).show();
                        } else {
                            schoolModelslist.add(schoolModel);
                            schoollist.add(UDICECODE_Name);
                        }
                        // Re-attached on every iteration; only the last attachment remains. Unlike
                        // the listeners in onCreateView, this one neither writes preferences nor
                        // swaps the panels.
                        sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                schoolname = schoolModelslist.get(i).getSchoolName();
                                UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                                if (!UDICECODE_Name.isEmpty()){
                                    txt_Sch.setVisibility(View.VISIBLE);
                                    txt_Sch.setText(schoolname);
                                }
                                Toast.makeText(getActivity(), "SchoolName-:" + schoolname, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        progressDialog.dismiss();
                        // Rebuilt on every iteration from the growing list; after the last element
                        // the adapter shows every non-empty code.
                        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                        sp_select_school_Name.setAdapter(schoolAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), "No Internet Connection !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // BlockName was read from preferences in onCreateView.
                params.put("BlockName",BlockName);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }



    /**
     * method for Validation
     */

    public boolean Validate() {
        // Fields are checked in a fixed order: name, DoB, qualification, experience, then
        // category. Only the first empty one is flagged. For example, with a name entered and DoB
        // empty, only DoB gets an error and false is returned at once. The radio groups are not
        // checked.
        boolean valid = true;
        if (et_tech_name.getText().toString().equals("")) {
            valid = false;
            et_tech_name.setError("plz enter Teacher name");
            return valid;
        } else if (et_tech_dob.getText().toString().equals("")) {
            valid = false;
            et_tech_dob.setError("plz enter DoB");
            return valid;

        } else if (sp_tech_qualifiction.getText().toString().equals("")) {
            valid = false;
            sp_tech_qualifiction.setError("plz enter qualification");
            return valid;

        } else if (et_tech_Exp.getText().toString().equals("")) {
            valid = false;
            et_tech_Exp.setError("plz enter Exp");
            return valid;

        } else if (sp_ss_tech_category.getSelectedItem().toString().equals("-Select-Category-")) {
            valid = false;
            Toast.makeText(getActivity(), "Plz Select Your Category", Toast.LENGTH_SHORT).show();
            return valid;

        }
        // Reached only when every check passed, so this returns true.
        return valid;
    }
}
