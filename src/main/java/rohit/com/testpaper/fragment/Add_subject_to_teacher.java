/*
 * Lets a teacher build a list of class-and-subject rows from two spinners and post them to a web
 * API in one request. The add button checks both spinners and appends a Subject_model row to
 * subjectList, which the list view's adapter shows, and the minus button drops the last row. Save
 * asks for confirmation, flattens the rows into two comma-joined strings with the same item count,
 * and passes them to SubmitData. SubmitData sends them, with the session's "catid", as a Volley
 * POST, and on success empties the rows and swaps in TeacherRegister.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.adapter.Add_Subject_In_Teacher_Adapter;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.ClassModel;
import rohit.com.testpaper.model.Subject_model;

public class Add_subject_to_teacher extends Fragment {

    TextView txtSchoolName_tech, txt_teacher_name;
    Spinner sp_subject_tech;
    LinearLayout ll_class_std_no;

    /**
     * Rows the teacher has added. Both buttons, the adapter and the save step all use this list,
     * and it is cleared only after a successful submit.
     */
    List<Subject_model> subjectList = new ArrayList<>();
    Button btnAddsub_tech, btnMinussub_tech, btnSave_tech;
    ListView LvAddsub_tech;
    Add_Subject_In_Teacher_Adapter add_subject_in_teacher_adapter;
    int i = 0;
    private SessionManager sessionManager;
    List<String> AllSubjectName = new ArrayList<>();
    SharedPreference_main sharedPreference_main;
    String sub;
    private String classid;
    private String classname;
    private AlertDialog progressDialog;
    private List<String> AllClassList;

    private ArrayList<ClassModel> classModelsList;
    private Spinner sp_class;
    /**
     * Cls and sub are set by the spinner listeners and become the new row's values. TachValidation
     * reads the spinners directly rather than these fields.
     */
    String Cls;
    /**
     * Scratch lists that are rebuilt from subjectList on each confirmed save.
     */
    List<String> ClassList = new ArrayList<>();
    List<String> SubjectList = new ArrayList<>();
    String FinalListOfClass;
    String FinalListOfSub;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. These
     * two lists are set up here rather than where they are declared.
     */
    public Add_subject_to_teacher() {
        AllClassList = new ArrayList<>();
        classModelsList = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_subject_to_teacher, container, false);
        ((MainNavigation) getActivity()).setTitle("Add Teacher Info");
        txtSchoolName_tech = (TextView) view.findViewById(R.id.txtSchoolName_tech);
        txt_teacher_name = (TextView) view.findViewById(R.id.txt_teacher_name);
        sp_subject_tech = (Spinner) view.findViewById(R.id.sp_subject_tech);
        btnAddsub_tech = (Button) view.findViewById(R.id.btnAddsub_tech);
        btnMinussub_tech = (Button) view.findViewById(R.id.btnMinussub_tech);
        LvAddsub_tech = (ListView) view.findViewById(R.id.LvAddsub_tech);
        btnSave_tech = (Button) view.findViewById(R.id.btnSave_tech);
        // The dialog can't be cancelled, so it stays up until SubmitData's response or error
        // listener dismisses it.
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);
        sp_class = (Spinner) view.findViewById(R.id.sp_Class);
        ll_class_std_no = (LinearLayout) view.findViewById(R.id.ll_class_std_no);

        sessionManager = new SessionManager(getActivity());
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        txtSchoolName_tech.setText(sharedPreference_main.getSchoolName());
        txt_teacher_name.setText(sharedPreference_main.get_TeacherName());

        // Spinner Subject Adapter

        sharedPreference_main.set_PageNo("5");
        // Index 0 is the "-Select-" placeholder that TachValidation rejects. "Social
        // Study,Sanskrit" is a single entry that names two subjects.
        String[] Subject = {"-Select-","Hindi", "English", "Math", "EVS", "Science", "Social Study,Sanskrit"};

        sp_subject_tech.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_subject, R.id.spinner_text_sub, Subject));

        // Spinner Class
        String[] Classone = {"-Select-","1", "2", "3", "4", "5", "6", "7", "8"};

        // Index 0 is the same "-Select-" placeholder. The class values are the strings 1 to 8 and
        // are sent exactly as shown.
        sp_class.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_stu_class, R.id.spinner_text, Classone));
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Cls takes the text of whichever item is chosen, "-Select-" included. Validation
                // keeps the placeholder out of the rows.
                Cls = sp_class.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_subject_tech.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sub = sp_subject_tech.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnAddsub_tech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Nothing is added unless both spinners are off the placeholder. Identical
            // class-and-subject pairs are not filtered, so the same row can be added twice.
            if (TachValidation()) {

                // Both branches rebuild the adapter over the same list. That keeps
                // add_subject_in_teacher_adapter set for the minus button, which calls
                // notifyDataSetChanged on it.
                if (subjectList.isEmpty()) {

                    subjectList.add(new Subject_model(Cls, sub));
                    add_subject_in_teacher_adapter = new Add_Subject_In_Teacher_Adapter(getActivity(), R.layout.list_sub_in_std, subjectList);
                    LvAddsub_tech.setAdapter(add_subject_in_teacher_adapter);
                    btnMinussub_tech.setVisibility(View.VISIBLE);
                    ll_class_std_no.setVisibility(View.VISIBLE);

                } else {
                    subjectList.add(new Subject_model( Cls,sub));

                    add_subject_in_teacher_adapter = new Add_Subject_In_Teacher_Adapter(getActivity(), R.layout.list_sub_in_std, subjectList);
                    LvAddsub_tech.setAdapter(add_subject_in_teacher_adapter);
                    btnMinussub_tech.setVisibility(View.VISIBLE);
                    ll_class_std_no.setVisibility(View.VISIBLE);

                }
            }
            }
        });
        btnMinussub_tech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last row's index comes from the list view's adapter count. With no rows it
                // is -1 and neither branch runs. For example, three rows give 2, so the third row
                // is removed and the button stays visible.
                int i = LvAddsub_tech.getAdapter().getCount() - 1;
                if (i > 0) {
                    subjectList.remove(i);
                    add_subject_in_teacher_adapter.notifyDataSetChanged();
                } else if (i == 0) {
                    subjectList.remove(i);
                    add_subject_in_teacher_adapter.notifyDataSetChanged();
                    // Only emptying the list hides the minus button. The add handler shows it
                    // again.
                    btnMinussub_tech.setVisibility(View.GONE);
                }
            }
        });


        btnSave_tech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reuses TachValidation, so both spinners must be off the placeholder even
                // when rows already exist.
                if (TachValidation()) {
                    if (subjectList.isEmpty()) {
                        Toast.makeText(getActivity(), "PLz Add Class With Subject !.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The button listeners capture the dialog, so it is final. The request
                        // starts only from the OK button.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.setContentView(R.layout.ok_popup_tech);
                        dialog.setCancelable(false);

                        TextView txt_status = (TextView) dialog.findViewById(R.id.txt_staus);
                        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                        final Button btn_cancel = (Button) dialog.findViewById(R.id.btn_can);
                        txt_status.setText("Are you Sure Submit.");
                        dialog.show();

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                                // Rows are copied into the ClassList and SubjectList fields,
                                // emptied first so a second confirmation sends each row once.
                                ClassList.clear();
                                SubjectList.clear();
                                for (int i=0; i<subjectList.size();i++){
                                    String	classnames = subjectList.get(i).getClassName();
                                    String subjectnames = subjectList.get(i).getSubjectName();

                                    // The lists are sent comma-joined: a subject holding a comma
                                    // names two subjects, and its class goes with each of them.
                                    for (String part : subjectnames.split(",")) {
                                        // For example, rows (3, Math) and (5, Social
                                        // Study,Sanskrit) give ClassList [3, 5, 5] and SubjectList
                                        // [Math, Social Study,Sanskrit], which holds three names
                                        // once split at commas.
                                        ClassList.add(classnames);
                                    }
                                    SubjectList.add(subjectnames);

                                }

                                // strip the surrounding brackets of List.toString() and the space
                                // after each comma, keeping the spaces inside names
                                String s = String.valueOf(ClassList).replaceAll(", ",  ",");
                                // For example, "[3,5,5]" becomes "3,5,5". The subject string
                                // "[Math,Social Study,Sanskrit]" becomes "Math,Social
                                // Study,Sanskrit", which has the same number of comma-separated
                                // items.
                                s = s.substring(1, s.length() - 1);
                                FinalListOfClass=s;
                                String s1 = String.valueOf(SubjectList).replaceAll(", ",  ",");
                                s1 = s1.substring(1, s1.length() - 1);
                                FinalListOfSub=s1;

                                // The two strings travel as ClassId and SubjectId. The server
                                // receives no other grouping, so each class pairs with a subject
                                // only by matching position.
                                SubmitData(FinalListOfClass,FinalListOfSub);

                            }
                        });
                    }
                }
            }
        });

        return view;
    }

    /**
     * Returns false and shows a toast for the first spinner still on "-Select-". The class is
     * checked before the subject, so each click shows at most one message.
     */
    private boolean TachValidation() {
        if (sp_class.getSelectedItem().toString().equals("-Select-")){
            Toast.makeText(getActivity(),"Plz Select Your Class",Toast.LENGTH_SHORT).show();
            return false;
        } else if (sp_subject_tech.getSelectedItem().toString().equals("-Select-")){
            Toast.makeText(getActivity(),"Plz Select Your Subject",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * oneclass and onesub are the comma-joined strings from the save step. They are final because
     * getParams captures them, and Volley calls getParams when it builds the request body.
     */
    private void SubmitData(final String oneclass, final String onesub) {
        progressDialog.show();
        // The endpoint is fixed here. No query string is used, and the parameters go in the POST
        // body.
        final String url_bt = "https://school-portal.example//api/TecClassSubjectApi";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_bt, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Status"+response, Toast.LENGTH_SHORT).show();
                    // Rows are cleared only on a successful response. On any error they stay, so
                    // the teacher can press save again without re-entering them.
                    subjectList.clear();
                    TeacherRegister teacherRegister = new  TeacherRegister();
                    FragmentTransaction fragmentTransaction =getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame,teacherRegister);
                    // Adding the transaction to the back stack lets Back return from
                    // TeacherRegister to this screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception e) {
                    // Exceptions from the toast or the transaction are printed and not rethrown.
                    // The dialog is dismissed before them, so none of them leaves it up.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Each branch turns a Volley error type into a toast and dismisses the progress
            // dialog. ParseError and any unmatched type show the error's own text.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // NoConnectionError is checked before NetworkError, its superclass.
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
                    Toast.makeText(getActivity(), ""+volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else if (volleyError instanceof TimeoutError) {
                    Toast.makeText(getActivity(), "Internet Connection slow... plz try again.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), ""+volleyError, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // UserId is the "catid" entry of the session's user details. If that entry is
                // absent, HashMap.get returns null and that null is stored in the map.
                HashMap<String, String> user =   sessionManager.getUserDetails();
                String catid = user.get("catid");
                params.put("UserId", catid);
                params.put("ClassId", oneclass);
                params.put("SubjectId", onesub);

                return params;
            }
        };

        // The request goes on the app-wide Volley queue. Its listeners run later on the main
        // thread, after this method has returned.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
