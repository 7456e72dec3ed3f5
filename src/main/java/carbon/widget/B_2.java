/*
 * Click listener that sends the click and its view to one of five static handlers, picked by the
 * constructor's integer. It casts the stored target to the type that handler takes.
 */
package carbon.widget;

import android.view.View;

public final class B_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public B_2(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 through 3 are matched. Any other value reaches the Toolbar handler, so a target
        // that is not a Toolbar throws there on click.
        switch (this.type) {
            case 0:
                SnackbarView.b((Snackbar.OnActionListener) this.target, view);
                return;
            case 1:
                Chip.b((Chip) this.target, view);
                return;
            case 2:
                ExpansionPanel.c((ExpansionPanel) this.target, view);
                return;
            case 3:
                InputLayout.d((EditText) this.target, view);
                return;
            default:
                Toolbar.q((Toolbar) this.target, view);
                return;
        }
    }
}
