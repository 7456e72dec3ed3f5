/*
 * Forwards each frame of a PagerTabStrip animation to one of two static PagerTabStrip helpers,
 * chosen by the constructor's integer.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class s_2 implements ValueAnimator.AnimatorUpdateListener {
    public final PagerTabStrip strip;
    public final int type;

    public s_2(PagerTabStrip pagerTabStrip, int i2) {
        this.type = i2;
        this.strip = pagerTabStrip;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 goes to a; any other value goes to b.
        switch (this.type) {
            case 0:
                PagerTabStrip.a(this.strip, valueAnimator);
                return;
            default:
                PagerTabStrip.b(this.strip, valueAnimator);
                return;
        }
    }
}
