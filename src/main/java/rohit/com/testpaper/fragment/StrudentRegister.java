/*
 * Runs a student registration form: it shows the saved state, district and block names, offers
 * class and social-category spinners, and fills a searchable school spinner from the local
 * database cache or, when the cache is empty, from a server POST keyed by block name whose rows
 * are also written into that cache. Picking a school saves its position, name and school code in
 * the shared preference wrapper, so a later visit can restore the choice. The register button runs
 * StuValidation and then registerStudent, and the success popup's OK button calls success() to
 * clear the form. The fields schoolname and UDICECODE_Name are shared by the spinner listeners,
 * getSchool and the request parameters, so whichever of them wrote last decides what is sent.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.android.volley.ParseError;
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
import rohit.com.testpaper.handlers.Configuration;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.ClassModel;
import rohit.com.testpaper.model.SchoolModel;

public class StrudentRegister extends Fragment {
    private EditText etStdname, etstdDob, etRollNo;
    private SearchableSpinner spSelectSchool;
    private Spinner sp_class, spCategoty;
    private RadioGroup radioGroup,rgCWSN;
    private RadioButton rbGender,rbCWSN;
    private LinearLayout ll_sp_school,ll_showUdice;
    private SessionManager sessionManager;
    private AlertDialog progressDialog;
    /**
     * Kept in step with schoolModelslist: the spinner shows schoollist, which holds the school
     * codes, and spinner index i maps to schoolModelslist.get(i) for the matching name and code.
     */
    private ArrayList<SchoolModel> schoolModelslist = new ArrayList<>();
    private ArrayList<String> schoollist = new ArrayList<>();

    private ArrayList<ClassModel> classModelsList = new ArrayList<>();
    private Button btnbstdreg, btn_chenge;
    /**
     * stdStateId is sent unchanged as the "State" parameter, while StateName is only displayed;
     * Classname is set by the class spinner listener and sent as "Class".
     */
    String StateName, DistrictName, BlockName, gender, schoolname, Classname, UDICECODE_Name, stdStateId = "1662", classname;
    SharedPreference_main sharedPreference_main;
    MyDataBase mydb;
    Cursor cursor;
    private TextView txt_Sch, txt_finalUdiceCode;
    TextView txt_state, txt_district, txt_block;
private  List<String> AllClassList= new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_strudent_register, container, false);
        ((MainNavigation) getActivity()).setTitle("Student Registration");
        etStdname = view.findViewById(R.id.et_std_name);
        spSelectSchool = view.findViewById(R.id.sp_select_sch);
        etstdDob = view.findViewById(R.id.et_std_dob);
        radioGroup = view.findViewById(R.id.rg_gender);
        rgCWSN = view.findViewById(R.id.rg_cwsn);
        spCategoty = view.findViewById(R.id.sp_category);
        etRollNo = view.findViewById(R.id.std_rollno);
        sp_class = view.findViewById(R.id.sp_select_Class_std);
        txt_Sch = view.findViewById(R.id.txt_Sch);
        // The spinner dialog cannot be cancelled by the user, so each network path has to dismiss
        // it itself.
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        btnbstdreg = view.findViewById(R.id.std_reg_btn);
        sessionManager = new SessionManager(getActivity());
        // This only resolves the button checked when the view is built; the register click handler
        // looks it up again before reading it.
        rbGender = view.findViewById(radioGroup.getCheckedRadioButtonId());
        txt_finalUdiceCode = view.findViewById(R.id.txt_finalUdiceCode);
        btn_chenge = view.findViewById(R.id.btn_chenge);
        ll_showUdice = view.findViewById(R.id.ll_showUdice);
        ll_sp_school = view.findViewById(R.id.ll_sp_school);
        rbCWSN = view.findViewById(rgCWSN.getCheckedRadioButtonId());
        txt_state = view.findViewById(R.id.txt_state);
        txt_block = view.findViewById(R.id.txt_block);
        txt_district = view.findViewById(R.id.txt_district);
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        // These preference values feed both the labels and the requests: BlockName filters the
        // school fetch and is sent as "block", and DistrictName is sent as "Districtid".
        StateName = sharedPreference_main.getSv_State();
        DistrictName = sharedPreference_main.getSv_District();
        BlockName = sharedPreference_main.getSv_Block();
        txt_state.setText(StateName);
        txt_block.setText(BlockName);
        txt_district.setText(DistrictName);
        // Index 0 of each array is a placeholder that StuValidation rejects, so the user has to
        // move off it before registering.
        String[] items = new String[]{"Select", "1", "2", "3", "4", "5", "6", "7", "8"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_stu_class, R.id.spinner_text, items);
        sp_class.setAdapter(adapter);
        String[] items1 = new String[]{"-Select-Category-", "General", "OBC", "ST", "SC"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_social_category, R.id.spinner_text, items1);
        spCategoty.setAdapter(adapter1);

        // Swaps the read-only school code display back to the school picker so another school can
        // be chosen.
        btn_chenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_showUdice.setVisibility(View.GONE);
                ll_sp_school.setVisibility(View.VISIBLE);
            }
        });

        spCategoty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String category = spCategoty.getSelectedItem().toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the page marker "6" in preferences each time this view is created.
        sharedPreference_main.set_PageNo("6");

        // Use the locally cached school list if present, otherwise fetch it from the server
        mydb = new MyDataBase(getActivity());
        // Rows are read with column 0 as the school name and column 1 as the school code; a count
        // above zero is treated as a usable cache, and the server is not called.
        cursor = mydb.getAllData();
        if (cursor.getCount() > 0) {
            schoolModelslist.clear();
            schoollist.clear();
            while (cursor.moveToNext()) {
                schoolname = cursor.getString(0);
                UDICECODE_Name = cursor.getString(1);
                SchoolModel schoolModel = new SchoolModel();
                schoolModel.setSchoolName(schoolname);
                schoolModel.setUDICECODE(UDICECODE_Name);
                schoolModelslist.add(schoolModel);
                schoollist.add(UDICECODE_Name);

            }
            cursor.close();
            mydb.close();
            progressDialog.dismiss();

            // An empty saved position means no school has been chosen yet; otherwise the saved
            // index is restored, e.g. a stored "3" selects the fourth code in schoollist.
            if (sharedPreference_main.getSp_position().isEmpty()) {
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                spSelectSchool.setAdapter(adapter2);
                spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // A selection saves the position as a string, the name and the code, hides
                        // the picker and shows the code; the school name label is shown only when
                        // the code is non-empty.
                        schoolname = schoolModelslist.get(i).getSchoolName();
                        UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                        int int_position = spSelectSchool.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(int_position));
                        sharedPreference_main.setSchoolName(schoolname);
                        sharedPreference_main.set_UDICE(UDICECODE_Name);
                        ll_sp_school.setVisibility(View.GONE);
                        ll_showUdice.setVisibility(View.VISIBLE);
                        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());

                        if (!UDICECODE_Name.isEmpty()) {
                            txt_Sch.setVisibility(View.VISIBLE);
                            txt_Sch.setText(schoolname);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                spSelectSchool.setAdapter(adapter4);
                // The saved value is parsed as a decimal integer, matching how the listeners store
                // it with String.valueOf.
                int position = Integer.parseInt(sharedPreference_main.getSp_position());
                spSelectSchool.setSelection(position);

                spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Same steps as the listener used when no position was saved, so both
                        // branches leave preferences and layouts in the same state.
                        schoolname = schoolModelslist.get(i).getSchoolName();

                        int int_position = spSelectSchool.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(int_position));
                        UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                        sharedPreference_main.setSchoolName(schoolname);
                        sharedPreference_main.set_UDICE(UDICECODE_Name);
                        ll_sp_school.setVisibility(View.GONE);
                        ll_showUdice.setVisibility(View.VISIBLE);
                        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());

                        if (!UDICECODE_Name.isEmpty()) {
                            txt_Sch.setVisibility(View.VISIBLE);
                            txt_Sch.setText(schoolname);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

        } else {
            // mydb stays open on this path because getSchool writes every fetched row into it
            // through insertData.
            cursor.close();
            getSchool();
        }

        etstdDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar writes into etstdDob, but the value sent as "DOB" is read from
                // Configuration.bdob when the button is pressed.
                Configuration.showcalendar(etstdDob, getActivity());
            }
        });
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Holds the shown text, e.g. "5", or "Select" for the placeholder, which
                // validation rejects.
                Classname = sp_class.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnbstdreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read the current radio selections, not the ones checked when the view was created
                rbGender = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                rbCWSN = rgCWSN.findViewById(rgCWSN.getCheckedRadioButtonId());
                String clientName = etStdname.getText().toString();
                // StuValidation only checks that the date field's text is non-empty; the request
                // itself uses this Configuration value.
                String clientDob = Configuration.bdob;
                // The gender sent is the label text of whichever gender radio button is checked at
                // click time.
                gender = rbGender.getText().toString();
                String rollNo = etRollNo.getText().toString();
                // The button turns grey only after validation passes, and it returns to the
                // primary colour when the success popup's OK button is pressed or the reply
                // cannot be read.
                if (StuValidation()) {
                    btnbstdreg.setBackgroundResource(R.color.greyText);
                    registerStudent(clientName, clientDob, gender, rollNo);
                }
            }
        });
        return view;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the stored school code back into the code label whenever the fragment saves its
        // state.
        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
    }
    /**
     * Shows the progress dialog and POSTs the block name; the reply must be a JSON array of
     * objects with "SchoolName" and "SCHCD".
     */
    private void getSchool() {
        progressDialog.show();
        final String catid = sessionManager.getUserDetails().get("catid");
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://school-portal.example//api/AllSchoolByDistrictId", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        schoolname = jsonObject.getString("SchoolName");
                        UDICECODE_Name = jsonObject.getString("SCHCD");
                        // Every row is cached, even one with an empty code, but only rows with a
                        // code reach the spinner lists. For example, rows (A, "111") and (B, "")
                        // both go into the database, schoollist gets only "111", and B raises the
                        // "No School Found !" toast.
                        mydb.insertData(schoolname, UDICECODE_Name);
                        SchoolModel schoolModel = new SchoolModel();
                        schoolModel.setSchoolName(schoolname);
                        schoolModel.setUDICECODE(UDICECODE_Name);
                        if (UDICECODE_Name.equals("")) {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "No School Found !", Toast.LENGTH_SHORT).show();
                        } else {
                            schoolModelslist.add(schoolModel);
                            schoollist.add(UDICECODE_Name);
                        }
                        // This listener only updates the shared name and code and the school
                        // label; unlike the cache path, it does not save the position or switch
                        // between the picker and the code display.
                        spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                schoolname = schoolModelslist.get(i).getSchoolName();
                                UDICECODE_Name = schoolModelslist.get(i).getUDICECODE();
                                if (!UDICECODE_Name.isEmpty()) {
                                    txt_Sch.setVisibility(View.VISIBLE);
                                    txt_Sch.setText(schoolname);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        progressDialog.dismiss();
                        // Runs once per row, so after the last row the adapter covers every kept
                        // code; an empty array skips the loop and leaves the progress dialog
                        // showing.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                        spSelectSchool.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON array, or a row missing either key, only
                    // dismisses the dialog; rows parsed before the failure stay cached and listed.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures on the school fetch only close the dialog, with no message and
                // no retry.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("BlockName", BlockName);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * POSTs the form and reads the reply as a JSON array of objects with a "Message" string; each
     * object shows a toast and a popup that cannot be cancelled.
     */
    private void registerStudent(final String studentName, final String clientDob, final String gender, final String rollNo) {
        progressDialog.show();
        final String catid = sessionManager.getUserDetails().get("catid");
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://school-portal.example//api/StudentRegistration", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Each object opens its own popup, and each popup's OK button clears the form.
                    // An empty array runs no iteration, so the progress dialog stays up and the
                    // button stays grey.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String message = jsonObject.getString("Message");
                        Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.setContentView(R.layout.ok_popup);
                        dialog.setCancelable(false);
                        TextView txt_statusPopup = dialog.findViewById(R.id.txt_staus);
                        Button btn_ok = dialog.findViewById(R.id.btn_ok);
                        txt_statusPopup.setText(message);
                        dialog.show();
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Restoring the primary colour here undoes the grey set in the
                                // click handler before the form is cleared.
                                btnbstdreg.setBackgroundResource(R.color.colorPrimary);
                                dialog.dismiss();
                                success();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // A reply that cannot be parsed also restores the button colour, so the user
                    // can try again.
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    btnbstdreg.setBackgroundResource(R.color.colorPrimary);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Each of the five handled error types shows its own message and closes the
                // dialog. ParseError shows the error's own text. None of these branches restores
                // the button colour, and any other VolleyError subclass matches no branch.
                if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getActivity(), error + "", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request, so Classname, schoolname,
                // UDICECODE_Name, the category and the CWSN choice are read at that point.
                // "SchoolId" carries the school name and "SCHCD" carries the code.
                Map<String, String> map = new HashMap<String, String>();
                map.put("SurvyerId", catid);
                map.put("Name", studentName);
                map.put("Districtid", DistrictName);
                map.put("State", stdStateId);
                map.put("Class", Classname);
                map.put("SchoolId", schoolname);
                map.put("Gender", gender);
                map.put("DOB", clientDob);
                map.put("block", BlockName);
                map.put("socialcategory", spCategoty.getSelectedItem().toString());
                map.put("enrollment", rollNo);
                map.put("cwsn", rbCWSN.getText().toString());
                map.put("SCHCD", UDICECODE_Name);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Checks run in order and stop at the first failure: class placeholder, name, date text, roll
     * number, then category placeholder. For example, class "3" with an empty name flags the name
     * field and never checks the date. Gender, CWSN and school are not checked here.
     */
    private boolean StuValidation() {
        if (sp_class.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(getActivity(), "Plz Select Your Class", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etStdname.getText().toString().isEmpty()) {
            etStdname.setError("Plz Enter the Student Name.");
            return false;
        } else if (etstdDob.getText().toString().isEmpty()) {
            etstdDob.setError("Plz Select Date Of Birth.");
            return false;
        } else if (etRollNo.getText().toString().isEmpty()) {
            etRollNo.setError("Plz Enter the RollNo.");
            return false;
        } else if (spCategoty.getSelectedItem().toString().equals("-Select-Category-")) {
            Toast.makeText(getActivity(), "Plz Select Your Category", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Setting new adapters puts both spinners back on their index 0 placeholders, and the three
     * text fields are emptied. The school choice, the radio groups and Configuration.bdob keep
     * their values for the next student.
     */
    private void success() {
        String[] items1 = new String[]{"-Select-Category-", "General", "OBC", "ST", "SC"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_social_category, R.id.spinner_text, items1);
        spCategoty.setAdapter(adapter1);
        String[] items = new String[]{"Select", "1", "2", "3", "4", "5", "6", "7", "8"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_social_category, R.id.spinner_text, items);
        sp_class.setAdapter(adapter);
        etRollNo.setText("");
        etStdname.setText("");
        etstdDob.setText("");
    }
}
