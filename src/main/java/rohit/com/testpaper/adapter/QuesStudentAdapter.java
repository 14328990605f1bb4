/*
 * Read-only RecyclerView adapter that shows each QuestionModel as a row with its question number,
 * question text and four option texts. The holder finds the six text views once, when a row is
 * inflated from ques_std_row. Each bind copies the model at that position into those views, so a
 * recycled row is fully overwritten. The row count follows the size of the list passed in.
 */
package rohit.com.testpaper.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.QuestionModel;

public class QuesStudentAdapter extends RecyclerView.Adapter<QuesStudentAdapter.MyViewHolder> {

    private List<QuestionModel> questionModelList;

    public QuesStudentAdapter(List<QuestionModel> questionModelList) {
        // Stores the caller's list itself, so changes to it show once the adapter is notified.
        this.questionModelList = questionModelList;
    }

    @NonNull
    @Override
    public QuesStudentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ques_std_row, parent, false);
        return new QuesStudentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( @NonNull QuesStudentAdapter.MyViewHolder holder, final int position) {
        // Every view is set on each bind, so no text from an earlier question stays on a reused
        // row.
        QuestionModel fList = questionModelList.get(position);
        holder.tvQuesNo.setText(fList.getQuestionNumber());
        holder.tvQues.setText(fList.getQuestion());
        holder.tvOption1.setText(fList.getOption1());
        holder.tvOption2.setText(fList.getOption2());
        holder.tvOption3.setText(fList.getOption3());
        holder.tvOption4.setText(fList.getOption4());
    }

    @Override
    public int getItemCount() {
        return questionModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuesNo, tvQues, tvOption1, tvOption2, tvOption3, tvOption4;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            //............id refrence....
            tvQuesNo = (TextView) itemView.findViewById(R.id.tv_ques_no);
            tvQues = (TextView) itemView.findViewById(R.id.tv_ques);
            tvOption1 = (TextView) itemView.findViewById(R.id.tv_option1);
            tvOption2 = (TextView) itemView.findViewById(R.id.tv_option2);
            tvOption3 = (TextView) itemView.findViewById(R.id.tv_option3);
            tvOption4 = (TextView) itemView.findViewById(R.id.tv_option4);
        }
    }

}
