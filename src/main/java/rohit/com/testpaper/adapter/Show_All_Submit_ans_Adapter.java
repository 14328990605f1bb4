/*
 * Shows each Show_all_Submit_ans_Model as a row from show_std_row_submitans, with the student's
 * name and roll number. As in the student list, the inflater comes from the context passed in.
 * Each holder writes a new SharedPreference_main into the adapter's shared field.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.Show_all_Submit_ans_Model;

public class Show_All_Submit_ans_Adapter extends RecyclerView.Adapter<Show_All_Submit_ans_Adapter.MyViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<Show_all_Submit_ans_Model> models;

    /**
     * Points to the holder that onCreateViewHolder made most recently.
     */
    MyViewHolder myViewHolder;
    SharedPreference_main sharedPreference_main;

    public Show_All_Submit_ans_Adapter(Context mContext, ArrayList<Show_all_Submit_ans_Model> show_all_submit_ans_Models) {
        this.context = mContext;
        this.models = show_all_submit_ans_Models;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.show_std_row_submitans, parent, false);
        myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        final Show_all_Submit_ans_Model show_all_student_model = models.get(position);
        holder.std_name.setText(show_all_student_model.getStudent_name());
        // The roll number comes from getRoll_No; both text views are set on every bind, so a
        // reused row keeps nothing from its previous student.
        holder.std_rollno.setText(show_all_student_model.getRoll_No());

    }

    @Override
    public int getItemCount() {

        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView std_name, std_rollno;
        public MyViewHolder(View itemView) {
            super(itemView);
            std_name = (TextView) itemView.findViewById(R.id.txt_stdName_submit);
            std_rollno = (TextView) itemView.findViewById(R.id.txt_rollNo_submit);
            // Each new holder overwrites the adapter's field with a fresh instance built on the
            // adapter's context.
            sharedPreference_main = new SharedPreference_main(context);


        }
    }



}
