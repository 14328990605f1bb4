/*
 * Shows the signed-in user's profile as read-only text: when the view is created it inflates the
 * profile layout, looks up its labels and inputs, and fills them from the details map that
 * SessionManager returns. The value stored under "utype" picks which branch runs. Only "SV" and
 * "T" are handled, and the two branches read the same keys and differ only in the designation
 * label.
 */
package rohit.com.testpaper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.SessionManager;

public class Profile extends Fragment {
    private TextView tvname,tvdesig,tvUserID;
    private EditText etContactNo,etname,etEmail,etAddress,etPincode,etDob,etHeadMaster,etNoOfStd,etNoOfTeacher;
    private SessionManager sessionManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_profile, container, false);
        tvname= (TextView)view.findViewById(R.id.tv_pname);
        tvdesig= (TextView)view.findViewById(R.id.tv_desig);
        tvUserID=(TextView)view.findViewById(R.id.tv_membervalid);
        etContactNo=(EditText)view.findViewById(R.id.et_mob);
        // Disabling each input right after lookup keeps contact, email, address, pincode and birth
        // date display-only; the student and teacher count inputs looked up below are not
        // disabled.
        etContactNo.setEnabled(false);
        etEmail=(EditText)view.findViewById(R.id.et_email);
        etEmail.setEnabled(false);
        etAddress=(EditText)view.findViewById(R.id.et_add);
        etAddress.setEnabled(false);
        etPincode=(EditText)view.findViewById(R.id.et_pin);
        etPincode.setEnabled(false);
        etDob=(EditText)view.findViewById(R.id.et_dob);
        etDob.setEnabled(false);
        ((MainNavigation)getActivity()).setTitle("Profile");
        etNoOfStd=(EditText)view.findViewById(R.id.et_no_std);
        etNoOfTeacher=(EditText)view.findViewById(R.id.et_no_teacher);
        // A new SessionManager is built on each view creation and its map is read once here, so
        // later session changes appear only after the view is recreated.
        sessionManager=new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        String utype=user.get("utype");
       // Any other user type skips both branches and leaves every field with its layout default.
       // Both branches map keys the same way: "name" to the name label, "catid" to the user ID
       // label, and "phno", "email", "dob", "pincode" and "address" to the matching inputs.
       if(utype.equals("SV")){
           String SName=user.get("name");
           String mobile = user.get("phno");
           String Dob = user.get("dob");
           String Email = user.get("email");
           String Pincode = user.get("pincode");
           String Address = user.get("address");
           String UserID = user.get("catid");
           tvname.setText(SName);
           etEmail.setText(Email);
           etContactNo.setText(mobile);
           etDob.setText(Dob);
           etPincode.setText(Pincode);
           tvUserID.setText(UserID);
           etAddress.setText(Address);
           tvdesig.setText("surveyor");
       }
       else if(utype.equals("T")){
           String tname=user.get("name");
           String tEmail = user.get("email");
           String mobile = user.get("phno");
           String Pincode = user.get("pincode");
           String Address = user.get("address");
           String UserId = user.get("catid");
           String DOB=user.get("dob");
           tvname.setText(tname);
           etEmail.setText(tEmail);
           etContactNo.setText(mobile);
           etDob.setText(DOB);
           tvUserID.setText(UserId);
           etPincode.setText(Pincode);
           etAddress.setText(Address);
           tvdesig.setText("Teacher");
       }
        return view;
    }
}
