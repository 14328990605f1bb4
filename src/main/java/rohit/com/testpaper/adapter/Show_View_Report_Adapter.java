/*
 * Shows report rows in a RecyclerView, one show__view_report_row item per View_Report_Models
 * entry. The adapter inflates each row from the parent's context, and the holder finds its six
 * text views once. On bind, the class, code, learning outcome, correct answers, attempted count
 * and percent of the model at that position are copied into those views. Rows are reused as the
 * list scrolls, so each bind overwrites every field of the row.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.View_Report_Models;

public class Show_View_Report_Adapter extends RecyclerView.Adapter<Show_View_Report_Adapter.MyViewHolder> {

    /**
     * The list is stored as passed, not copied; the adapter reads it on every bind and count
     * query.
     */
    public Show_View_Report_Adapter(List<View_Report_Models> schoolList, Context context) {
        this.schoolList = schoolList;
        this.context = context;
    }

    List<View_Report_Models> schoolList;
    Context context;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent's context is used here, so the stored context field plays no part in
        // inflation.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.show__view_report_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position comes from 0 to schoolList.size() - 1, matching getItemCount.
        View_Report_Models current = schoolList.get(position);

        holder.txt_class.setText(current.getClassName());
        holder.txt_lo_code.setText(current.getLo_Code());
        holder.txt_learning_outcome.setText(current.getLearning_Outcome());
        // Each value is passed straight to setText with no formatting; the percent text, for
        // example, appears exactly as the model returns it.
        holder.txt_corr_ans.setText(current.getCorrctans());
        holder.txt_attemp.setText(current.getAttempted());
        holder.txt_perce.setText(current.getPercent());

    }

    @Override
    public int getItemCount() {
        return schoolList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These six views are looked up once per holder so binding avoids repeated findViewById
         * calls.
         */
        TextView txt_class,txt_lo_code,txt_learning_outcome,txt_corr_ans,txt_attemp,txt_perce;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_class = itemView.findViewById(R.id.txt_class);
            txt_lo_code =itemView.findViewById(R.id.txt_lo_code);
            txt_learning_outcome = itemView.findViewById(R.id.txt_learning_outcome);
            txt_corr_ans = itemView.findViewById(R.id.txt_corr_ans);
            txt_attemp = itemView.findViewById(R.id.txt_attemp);
            txt_perce = itemView.findViewById(R.id.txt_perce);

        }



    }

}
