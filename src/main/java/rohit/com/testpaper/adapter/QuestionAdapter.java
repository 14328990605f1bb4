/*
 * Lets a student answer a list of multiple-choice questions, with one radio group per row, and
 * hands every answer to the host after each pick. The answers live in the ans list, indexed by
 * adapter position, and an empty string marks an unanswered question. Binding fills the texts and
 * restores the saved choice while the listener is detached. It then attaches a listener that
 * writes the new choice into ans, shows it, and passes ans to MyInterface.sendAnstoServer.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.QuestionModel;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {
    private MyInterface dtInterface;
    private HashMap<String, Boolean> mChecked;
    private List<QuestionModel> questionModelList = new ArrayList<>();
    private Context mContext;
    private RadioButton lastCheckedRB = null;
    private ArrayList<String> question = new ArrayList<>();
    /**
     * Holds one answer per position; it grows to the question count on the first pick, so until
     * then its size may be smaller than the question count.
     */
    private ArrayList<String> ans = new ArrayList<>();
    private String urlSendAns = "https://testpaper.example/api/SumbitAnswer";

    /**
     * The question list is kept by reference and supplies both the rows and the length that ans is
     * padded to.
     */
    public QuestionAdapter(Context mContext, List<QuestionModel> questionModelList, MyInterface myInterface) {
        this.questionModelList = questionModelList;
        this.mContext = mContext;
        this.dtInterface =myInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( @NonNull MyViewHolder holder, final int position) {
        QuestionModel fList = questionModelList.get(position);
        holder.tvsno.setText(fList.getSno());
        holder.tvquesno.setText(fList.getQuestionNumber());
        holder.tvques.setText(fList.getQuestion());
        holder.cboption1.setText(fList.getOption1());
        holder.cboption2.setText(fList.getOption2());
        holder.cboption3.setText(fList.getOption3());
        holder.cboption4.setText(fList.getOption4());

        // a recycled row shows this question's own answer: reset its check with the old listener detached
        String given = position < ans.size() ? ans.get(position) : "";
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.clearCheck();
        // Checking buttons here fires nothing because the listener is null; a stored answer that
        // matches no option label leaves the group empty, while cboption5 still shows the text.
        for (RadioButton option : new RadioButton[]{holder.cboption1, holder.cboption2, holder.cboption3, holder.cboption4}) {
            if (!given.isEmpty() && given.contentEquals(option.getText())) option.setChecked(true);
        }
        // cboption5 repeats the saved answer, or shows blank text when there is none.
        holder.cboption5.setText(given);

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);

                lastCheckedRB = checkedRadioButton;

                String answer = (String) lastCheckedRB.getText();

                // one answer per question, at the question's position
                while (ans.size() < questionModelList.size()) ans.add("");
                // Example: with three questions and no answers yet, picking B on row 1 pads ans to
                // three empty strings and then makes it ["", "B", ""].
                ans.set(position, answer);

                Toast.makeText(group.getContext(),answer + String.valueOf(ans), Toast.LENGTH_SHORT).show();

                holder.cboption5.setText(answer);

                // The adapter's own ans list is passed, not a copy, so the host sees later picks
                // through the same reference.
                dtInterface.sendAnstoServer(ans);



            }
        });
    }



    @Override
    public int getItemCount() {
        return questionModelList.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvsno, tvquesno, tvques;
        RadioButton cboption1, cboption2, cboption3, cboption4, cboption5;
        RadioButton rbanswer ;
        RadioGroup radioGroup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            //............id refrence....
            tvsno = (TextView) itemView.findViewById(R.id.tv_qno);
            tvquesno = (TextView) itemView.findViewById(R.id.tv_question_no);
            tvques = (TextView) itemView.findViewById(R.id.tv_question);
            radioGroup = (RadioGroup)itemView.findViewById(R.id.rg_options);
            // Looked up once, when the holder is created, from whichever button is checked in the
            // freshly inflated layout; it is not refreshed when the choice changes.
            rbanswer = (RadioButton) itemView.findViewById(radioGroup.getCheckedRadioButtonId());
            cboption1 = (RadioButton) itemView.findViewById(R.id.rb_option1);
            cboption2 = (RadioButton) itemView.findViewById(R.id.rb_option2);
            cboption3 = (RadioButton) itemView.findViewById(R.id.rb_option3);
            cboption4 = (RadioButton) itemView.findViewById(R.id.rb_option4);
            cboption5 = (RadioButton) itemView.findViewById(R.id.rb_option5);
        }
    }


    //Implemented by the host to receive the list of selected answers.
    public interface MyInterface {
        public void sendAnstoServer(ArrayList<String> list);
    }



}
