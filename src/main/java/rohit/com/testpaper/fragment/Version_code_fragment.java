/*
 * Shows the app's version details and routes the user onward. When the view is built it records
 * "version" as the current page and stores the version code 38 in the shared preference store. It
 * then shows the version name and code in two text views and sets the host activity's title. The
 * OK button swaps a new MyFragment into the activity's frame container.
 */
package rohit.com.testpaper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;

import rohit.com.testpaper.MainNavigation;
import rohit.com.testpaper.R;
import rohit.com.testpaper.handlers.SharedPreference_main;

public class Version_code_fragment extends Fragment {

    TextView txt_version_code;
    TextView txt_version_name;
    Button btn_ok;
    SharedPreference_main sharedPreference_main;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vesion_code, container, false);

        // The singleton is created with this activity's context only if none exists yet; later
        // calls return the first instance.
        sharedPreference_main = SharedPreference_main.getInstance(getActivity());
        sharedPreference_main.set_PageNo("version");

        btn_ok = view.findViewById(R.id.btn_ok);
        ((MainNavigation) getActivity()).setTitle("Version code");
        // The hard-coded code 38 is saved under the "ver" key, so get_versioncode returns "38"
        // after this screen has been shown.
        sharedPreference_main.set_versioncode(String.valueOf(38));
        txt_version_code = view.findViewById(R.id.txt_version_code);
        txt_version_name = view.findViewById(R.id.txt_version_name);
        // The version name and code are fixed literals here, not read from the package or from the
        // stored value.
        txt_version_name.setText("1.2.23");
        txt_version_code.setText(String.valueOf(38));

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyFragment fragment = new MyFragment();
                // getActivity() returns null once the fragment is detached, so requireNonNull
                // throws there instead of failing later.
                FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, fragment);
                // Adding to the back stack lets the Back button return to this screen after the
                // replace.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        return view;
    }
}
