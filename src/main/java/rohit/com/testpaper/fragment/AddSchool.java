/*
 * Lets a surveyor pick a school by its UDICE code, enter student and teacher counts, an area and a
 * school type, and register the school with the server. onCreateView fills the school picker from
 * the local database when it holds rows; otherwise getSchool fetches the block's schools over
 * Volley, caches each row and builds the picker. Picking a school writes its name (and on the
 * cached path its code and position) to SharedPreference_main and swaps the picker for a read-only
 * code display. The add button runs Validate, then schoolAdd posts the form and, unless the server
 * reports a duplicate, replaces this fragment with AddStudentInClass. The schoolname and
 * UDICECODE_Name fields are shared between the picker listeners and schoolAdd, so the last
 * selection decides what is sent.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.SchoolModel;

public class AddSchool extends Fragment  {

    /**
     * Read from SharedPreference_main in onCreateView. BlockName is the only filter sent to the
     * school-list request, and DistrictName and BlockName are sent as Districtid and Blockid when
     * a school is registered.
     */
    String StateName,DistrictName,BlockName;
    private Spinner  sp_Area_Code,sp_school_Type;
    TextView txt_block,txt_district,txt_state;
    /**
     * schoolname is overwritten by every parsed row in getSchool and by every picker selection, so
     * at submit time it holds whichever of these ran last.
     */
    private String schoolname,schoolid,School_District_Id;
    /**
     * UDICECODE_Name is read in schoolAdd's getParams when the request body is built, not when the
     * button is clicked.
     */
    String UDICECODE_Name,StateId="1662";
    /**
     * Opened in onCreateView and closed there once its rows have been copied into the lists.
     */
    Cursor cursor;
    private LinearLayout ll_sp_school,ll_showUdice;
    private TextView txt_Sch,txt_finalUdiceCode;
    private Button btnAddSch,btn_chenge;

    private TextInputEditText etSchoolNoOfStd,etSchoolNoOfTeacher;
MyDataBase mydb;
    /**
     * Kept in step with schoollist: the picker shows schoollist, and a picked index i is looked up
     * as schoolModelslist.get(i), so both lists must always be appended together and in the same
     * order.
     */
    private ArrayList<SchoolModel> schoolModelslist = new ArrayList<>();
    private SearchableSpinner sp_select_school_Name;
    private List<String> schoollist = new ArrayList<>();
    private SessionManager sessionManager;
    private ArrayList<SchoolModel> contactListFiltered = new ArrayList<>();
    /**
     * Shown at the start of each network request and dismissed on every response, parse-failure
     * and error path.
     */
    private AlertDialog progressDialog;
     SharedPreference_main sharedPreference_main;
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.activity_add_school, container, false);
        ((MainNavigation)getActivity()).setTitle("Add School Info");
        sp_school_Type=(Spinner)view.findViewById(R.id.sp_select_schoolType);
         sp_Area_Code=(Spinner)view.findViewById(R.id.sp_select_area);
        ll_sp_school=(LinearLayout)view.findViewById(R.id.ll_sp_school);
        sp_select_school_Name=(SearchableSpinner)view.findViewById(R.id.sp_select_school_Name);
        etSchoolNoOfStd=(TextInputEditText) view.findViewById(R.id.et_no_std);
        etSchoolNoOfTeacher=(TextInputEditText) view.findViewById(R.id.et_no_teacher);
        btnAddSch=(Button) view.findViewById(R.id.add_sch_btn);
        txt_Sch=(TextView) view.findViewById(R.id.txt_Sch);
        txt_finalUdiceCode=(TextView) view.findViewById(R.id.txt_finalUdiceCode);
        btn_chenge=(Button) view.findViewById(R.id.btn_chenge);
        sessionManager=new SessionManager(getActivity());
        ll_showUdice=(LinearLayout) view.findViewById(R.id.ll_showUdice);
        progressDialog =  new SpotsDialog(getActivity(), R.style.Custom);
         txt_state=(TextView) view.findViewById(R.id.txt_state);
         txt_block=(TextView) view.findViewById(R.id.txt_block);
         txt_district=(TextView) view.findViewById(R.id.txt_district);
         sharedPreference_main=SharedPreference_main.getInstance(getActivity());
         sharedPreference_main.set_PageNo("2");

         StateName=sharedPreference_main.getSv_State();
         DistrictName=sharedPreference_main.getSv_District();
         BlockName=sharedPreference_main.getSv_Block();
        txt_state.setText(StateName);
        txt_block.setText(BlockName);
        txt_district.setText(DistrictName);
        sp_select_school_Name.setTitle("Select Udice Code");
        sp_select_school_Name.setPositiveButton("OK");

        // getAllData's cursor is read as column 0 = school name and column 1 = UDICE code.
        mydb = new MyDataBase(getActivity());

        cursor = mydb.getAllData();
        // Brings the picker back so another school can be chosen; the saved choice stays in
        // preferences until a new item is selected.
        btn_chenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_showUdice.setVisibility(View.GONE);
                ll_sp_school.setVisibility(View.VISIBLE);
            }
        });

        // Use the schools cached in the local database, otherwise load them from the server
        if (cursor.getCount() > 0) {
            // Both lists are fields of the fragment instance, which survives when the user comes
            // back from AddStudentInClass through the back stack; clearing stops the rows from
            // being appended a second time when the view is rebuilt.
            schoolModelslist.clear();
            schoollist.clear();
            while (cursor.moveToNext()){

                 schoolname = cursor.getString(0);
                 UDICECODE_Name =cursor.getString(1);
                SchoolModel schoolModels=new SchoolModel();
                schoolModels.setSchoolName(schoolname);
                schoolModels.setUDICECODE(UDICECODE_Name);
                schoolModelslist.add(schoolModels);
                schoollist.add(UDICECODE_Name);
            }

                progressDialog.dismiss();

                // An empty saved position means no school has been picked from the cached list
                // yet; otherwise the else branch restores the earlier choice.
                if (sharedPreference_main.getSp_position().isEmpty()) {

                            ArrayAdapter<String> adapter_udiceCode = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item_school,R.id.spinner_text, schoollist);
                            sp_select_school_Name.setAdapter(adapter_udiceCode);

                            sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // i is the picker index, which matches schoolModelslist
                                    // because both lists were filled in the same loop.
                                    schoolname = schoolModelslist.get(i).getSchoolName();
                                    UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                                    int spinnerPosition_school =sp_select_school_Name.getSelectedItemPosition();
                                    // Saved as a string so the else branch can parse it back and
                                    // reselect the same row the next time this view is created.
                                    sharedPreference_main.setSp_position(String.valueOf(spinnerPosition_school));
                                    sharedPreference_main.setSchoolName(schoolname);
                                    sharedPreference_main.set_UDICE(UDICECODE_Name);
                                    ll_sp_school.setVisibility(View.GONE);
                                    ll_showUdice.setVisibility(View.VISIBLE);

                                    // The code from preferences is shown first; when the code is
                                    // non-empty the block below also reveals the school name under
                                    // it.
                                    txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
                                    if (!UDICECODE_Name.isEmpty()) {
                                        ll_showUdice.setVisibility(View.VISIBLE);
                                        ll_sp_school.setVisibility(View.GONE);
                                        txt_finalUdiceCode.setText(UDICECODE_Name);

                                        txt_Sch.setVisibility(View.VISIBLE);

                                        txt_Sch.setText(schoolname);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });



                        }else {
                            ArrayAdapter<String> adapter_udiceCode = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item_school,R.id.spinner_text, schoollist);

                    sp_select_school_Name.setAdapter(adapter_udiceCode);
                    // The stored value comes from String.valueOf on a picker position, so parseInt
                    // reads it back; for example "5" selects the sixth code.
                    int spinnerPosition = Integer.parseInt(sharedPreference_main.getSp_position());
                            sp_select_school_Name.setSelection( spinnerPosition);

                    // Same handling as the listener above, so the position, name and code saved to
                    // preferences are refreshed on every new selection.
                    sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    schoolname = schoolModelslist.get(i).getSchoolName();
                                    int spinnerPosition_school =sp_select_school_Name.getSelectedItemPosition();
                                    sharedPreference_main.setSp_position(String.valueOf(spinnerPosition_school));
                                    UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();

                                    sharedPreference_main.setSchoolName(schoolname);
                                    sharedPreference_main.set_UDICE(UDICECODE_Name);
                                    ll_sp_school.setVisibility(View.GONE);
                                    ll_showUdice.setVisibility(View.VISIBLE);

                                    txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
                                    if (!UDICECODE_Name.isEmpty()) {
                                        ll_showUdice.setVisibility(View.VISIBLE);
                                        ll_sp_school.setVisibility(View.GONE);
                                        txt_finalUdiceCode.setText(UDICECODE_Name);

                                        txt_Sch.setVisibility(View.VISIBLE);

                                        txt_Sch.setText(schoolname);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });



         }
            }else {

                // The local database is empty, so the list is loaded from the server; getSchool
                // also inserts every row, letting later view creations use the cache instead.
                getSchool();
            }
        // Closed in both branches; getSchool does not read the cursor.
        cursor.close();





        // The first entry is a placeholder that Validate rejects by exact text, so a changed label
        // must also be changed in Validate.
        String[] SpinnerArrayAreaCode=new String[]{"-Select-Code-","Rural","Urban"};

        ArrayAdapter<String> adapterAreaCode = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item ,SpinnerArrayAreaCode);
        sp_Area_Code.setAdapter(adapterAreaCode);

        // "-Select-Type-" is likewise matched by text in Validate.
        String[] SpinnerArraySchType=new String[]{"-Select-Type-","PS","UPS","KGBV","Composite"};


        ArrayAdapter<String> adapterSchoolType = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item ,SpinnerArraySchType);
        sp_school_Type.setAdapter(adapterSchoolType);
        // Validate runs first; the button is greyed while the request runs and only gets its
        // primary color back from the OK button of the duplicate-school dialog.
        btnAddSch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               boolean value=Validate();
                if (value==true) {
                    btnAddSch.setBackgroundResource(R.color.greyText);
                    // The student count is also stored in shared preferences before the request is
                    // sent.
                    String SchoolNoOfStd=etSchoolNoOfStd.getText().toString();
                    sharedPreference_main.setTotalNo_Std(SchoolNoOfStd);

                    String SchoolNoOfTeacher=etSchoolNoOfTeacher.getText().toString();
                    // schoolname is passed as SchoolName and sent under the key SchoolId; the
                    // UDICE code is not passed but read from the field when the body is built.
                    schoolAdd(schoolname,SchoolNoOfStd,SchoolNoOfTeacher);

                }

            }
        });

        return view;
    }

    /**
     * Posts the block name, parses the returned JSON array of schools, caches each row in the
     * database, fills both lists and attaches the picker listener and adapter.
     */
    private void getSchool() {
        progressDialog.show();
        final String schooladdid = sessionManager.getUserDetails().get("catid");
        StringRequest request = new StringRequest(Request.Method.POST, "https://schoolsurvey.example//api/AllSchoolByDistrictId",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Each element is expected to be an object with SchoolName, Id, SCHCD
                            // and BlockName; a missing key or non-array body throws JSONException
                            // and lands in the catch below.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                schoolname = jsonObject.getString("SchoolName");
                                 schoolid = jsonObject.getString("Id");
                                 UDICECODE_Name = jsonObject.getString("SCHCD");
                                // The row's BlockName value is what gets stored as the model's
                                // district id.
                                School_District_Id = jsonObject.getString("BlockName");
                                // Every parsed row is cached, including rows whose code is empty,
                                // which the lists below skip.
                                mydb.insertData(schoolname,UDICECODE_Name);
                                SchoolModel schoolModels = new SchoolModel();
                                schoolModels.setSchoolId(schoolid);
                                schoolModels.setSchoolName(schoolname);
                                schoolModels.setUDICECODE(UDICECODE_Name);
                                schoolModels.setDistId(School_District_Id);
                                // A row with an empty code shows a toast and is left out of both
                                // lists, so picker indexes still line up with schoolModelslist.
                                if (UDICECODE_Name.equals("")){
                                    progressDialog.dismiss();
                                    Toast.makeText(getActivity(),"No School Found !",Toast.LENGTH_SHORT).show();

                                }else {
                                    schoolModelslist.add(schoolModels);
                                    schoollist.add(UDICECODE_Name);

                                }


                            }
                            // Unlike the cached-path listeners, this one writes only the school
                            // name to preferences; the position and code are not saved.
                            sp_select_school_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    schoolname = schoolModelslist.get(i).getSchoolName();
                                     School_District_Id = schoolModelslist.get(i).getDistId();
                                    UDICECODE_Name=schoolModelslist.get(i).getUDICECODE();

                                    sharedPreference_main.setSchoolName(schoolname);

                                    if (!UDICECODE_Name.isEmpty()) {
                                        ll_showUdice.setVisibility(View.VISIBLE);
                                     ll_sp_school.setVisibility(View.GONE);
                                        txt_finalUdiceCode.setText(UDICECODE_Name);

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
                            // The adapter is built after the loop so it holds the final list; with
                            // zero usable rows the picker is empty.
                            ArrayAdapter<String> adapter_udiceCode = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item_school,R.id.spinner_text, schoollist);

                            sp_select_school_Name.setAdapter(adapter_udiceCode);



                        }
                        catch (JSONException e) {
                            // A malformed body dismisses the dialog and shows a generic server
                            // error.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // before NetworkError or a missing connection would be reported as a network
                // problem.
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
                    // Parse errors show the error's own string rather than a fixed message.
                    Toast.makeText(getActivity(), ""+error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), ""+error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {

            // Sent as form parameters in the POST body; BlockName comes from preferences at view
            // creation.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("BlockName", BlockName);

                return params;
            }
        };
        // Queued on the app-wide Volley queue; Volley delivers both listeners on the main thread,
        // so they may touch views directly.
        AppController.getInstance().addToRequestQueue(request);


    }

    /**
     * Posts the form to the registration endpoint; a duplicate message shows a blocking dialog,
     * and any other reply resets the two selectors and moves on to AddStudentInClass.
     */
    private void schoolAdd(final String SchoolName, final String NoOfStudebnt, final String NoOfTeacher) {
        progressDialog.show();
       final String serveyerid = sessionManager.getUserDetails().get("catid");
        StringRequest request = new StringRequest(Request.Method.POST, "https://schoolsurvey.example//api/SchoolReg",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // The reply is a JSON array whose objects each carry a Message; every
                            // element is handled in turn.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String status=jsonObject.getString("Message");
        // The duplicate case is detected only by this exact text; any other Message takes the
        // success branch.
        if (status.equals("School already exists......!")){
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "School already exists......!", Toast.LENGTH_SHORT).show();

            // Not cancelable, so only the OK button closes it, which is also the step that
            // restores the add button's color.
            final Dialog dialog=new Dialog(getActivity());
            dialog.setContentView(R.layout.ok_popup);
            dialog.setCancelable(false);
            TextView txt_staus=(TextView) dialog.findViewById(R.id.txt_staus);
            Button btn_ok=(Button) dialog.findViewById(R.id.btn_ok);
            txt_staus.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_staus.setText(status);
            dialog.show();
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnAddSch.setBackgroundResource(R.color.colorPrimary);
                    dialog.dismiss();
                }
            });

        }else {
            // The selectors go back to their placeholders before leaving this screen.
            String[] SpinnerArrayAreaCode=new String[]{"-Select-Code-","Rural","Urban"};

            ArrayAdapter<String> adapterAreaCode = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item ,SpinnerArrayAreaCode);
            sp_Area_Code.setAdapter(adapterAreaCode);

            String[] SpinnerArraySchType=new String[]{"-Select-Type-","PS","UPS","KGBV","Composite"};


            ArrayAdapter<String> adapterSchoolType = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item ,SpinnerArraySchType);
            sp_school_Type.setAdapter(adapterSchoolType);

            progressDialog.dismiss();
            // Added to the back stack, so pressing back returns to this fragment and onCreateView
            // runs again, normally using the cached school list.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, new AddStudentInClass());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }
                                // Called after each array element, so the dialog is dismissed even
                                // when the array holds several messages.
                                progressDialog.dismiss();
                            }
                        }

                        catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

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
                    Toast.makeText(getActivity(), ""+error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), ""+error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {

            // Runs when Volley builds the body, so the spinner selections and UDICECODE_Name are
            // read at send time rather than at click time.
            protected Map<String, String> getParams() throws AuthFailureError {
                String areaCode = sp_Area_Code.getSelectedItem().toString();
                String schooltype = sp_school_Type.getSelectedItem().toString();
                Map<String, String> params = new HashMap<String, String>();
                params.put("SurvyerId",serveyerid);
                params.put("StudentNo",NoOfStudebnt);
                params.put("TeacherNo",NoOfTeacher);
                params.put("areaid", areaCode);
                params.put("Typeofschool", schooltype);
                params.put("Districtid", DistrictName);
                params.put("Blockid", BlockName);
                params.put("SchoolId", SchoolName);
                params.put("SCHCD",UDICECODE_Name);


                // The full parameter map is written to the verbose log under the tag addSchool.
                Log.v("addSchool",""+params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);


    }
   /**
    * Checks the teacher count, then the student count, then the area, then the type, returning
    * false at the first failure; for example, with both counts empty only the teacher field shows
    * an error. A school pick and number formats are not checked here.
    */
   public boolean Validate() {


        if (etSchoolNoOfTeacher.getText().toString().equals("")) {
            etSchoolNoOfTeacher.setError("plz enter No. Teacher");
            return false;
        }
       if (etSchoolNoOfStd.getText().toString().equals("")) {
           etSchoolNoOfStd.setError("plz enter No. Student");
           return false;
       }



        else if (sp_Area_Code.getSelectedItem().toString().equals("-Select-Code-")) {
            Toast.makeText(getActivity(), "Plz Select Area Code", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sp_school_Type.getSelectedItem().toString().equals("-Select-Type-")) {
            Toast.makeText(getActivity(), "Plz Select School Type", Toast.LENGTH_SHORT).show();
            return false;
        }






        else {
            return true;
        }


    }
  


}
