/*
 * Serves two roles over one stored ViewGroup. As a RowFactory it builds rows through
 * NavigationView, and as a filter listener it passes filtered lists to AutoCompleteLayout.
 */
package carbon.widget;

import android.view.ViewGroup;

import carbon.component.Component;
import carbon.recycler.RowFactory;

import java.util.List;

public final class b_2 implements AutoCompleteEditText.OnFilterListener, RowFactory {
    /**
     * Must be a NavigationView when used as a row factory and an AutoCompleteLayout when used as a
     * filter listener, otherwise the cast throws.
     */
    public final ViewGroup group;

    public b_2(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override // carbon.recycler.RowFactory
    public final Component create(ViewGroup viewGroup) {
        return NavigationView.t((NavigationView) this.group, viewGroup);
    }

    @Override // carbon.widget.AutoCompleteEditText.OnFilterListener
    public final void onFilter(List list) {
        AutoCompleteLayout.c((AutoCompleteLayout) this.group, list);
    }
}
