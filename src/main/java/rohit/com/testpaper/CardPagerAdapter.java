/*
 * Shows one multiple-choice question per ViewPager page and records the letter chosen for each
 * question. addCardItem appends a QuestionModel and its question number. instantiateItem inflates
 * a card, fills it and attaches a selection listener. Each selection updates two parallel lists.
 * It then reports every answer so far to MyTeacInterface and the unanswered question numbers to
 * UnAttemptedQues.
 */
package rohit.com.testpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rohit.com.testpaper.model.QuestionModel;

public class CardPagerAdapter extends PagerAdapter {

    private Context mContext;
    private MyTeacInterface myTeacInterface;
    private UnAttemptedQues unAttemptedQues;
    /**
     * mData holds the pages in order; allQues holds every added question number in the same order,
     * duplicates included.
     */
    private ArrayList<QuestionModel> mData = new ArrayList<>();
    private ArrayList<String> allQues = new ArrayList<>();
    /**
     * quesList and ansList are parallel: the letter at ansList index i belongs to the question
     * number at quesList index i. Only questions answered at least once appear.
     */
    private ArrayList<String> quesList = new ArrayList<>();
    private ArrayList<String> ansList = new ArrayList<>();

    public CardPagerAdapter(Context context, MyTeacInterface myTeacInterface, UnAttemptedQues unAttemptedQues) {
        this.mContext = context;
        this.myTeacInterface = myTeacInterface;
        this.unAttemptedQues = unAttemptedQues;
    }

    public void addCardItem(QuestionModel item) {
        mData.add(item);
        allQues.add(item.getQuestionNumber());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // matches a key to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_question, container, false);
        container.addView(view);
        final QuestionModel item = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_card_ques)).setText(item.getSno() + ". " + item.getQuestion());
        ((RadioButton) view.findViewById(R.id.rb_card_a)).setText(item.getOption1());
        ((RadioButton) view.findViewById(R.id.rb_card_b)).setText(item.getOption2());
        ((RadioButton) view.findViewById(R.id.rb_card_c)).setText(item.getOption3());
        ((RadioButton) view.findViewById(R.id.rb_card_d)).setText(item.getOption4());
        RadioGroup rg_card_options = (RadioGroup) view.findViewById(R.id.rg_card_options);
        rg_card_options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the chosen option's letter: A, B, C or D
                String answer = String.valueOf((char) ('A' + group.indexOfChild(group.findViewById(checkedId))));
                // A question answered again keeps its first slot and only its letter is replaced;
                // for example, Q5 answered B then D leaves one entry, D.
                int index = quesList.indexOf(item.getQuestionNumber());
                if (index == -1) {
                    quesList.add(item.getQuestionNumber());
                    ansList.add(answer);
                } else {
                    ansList.set(index, answer);
                }
                // The listener receives these same list objects, not copies, so later selections
                // change what it holds.
                myTeacInterface.sendtecAnstoServer(ansList, quesList);

                // Unanswered numbers are all questions minus answered ones: allQues [Q1, Q2, Q3]
                // with quesList [Q2] gives [Q1, Q3].
                ArrayList<String> unattempted = new ArrayList<>(allQues);
                unattempted.removeAll(quesList);
                unAttemptedQues.attempQues(unattempted, allQues);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface MyTeacInterface {
        void sendtecAnstoServer(ArrayList<String> answers, ArrayList<String> questionIds);
    }

    public interface UnAttemptedQues {
        void attempQues(ArrayList<String> unattempted, ArrayList<String> all);
    }
}
