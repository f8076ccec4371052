package app.quiz;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Menus shared by several screens: each screen keeps visible only the items that it handles.
 */
public final class MenuItems {

    private MenuItems() {
    }

    /** Shows the items with the given ids and hides every other item of the menu. */
    public static void showOnly(Menu menu, int... ids) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean handled = false;
            for (int id : ids) {
                handled |= item.getItemId() == id;
            }
            item.setVisible(handled);
        }
    }
}
