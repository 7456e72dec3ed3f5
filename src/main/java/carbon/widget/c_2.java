/*
 * Item-click listener that hands the clicked view, item and position to AutoCompleteLayout when
 * built with 0, or to FloatingActionMenu for any other integer.
 */
package carbon.widget;

import android.view.View;

import carbon.component.MenuItem;

public final class c_2 implements RecyclerView.OnItemClickedListener {
    public final Object target;
    public final int type;

    public c_2(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void onItemClicked(View view, Object obj, int i2) {
        switch (this.type) {
            case 0:
                // The item is cast to the type this branch expects, so a list holding other item
                // types throws ClassCastException on click.
                AutoCompleteLayout.b((AutoCompleteLayout) this.target, view, (AutoCompleteEditText.FilterResult) obj, i2);
                return;
            default:
                FloatingActionMenu.b((FloatingActionMenu) this.target, view, (MenuItem) obj, i2);
                return;
        }
    }
}
