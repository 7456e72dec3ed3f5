/*
 * Click listener for a FloatingActionButton that hands each click to one of two static helpers on
 * that class, chosen by the integer set at construction.
 */
package carbon.widget;

import android.view.View;

public final class n_2 implements View.OnClickListener {
    public final FloatingActionButton button;
    public final int type;

    public n_2(FloatingActionButton floatingActionButton, int i2) {
        this.type = i2;
        this.button = floatingActionButton;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 goes to e; all other values go to d.
        switch (this.type) {
            case 0:
                FloatingActionButton.e(this.button, view);
                return;
            default:
                FloatingActionButton.d(this.button, view);
                return;
        }
    }
}
