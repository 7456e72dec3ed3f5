/*
 * Forwards animation frames for a carbon ScrollView to one of two static ScrollView helpers,
 * chosen by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class x_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollView view;
    public final int type;

    public x_2(ScrollView scrollView, int i2) {
        this.type = i2;
        this.view = scrollView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 selects b and any other value selects a.
        switch (this.type) {
            case 0:
                ScrollView.b(this.view, valueAnimator);
                return;
            default:
                ScrollView.a(this.view, valueAnimator);
                return;
        }
    }
}
