/*
 * Forwards animation frames for a carbon HorizontalScrollView to one of two static helpers on that
 * class, picked by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class p_2 implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalScrollView view;
    public final int type;

    public p_2(HorizontalScrollView horizontalScrollView, int i2) {
        this.type = i2;
        this.view = horizontalScrollView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 selects b and every other value selects a.
        switch (this.type) {
            case 0:
                HorizontalScrollView.b(this.view, valueAnimator);
                return;
            default:
                HorizontalScrollView.a(this.view, valueAnimator);
                return;
        }
    }
}
