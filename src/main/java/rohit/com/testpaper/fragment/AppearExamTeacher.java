/*
 * Runs a timed exam for a teacher. It fetches the paper list into a spinner, loads the chosen
 * paper's questions as cards in a ViewPager, counts down the paper's duration and posts the chosen
 * answers for scoring. onCreateView starts the paper request and the start dialog together. The
 * timer starts only once Yes has been tapped and a paper's duration is known, whichever comes
 * last, and startPending and the static timeofxam carry that state between the two. The card
 * adapter reports answers through two callbacks, and sendAnswer posts those lists when submit is
 * tapped or the timer ends.
 */
package rohit.com.testpaper.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rohit.com.testpaper.CardFragmentPagerAdapter;
import rohit.com.testpaper.CardPagerAdapter;
import rohit.com.testpaper.R;
import rohit.com.testpaper.SubmitActivity;
import rohit.com.testpaper.handlers.AppController;
import rohit.com.testpaper.handlers.SessionManager;
import rohit.com.testpaper.model.PaperModel;
import rohit.com.testpaper.model.QuestionModel;

/**
 * Every CardPagerAdapter built here is given this fragment twice, once for each callback interface
 * it implements.
 */
public class AppearExamTeacher extends Fragment implements CardPagerAdapter.MyTeacInterface, CardPagerAdapter.UnAttemptedQues {
    /**
     * Holds the selected paper's duration in minutes, as text. Because it is static it outlives an
     * instance, so getPaperList sets it to null before each load, and the start dialog reads null
     * as "no paper selected yet".
     */
    public static String timeofxam;
    private CardPagerAdapter mCardAdapter;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ViewPager mViewPager;
    private boolean mShowingFragments = false;
    private String getPaperUrl = "https://paper-service.example/api/GetPaperbySurveyer";
    private SessionManager sessionManager;
    /**
     * Filled in parallel by getPaperList: the titles feed the spinner and the models supply id,
     * duration and title, so spinner position i matches model index i.
     */
    private ArrayList<String> paperStringArrayList;
    private ArrayList<PaperModel> paperModelArrayList;
    /**
     * Answers reported by the card adapter, posted in the same order as questionlist. getQuestion
     * replaces both lists when a new paper loads.
     */
    private ArrayList<String> optionlist = new ArrayList<>();
    private ArrayList<String> unattemptedlist = new ArrayList<>();
    private ArrayList<String> questionlist = new ArrayList<>();
    private ArrayList<String> againunattempted = new ArrayList<>();
    private ArrayList<String> allqueslist = new ArrayList<>();
    private List<String> uaList = new ArrayList<>();
    private Spinner spPaperList;
    /**
     * Number of cards in the current paper, rebuilt by getQuestion. The next button compares the
     * pager position with count - 1 to find the last card.
     */
    public int count = 0;
    public int countAgain = 0;
    String str = "";
    int i = 1;

    public int flag = 1;
    boolean isRunning = false;
    // Yes on the start alert came before a paper's duration: the timer starts once a paper is selected
    boolean startPending = false;
    int durationofpaper = 0;

    private TextView tvTimer;
    private Button next;
    private Button btnSubmit;
    private LinearLayout llxampaper;
    private LinearLayout llxamover;

    private Button mButton;
    /**
     * Stays null until startTimmer runs, which is why onDestroyView checks it before cancelling.
     */
    private CountDownTimer countDownTimer;
    private List<QuestionModel> questionModelList;

    String quesid;
    String title;
    String year;
    String expierDate;
    String duration;
    String noofques;
    String paperid;
    String xamTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;

        rootView = inflater.inflate(R.layout.fragment_appear_exam_student, container, false);

        mViewPager = rootView.findViewById(R.id.viewPager);
        sessionManager = new SessionManager(getActivity());

        next = rootView.findViewById(R.id.next);
        btnSubmit = rootView.findViewById(R.id.tvLast);
        tvTimer = rootView.findViewById(R.id.tv_timer);

        llxamover = rootView.findViewById(R.id.ll_xam_over);
        llxampaper = rootView.findViewById(R.id.ll_xam_paper);


        spPaperList = rootView.findViewById(R.id.sp_select_txam);

        // Both calls return at once. The paper list arrives later on the request callback while
        // the dialog is already showing, so either the Yes tap or the first spinner selection can
        // come first.
        getPaperList();
        getAlert();

        // This adapter is never set on the pager here; getQuestion builds a new adapter for each
        // loaded paper and sets that one instead.
        mCardAdapter = new CardPagerAdapter(getActivity(), AppearExamTeacher.this, AppearExamTeacher.this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionModel questionModel = new QuestionModel();
                String quesno = questionModel.getQuestionNumber();
                // Moves one card forward with a smooth scroll. With count = 5, reaching index 4
                // hides next and shows submit.
                mViewPager.setCurrentItem(getItem(+1), true);
                if (mViewPager.getCurrentItem() == count - 1) {
                    next.setVisibility(view.GONE);
                    btnSubmit.setVisibility(view.VISIBLE);
                }

            }

        });
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the timer stops with the exam's view, when another screen replaces it
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * dur is the duration in whole minutes and must parse as an int, otherwise parseInt throws.
     * For example "30" gives 30 * 60000 = 1,800,000 ms, with a tick each second.
     */
    private void startTimmer(String dur) {

        countDownTimer = new CountDownTimer(Integer.parseInt(dur) * 60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds: 125,000 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
                String textTimer = String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                tvTimer.setText("" + textTimer);
            }


            @Override
            public void onFinish() {
                // time is up: the answers are submitted as the submit button does
                isRunning = false;
                sendAnswer();
            }
        }.start();

        isRunning = true;

        // The submit action is attached here, once the timer exists. Cancelling before sending
        // keeps onFinish from submitting the answers a second time.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRunning = false;
                countDownTimer.cancel();
                sendAnswer();
            }
        });
    }

    /**
     * Fetches the papers with a GET request and fills both lists, then hands the titles to the
     * spinner, whose selection drives question loading and the pending timer start.
     */
    private void getPaperList() {
        paperModelArrayList = new ArrayList<>();
        paperStringArrayList = new ArrayList<>();
        // Cleared before the request so the start dialog cannot take a duration left by an earlier
        // instance as the current paper's.
        timeofxam = null;
        HashMap<String, String> user = sessionManager.getUserDetails();
        final String catid = user.get("catid");


        StringRequest stringRequest = new StringRequest(Request.Method.GET, getPaperUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The reply must be a JSON array of paper objects. A missing key throws
                    // JSONException, which ends the loop; papers added before that stay in the
                    // lists and the spinner.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // These fields are overwritten on each pass and end up holding the last
                        // paper's values. Selection reads from paperModelArrayList instead.
                        quesid = jsonObject.getString("questionid");
                        title = jsonObject.getString("title");
                        year = jsonObject.getString("year");
                        expierDate = jsonObject.getString("expirydate");
                        duration = jsonObject.getString("duration");
                        noofques = jsonObject.getString("noofquestion");

                        PaperModel paperModel = new PaperModel();
                        paperModel.setPapername(jsonObject.getString("title"));
                        paperModel.setPaperid(jsonObject.getString("questionid"));
                        paperModel.setNoofques(jsonObject.getString("noofquestion"));
                        paperModel.setPaerduration(jsonObject.getString("duration"));
                        paperModelArrayList.add(paperModel);
                        paperStringArrayList.add(jsonObject.getString("title"));
                        spPaperList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Position i indexes paperModelArrayList because titles and models
                                // were added in the same order. Selecting a paper loads its
                                // questions and records its duration and title for the timer and
                                // the result screen.
                                paperid = paperModelArrayList.get(i).getPaperid();
                                timeofxam = paperModelArrayList.get(i).getPaerduration();
                                xamTitle = paperModelArrayList.get(i).getPapername();
                                getQuestion(paperid);
                                // startPending is cleared first, so later selections only reload
                                // questions while the running timer keeps the first paper's
                                // duration.
                                if (startPending) {
                                    startPending = false;
                                    startTimmer(timeofxam);
                                }

                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        //Updating the paper list to spinner adapter..
                        spPaperList.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, paperStringArrayList));


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure only shows the error text in a toast. The spinner stays empty and
                // timeofxam stays null, so a Yes tap stays pending.
                Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        });

        // Queued on the app-wide Volley queue, which delivers both callbacks on the main thread,
        // so they may touch views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void getAlertFinalSubmit() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert!")
                .setMessage("Wants to do unattempted questions?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        btnSubmit.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);


                        for (String s : uaList) {
                            getQuestionAgain(s, paperid);
                        }

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                mViewPager.setCurrentItem(getItem(+1), true);
                                if (mViewPager.getCurrentItem() == countAgain - 1) {
                                    next.setVisibility(view.GONE);
                                    btnSubmit.setVisibility(view.VISIBLE);
                                }

                            }

                        });


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendAnswer();
                    }
                })
                .show();
    }

    private void getQuestionAgain(final String questionId, String paperid) {


        final CardPagerAdapter mCardAdapter = new CardPagerAdapter(getActivity(), AppearExamTeacher.this, AppearExamTeacher.this);
        HashMap<String, String> user = sessionManager.getUserDetails();
        final String teacherId = user.get("teachid");


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://exam-portal.example//api/ShowTeacherQuestion", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String id = jsonObject.getString("Id");
                        if (id.equals(questionId)) {

                            countAgain++;
                            String ques = jsonObject.getString("Ques");
                            String option_a = jsonObject.getString("A");
                            String option_b = jsonObject.getString("B");
                            String option_c = jsonObject.getString("C");
                            String option_d = jsonObject.getString("D");
                            String answer = jsonObject.getString("Answer");



                            //initializing the question model class...
                            mCardAdapter.addCardItem(new QuestionModel(String.valueOf(i + 1), id, ques, option_a, option_b, option_c, option_d, answer));
                            mViewPager.setAdapter(mCardAdapter);


                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        AppController.getInstance().addToRequestQueue(stringRequest);


    }


    public <T> List<T> intersection(List<T> list1, List<T> list2) {
        List<T> list = new ArrayList<T>();

        for (T t : list2) {
            if (!list1.contains(t)) {
                list.add(t);
            }
        }

        return list;
    }

    /**
     * Posts the reported question and answer lists, then opens SubmitActivity with the scores from
     * the reply. Both the submit button and the timer's onFinish call it.
     */
    private void sendAnswer() {

        HashMap<String, String> user = sessionManager.getUserDetails();
        final String catid = user.get("catid");
        // drop the leading bracket of the list's text form
        String quesJoin = String.valueOf(questionlist).substring(1);
        // A List's text form is "[q1, q2]", so removing the first character leaves "q1, q2]". An
        // empty list gives "[]" and leaves "]".
        String ansjoin = String.valueOf(optionlist).substring(1);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://exam-portal.example//api/SumbitTeacherAnswer", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Each object in the reply is read as a result. Key A is passed on as
                    // incorrectans, Ques as correctans and B as totalscore, together with the
                    // selected paper's title.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String message = jsonObject.getString("Message");
                        String incorrectans = jsonObject.getString("A");
                        String correctans = jsonObject.getString("Ques");
                        String totalScore = jsonObject.getString("B");

                        // The toast shows the three values run together with no separator.
                        Toast.makeText(getActivity(), incorrectans + correctans + totalScore, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), SubmitActivity.class);
                        intent.putExtra("incorrectans", incorrectans);
                        intent.putExtra("correctans", correctans);
                        intent.putExtra("totalscore", totalScore);
                        intent.putExtra("xamtitle",xamTitle);
                        // One SubmitActivity is started for each object in the reply array.
                        startActivity(intent);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "" + volleyError, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // TeacherId is filled from the session's catid entry.
                params.put("TeacherId", catid);
                // drop the trailing bracket as well
                params.put("Ques", quesJoin.substring(0, quesJoin.length() - 1));
                params.put("Answer", ansjoin.substring(0, ansjoin.length() - 1));
                Log.d("questionandasnwer", String.valueOf(params));

                return params;
            }


        };

        AppController.getInstance().addToRequestQueue(stringRequest);


    }

    // Getting the questions of the selected paper
    private void getQuestion(String paperId) {

        HashMap<String, String> user = sessionManager.getUserDetails();
        final String teacherId = user.get("teachid");


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://exam-portal.example//api/ShowTeacherQuestion", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The reply must be a JSON array of question objects for the paper posted in
                    // getParams.
                    JSONArray jsonArray = new JSONArray(response);
                    // the selected paper's questions and answers replace the previous paper's
                    count = 0;
                    mCardAdapter = new CardPagerAdapter(getActivity(), AppearExamTeacher.this, AppearExamTeacher.this);
                    questionlist = new ArrayList<>();
                    optionlist = new ArrayList<>();
                    // A freshly loaded paper starts with next showing and submit hidden, until the
                    // next button reaches the last card.
                    next.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // When the loop ends, count equals the number of questions read.
                        count++;
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String id = jsonObject.getString("Id");
                        String ques = jsonObject.getString("Ques");
                        String option_a = jsonObject.getString("A");
                        String option_b = jsonObject.getString("B");
                        String option_c = jsonObject.getString("C");
                        String option_d = jsonObject.getString("D");
                        String answer = jsonObject.getString("Answer");


                        //initializing the question model class...
                        mCardAdapter.addCardItem(new QuestionModel(String.valueOf(i + 1), id, ques, option_a, option_b, option_c, option_d, answer));
                        // Cards are numbered from 1 by their position in the reply. Setting the
                        // adapter after each add means a later parse error still leaves the cards
                        // read so far on the pager.
                        mViewPager.setAdapter(mCardAdapter);

                    }
                } catch (JSONException e) {
                    // After a parse error, count matches the cards that were added before it.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored. Because the reset above runs only on a successful reply, the
            // previous paper's cards and lists stay in place.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // The key is QuestionId, but the value is the paper id from the spinner selection.
                params.put("QuestionId", paperId);

                return params;
            }


        };

        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Returns the pager index offset by i: on card 2 with i = +1 it gives 3.
     */
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }

    /**
     * Multiplies by the screen density: 16 dp at density 2.0 gives 32.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * The card adapter calls this with its answer and question lists. Storing them here is what
     * gives sendAnswer something to post; if nothing is reported, the lists reset by getQuestion
     * are sent as empty values.
     */
    @Override
    public void sendtecAnstoServer(ArrayList<String> ansArraylist, ArrayList<String> queslist) {

        this.questionlist = queslist;

        this.optionlist = ansArraylist;


    }

    /**
     * Stores the adapter's unattempted question list and full question list as reported.
     */
    @Override
    public void attempQues(ArrayList<String> unattempted, ArrayList<String> allqueslist) {

        this.unattemptedlist = unattempted;
        this.allqueslist = allqueslist;

    }

    /**
     * Asks before the test starts. Yes starts the countdown at once if a paper's duration is
     * known, or else marks the start as pending for the spinner listener. No closes the whole host
     * activity, not only this fragment.
     */
    void getAlert() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert!")
                .setMessage("Are you sure you want to Start Test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (timeofxam != null) {
                            startTimmer(timeofxam);
                        } else {
                            startPending = true;
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                })
                .show();
    }
}
