/*
 * Collects class and student-count rows for the school whose name, id and total are read from
 * shared preferences, and posts them to a server endpoint. Each press of the add button appends a
 * row to the list field built from the spinner's current class and the typed count, and the remove
 * button pops the last row. The save button previews the rows in a dialog with their summed total
 * and joins classes and counts into two comma-separated strings. Confirming the dialog posts those
 * strings, and on success the rows are cleared and the fragment is replaced by AddSchool.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import rohit.com.testpaper.adapter.Add_Class_In_Std_Adapter;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.AddClassInStdModel;
import rohit.com.testpaper.model.ClassModel;

public class AddStudentInClass extends Fragment {

    private Spinner sp_class;
    /**
     * Holds the spinner's current text, copied into each new row when the add button is pressed.
     */
    private String classname;
    private AlertDialog progressDialog;
    private Button btnAddClassStd,
            btnRemoveClassStd,
            btnSaveClassStd;
    private ArrayList<ClassModel> classModelsList = new ArrayList<>();
    private ListView LvClassStdList;
    private EditText et_addNoStd;
    /**
     * Backing list shared by the add, remove and save handlers, the dialog's list view and the
     * success callback, so all of them see the same rows in insertion order.
     */
    private List<AddClassInStdModel> list = new ArrayList<>();
    private Add_Class_In_Std_Adapter add_class_in_std_adapter;
    /**
     * Rebuilt from the rows on every save press so that each save joins only the rows present at
     * that moment.
     */
    private List<String> No_Std_List_InClass = new ArrayList<>();
    private List<String> No_Class_List_In_School = new ArrayList<>();
    /**
     * Comma-joined counts and classes, in matching row order, later sent as the nofostudent and
     * classid parameters.
     */
    private String final_Std_No, final_Class_No;
    private String SchoolName;
    private String SchoolId;
    private String TotalNo_Std;
    private TextView txtSchoolName;
    private TextView txtTotalStd;
    private List<String> AllClassList = new ArrayList<>();
    private String classid;
    private SharedPreference_main sharedPreference_main;
    /**
     * Shown when the first row is added and hidden again when the last row is removed.
     */
    LinearLayout ll_class_std_no;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_student_in_class, container, false);

        sp_class = (Spinner) view.findViewById(R.id.sp_class);
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        btnAddClassStd = (Button) view.findViewById(R.id.btnAddEditText);
        btnRemoveClassStd = (Button) view.findViewById(R.id.btnMinusEditText);
        btnSaveClassStd = (Button) view.findViewById(R.id.btnSaveQuasn);
        LvClassStdList = (ListView) view.findViewById(R.id.LvAddQsn);
        et_addNoStd = (EditText) view.findViewById(R.id.et_Std_No);
        txtSchoolName = (TextView) view.findViewById(R.id.txtSchoolName);
        txtTotalStd = (TextView) view.findViewById(R.id.txtTotalStd);
        ll_class_std_no = (LinearLayout) view.findViewById(R.id.ll_class_std_no);

        ((MainNavigation) getActivity()).setTitle("Add School Info");

        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        SchoolName = sharedPreference_main.getSchoolName();
        SchoolId = sharedPreference_main.getSchoolId();
        TotalNo_Std = sharedPreference_main.getTotalNo_Std();
        String arr[] = getResources().getStringArray(R.array.Class_std);
        ArrayAdapter adapterClassStd = new ArrayAdapter(getActivity(), R.layout.spinner_item_class, R.id.spinner_text, arr);
        sp_class.setAdapter(adapterClassStd);

        sharedPreference_main.set_PageNo("3");
        /*set School Name*/
        txtSchoolName.setText(SchoolName);
        txtTotalStd.setText(TotalNo_Std);

        // These entries are what the spinner ends up showing, since this adapter replaces the one
        // set just above. "Select" at position 0 is an ordinary item, so its text is stored in a
        // row if it is the selection when a row is added.
        final String classNumbers[] = {"Select", "1", "2", "3", "4", "5", "6", "7", "8"};
        ArrayAdapter adapterClass = new ArrayAdapter(getActivity(), R.layout.spinner_item_stu_class, R.id.spinner_text, classNumbers);
        sp_class.setAdapter(adapterClass);

        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also reports the spinner's initial selection, so classname normally
                // holds "Select" until the user picks another class.
                classname = sp_class.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnAddClassStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the emptiness of the text is checked here; empty input adds no row and
                // instead lets Validation mark the field with an error.
                if (!et_addNoStd.getText().toString().isEmpty()) {
                    // Both branches append a row, wrap the same list in a fresh adapter, clear the
                    // input and show the remove button; only the first row also reveals the
                    // ll_class_std_no section.
                    if (list.isEmpty()) {
                        list.add(new AddClassInStdModel(classname, et_addNoStd.getText().toString()));
                        add_class_in_std_adapter = new Add_Class_In_Std_Adapter(getActivity(), R.layout.list_class_in_std, list);
                        LvClassStdList.setAdapter(add_class_in_std_adapter);
                        et_addNoStd.setText("");
                        btnRemoveClassStd.setVisibility(View.VISIBLE);
                        ll_class_std_no.setVisibility(View.VISIBLE);
                    } else {
                        list.add(new AddClassInStdModel(classname, et_addNoStd.getText().toString()));
                        add_class_in_std_adapter = new Add_Class_In_Std_Adapter(getActivity(), R.layout.list_class_in_std, list);
                        LvClassStdList.setAdapter(add_class_in_std_adapter);
                        et_addNoStd.setText("");
                        btnRemoveClassStd.setVisibility(View.VISIBLE);
                    }
                } else {
                    Validation();
                }
            }
        });

        btnRemoveClassStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter wraps the list, so its count equals the number of rows. With 3 rows
                // the index is 2, that row is removed and the button stays. With 1 row the index
                // is 0, that row is removed and the button and section are hidden. With no rows
                // the index is -1 and neither branch runs.
                int last_Index_of_List = LvClassStdList.getAdapter().getCount() - 1;
                if (last_Index_of_List > 0) {
                    list.remove(last_Index_of_List);
                    add_class_in_std_adapter.notifyDataSetChanged();
                } else if (last_Index_of_List == 0) {
                    list.remove(last_Index_of_List);
                    add_class_in_std_adapter.notifyDataSetChanged();
                    btnRemoveClassStd.setVisibility(View.GONE);
                    ll_class_std_no.setVisibility(View.GONE);
                }
            }
        });

        btnSaveClassStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists and the joined strings are cleared first, so repeated saves do not
                // pile up earlier entries, and a save with no rows sends empty values.
                No_Std_List_InClass.clear();
                No_Class_List_In_School.clear();
                final_Std_No = "";
                final_Class_No = "";
                //custom dilog code start
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.add_class_in_std_dialog);
                TextView txtDialogSchoolName = (TextView) dialog.findViewById(R.id.txtSchoolName);
                ListView lvDialogList = (ListView) dialog.findViewById(R.id.lv_add_list_dilog);
                Button btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
                Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
                TextView txtDialogTotal = (TextView) dialog.findViewById(R.id.txtTotal_Std);

                // Example: rows ("3","40") and ("5","35") make the class list print as "[3, 5]".
                // Stripping spaces gives "[3,5]" and cutting the brackets gives "3,5". The counts
                // likewise give "40,35", and sum reaches 75.
                int sum = 0;
                // The joined strings are rebuilt on every pass, so only the last pass matters. If
                // the list is empty they stay empty.
                for (int i = 0; i < list.size(); i++) {
                    String str_no_of_std = list.get(i).getStdNo(); // get no of student
                    String str_class = list.get(i).getClassName(); // get class

                    No_Std_List_InClass.add(str_no_of_std);
                    No_Class_List_In_School.add(str_class);

                    // swtring replace all space with no space and remove begin [ and end of ]
                    final_Class_No = String.valueOf(No_Class_List_In_School).replaceAll(" ", "");
                    final_Class_No = final_Class_No.substring(1, final_Class_No.length() - 1);

                    final_Std_No = String.valueOf(No_Std_List_InClass).replaceAll(" ", "");
                    final_Std_No = final_Std_No.substring(1, final_Std_No.length() - 1);
                    // Each count has to parse as an int, because Integer.valueOf throws
                    // NumberFormatException on any other text.
                    sum = Integer.valueOf(str_no_of_std) + sum; //calculate all no of student
                }

                txtDialogTotal.setText(String.valueOf(sum));
                txtDialogSchoolName.setText(SchoolName);

                //set dialog listview
                lvDialogList.setAdapter(new Add_Class_In_Std_Adapter(getActivity(), R.layout.list_class_in_std, list));
                btnSave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The rows are not cleared here; only a successful response empties the
                        // list, so after a failed request the rows are still available for another
                        // save.
                        et_addNoStd.setText("");
                        btnRemoveClassStd.setVisibility(View.GONE);
                        // The strings joined when the dialog opened are passed by value, so they
                        // reflect the rows at that moment.
                        sendStd_Class_List(final_Std_No, final_Class_No);
                        dialog.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return view;

    }

    /**
     * Sets an error on the count field when it is empty and returns false, otherwise true. The add
     * handler calls it only when the field is already empty and ignores the result.
     */
    public boolean Validation() {
        boolean valid = true;
        if (et_addNoStd.getText().toString().isEmpty()) {
            et_addNoStd.setError("Plz Enter No. of Student");
            valid = false;
        }
        return valid;
    }

    /*Send Add class and std to server*/
    private void sendStd_Class_List(final String No_std_list, final String No_class_list) {
        // Every branch of both callbacks dismisses this dialog, including a caught exception, so
        // it does not remain open once the request completes.
        progressDialog.show();
        // A POST whose form body comes from getParams below. The response text is shown as a toast
        // as received.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-portal.example//api/SchoolClassWiseStudent", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Toast.makeText(getActivity(), "" + response, Toast.LENGTH_SHORT).show();
                    // Emptying the rows before navigating means this fragment starts with no rows
                    // if it is returned to via the back stack.
                    list.clear();
                    //Go back to the AddSchool page
                    AddSchool addSchool = new AddSchool();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame, addSchool);
                    // Adding the replacement to the back stack lets the back button return to this
                    // screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested first or it would fall into the general network message. The last two
                // branches both show the error object's own text.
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are positional pairs: the nth class in classid goes with the nth count in
                // nofostudent. A save with no rows sends empty strings for both.
                Map<String, String> params = new HashMap<String, String>();
                params.put("schoolname", SchoolName);
                params.put("nofostudent", No_std_list);
                params.put("classid", No_class_list);

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
