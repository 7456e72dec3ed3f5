/*
 * Forwards each frame of a ViewPagerIndicator animator to one of two static helpers on that class,
 * chosen once by the constructor's integer.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class D_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPagerIndicator indicator;
    public final int type;

    public D_2(ViewPagerIndicator viewPagerIndicator, int i2) {
        this.type = i2;
        this.indicator = viewPagerIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 routes to b and any other value routes to a, so no integer goes unhandled.
        switch (this.type) {
            case 0:
                ViewPagerIndicator.b(this.indicator, valueAnimator);
                return;
            default:
                ViewPagerIndicator.a(this.indicator, valueAnimator);
                return;
        }
    }
}
