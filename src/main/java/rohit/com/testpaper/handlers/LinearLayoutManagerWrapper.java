/*
 * Extends LinearLayoutManager with only a constructor that passes its arguments through, adding no
 * behaviour.
 */
package rohit.com.testpaper.handlers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
