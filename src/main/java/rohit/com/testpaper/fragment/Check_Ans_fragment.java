/*
 * Screen for entering one student's answers to a class's multiple-choice paper and posting them to
 * a server through Volley. The school list comes from a local database table when it has rows, and
 * otherwise from a server request by block that also fills that table. Choosing a class then
 * requests both the students and the questions for it. Tapping a question row attaches a listener
 * to its radio group, so a checked option writes its text into that row's model, and the submit
 * button joins every question id and answer into two strings. Selection callbacks store the school
 * code, class, student id and user id in fields that later requests read when they build their
 * params, so a school must be picked before a class, and a student before submitting.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import rohit.com.testpaper.adapter.Check_ans_Adapter;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.LinearLayoutManagerWrapper;
import rohit.com.testpaper.handlers.RecyclerTouchListener;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.Check_ans_Model;
import rohit.com.testpaper.model.PaperModel;
import rohit.com.testpaper.model.QuestionModel;
import rohit.com.testpaper.model.SchoolModel;
import rohit.com.testpaper.model.StudentModel;

/**
 * Implements the adapter's callback interface so that it can be passed to Check_ans_Adapter as the
 * listener. All screen state lives in fields that the spinner, touch and network callbacks read
 * and overwrite, so the order in which those callbacks run decides which school, class and student
 * a request carries.
 */
public class Check_Ans_fragment extends Fragment implements Check_ans_Adapter.MyInterface {
    Check_ans_Adapter check_ans_adapter;
    RadioButton rb4, rb3, rb2, rb1;
    TextView txt_op4, txt_op3, txt_op2, txt_op1;
    private RecyclerView recyclerView;
    Check_ans_Model check_ans_model;
    /**
     * Holds one entry per question of the current class, filled by getQuestions and read by the
     * row tap handler and the submit button. An entry's index matches its row position in the
     * RecyclerView.
     */
    List<Check_ans_Model> check_ans_modelsList = new ArrayList<>();
    private List<QuestionModel> questionModelList;
    private List<String> paperStringArrayList;
    private List<PaperModel> paperModelArrayList;
    /**
     * studentId and std_userId are written twice: first by each row while getStudent parses,
     * ending on the last row, and then by the student spinner's selection. submitAnswer sends
     * whichever value is current when Volley builds its params.
     */
    private String quesid, schoolname, schoolid, studentName, studentId, std_userId, School_District_Id, title;
    private LinearLayout ll_showUdice, ll_sp_school;
    private ArrayList<SchoolModel> schoolModelslist = new ArrayList<>();
    private List<String> schoollist = new ArrayList<>();
    private List<StudentModel> stdList = new ArrayList<>();
    private List<String> stds = new ArrayList<>();
    /**
     * Scratch lists rebuilt on each submit; their string forms, with the brackets cut off, become
     * the Answer and Ques parameters.
     */
    private List<String> finalStd_ans_List = new ArrayList<>();
    private List<String> finalStd_Qsn_List = new ArrayList<>();
    private Spinner sp_class, sp_select_student_checkans;
    private TextView txt_finalUdiceCode, txt_Sch;
    MyDataBase mydb;
    Cursor cursor;
    private SessionManager sessionManager;
    SharedPreference_main sharedPreference_main;
    Spinner sp_SchoolName;
    TextView sp_select_paperId;
    private Button btn_Submit, btn_chenge;
    TextView txt_NoData;
    /**
     * UDICECODE_Name holds the chosen school's code; it is sent as SCHCD in the student request
     * and as SchoolId on submit. ClassName is set by the class spinner, and qsn and ans carry the
     * joined strings from the submit click to submitAnswer.
     */
    String BlockName, ClassName, UDICECODE_Name, Page = "1", DistrictName, StudenName,qsn,ans;
    NestedScrollView main_scroll;
    /**
     * Single placeholder entry for the student and school spinners when the server returns nothing
     * usable; submit refuses to post while the student spinner shows exactly this text.
     */
    String[] NoData = {"No Data"};
    /**
     * One progress dialog is shared by every request. A class change shows it from both getStudent
     * and getQuestions, and whichever response arrives first dismisses it.
     */
    private AlertDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_ans_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_check_questions);
        ((MainNavigation) getActivity()).setTitle("Submit Answer");
        // The adapter is built while the list is still empty; getQuestions fills the list later
        // and attaches the adapter to the RecyclerView when its first question row arrives.
        check_ans_adapter = new Check_ans_Adapter(getActivity(), (ArrayList<Check_ans_Model>) check_ans_modelsList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        sp_class = (Spinner) view.findViewById(R.id.sp_select_Class_checkns);
        sp_select_paperId = (TextView) view.findViewById(R.id.sp_select_paperId);
        sp_select_student_checkans = (Spinner) view.findViewById(R.id.sp_select_student_checkans);
        btn_Submit = (Button) view.findViewById(R.id.btn_submit_answer_std);
        txt_Sch = (TextView)view.findViewById(R.id.txt_Sch);


        recyclerView.setItemAnimator(new DefaultItemAnimator());

        sessionManager = new SessionManager(getActivity());
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        // Shared preferences supply the block for the school request and the district sent with
        // each submit, and they remember the chosen school's index, name and code between visits.
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        BlockName = sharedPreference_main.getSv_Block();
        sp_SchoolName = (Spinner) view.findViewById(R.id.sp_select_school_checkanss);
        sharedPreference_main.set_PageNo("8");
        questionModelList = new ArrayList<>();
        txt_NoData = (TextView) view.findViewById(R.id.txt_NoData);
        txt_finalUdiceCode = (TextView) view.findViewById(R.id.txt_finalUdiceCode);
        btn_chenge = (Button) view.findViewById(R.id.btn_chenge);
        ll_showUdice = (LinearLayout) view.findViewById(R.id.ll_showUdice);
        ll_sp_school = (LinearLayout) view.findViewById(R.id.ll_sp_school);
        mydb = new MyDataBase(getActivity());
        // Rows here are the schools that getSchool saved on an earlier visit; when any exist, the
        // server is not asked again and the saved list is shown.
        cursor = mydb.getAllData();

        // Position 0 is a prompt, not a class; the class listener checks for the text Select
        // before loading anything.
        String[] classOptions = {"Select", "1", "2", "3", "4", "5", "6", "7", "8"};
        ArrayAdapter ad = new ArrayAdapter(getActivity(), R.layout.spinner_item_stu_class, R.id.spinner_text, classOptions);
        sp_class.setAdapter(ad);

   //   school name APi

        if (cursor.getCount() > 0) {
            schoolModelslist.clear();
            schoollist.clear();
            Toast.makeText(getActivity(), "Data Avalable", Toast.LENGTH_SHORT).show();
            // Column 0 is read as the school name and column 1 as its code. schoollist holds only
            // the codes, so the spinner shows codes, while schoolModelslist keeps the name and
            // code at the same index.
            while (cursor.moveToNext()) {
                schoolname = cursor.getString(0);
                UDICECODE_Name = cursor.getString(1);

                SchoolModel schoolModel = new SchoolModel();
                schoolModel.setSchoolName(schoolname);
                schoolModel.setUDICECODE(UDICECODE_Name);
                schoolModelslist.add(schoolModel);
                schoollist.add(UDICECODE_Name);

            }
            progressDialog.dismiss();
            // An empty saved position means no school has been picked yet; otherwise the stored
            // index is restored in the else branch.
            if (sharedPreference_main.getSp_position().isEmpty()) {
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                sp_SchoolName.setAdapter(arrayAdapter);

                // Android's Spinner reports its initial selection after layout, so this runs once
                // for position 0 without a tap. It then hides the picker and shows the chosen code
                // and school name.
                sp_SchoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        schoolname = schoolModelslist.get(position).getSchoolName();
                        int postion = sp_SchoolName.getSelectedItemPosition();
                        // The index, name and code are all saved, so the next visit takes the else
                        // branch and restores the same row.
                        sharedPreference_main.setSp_position(String.valueOf(postion));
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

                        Toast.makeText(getActivity(), "SchoolName-:" + schoolname, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


            } else {
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                sp_SchoolName.setAdapter(arrayAdapter);

                // The saved value is the string form of an index written by the listener; for
                // example, a saved "3" selects the fourth cached code.
                int spposition = Integer.parseInt(sharedPreference_main.getSp_position());
                sp_SchoolName.setSelection(spposition);

                sp_SchoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        schoolname = schoolModelslist.get(position).getSchoolName();
                        int postion = sp_SchoolName.getSelectedItemPosition();
                        sharedPreference_main.setSp_position(String.valueOf(postion));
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
                        Toast.makeText(getActivity(), "SchoolName-:" + schoolname, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }

        } else {
            // No cached schools, so the list is fetched from the server; that request also stores
            // each row in the database for later visits.
            getSchool();
        }
        // The cursor is used only by the loop above, so it can be closed before any listener runs.
        cursor.close();

        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This also fires on the initial layout, when the spinner sits on Select, so the
                // prompt toast appears once on opening.
                ClassName = sp_class.getSelectedItem().toString();
                if (ClassName.equals("Select")) {
                    Toast.makeText(getActivity(), "Plz Select Class", Toast.LENGTH_SHORT).show();
                } else {
                    // A school must already be chosen, because getStudent sends UDICECODE_Name as
                    // SCHCD. The student and question requests run in parallel.
                    getStudent();
                    txt_NoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    btn_Submit.setVisibility(View.VISIBLE);

                    sp_select_paperId.setTextColor(getResources().getColor(R.color.green));
                    sp_select_paperId.setText("Class " + ClassName);
                    // The spinner text is the class number itself, so picking 5 sends "5" as
                    // ClassId.
                    getQuestions(ClassName);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Only swaps which panel is visible; a new pick in the school spinner then updates the
        // code, the name and the saved values.
        btn_chenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_showUdice.setVisibility(View.GONE);
                ll_sp_school.setVisibility(View.VISIBLE);
            }
        });

        // A row's radio buttons record nothing until the row itself has been tapped once, because
        // this tap is what attaches the row's checked-change listener.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                final Check_ans_Model check_ans_model = check_ans_modelsList.get(position);
                RadioGroup RadioGroup_ops = (RadioGroup) view.findViewById(R.id.rbGroup_checkans);
                rb1 = (RadioButton) view.findViewById(R.id.rb_optionA);
                rb2 = (RadioButton) view.findViewById(R.id.rb_optionB);
                rb3 = (RadioButton) view.findViewById(R.id.rb_optionC);
                rb4 = (RadioButton) view.findViewById(R.id.rb_optionD);
                // These views are stored in fields, so they refer to the most recently tapped row.
                txt_op1 = (TextView) view.findViewById(R.id.txt_op1);
                txt_op2 = (TextView) view.findViewById(R.id.txt_op2);
                txt_op3 = (TextView) view.findViewById(R.id.txt_op3);
                txt_op4 = (TextView) view.findViewById(R.id.txt_op4);

                // setOnCheckedChangeListener replaces any earlier listener on this group, so
                // tapping the same row again does not stack handlers.
                RadioGroup_ops.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The option's displayed text, not its letter, is stored as the answer.
                        // For example, checking B on a row whose second option reads 12 sets that
                        // model's answer to 12.
                        switch (((RadioButton) group.findViewById(checkedId)).getId()) {
                            case R.id.rb_optionA:
                                check_ans_modelsList.get(position).setAnsOption(txt_op1.getText().toString());
                                break;
                            case R.id.rb_optionB:
                                check_ans_modelsList.get(position).setAnsOption(txt_op2.getText().toString());
                                break;
                            case R.id.rb_optionC:
                                check_ans_modelsList.get(position).setAnsOption(txt_op3.getText().toString());
                                break;
                            case R.id.rb_optionD:
                                check_ans_modelsList.get(position).setAnsOption(txt_op4.getText().toString());
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                   // The checks run in order: class first, then student. The lists are rebuilt and
                   // posted only when both checks pass.
                   if(sp_class.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getActivity(), "Plz Select Your Class", Toast.LENGTH_SHORT).show();


                }
                else if (sp_select_student_checkans.getSelectedItem().toString().equals("No Data")) {
                    Toast.makeText(getActivity(), "Plz Select Student", Toast.LENGTH_SHORT).show();
                } else {

                    // Cleared so that a second tap on submit does not append to the lists built by
                    // the first tap.
                    finalStd_ans_List.clear();
                    finalStd_Qsn_List.clear();

                    // Every question gets an entry; a question that was never answered still
                    // carries the Null text set by getQuestions.
                    for (int loop = 0; loop < check_ans_modelsList.size(); loop++) {
                        String answer = String.valueOf(check_ans_modelsList.get(loop).getAnsOption());
                        String question = String.valueOf(check_ans_modelsList.get(loop).getQusId());

                        // Every entry except the last gets a trailing ",@" marker. With ids 7 and
                        // 9 and answers 12 and 15, the lists are [7,@, 9] and [12,@, 15]. Cutting
                        // the first and last character of each list's string form gives Ques "7,@,
                        // 9" and Answer "12,@, 15", because List.toString puts a comma and a space
                        // between items.
                        if (loop == check_ans_modelsList.size() - 1) {
                            finalStd_ans_List.add(answer);
                            finalStd_Qsn_List.add(question);
                        } else {
                            finalStd_ans_List.add(answer + ",@");
                            finalStd_Qsn_List.add(question + ",@");
                        }

                        // Recomputed on every pass, but only the value after the final pass
                        // reaches submitAnswer. With no questions, the loop never runs, and qsn
                        // and ans keep their previous values, which are null before the first
                        // submit.
                        String ans1 = String.valueOf(finalStd_ans_List);
                        ans = ans1.substring(1, ans1.length() - 1);
                        String qsn1 = String.valueOf(finalStd_Qsn_List);
                        qsn = qsn1.substring(1, qsn1.length() - 1);
                    }

                    submitAnswer(qsn, ans);

                }
            }
        });

        return view;
    }

//sumbit APi

    public void submitAnswer(final String qsnIdlist, final String anslist) {

        // The session's catid is sent as Id here and as SurvyerId in getStudent.
        final String serveyerid = sessionManager.getUserDetails().get("catid");

        // The reply is parsed as a JSON array and each element is handled on its own, so a reply
        // with several elements opens one popup per element.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://testpaper.example//api/SumbitAnswer", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jsonarray = new JSONArray(response);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                        // Message, A, Ques and B must all be present even though only Message is
                        // used. getString throws on a missing key, which lands in the catch and
                        // shows the Server Error toast.
                        final String  sucees_msg = jsonObject.getString("Message");
                        jsonObject.getString("A");
                        jsonObject.getString("Ques");
                        jsonObject.getString("B");
                        Log.v("sssss",sucees_msg+sucees_msg.length());
                        // The branch depends only on the message length. Exactly 25 characters
                        // shows the server's message in the primary colour with the
                        // already-submitted toast; any other length takes the success branch.
                        if (sucees_msg.length() == 25) {
                            Toast.makeText(getActivity(), " already sumbitted......!", Toast.LENGTH_SHORT).show();

                            final Dialog dialog = new Dialog(getActivity());
                            dialog.setContentView(R.layout.ok_popup);
                            // The dialog cannot be cancelled, so the popup closes only through its
                            // OK button.
                            dialog.setCancelable(false);
                            TextView txt_staus = (TextView) dialog.findViewById(R.id.txt_staus);
                            Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                            txt_staus.setTextColor(getResources().getColor(R.color.colorPrimary));
                            txt_staus.setText(sucees_msg);
                            dialog.show();
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    btn_Submit.setBackgroundResource(R.color.colorPrimary);
                                    dialog.dismiss();
                                }
                            });
                        }
                        else
                        {

                            Toast.makeText(getActivity(), " Success Sumbitted", Toast.LENGTH_SHORT).show();

                            final Dialog dialog_success = new Dialog(getActivity());
                            dialog_success.setContentView(R.layout.ok_popup);
                            dialog_success.setCancelable(false);
                            TextView txt_staus = (TextView) dialog_success.findViewById(R.id.txt_staus);
                            Button btn_ok = (Button) dialog_success.findViewById(R.id.btn_ok);
                            txt_staus.setTextColor(getResources().getColor(R.color.green));
                            txt_staus.setText("Success Sumbitted");
                            dialog_success.show();
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    btn_Submit.setBackgroundResource(R.color.colorPrimary);
                                    // OK on success replaces this screen with a fresh instance of
                                    // the fragment and adds that change to the back stack, so the
                                    // next student starts from empty spinners and lists.
                                    Check_Ans_fragment check_ans_fragment = new Check_Ans_fragment();
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.frame, check_ans_fragment);
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();


                                    dialog_success.dismiss();

                                }
                            });

                        }



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError to get its own message; the same order is used in every
                // error listener here.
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
                    Toast.makeText(getActivity(), "Internet slow... plz try again !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the request body, so DistrictName,
                // studentId, std_userId and UDICECODE_Name are read at send time, not when
                // submitAnswer was called.
                Map<String, String> params = new HashMap<>();

                DistrictName = sharedPreference_main.getSv_District();
                params.put("Id", serveyerid);
                params.put("Ques", qsnIdlist);
                params.put("Answer", anslist);
                params.put("DistrictId", DistrictName);
                params.put("StudentId", studentId);
                params.put("SchoolId", UDICECODE_Name);
                params.put("UserId", std_userId);

                Log.d("questionandasnwer", String.valueOf(params));
                return params;

            }
        };

        // Sets a 15 second timeout per attempt, with Volley's default retry count and backoff
        // multiplier; every request in this screen uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


//qsn API

    public void getQuestions(final String classId) {
        // Cleared before the request is sent, so a class change drops the previous class's
        // questions even if this request then fails.
        check_ans_modelsList.clear();

        String catid = sessionManager.getUserDetails().get("catid");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://testpaper.example//api/QuestionPaperList", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {



                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                        String Qid = jsonObject.getString("Id");
                        String A = jsonObject.getString("A");
                        String B = jsonObject.getString("B");
                        String C = jsonObject.getString("C");
                        String D = jsonObject.getString("D");
                        jsonObject.getString("Answer");
                        String MESSAGE_TYPE = jsonObject.getString("Message");
                        // A Message of "1" marks a row that carries no question: the list and the
                        // submit button are hidden and the no-data text is shown. Rows are read in
                        // order, so a later question row shows them again.
                        if (MESSAGE_TYPE.equals("1")) {

                            txt_NoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            btn_Submit.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        } else {
                            txt_NoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            btn_Submit.setVisibility(View.VISIBLE);
                            check_ans_model = new Check_ans_Model();
                            // Numbering comes from the array index, so it starts at 1 and also
                            // counts any no-data rows before it; the third element is numbered 3
                            // whatever came before it.
                            check_ans_model.setQusNo(String.valueOf(i + 1));
                            check_ans_model.setQusId(Qid);
                            check_ans_model.setOption1(A);
                            check_ans_model.setOption2(B);
                            check_ans_model.setOption3(C);
                            check_ans_model.setOption4(D);
                            // The text Null stays as the answer until an option is checked, and it
                            // is what submit sends for a question left blank.
                            check_ans_model.setAnsOption("Null");
                            check_ans_modelsList.add(check_ans_model);
                            // Attaches the adapter on the first question row; each later row
                            // attaches it again, and the notify call redraws with all rows added
                            // so far.
                            recyclerView.setAdapter(check_ans_adapter);
                            check_ans_adapter.notifyDataSetChanged();

                        }
                    }

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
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
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again !.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paras = new HashMap<>();
                // The class number is the only parameter of this request, so the school and
                // student choices have no effect on it.
                paras.put("ClassId", classId);
                return paras;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);
    }


    //student Api



    public void getStudent() {

        // Needs UDICECODE_Name from the school spinner and ClassName from the class spinner; both
        // are read when Volley builds the params.
        final String serveyerid = sessionManager.getUserDetails().get("catid");
        progressDialog.show();
        // Both lists are cleared together because the spinner shows stds while its listener reads
        // the same index from stdList.
        stds.clear();
        stdList.clear();

        StringRequest studentRequest = new StringRequest(Request.Method.POST, "https://testpaper.example//api/AnswerSubmittedStudent", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                        studentName = jsonObject.getString("Name");
                        studentId = jsonObject.getString("Id");
                        std_userId = jsonObject.getString("UserId");
                        String MESSAGE_TYPE = jsonObject.getString("Message");


                        // A Message of "0" marks a student row. Any other value swaps in the No
                        // Data spinner for the moment, but student rows collected elsewhere in the
                        // reply still replace it after the loop.
                        if (MESSAGE_TYPE.equals("0")) {

                            StudentModel model = new StudentModel();
                            model.setStdId(studentId);
                            model.setStdName(studentName);
                            model.setStd_userId(std_userId);

                            stdList.add(model);
                            stds.add(studentName);


                            // Set again for every student row, and every copy is identical. It
                            // reads the id and user id at the chosen index, so spinner item 2 maps
                            // to stdList entry 2.
                            sp_select_student_checkans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    studentId = stdList.get(position).getStdId();
                                    StudenName = sp_select_student_checkans.getSelectedItem().toString();
                                    std_userId = stdList.get(position).getStd_userId();

                                    sharedPreference_main.set_Studentname(StudenName);

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {

                            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, NoData);
                            sp_select_student_checkans.setAdapter(arrayAdapter);

                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "No Student Found!!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // The spinner gets the collected names once, after all rows are read. For
                    // example, rows in the order student, no-data, student still end with two
                    // names and a working listener.
                    if (!stds.isEmpty()) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, stds);
                        sp_select_student_checkans.setAdapter(arrayAdapter);

                        progressDialog.dismiss();
                    } else {
                        // no student (an empty reply or a "no data" row): the old students' adapter and listener go
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, NoData);
                        sp_select_student_checkans.setOnItemSelectedListener(null);
                        sp_select_student_checkans.setAdapter(arrayAdapter);
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "No Student Found!!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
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
                // cwsn is always sent as "2", together with the school code, the session's catid
                // and the class.
                params.put("SCHCD",UDICECODE_Name );
                params.put("SurvyerId", serveyerid);
                params.put("cwsn", "2");
                params.put("Class", ClassName);

                return params;
            }
        };

        studentRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(studentRequest);

    }


  // schoolAPi


    public void getSchool() {
        // Reached only when the local school table is empty. Every row in the reply is written to
        // that table, whatever its Message, so later visits take the cached path in onCreateView.
        progressDialog.show();

        String survyorId = sessionManager.getUserDetails().get("catid");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://testpaper.example//api/AllSchoolByDistrictId", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                        schoolname = jsonObject.getString("SchoolName");
                        schoolid = jsonObject.getString("Id");
                        UDICECODE_Name = jsonObject.getString("SCHCD");
                        // The reply's BlockName value is kept in School_District_Id and stored on
                        // the model as its DistId.
                        School_District_Id = jsonObject.getString("BlockName");
                        String message = jsonObject.getString("Message");
                        mydb.insertData(schoolname, UDICECODE_Name);


                        // A Message of "0" shows the No Data placeholder in the school spinner
                        // with a toast, although the row was already saved to the database above.
                        if (message.equals("0")) {
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, NoData);
                            sp_SchoolName.setAdapter(arrayAdapter);

                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "No Student Found!!", Toast.LENGTH_SHORT).show();

                        } else {

                            SchoolModel schoolModel = new SchoolModel();
                            schoolModel.setSchoolId(schoolid);
                            schoolModel.setSchoolName(schoolname);
                            schoolModel.setUDICECODE(UDICECODE_Name);
                            schoolModel.setDistId(School_District_Id);

                            // A row with an empty school code is kept out of both lists, so codes
                            // and models stay at matching indexes.
                            if (UDICECODE_Name.equals("")) {
                                progressDialog.dismiss();
                                Toast.makeText(getActivity(), "No School Found !", Toast.LENGTH_SHORT).show();
                            } else {
                                schoolModelslist.add(schoolModel);
                                schoollist.add(UDICECODE_Name);
                            }
                            // Unlike the cached path, this listener keeps the choice only in
                            // fields and views; it writes nothing to shared preferences, so no
                            // index is restored on the next visit.
                            sp_SchoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    schoolname = schoolModelslist.get(position).getSchoolName();
                                    School_District_Id = schoolModelslist.get(position).getDistId();
                                    UDICECODE_Name = schoolModelslist.get(position).getUDICECODE();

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
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            progressDialog.dismiss();
                            // Rebuilt after every row that reaches this branch, so the spinner
                            // ends up showing every code collected from the reply.
                            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist);
                            sp_SchoolName.setAdapter(arrayAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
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

                Map<String, String> params = new HashMap<>();
                // Schools are requested by the block that was read from shared preferences when
                // the view was created.
                params.put("BlockName", BlockName);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Required by the adapter's interface; the answers are instead gathered from
     * check_ans_modelsList when the submit button is tapped.
     */
    @Override
    public void sendAnstoServer(ArrayList<Check_ans_Model> ansOptionlist) {

    }


}
