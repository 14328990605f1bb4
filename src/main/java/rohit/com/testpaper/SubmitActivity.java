/*
 * Displays an exam result: the title and the correct, incorrect and total score values come from
 * the starting intent's string extras "xamtitle", "correctans", "incorrectans" and "totalscore".
 */
package rohit.com.testpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class SubmitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        Intent intent = getIntent();
        TextView txt_xamtitle = (TextView) findViewById(R.id.txt_xamtitle);
        TextView txt_correctans = (TextView) findViewById(R.id.txt_correctans);
        TextView txt_incorrectans = (TextView) findViewById(R.id.txt_incorrectans);
        TextView txt_totalscore = (TextView) findViewById(R.id.txt_totalscore);
        txt_xamtitle.setText(intent.getStringExtra("xamtitle"));
        // getStringExtra returns null for a missing or non-String extra, and concatenation then
        // shows the word null after the label.
        txt_correctans.setText("Correct Answers : " + intent.getStringExtra("correctans"));
        txt_incorrectans.setText("Incorrect Answers : " + intent.getStringExtra("incorrectans"));
        txt_totalscore.setText("Total Score : " + intent.getStringExtra("totalscore"));
    }
}
