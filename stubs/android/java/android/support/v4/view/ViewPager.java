// Stands in for android.support.v4.view.ViewPager: shows one page of its adapter at a time, the
// adapter putting the page in (instantiateItem) and taking the previous one out (destroyItem).
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private Object page;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Pages already shown stay; a first page shows once there is one.
            if (page == null) {
                showPage(current);
            }
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            removePage();
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        adapter.observable.registerObserver(observer);
        showPage(0);
    }

    // Moves at once; smoothScroll only asks for an animation.
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        removePage();
        showPage(Math.max(0, Math.min(item, adapter.getCount() - 1)));
    }

    public int getCurrentItem() {
        return current;
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    private void showPage(int position) {
        current = position;
        if (position < adapter.getCount()) {
            page = adapter.instantiateItem(this, position);
        }
    }
}
