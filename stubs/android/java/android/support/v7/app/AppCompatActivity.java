// Stands in for android.support.v7.app.AppCompatActivity: a FragmentActivity whose support action
// bar is the platform one (the theme must have no window action bar for setSupportActionBar).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
