/*
 * Builds the home screen: a grid of cards whose visibility depends on the stored user type, each
 * opening another screen. A tap replaces the content of the host's R.id.frame container with a new
 * fragment and adds the change to the back stack, so Back returns here. The host must be
 * MainNavigation, because the title is set through a cast. Opening the screen also stores page
 * number "0" in SharedPreference_main.
 */
package rohit.com.testpaper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.SharedPreference_main;

public class MyFragment extends Fragment {

    /**
     * Cards on the home layout; each one that gets a listener below opens a single screen.
     */
    private CardView cv_QuestionPaper, cv_Show_PaperId;
    private CardView cv_show_studentname;
    private CardView cv_show_Teachername;
    private CardView cvAddSchool;
    private CardView cvStudentReg;
    private CardView cv_Teacher;
    private CardView iv_Check;
    private CardView iv_add_block;

    SharedPreference_main sharedPreference_main;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with attachToRoot false, so the framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_main, container, false);
        cvAddSchool = rootView.findViewById(R.id.cv_colleges);
        cvStudentReg = rootView.findViewById(R.id.cv_school);
        cv_Teacher = rootView.findViewById(R.id.cv_Teacher);
        cv_Show_PaperId = rootView.findViewById(R.id.cv_Show_PaperId);
        cv_QuestionPaper = rootView.findViewById(R.id.cv_QuestionPaper);
        cv_show_studentname = rootView.findViewById(R.id.cv_show_studentname);
        cv_show_Teachername = rootView.findViewById(R.id.cv_show_Teachername);

        (( MainNavigation) getActivity()).setTitle("Home");
        iv_Check = rootView.findViewById(R.id.iv_Check);
        iv_add_block = rootView.findViewById(R.id.iv_add_block);

        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        // Stores "0" as the page number each time this view is created, including when Back
        // returns here.
        sharedPreference_main.set_PageNo("0");

        // get_userType() must not return null, because equals is called on its result. "SV" hides
        // the school, student, teacher, check and two list cards and shows iv_add_block. "BLSV"
        // does the reverse, and any other type leaves each card as the layout declares it.
        if (sharedPreference_main.get_userType().equals("SV")) {
            cvAddSchool.setVisibility(View.GONE);
            cvStudentReg.setVisibility(View.GONE);
            cv_Teacher.setVisibility(View.GONE);
            iv_Check.setVisibility(View.GONE);
            iv_add_block.setVisibility(View.VISIBLE);
            cv_show_studentname.setVisibility(View.GONE);
            cv_show_Teachername.setVisibility(View.GONE);

        } else if (sharedPreference_main.get_userType().equals("BLSV")) {
            cvAddSchool.setVisibility(View.VISIBLE);
            cvStudentReg.setVisibility(View.VISIBLE);
            cv_Teacher.setVisibility(View.VISIBLE);
            iv_Check.setVisibility(View.VISIBLE);
            iv_add_block.setVisibility(View.GONE);
            cv_show_studentname.setVisibility(View.VISIBLE);
            cv_show_Teachername.setVisibility(View.VISIBLE);

        }


        // Every listener below follows the same steps: a new fragment instance on each tap,
        // replaced into R.id.frame, added to the back stack with no name, then committed.
        // requireNonNull throws if the fragment is no longer attached when the tap arrives.
        cv_show_Teachername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Show_Teacher_List teacher_list = new Show_Teacher_List();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, teacher_list);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Opens Send_paper_id_to_sury. This card is not toggled by user type, so SV and BLSV both
        // see it unless the layout hides it.
        cv_Show_PaperId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Send_paper_id_to_sury send_paper = new Send_paper_id_to_sury();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, send_paper);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        cv_show_studentname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Show_Student_List student_list = new Show_Student_List();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, student_list);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        // Opens Check_Ans_fragment; for SV this card is hidden above.
        iv_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Check_Ans_fragment check_ans_fragment = new Check_Ans_fragment();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, check_ans_fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        // Opens AddSchool; visible for BLSV and hidden for SV.
        cvAddSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddSchool addSchool = new AddSchool();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, addSchool);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        cvStudentReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StrudentRegister register = new StrudentRegister();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, register);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // The only card here that SV shows and BLSV hides; it opens RegBySurvey.
        iv_add_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegBySurvey register = new RegBySurvey();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, register);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        // Opens TeacherRegister; like the other registration cards it is shown only for BLSV or by
        // the layout's default.
        cv_Teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherRegister register = new TeacherRegister();
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, register);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        return rootView;
    }

}
