/*
 * Lets the user pick a school and lists its teachers. Schools come from a local database table if
 * it has rows. Otherwise they come from a server request filtered by the stored block name, and
 * the results are written to that table. Each school goes into two parallel lists: SchoolModel
 * objects for lookup and codes shown in the searchable spinner. Picking a school stores its name
 * and code in SharedPreference_main and requests the teacher list, which refills tech_list in
 * place. Both requests share one error listener and one spinner dialog.
 */
package rohit.com.testpaper.fragment;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import rohit.com.testpaper.adapter.Show_All_Teacher_Adapter;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.Configuration;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.SchoolModel;
import rohit.com.testpaper.model.Show_all_Teacher_Model;

public class Show_Teacher_List extends Fragment {
    private RecyclerView recycler_teacher;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<Show_all_Teacher_Model> tech_list = new ArrayList<>();
    private Show_All_Teacher_Adapter show_all_teacher_adapter;
    private SharedPreference_main sharedPreference_main;
    private AlertDialog progressDialog;
    private SearchableSpinner spSelectSchool;
    private TextView txt_Sch;
    /**
     * Parallel lists with matching indexes: the spinner shows schoollist, which holds each
     * school's code, and a selected position is looked up in schoolModelslist for the name and
     * code.
     */
    private ArrayList<SchoolModel> schoolModelslist = new ArrayList<>();
    private ArrayList<String> schoollist = new ArrayList<>();
    /**
     * schoolname and UDICECODE_Name are overwritten by each parsed server row as well as by each
     * selection, so they hold the last value written. BlockName is read once per view creation and
     * sent as the school request's filter.
     */
    String schoolname, UDICECODE_Name, BlockName;
    MyDataBase mydb;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.show_teacher_list, container, false);
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        recycler_teacher = (RecyclerView) v.findViewById(R.id.recycler_teacher);
        spSelectSchool = (SearchableSpinner) v.findViewById(R.id.sp_select_sch_tech);
        txt_Sch = (TextView) v.findViewById(R.id.txt_Sch);
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        progressDialog.setCancelable(false);
        // Must be set before the school request is queued, because that request's getParams reads
        // this field.
        BlockName = sharedPreference_main.getSv_Block();
        ((MainNavigation) getActivity()).setTitle("All Teachers");
        sharedPreference_main.set_PageNo("20");
        mydb = new MyDataBase(getActivity());

        show_all_teacher_adapter = new Show_All_Teacher_Adapter(getActivity(), tech_list);
        recycler_teacher.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_teacher.setItemAnimator(new DefaultItemAnimator());
        recycler_teacher.setAdapter(show_all_teacher_adapter);

        spSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes schoolModelslist because addSchool fills both lists
                // together; position 2 reads the third SchoolModel, whose code is the third
                // spinner entry.
                schoolname = schoolModelslist.get(position).getSchoolName();
                UDICECODE_Name = schoolModelslist.get(position).getUDICECODE();
                sharedPreference_main.setSchoolName(schoolname);
                sharedPreference_main.set_UDICE(UDICECODE_Name);
                txt_Sch.setText(schoolname);
                // Every selection starts a new teacher request, and the shown list is replaced
                // when its reply arrives.
                ShowTeacher(UDICECODE_Name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Use the cached school list if present, otherwise fetch it from the server
        Cursor cursor = mydb.getAllData();
        // Column 0 is read as the name and column 1 as the code, the same order in which getSchool
        // passes them to insertData.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                addSchool(cursor.getString(0), cursor.getString(1));
            }
            spSelectSchool.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist));
        } else {
            // An empty table means the list is downloaded; each valid row is inserted then, so the
            // next view creation takes the cached branch above.
            getSchool();
        }
        return v;
    }

    /**
     * Appends to both lists together so their indexes stay aligned; the spinner text is the code,
     * not the name.
     */
    private void addSchool(String schoolname, String UDICECODE_Name) {
        SchoolModel schoolModel = new SchoolModel();
        schoolModel.setSchoolName(schoolname);
        schoolModel.setUDICECODE(UDICECODE_Name);
        schoolModelslist.add(schoolModel);
        schoollist.add(UDICECODE_Name);
    }

    private void getSchool() {
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Configuration.getSchoolByDistrictId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        schoolname = jsonObject.getString("SchoolName");
                        UDICECODE_Name = jsonObject.getString("SCHCD");
                        // A row with an empty SCHCD is neither stored nor listed and shows a toast
                        // of its own; the loop continues with the next row.
                        if (UDICECODE_Name.equals("")) {
                            Toast.makeText(getActivity(), "No School Found !", Toast.LENGTH_SHORT).show();
                        } else {
                            mydb.insertData(schoolname, UDICECODE_Name);
                            addSchool(schoolname, UDICECODE_Name);
                        }
                    }
                    progressDialog.dismiss();
                    // The spinner adapter is set only after all rows are parsed, so the full list
                    // appears at once.
                    spSelectSchool.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_school, R.id.spinner_text, schoollist));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("BlockName", BlockName);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq);
    }

    private void ShowTeacher(final String Udicecode) {
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Configuration.show_Teacher_list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Clearing before the loop means a reply with no teacher rows leaves the list
                    // empty instead of showing the previous school's teachers.
                    tech_list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // Message "0" marks a teacher row; any other row is skipped with a toast,
                        // so one reply can both add teachers and show the toast.
                        if (jsonObject.getString("Message").equals("0")) {
                            Show_all_Teacher_Model model = new Show_all_Teacher_Model();
                            model.setTech_id(jsonObject.getString("Id"));
                            model.setTech_name(jsonObject.getString("Name"));
                            model.setTech_qualification(jsonObject.getString("Qualification"));
                            tech_list.add(model);
                        } else {
                            Toast.makeText(getActivity(), "No Teacher Found!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // One notify after the loop redraws the list with all rows added.
                    show_all_teacher_adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("SCHCD", Udicecode);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * One listener serves both requests: it shows a toast for each listed error type and dismisses
     * the spinner dialog for any error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            if (error instanceof NetworkError) {
                Toast.makeText(getActivity(), "Network problem !", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(getActivity(), "Server Error !.", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getActivity(), "Authentication Failure !.", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
            } else if (error instanceof TimeoutError) {
                Toast.makeText(getActivity(), "Internet Connection slow... plz try again .", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        }
    };
}
