/*
 * Shows a question number and four option texts on each row, next to a radio group, and records
 * the picked answer in that row's Check_ans_Model. Binding sets the texts and attaches a listener
 * tied to the row's position. When a radio button is picked, the listener writes the button's
 * label into that model through setAnsOption. The model list passed in therefore also serves as
 * the answer sheet the host can read back. MyInterface declares a callback that takes that list of
 * models.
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

import java.util.ArrayList;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.Check_ans_Model;

public class Check_ans_Adapter extends RecyclerView.Adapter<Check_ans_Adapter.MyViewHolder> {


    /**
     * Holds the radio button checked most recently in any row; each new pick overwrites it.
     */
    private RadioButton lastCheckedRB = null;
    private ArrayList<String> ans = new ArrayList<>();
    private ArrayList<Check_ans_Model> check_ans_modelsList;
    private MyInterface dtInterface_checkans;
    static String option;
    Context context;
    /**
     * The model list is kept by reference, so the caller can see the answers written into its
     * models.
     */
    public Check_ans_Adapter(Context mContext, ArrayList<Check_ans_Model> check_ans_modelsList, MyInterface myInterface) {
        this.check_ans_modelsList = check_ans_modelsList;
        this.dtInterface_checkans = myInterface;
        context = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_list_ans, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( @NonNull MyViewHolder holder, final int position) {
        Check_ans_Model fList = check_ans_modelsList.get(position);
        holder.tvQuesNo.setText(fList.getQusNo());
        holder.txt_op1.setText(fList.getOption1());
        holder.txt_op2.setText(fList.getOption2());
        holder.txt_op3.setText(fList.getOption3());
        holder.txt_op4.setText(fList.getOption4());

        // The listener is replaced on every bind, and the position captured here decides which
        // model gets the answer.
        holder.rbGroup_checkans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);

                lastCheckedRB = checkedRadioButton;

                // The stored answer is the radio button's own label, not the text shown in txt_op1
                // to txt_op4.
                String answerCheck = (String) lastCheckedRB.getText();
                Check_ans_Model checkAnsModel = check_ans_modelsList.get(position);
                checkAnsModel.setAnsOption(answerCheck);

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only ever reused for the same
        // position and one question's checked radio never shows up on another question's row.
        return position;
    }
    @Override
    public int getItemCount() {
        return check_ans_modelsList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuesNo, tvQues, txt_op1, txt_op2, txt_op3, txt_op4;

        RadioButton rb_optionA, rb_optionB, rb_optionC, rb_optionD;
        RadioGroup rbGroup_checkans;
        public MyViewHolder(View itemView) {
            super(itemView);

            //............id reference....
            tvQuesNo = (TextView) itemView.findViewById(R.id.tv_ques_no_Check);
            tvQues = (TextView) itemView.findViewById(R.id.tv_ques_Check);
            rb_optionA = (RadioButton) itemView.findViewById(R.id.rb_optionA);
            rb_optionB = (RadioButton) itemView.findViewById(R.id.rb_optionB);
            rb_optionC = (RadioButton) itemView.findViewById(R.id.rb_optionC);
            rb_optionD = (RadioButton) itemView.findViewById(R.id.rb_optionD);
            rbGroup_checkans = (RadioGroup)itemView.findViewById(R.id.rbGroup_checkans);

            txt_op1 = (TextView)itemView.findViewById(R.id.txt_op1);
            txt_op2 = (TextView)itemView.findViewById(R.id.txt_op2);
            txt_op3 = (TextView)itemView.findViewById(R.id.txt_op3);
            txt_op4 = (TextView)itemView.findViewById(R.id.txt_op4);
        }
    }

    public interface MyInterface {
        public void sendAnstoServer(ArrayList<Check_ans_Model> checkAnsList);
    }
}
