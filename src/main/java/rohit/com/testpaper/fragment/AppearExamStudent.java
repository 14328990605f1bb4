/*
 * Inflates the student exam layout as this fragment's view, leaving the framework to attach it to
 * the container.
 */
package rohit.com.testpaper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rohit.com.testpaper.R;

public class AppearExamStudent extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.activity_apper_exam_std, container, false);
        return rootView;
    }
}
