// Stands in for android.support.v4.app.Fragment: a piece of screen whose view, from onCreateView,
// a FragmentTransaction puts into its host activity.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set when a transaction puts this fragment in; kept after it is replaced.
    FragmentActivity activity;
    View view;

    public FragmentActivity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
