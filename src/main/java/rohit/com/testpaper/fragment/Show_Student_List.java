/*
 * Lists students for a chosen school and class in two modes, and lets the user delete a student
 * from the first list. When the view is created, the school list comes from the local database
 * table, or is fetched from the server and cached there if the table is empty. Picking a school
 * stores its code in SharedPreference_main, and later requests send that code as "SCHCD". Choosing
 * a class, or pressing either mode button, posts a Volley request whose JSON array fills std_list
 * or show_all_submit_ans_models_list and refreshes the counter and the matching RecyclerView. Each
 * response handler overwrites the shared fields count, Classname and the std_* strings.
 */
package rohit.com.testpaper.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.Database.MyDataBase;
import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.adapter.Show_All_Student_Adapter;
import rohit.com.testpaper.adapter.Show_All_Submit_ans_Adapter;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.RecyclerTouchListener;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.SchoolModel;
import rohit.com.testpaper.model.Show_all_Student_Model;
import rohit.com.testpaper.model.Show_all_Submit_ans_Model;

/**
 * Volley delivers responses on the main thread, so all fields here are read and written from one
 * thread, and each holds whatever the latest completed callback left in it.
 */
public class Show_Student_List extends Fragment {
    private RecyclerView recycler_student, recycler_student_show_submit;
    /**
     * The same list object is handed to Show_All_Student_Adapter, so it is cleared and refilled in
     * place rather than replaced; swapping in a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<Show_all_Student_Model> std_list = new ArrayList<>();
    private Show_All_Student_Adapter show_all_student_adapter;
    private Show_All_Submit_ans_Adapter show_all_submit_ans_adapter;
    private SessionManager sessionManager;
    private String schoolname, std_rollno;
    /**
     * UDICECODE_Name holds the most recently read or selected school code; BlockName is read once
     * in onCreateView and sent by getSchool.
     */
    String UDICECODE_Name, BlockName;
    /**
     * Number of rows with Message "0" in the latest list response; both list loaders reset it to
     * zero before posting.
     */
    int count = 0;
    /**
     * These are overwritten for every JSON row parsed; the row click handler declares final locals
     * with the same names so its dialogs do not see these changing values.
     */
    private String std_name, Classname, std_id, std_userId;
    private Spinner sp_show_class;
    /**
     * Backing list of Show_All_Submit_ans_Adapter; it is mutated in place for the same reason as
     * std_list.
     */
    private ArrayList<Show_all_Submit_ans_Model> show_all_submit_ans_models_list = new ArrayList<>();
    private SharedPreference_main sharedPreference_main;
    private TextView txt_counter, txt_finalUdiceCode,txt_Sch;
    /**
     * One dialog instance is shared by every request; each request shows it before posting, and
     * its listeners dismiss it.
     */
    private AlertDialog progressDialog;
    private Button btn_chenge;
    private SearchableSpinner spSelectSchool;
    private LinearLayout ll_showUdice,ll_sp_school;
    private AppCompatButton btn_after_Reg, btn_after_submit;
    /**
     * Kept parallel to schoollist: spinner position i shows schoollist.get(i), and the selection
     * listeners read school name and code from schoolModelslist.get(i), so both lists must always
     * gain and lose entries together.
     */
    private ArrayList<SchoolModel> schoolModelslist = new ArrayList<>();
    Cursor cursor;
    /**
     * Holds only school codes, which are the strings the school spinner displays.
     */
    private ArrayList<String> schoollist = new ArrayList<>();
    MyDataBase mydb;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.show_student_list, container, false);
        sp_show_class = (Spinner) v.findViewById(R.id.sp_show_class_std);
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        recycler_student = (RecyclerView) v.findViewById(R.id.recycler_student);
        txt_counter = (TextView) v.findViewById(R.id.txt_counter_std);
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);
        spSelectSchool = (SearchableSpinner) v.findViewById(R.id.sp_select_sch_std);
        txt_Sch = (TextView) v.findViewById(R.id.txt_Sch);
        txt_finalUdiceCode = (TextView) v.findViewById(R.id.txt_finalUdiceCode);
        btn_chenge = (Button) v.findViewById(R.id.btn_chenge);
        ll_showUdice = (LinearLayout) v.findViewById(R.id.ll_showUdice);
        ll_sp_school = (LinearLayout) v.findViewById(R.id.ll_sp_school);
        // getSchool's getParams reads this field when the request body is built, so it must be set
        // before getSchool is called below.
        BlockName = sharedPreference_main.getSv_Block();
        ((MainNavigation) getActivity()).setTitle("All Students");
        sessionManager = new SessionManager(getActivity());
        recycler_student_show_submit = (RecyclerView) v.findViewById(R.id.recycler_student_show_submit);
        btn_after_Reg = (AppCompatButton) v.findViewById(R.id.btn_afterReg);
        btn_after_submit = (AppCompatButton) v.findViewById(R.id.btn_after_submit);
        // Writes a fixed value to the shared preferences; nothing in this fragment reads it back.
        sharedPreference_main.set_PageNo("21");
        mydb = new MyDataBase(getActivity());

        // Use the cached school list if present, otherwise fetch it from the server
        cursor = mydb.getAllData();
        // Column 0 of each row is taken as the school name and column 1 as its code.
        if(cursor.getCount()>0) {
            // Fragment fields outlive a destroyed view, so without clearing, returning to this
            // screen would append a second copy of every school.
            schoolModelslist.clear();
            schoollist.clear();
            // A fresh cursor sits before the first row, so moveToNext visits every row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                schoolname = cursor.getString(0);
                UDICECODE_Name = cursor.getString(1);
                SchoolModel schoolModel = new SchoolModel();
                schoolModel.setSchoolName(schoolname);
                schoolModel.setUDICECODE(UDICECODE_Name);
                schoolModelslist.add(schoolModel);
                schoollist.add(UDICECODE_Name);
            }
            // Nothing has shown the dialog on this path; the call only makes sure it is hidden.
            progressDialog.dismiss();
            // An empty saved position means no school was ever picked, so the spinner is left at
            // its default first item. An Android Spinner reports its initial selection once it is
            // laid out, so this listener runs for position 0 without user input and stores that
            // school.
            if (sharedPreference_main.getSp_position().isEmpty()) {
                spSelectSchool.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist));
                spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes schoolModelslist directly because the adapter was built
                        // from schoollist, which was filled in the same order.
                        schoolname = schoolModelslist.get(position).getSchoolName();
                        UDICECODE_Name = schoolModelslist.get(position).getUDICECODE();
                        // Inside this callback the selected position equals the position argument;
                        // it is saved as text, e.g. position 3 becomes "3".
                        int sp_possit = spSelectSchool.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(sp_possit));
                        sharedPreference_main.setSchoolName(schoolname);
                        sharedPreference_main.set_UDICE(UDICECODE_Name);
                        // Hides the picker and shows the summary row with the stored code even
                        // when the code is empty.
                        ll_sp_school.setVisibility(View.GONE);
                        ll_showUdice.setVisibility(View.VISIBLE);
                        txt_finalUdiceCode.setText(sharedPreference_main.get_UDICE());
                        // For a non-empty code the school name label is shown as well; for an
                        // empty one the label keeps its previous state.
                        if (!UDICECODE_Name.isEmpty()) {
                            ll_showUdice.setVisibility(View.VISIBLE);
                            ll_sp_school.setVisibility(View.GONE);
                            txt_finalUdiceCode.setText(UDICECODE_Name);
                            txt_Sch.setVisibility(View.VISIBLE);
                            txt_Sch.setText(schoolname);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spSelectSchool.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist));
                // The saved position is only ever written from String.valueOf of an int, so
                // parseInt receives digits here.
                int sp_get = Integer.parseInt(sharedPreference_main.getSp_position());
                // The saved selection is applied before the listener is attached; when the spinner
                // lays out it still reports this position, and the listener re-saves the same
                // school.
                spSelectSchool.setSelection(sp_get);
                spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same steps as the first branch in a different order; the stored values
                        // and the visible result are identical.
                        schoolname = schoolModelslist.get(position).getSchoolName();
                        int sp_possit = spSelectSchool.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(sp_possit));
                        UDICECODE_Name = schoolModelslist.get(position).getUDICECODE();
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
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
        }else {
            // getSchool fills both lists asynchronously, so the school spinner has no adapter
            // until the response arrives.
            getSchool();
        }
        // Closing here is safe for the code above because every row was already copied into the
        // lists; on the getSchool path the cursor was empty.
        cursor.close();
        // Shows the first list mode for the selected class and marks this button active.
        btn_after_Reg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // A click can only arrive after onCreateView returns, by which time the class
                // adapter below is set, so getSelectedItem returns one of its nine strings.
                Classname = sp_show_class.getSelectedItem().toString();
                // "Select" is the placeholder at index 0 and is never sent to the server.
                if (Classname.equals("Select")) {
                    Toast.makeText(getActivity(), "Plz Select Class Name !", Toast.LENGTH_SHORT).show();
                } else {
                    ShowStudent(Classname);
                    // Green marks the active mode and grey the other; the two buttons are always
                    // set as a pair.
                    btn_after_Reg.setBackgroundResource(R.color.green);
                    btn_after_submit.setBackgroundResource(R.color.greyText);
                    // Visibility is set now, before the response; ShowStudent's handler may hide
                    // the list again if a row's Message is not "0".
                    recycler_student.setVisibility(View.VISIBLE);
                    recycler_student_show_submit.setVisibility(View.GONE);
                }

            }
        });
        // Mirror of the first button: loads the second list and swaps which RecyclerView and
        // button are active.
        btn_after_submit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                Classname = sp_show_class.getSelectedItem().toString();
                if (Classname.equals("Select")) {
                    Toast.makeText(getActivity(), "Plz Select Class Name !", Toast.LENGTH_SHORT).show();
                } else {
                    ShowStudent_submit(Classname);
                    btn_after_submit.setBackgroundResource(R.color.green);
                    btn_after_Reg.setBackgroundResource(R.color.greyText);
                    recycler_student.setVisibility(View.GONE);
                    recycler_student_show_submit.setVisibility(View.VISIBLE);
                }
            }
        });

        // Index 0 is the placeholder and the remaining strings are sent unchanged as the "Class"
        // parameter, e.g. choosing "5" posts Class=5.
        String[] sp_cls = new String[]{"Select", "1", "2", "3", "4", "5", "6", "7", "8"};
        sp_show_class.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_stu_class, R.id.spinner_text, sp_cls));

        // This listener also fires for the initial "Select" item when the view opens, which shows
        // the toast, hides both lists and resets the counter to "0".
        sp_show_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Classname = sp_show_class.getSelectedItem().toString();
                if (Classname.equals("Select")) {
                    Toast.makeText(getActivity(), "Plz Select Class Name !", Toast.LENGTH_SHORT).show();
                    recycler_student.setVisibility(View.GONE);
                    recycler_student_show_submit.setVisibility(View.GONE);
                    txt_counter.setText("0");
                } else {
                    btn_after_Reg.setBackgroundResource(R.color.green);
                    btn_after_submit.setBackgroundResource(R.color.greyText);
                    recycler_student.setVisibility(View.VISIBLE);
                    recycler_student_show_submit.setVisibility(View.GONE);
                    // ShowStudent resets count again itself; a change of class always returns to
                    // the first list mode, whichever button was active.
                    count = 0;
                    ShowStudent(Classname);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // recycler_student_show_submit
        show_all_submit_ans_adapter = new Show_All_Submit_ans_Adapter(getActivity(), show_all_submit_ans_models_list);
        // Each RecyclerView gets its own LinearLayoutManager because a LayoutManager that is
        // already attached to one RecyclerView cannot be attached to another.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_student_show_submit.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip re-measuring itself on updates.
        recycler_student_show_submit.setHasFixedSize(true);
        recycler_student_show_submit.setNestedScrollingEnabled(false);
        recycler_student_show_submit.setItemAnimator(new DefaultItemAnimator());
        recycler_student_show_submit.setAdapter(show_all_submit_ans_adapter);
        // Both lists are empty at this point; the adapters are notified again after each response
        // fills them.
        show_all_submit_ans_adapter.notifyDataSetChanged();

        // Adapter and list are bound once here; ShowStudent re-sets the same adapter after each
        // response.
        show_all_student_adapter = new Show_All_Student_Adapter(getActivity(), std_list);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_student.setLayoutManager(mLayoutManager1);
        recycler_student.setHasFixedSize(true);
        recycler_student.setNestedScrollingEnabled(false);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.setAdapter(show_all_student_adapter);
        show_all_student_adapter.notifyDataSetChanged();

        // Only the first list handles taps; the second RecyclerView has no touch listener and
        // therefore no delete action.
        recycler_student.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recycler_student, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // position indexes std_list, the adapter's backing list, so the model matches the
                // tapped row.
                final Show_all_Student_Model show_all_studentModel = std_list.get(position);

                // These finals shadow the fields of the same names so the dialog closures below
                // keep this row's values even after a later response overwrites the fields.
                final String std_id = show_all_studentModel.getStdid();
                final String std_name = show_all_studentModel.getStudent_name();
                final String std_userId = show_all_studentModel.getStudent_userId();
                // The delete icon's click listener is installed only when the row is tapped, so
                // the icon responds only after a first tap on its row; each tap installs a fresh
                // listener bound to the row tapped.
                final AppCompatImageView img_del_std = (AppCompatImageView) view.findViewById(R.id.img_del_std);
                img_del_std.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.setContentView(R.layout.ok_popup_delete);
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        dialog.setCancelable(false);
                        TextView txt_visitor_name = dialog.findViewById(R.id.txt_visitor_name);
                        Button btn_ok = dialog.findViewById(R.id.btn_ok);
                        Button btn_can = dialog.findViewById(R.id.btn_can);
                        // The confirmation dialog names the student about to be deleted.
                        txt_visitor_name.setText(std_name);
                        dialog.show();
                        btn_can.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getActivity(), "Cancel !!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the user id is sent; the list is reloaded in Delete's
                                // response handler, not here.
                                Delete(std_userId);
                                dialog.dismiss();
                            }
                        });

                    }
                });


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Brings back the school picker; choosing a school then hides it again and updates the
        // summary row.
        btn_chenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_showUdice.setVisibility(View.GONE);
                ll_sp_school.setVisibility(View.VISIBLE);
            }
        });


        return v;
    }

    /**
     * Posts the selected class, school code and user id, then rebuilds std_list from the JSON
     * array reply, adding only the rows whose Message is "0" and setting the counter to their
     * number.
     */
    private void ShowStudent(final String ClassName) {
        count = 0;
        // The session map's "catid" entry is sent to the server as "SurvyerId".
        final HashMap<String, String> hashMap = sessionManager.getUserDetails();
        final String serveyerid = hashMap.get("catid");
        progressDialog.show();
        // The list is emptied before the request, but the adapter is notified only after the
        // response is parsed.
        std_list.clear();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://testpaper-api.example//api/AnswerSubmittedStudent", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON array; an object or plain text throws
                    // JSONException, which the catch below handles by only dismissing the dialog.
                    JSONArray jsonArray = new JSONArray(response);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // getString throws if a key is missing, which skips the rest of the loop
                        // and the counter and adapter updates, while rows added before that stay
                        // in std_list.
                        std_name = jsonObject.getString("Name");
                        std_id = jsonObject.getString("Id");
                        std_userId = jsonObject.getString("UserId");
                        std_rollno = jsonObject.getString("enrollment");
                        String msg = jsonObject.getString("Message");
                        // Visibility ends up following the last row processed: for Messages "0",
                        // "1", "0" the list is visible with count 2, while for "0", "0", "1" the
                        // list is hidden although two rows were added, and one toast appears.
                        if (msg.equals("0")) {
                            count++;
                            Show_all_Student_Model model = new Show_all_Student_Model();
                            model.setStdid(std_id);
                            model.setStudent_name(std_name);
                            model.setStudent_userId(std_userId);
                            model.setStudent_rollNo(std_rollno);
                            std_list.add(model);
                            progressDialog.dismiss();
                            recycler_student.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), "No Student Found!!", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            recycler_student.setVisibility(View.GONE);
                        }
                    }
                    // The counter shows only the rows accepted above, not the length of the array.
                    txt_counter.setText(String.valueOf(count));
                    // Re-setting the same adapter and then notifying makes the RecyclerView redraw
                    // from the refilled std_list.
                    recycler_student.setAdapter(show_all_student_adapter);
                    show_all_student_adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before the NetworkError branch to get its own message; the other five
                // types are siblings.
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
                    // For parse failures the toast shows the error object's own text.
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again .", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                // Volley calls getParams when it builds the form-encoded POST body, so SCHCD is
                // read from the preferences at that moment, not when ShowStudent was called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("SurvyerId", serveyerid);
                params.put("Class", ClassName);
                // The endpoint and other parameters match ShowStudent_submit; this value, "2",
                // differs from the "1" sent there.
                params.put("cwsn", "2");
                params.put("SCHCD", sharedPreference_main.get_UDICE());
                return params;
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts BlockName, caches every returned school in the local table, and fills both spinner
     * lists with the schools that have a non-empty code.
     */
    private void getSchool() {
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://testpaper-api.example//api/AllSchoolByDistrictId", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // An empty array skips the loop, so no adapter is set on the spinner.
                    JSONArray jsonArray = new JSONArray(response);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        schoolname = jsonObject.getString("SchoolName");
                        UDICECODE_Name = jsonObject.getString("SCHCD");
                        // The row is cached before the empty-code check, so the table holds every
                        // returned row, and the cached path in onCreateView later lists all of
                        // them.
                        mydb.insertData(schoolname,UDICECODE_Name);
                        SchoolModel schoolModel = new SchoolModel();
                        schoolModel.setSchoolName(schoolname);
                        schoolModel.setUDICECODE(UDICECODE_Name);
                        // Rows with an empty code go into neither list, which keeps
                        // schoolModelslist and schoollist aligned.
                        if (UDICECODE_Name.equals("")) {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "No School Found !", Toast.LENGTH_SHORT).show();

                        } else {
                            schoolModelslist.add(schoolModel);
                            schoollist.add(UDICECODE_Name);
                        }

                        // The listener is reassigned on every pass, and each one is identical.
                        // Unlike the cached path, it saves only the code and not the position or
                        // name, so the next view creation still takes the no-saved-position
                        // branch.
                        spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                schoolname = schoolModelslist.get(position).getSchoolName();
                                UDICECODE_Name = schoolModelslist.get(position).getUDICECODE();
                                sharedPreference_main.set_UDICE(UDICECODE_Name);
                                if (!UDICECODE_Name.isEmpty()) {
                                    ll_showUdice.setVisibility(View.VISIBLE);
                                    ll_sp_school.setVisibility(View.GONE);
                                    txt_finalUdiceCode.setText(UDICECODE_Name);
                                    txt_Sch.setVisibility(View.VISIBLE);
                                    txt_Sch.setText(schoolname);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {


                            }
                        });
                        progressDialog.dismiss();
                        // A new adapter over schoollist's current contents is set on every pass,
                        // so after the last row the spinner shows every accepted school.
                        spSelectSchool.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist));

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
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
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again .", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // BlockName comes from the preferences, read in onCreateView.
                params.put("BlockName", BlockName);

                return params;
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts the user id and reads a JSON array reply; for each object whose Message is "0" it
     * confirms the deletion and reloads the first list for the current class.
     */
    private void Delete(final String userId) {
        progressDialog.show();
        // The response is handled like the list calls: a JSON array is parsed and a non-array
        // reply ends in the catch below.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://testpaper-api.example//api/DeleteWithId", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String msg = jsonObject.getString("Message");
                        // Any other Message is reported to the user as a network problem.
                        if (msg.equals("0")) {
                            Toast.makeText(getActivity(), "Deleted successfully ", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            // Classname holds the class last read from the spinner or buttons; the
                            // reload shows the first list, the only one with delete icons. An
                            // array with two "0" objects would reload twice.
                            ShowStudent(Classname);
                        } else {
                            Toast.makeText(getActivity(), "Network Problem !!!", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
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
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again .", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // The user id comes from the tapped row's model, captured when the row was
                // clicked.
                params.put("UserId", userId);
                return params;
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Same request and parsing as ShowStudent, except that it sends "1" as cwsn, does not read
     * UserId, and fills show_all_submit_ans_models_list for the second RecyclerView.
     */
    private void ShowStudent_submit(final String ClassName) {
        count = 0;
        final HashMap<String, String> hashMap = sessionManager.getUserDetails();
        final String serveyerid = hashMap.get("catid");
        progressDialog.show();
        // Cleared before posting; the adapter sees the new rows only after notifyDataSetChanged in
        // the response.
        show_all_submit_ans_models_list.clear();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://testpaper-api.example//api/AnswerSubmittedStudent", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        std_name = jsonObject.getString("Name");
                        std_id = jsonObject.getString("Id");
                        std_rollno = jsonObject.getString("enrollment");
                        String msg = jsonObject.getString("Message");
                        // As in ShowStudent, the list's visibility follows the last row processed,
                        // and the counter shows only the accepted rows.
                        if (msg.equals("0")) {
                            count++;
                            Show_all_Submit_ans_Model submit_ans_model = new Show_all_Submit_ans_Model();
                            submit_ans_model.setStdid(std_id);
                            submit_ans_model.setStudent_name(std_name);
                            submit_ans_model.setRoll_No(std_rollno);
                            show_all_submit_ans_models_list.add(submit_ans_model);
                            progressDialog.dismiss();
                            recycler_student_show_submit.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), "No Student Found!!", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            recycler_student_show_submit.setVisibility(View.GONE);
                        }
                    }
                    txt_counter.setText(String.valueOf(count));
                    // The same adapter is set again so the second RecyclerView redraws from the
                    // refilled list.
                    recycler_student_show_submit.setAdapter(show_all_submit_ans_adapter);
                    show_all_submit_ans_adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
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
                    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The school code is read when Volley builds the body, so it reflects the school
                // picked most recently before sending.
                String Udicecode = sharedPreference_main.get_UDICE();
                Map<String, String> params = new HashMap<String, String>();
                params.put("SurvyerId", serveyerid);
                params.put("Class", ClassName);
                params.put("cwsn", "1");
                params.put("SCHCD", Udicecode);
                return params;
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

}
