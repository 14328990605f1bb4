// Stands in for android.support.v4.app.FragmentActivity: an Activity hosting support Fragments.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentManager != null && fragmentManager.current != null) {
            fragmentManager.current.onSaveInstanceState(outState);
        }
    }
}
