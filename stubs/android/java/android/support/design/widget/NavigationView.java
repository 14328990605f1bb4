// Stands in for android.support.design.widget.NavigationView: a scrolling list of the header
// layout and the visible items of the menu resource named by the layout's app:headerLayout and
// app:menu; tapping an item tells the listener.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    private final LinearLayout list;
    private final LinearLayout items;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        // The platform's menu (with findItem and setVisible), filled through a PopupMenu.
        PopupMenu popupMenu = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("headerLayout")) {
                LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), list);
            } else if (attrs.getAttributeName(i).equals("menu")) {
                popupMenu.inflate(attrs.getAttributeResourceValue(i, 0));
            }
        }
        menu = popupMenu.getMenu();
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        list.addView(items);
    }

    public View getHeaderView(int index) {
        return list.getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // The items are listed each time the view is shown, so they follow the menu's visibility.
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            items.removeAllViews();
            addItems(menu);
        }
        super.setVisibility(visibility);
    }

    private void addItems(Menu menu) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                TextView row = new TextView(getContext());
                row.setText(item.getTitle());
                row.setPadding(padding, padding, padding, padding);
                items.addView(row);
                if (item.hasSubMenu()) {
                    addItems(item.getSubMenu());
                } else {
                    row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
                }
            }
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
