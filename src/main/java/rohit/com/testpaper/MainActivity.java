/*
 * Activity that only calls the base onCreate, which restores any saved state, and then inflates
 * the activity_main layout as its content; it handles no input of its own.
 */
package rohit.com.testpaper;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.Button;

public class MainActivity extends AppCompatActivity  {
    private Button mButton;
    private ViewPager mViewPager;
    private CardView cvStudent, cvSchool, cvColleges;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
