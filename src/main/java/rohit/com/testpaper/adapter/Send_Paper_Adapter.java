/*
 * Lists rows that each show a name, a user id, a mobile number and an assign checkbox, one row per
 * Send_paper_Model in the list passed in. Each bind writes the same fixed name, id and number
 * strings into every row, so only the size of the list shapes the screen. The nested MyInterface
 * declares a callback that takes a list of Check_ans_Model.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.Check_ans_Model;
import rohit.com.testpaper.model.Send_paper_Model;

public class Send_Paper_Adapter extends RecyclerView.Adapter<Send_Paper_Adapter.MyViewHolder> {


    private ArrayList<String> ans = new ArrayList<>();
    private ArrayList<Send_paper_Model> send_paper_modelsList = new ArrayList<>();
    private MyInterface dtInterface_checkans;
    static String option;
    Context context;

    /**
     * Replaces the empty default list with the caller's list, kept by reference.
     */
    public Send_Paper_Adapter(Context mContext, ArrayList<Send_paper_Model> send_paper_modelsList, MyInterface myInterface) {
        this.send_paper_modelsList = send_paper_modelsList;
        this.dtInterface_checkans = myInterface;
        context = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from list_qustion_to_survy and are inflated without attaching, since
        // RecyclerView adds them itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_qustion_to_survy, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( @NonNull MyViewHolder holder, final int position) {
        Send_paper_Model fList = send_paper_modelsList.get(position);
        holder.txt_name.setText("Jane Doe");
        holder.txt_userId.setText("Jd000000");
        holder.txt_mobileNo.setText("5550100000");



    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder, checkbox state included, is reused only
        // for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return send_paper_modelsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_userId,txt_mobileNo;

        CheckBox cb_assign;

        /**
         * Finds the three text views and the checkbox once per holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            //............id reference....
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_userId = (TextView) itemView.findViewById(R.id.txt_userid);
            txt_mobileNo = (TextView) itemView.findViewById(R.id.txt_mobile);
            cb_assign = (CheckBox) itemView.findViewById(R.id.cb_assign);

        }
    }

    public interface MyInterface {
        public void sendAnstoServer(ArrayList<Check_ans_Model> checkAnsList);
    }
}
