/*
 * List-view adapter that shows, for each Subject_model in the list passed in, one row with its
 * class name and its subject name.
 */
package rohit.com.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rohit.com.testpaper.R;
import rohit.com.testpaper.model.Subject_model;

public class Add_Subject_In_Teacher_Adapter extends BaseAdapter {

    Context context;
    List<Subject_model> list = new ArrayList<>();
    /**
     * Keeps the caller's list itself rather than a copy, so edits to it appear once the list view
     * is told the data changed.
     */
    public Add_Subject_In_Teacher_Adapter(Context context, int resource, List<Subject_model> objects) {

        this.context = context;
        this.list = objects;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView; parent supplies only
        // the layout params, and false keeps the row from being attached here.
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View v = layoutInflater.inflate(R.layout.list_sub_in_std,parent,false);

        TextView txt_className = (TextView)v.findViewById(R.id.TvAddClasss);
        TextView txt_AddNoSubject   = (TextView)v.findViewById(R.id.TvAddNoSubject);

        txt_className.setText(list.get(position).getClassName());
        txt_AddNoSubject.setText(list.get(position).getSubjectName());

        return v;
    }
}
