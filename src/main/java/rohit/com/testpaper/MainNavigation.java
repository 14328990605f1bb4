/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a frame whose fragment is
 * swapped by drawer choices, a stored page marker and the back key. onCreate builds the session
 * helper first because setDrawerData reads the signed-in user's name and email from it. It then
 * picks the first fragment from the preference page marker and shows or hides drawer items by the
 * session's utype. onNavigationItemSelected maps each drawer item to a new fragment, an outside
 * link or the logout dialog, while onBackPressed uses the same page marker to choose between going
 * home and offering to close the app.
 */
package rohit.com.testpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;

import rohit.com.testpaper.Database.MyDataBase;
import rohit.com.testpaper.fragment.AddSchool;
import rohit.com.testpaper.fragment.AppearExamStudent;
import rohit.com.testpaper.fragment.AppearExamTeacher;
import rohit.com.testpaper.fragment.Check_Ans_fragment;
import rohit.com.testpaper.fragment.MyFragment;
import rohit.com.testpaper.fragment.Profile;
import rohit.com.testpaper.fragment.RegBySurvey;
import rohit.com.testpaper.fragment.Show_Student_List;
import rohit.com.testpaper.fragment.Show_Teacher_List;
import rohit.com.testpaper.fragment.StrudentRegister;
import rohit.com.testpaper.fragment.TeacherRegister;
import rohit.com.testpaper.fragment.Version_code_fragment;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.handlers.SharedPreference_main;

public class MainNavigation extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Session helper built in onCreate; it supplies user details for the drawer header and for
     * menu filtering, and it is logged out from the logout dialog.
     */
    SessionManager session;
    /**
     * Preference helper holding the page marker; it is assigned in onCreate after setDrawerData
     * and read again by onBackPressed, so back presses rely on onCreate having run.
     */
    SharedPreference_main sharedPreference_main;
    View header;
    NavigationView navigationView;
    TextView headernavName;
    TextView headernavEmail;
    /**
     * User type read from the session's "utype" entry; "SV" and "BLSV" each get their own set of
     * visible drawer items.
     */
    String utype;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        // Must come before setDrawerData, which reads user details from this session.
        session = new SessionManager(getApplicationContext());
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        setDrawerData();
        sharedPreference_main=SharedPreference_main.getInstance(this);
        // Marker "1" reopens the answer-checking screen; any other value, such as the "0" written
        // when the user confirms exit, starts on the home fragment.
        if (sharedPreference_main.get_PageNo().equals("1")) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, new Check_Ans_fragment());
            fragmentTransaction.commit();

        }else  {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, new MyFragment());
            fragmentTransaction.commit();
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match whether the drawer is open right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer clicks arrive in onNavigationItemSelected of this activity.
        navigationView.setNavigationItemSelectedListener(this);
        utype = session.getUserDetails().get("utype");
        // For "SV", every item looked up here is hidden except the survey subject entry; because
        // "SV" is not "BLSV", the else branch below also runs and hides the teacher exam item a
        // second time.
        if (utype.equals("SV")) {
            Menu menu = navigationView.getMenu();
            MenuItem nav_add_school = menu.findItem(R.id.nav_add_school);
            MenuItem nav_teacher_reg = menu.findItem(R.id.nav_teacher_reg);
            MenuItem nav_std_reg = menu.findItem(R.id.nav_std_reg);
            MenuItem nav_self_exam = menu.findItem(R.id.nav_exam_std);
            MenuItem nav_school_exam = menu.findItem(R.id.nav_exam_tec);
            MenuItem nav_show_teach_list = menu.findItem(R.id.nav_show_teach_list);
            MenuItem nav_show_student_list = menu.findItem(R.id.nav_show_std_list);
            MenuItem nav_check_answers = menu.findItem(R.id.nav_chek_exam);
            MenuItem nav_addsub_bysurvey = menu.findItem(R.id.nav_add_subsurv);
            nav_add_school.setVisible(false);
            nav_teacher_reg.setVisible(false);
            nav_std_reg.setVisible(false);
            nav_self_exam.setVisible(false);
            nav_school_exam.setVisible(false);
            nav_check_answers.setVisible(false);
            nav_addsub_bysurvey.setVisible(true);
            nav_show_teach_list.setVisible(false);
            nav_show_student_list.setVisible(false);
        }

        // For "BLSV", school, teacher and student registration, answer checking, rating and both
        // list screens are shown, while both exam items and the survey entry are hidden.
        if (utype.equals("BLSV")) {
            Menu menu = navigationView.getMenu();
            MenuItem nav_add_school = menu.findItem(R.id.nav_add_school);
            MenuItem nav_teacher_reg = menu.findItem(R.id.nav_teacher_reg);
            MenuItem nav_std_reg = menu.findItem(R.id.nav_std_reg);
            MenuItem nav_self_exam = menu.findItem(R.id.nav_exam_std);
            MenuItem nav_school_exam = menu.findItem(R.id.nav_exam_tec);
            MenuItem nav_check_answers = menu.findItem(R.id.nav_chek_exam);
            MenuItem nav_addsubsurv = menu.findItem(R.id.nav_add_subsurv);
            MenuItem nav_show_teach_list = menu.findItem(R.id.nav_show_teach_list);
            MenuItem nav_show_student_list = menu.findItem(R.id.nav_show_std_list);
            MenuItem nav_rateus = menu.findItem(R.id.nav_rate_us);
            nav_add_school.setVisible(true);
            nav_teacher_reg.setVisible(true);
            nav_std_reg.setVisible(true);
            nav_self_exam.setVisible(false);
            nav_school_exam.setVisible(false);
            nav_check_answers.setVisible(true);
            nav_addsubsurv.setVisible(false);
            nav_rateus.setVisible(true);
            nav_show_teach_list.setVisible(true);
            nav_show_student_list.setVisible(true);
        }
        else {
            // Every utype other than "BLSV", including "SV", ends with the teacher exam item
            // hidden; a type matching neither check loses only this one item.
            navigationView.getMenu().findItem(R.id.nav_exam_tec).setVisible(false);
        }

        // Clearing translucency and asking the window to draw system bar backgrounds lets the
        // app's own status bar color show; that flag exists from API 21, which matches the
        // method's API requirement.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first, so the back key never leaves the screen while the drawer
        // covers it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (sharedPreference_main.get_PageNo().equals("8") || sharedPreference_main.get_PageNo().equals("2") || sharedPreference_main.get_PageNo().equals("3")
                || sharedPreference_main.get_PageNo().equals("4") || sharedPreference_main.get_PageNo().equals("5") || sharedPreference_main.get_PageNo().equals("6")
                || sharedPreference_main.get_PageNo().equals("20") || sharedPreference_main.get_PageNo().equals("21") || sharedPreference_main.get_PageNo().equals("7")||sharedPreference_main.get_PageNo().equals("version")) {
            // Reached when the marker is one of "2" to "8", "20", "21" or "version": the home
            // fragment replaces the frame. "1" is not listed, so marker "1", like "0", falls
            // through to the exit dialog below.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, new MyFragment());
            fragmentTransaction.commit();

        } else {
            // Confirming writes marker "0" so the next onCreate opens the home fragment, then
            // finishAffinity finishes this activity and those below it in the task; "No" only
            // dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("Closing application")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sharedPreference_main.set_PageNo("0");
                            finishAffinity();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_navigation, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Stays null for ids with no fragment, such as rate, share and logout, so the frame keeps
        // its current content.
        Fragment fragment = null;
        // The home and answer-check tests stand apart from the else-if chain below; their ids
        // match none of its branches, so the fragment chosen here survives to the commit.
        if (id == R.id.nav_Home) {
            fragment = new MyFragment();
        }
        if (id == R.id.nav_chek_exam) {
            fragment = new Check_Ans_fragment();
        }
        if (id == R.id.nav_profile) {
            fragment = new Profile();
        } else if (id == R.id.nav_add_school) {
            fragment = new AddSchool();
        } else if (id == R.id.nav_std_reg) {
            fragment = new StrudentRegister();
        } else if (id == R.id.nav_teacher_reg) {
            fragment = new TeacherRegister();
        } else if (id == R.id.nav_exam_tec) {
            fragment = new AppearExamTeacher();
        } else if (id == R.id.nav_rate_us) {
            fragment = null;
            // Opens the store listing in whichever app handles the view intent, leaving the frame
            // as it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID&hl=en")));
        } else if (id == R.id.nav_exam_std) {
            fragment = new AppearExamStudent();
        } else if (id == R.id.nav_show_std_list) {
            fragment = new Show_Student_List();
        } else if (id == R.id.nav_version_code) {
            fragment = new Version_code_fragment();
        } else if (id == R.id.nav_show_teach_list) {
            fragment = new Show_Teacher_List();
        } else if (id == R.id.nav_add_subsurv) {
            fragment = new RegBySurvey();
        } else if (id == R.id.nav_share) {
            fragment = null;
        } else if (id == R.id.nav_logout) {
            fragment = null;
            // The dialog shows without blocking, so this method still closes the drawer and
            // returns before the user answers.
            new AlertDialog.Builder(this)
                    .setTitle("Closing application")
                    .setMessage("Are you sure you want to Log Out?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On "Yes", local database rows are removed through deleteData and the
                            // session is logged out before Login starts; CLEAR_TOP closes
                            // activities above an existing Login in the task, and this activity
                            // finishes itself.
                            MyDataBase myDataBase = new MyDataBase(MainNavigation.this);
                            myDataBase.deleteData();
                            Intent intent = new Intent(MainNavigation.this, Login.class);
                            session.logoutUser();
                            intent.putExtra("finish", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
        // Each choice creates a fresh fragment that replaces the frame's content; the transaction
        // is not added to the back stack, so back presses go through the page-marker logic in
        // onBackPressed instead.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.commit();
        }
        // The drawer closes for every item, including ones that change nothing; returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    private void setDrawerData() {
        // Keeps the drawer view in the field; the header at index 0 holds the name and email text
        // views, which are filled from the session's "name" and "email" entries.
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        header = navigationView.getHeaderView(0);
        HashMap<String, String> user = session.getUserDetails();
        String name = user.get("name");
        String email = user.get("email");
        headernavName = (TextView) header.findViewById(R.id.tv_nav_uname);
        headernavEmail = (TextView) header.findViewById(R.id.tv_nav_uemail);
        headernavName.setText(name);
        headernavEmail.setText(email);
    }
}
