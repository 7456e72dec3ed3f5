/*
 * Animator update listener for a ViewPager that forwards each frame to one of two static ViewPager
 * helpers, picked by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class C_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPager pager;
    public final int type;

    public C_2(ViewPager viewPager, int i2) {
        this.type = i2;
        this.pager = viewPager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 selects f; every other value selects e.
        switch (this.type) {
            case 0:
                ViewPager.f(this.pager, valueAnimator);
                return;
            default:
                ViewPager.e(this.pager, valueAnimator);
                return;
        }
    }
}
