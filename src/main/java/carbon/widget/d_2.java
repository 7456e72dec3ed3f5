/*
 * Forwards animation frames for a carbon TextView to one of six static helpers, two on BottomBar
 * and four on TextView, chosen by the integer fixed at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class d_2 implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;
    public final int type;

    public d_2(TextView textView, int i2) {
        this.type = i2;
        this.view = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values 0 and 1 go to BottomBar and 2 to 4 go to TextView. Every other value, such as 5
        // or -1, falls to TextView.c. The view and animator pass through unchanged.
        switch (this.type) {
            case 0:
                BottomBar.f(this.view, valueAnimator);
                return;
            case 1:
                BottomBar.d(this.view, valueAnimator);
                return;
            case 2:
                TextView.d(this.view, valueAnimator);
                return;
            case 3:
                TextView.a(this.view, valueAnimator);
                return;
            case 4:
                TextView.b(this.view, valueAnimator);
                return;
            default:
                TextView.c(this.view, valueAnimator);
                return;
        }
    }
}
