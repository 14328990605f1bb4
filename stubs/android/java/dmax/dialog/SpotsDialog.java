// Stands in for dmax.dialog.SpotsDialog: an AlertDialog showing an indeterminate progress bar.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setView(progressBar);
    }
}
