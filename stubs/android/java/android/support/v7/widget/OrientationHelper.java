// Stands in for android.support.v7.widget.OrientationHelper: its VERTICAL constant, the
// platform LinearLayout's.
package android.support.v7.widget;

import android.widget.LinearLayout;

public abstract class OrientationHelper {
    public static final int VERTICAL = LinearLayout.VERTICAL;
}
