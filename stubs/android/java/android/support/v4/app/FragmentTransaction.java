// Stands in for android.support.v4.app.FragmentTransaction: replace puts the new fragment's view,
// from its onCreateView, into the container in place of the old fragment's view (whose onDestroyView
// it calls), at once on commit.
package android.support.v4.app;

import android.view.ViewGroup;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    // No back stack is kept: the app's activity handles Back itself and never pops one.
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    public void commit() {
        FragmentActivity activity = manager.activity;
        ViewGroup container = activity.findViewById(containerId);
        if (manager.current != null) {
            container.removeView(manager.current.view);
            manager.current.onDestroyView();
        }
        fragment.activity = activity;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        manager.current = fragment;
    }
}
