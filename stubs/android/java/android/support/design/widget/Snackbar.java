// Stands in for android.support.design.widget.Snackbar: a bar with the text at the bottom of the
// activity's content for LENGTH_LONG (2.75 s).
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup content;
    private final LinearLayout bar;

    private Snackbar(View view, CharSequence text) {
        content = view.getRootView().findViewById(android.R.id.content);
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(view.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message);
    }

    // The app only uses LENGTH_LONG.
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    // As in the real bar, no action shows without a listener.
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        if (listener != null) {
            Button action = new Button(bar.getContext());
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                content.removeView(bar);
            });
            bar.addView(action);
        }
        return this;
    }

    public void show() {
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> content.removeView(bar), 2750);
    }
}
