// Stands in for com.toptoche.searchablespinnerlibrary.SearchableSpinner: a Spinner that, tapped,
// opens a dialog listing its adapter's items; picking one selects it.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class SearchableSpinner extends Spinner {
    private String title = "Select Item";
    private String positiveButton = "CLOSE";

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        CharSequence[] names = new CharSequence[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter.getItem(i).toString();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setItems(names, (dialog, which) -> setSelection(which))
                .setPositiveButton(positiveButton, null)
                .show();
        return true;
    }
}
