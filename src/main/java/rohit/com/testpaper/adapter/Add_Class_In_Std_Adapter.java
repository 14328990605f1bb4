/*
 * List-view adapter that turns each AddClassInStdModel in the list passed in into one row showing
 * its class name and its number of students.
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
import rohit.com.testpaper.model.AddClassInStdModel;

public class Add_Class_In_Std_Adapter extends BaseAdapter {

    Context context;
    List<AddClassInStdModel> list = new ArrayList<>();
    /**
     * Keeps the caller's list itself rather than a copy, so edits to it appear once the list view
     * is told the data changed.
     */
    public Add_Class_In_Std_Adapter(Context context, int resource, List<AddClassInStdModel> objects) {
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
        View v = layoutInflater.inflate(R.layout.list_class_in_std,parent,false);

        TextView clsName = (TextView)v.findViewById(R.id.TvAddClass);
        TextView clsNoofstd = (TextView)v.findViewById(R.id.TvAddNoOfStd);

        clsName.setText(list.get(position).getClassName());
        clsNoofstd.setText(list.get(position).getStdNo());


        return v;
    }
}
