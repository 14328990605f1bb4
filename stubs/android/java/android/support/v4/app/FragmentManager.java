// Stands in for android.support.v4.app.FragmentManager: starts transactions and knows the fragment
// shown last (the app uses one container).
package android.support.v4.app;

public class FragmentManager {
    final FragmentActivity activity;
    Fragment current;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
