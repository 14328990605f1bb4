/*
 * Shows a fixed list of ten sample rows in a RecyclerView, and when a row is tapped while its
 * checkbox is ticked it toasts that row's name. The fragment passes itself to Send_Paper_Adapter
 * as its callback and shares sendmodelList with it, so the list is filled before the adapter is
 * attached and notified.
 */
package rohit.com.testpaper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.adapter.Send_Paper_Adapter;
import rohit.com.testpaper.handlers.RecyclerTouchListener;
import rohit.com.testpaper.model.Check_ans_Model;
import rohit.com.testpaper.model.Send_paper_Model;

public class Send_paper_id_to_sury extends Fragment implements Send_Paper_Adapter.MyInterface{
    Spinner sp_paperId;
    RecyclerView rv_show_survey;
    Button btn_Send;
    Send_Paper_Adapter send_paper_adapter;
    Send_paper_Model send_paper_model;
    /**
     * Created with the fragment, not the view, so it survives view recreation; onCreateView clears
     * it before refilling. It is an ArrayList, which the cast when building the adapter relies on.
     */
    List<Send_paper_Model> sendmodelList= new ArrayList<>();
    /**
     * The adapter's callback is left empty, so any answer list passed to it is dropped.
     */
    @Override
    public void sendAnstoServer(ArrayList<Check_ans_Model> ansmodelArrayList)
    {
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.send_paper_id_to_sub_sury,container,false);

        // The adapter gets this same list object, so entries added below reach it after
        // notifyDataSetChanged.
        send_paper_adapter=new Send_Paper_Adapter(getActivity(), (ArrayList<Send_paper_Model>)sendmodelList,this);
        rv_show_survey=(RecyclerView)view.findViewById(R.id.rv_show_survey);
        btn_Send=(Button)view.findViewById(R.id.btn_Send);
        sp_paperId=(Spinner)view.findViewById(R.id.sp_paperId);

        ((MainNavigation)getActivity()).setTitle("Send Paper");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_show_survey.setLayoutManager(manager);
        rv_show_survey.setItemAnimator(new DefaultItemAnimator());
        send_paper_model = new Send_paper_Model();

        // Fill the list with placeholder entries, once per view
        sendmodelList.clear();
        // A single Send_paper_Model is set and added ten times, so all ten entries are the same
        // object, and editing one changes every row.
        for (int i = 0; i <10; i++)
        {
            send_paper_model.setName("Jane Doe");
            send_paper_model.setUserid("jd000001");
            send_paper_model.setMobileNo("5550100000");
            sendmodelList.add(send_paper_model);
        }

        rv_show_survey.setAdapter(send_paper_adapter);
        // Needed because the list was filled after the adapter was created.
        send_paper_adapter.notifyDataSetChanged();

        rv_show_survey.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),rv_show_survey, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                // The model comes from the list by position, while the checkbox state comes from
                // the tapped item view, so the toast follows what that row shows on screen.
                Send_paper_Model clickedModel = sendmodelList.get(position);
                TextView name = (TextView)view.findViewById(R.id.txt_name);
                TextView userid = (TextView)view.findViewById(R.id.txt_userid);
                TextView mobileNo = (TextView)view.findViewById(R.id.txt_mobile);
                CheckBox cb=(CheckBox)view.findViewById(R.id.cb_assign);
                if(cb.isChecked())
                {
                    Toast.makeText(getActivity(), "Name:-" + clickedModel.getName(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLongClick(View view, int position)
            {

            }
        }));

        return view;
    }
}
