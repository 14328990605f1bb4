/*
 * Shows a list of teacher records in a RecyclerView, one show_tech_row item per model. The adapter
 * inflates each row, and the holder looks up its views once. On bind, the name, qualification and
 * id of the model at that position are written into those views, so the row count always equals
 * the list size.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.SharedPreference_main;
import rohit.com.testpaper.model.Show_all_Teacher_Model;

public class Show_All_Teacher_Adapter extends RecyclerView.Adapter<Show_All_Teacher_Adapter.MyViewHolder>{

    Context context;
    LayoutInflater inflater;
    ArrayList<Show_all_Teacher_Model> models;
    SharedPreference_main sharedPreference_main;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    MyViewHolder myViewHolder;

    public Show_All_Teacher_Adapter(Context context, ArrayList<Show_all_Teacher_Model> models) {
        this.context = context;
        // The list is kept by reference, so later changes to it show only after the adapter is
        // notified.
        this.models = models;
        // Inflater is built once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.show_tech_row,parent,false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position ranges from 0 to models.size() - 1, as reported by getItemCount.
        Show_all_Teacher_Model current = models.get(position);
        holder.tech_name.setText(current.getTech_name());
        holder.tech_qualification.setText(current.getTech_qualification());
        holder.txt_id.setText(current.getTech_id());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tech_name,tech_qualification,txt_id;
        AppCompatImageView img_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tech_name=itemView.findViewById(R.id.txt_stdName);
            // Qualification is shown in the view whose id is txt_rollNo in show_tech_row.
            tech_qualification=itemView.findViewById(R.id.txt_rollNo);
            img_delete=itemView.findViewById(R.id.img_del);
            txt_id = itemView.findViewById(R.id.txt_id);

            // Every new holder creates a SharedPreference_main and stores it in the adapter's
            // shared field, replacing the previous one; it stays null until the first holder
            // exists.
            sharedPreference_main = new SharedPreference_main(context);

        }

    }
}
