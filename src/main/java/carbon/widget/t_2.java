/*
 * Forwards animation frames to one of two static helpers on PagerTabStrip$1 for the stored owner
 * object, chosen by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class t_2 implements ValueAnimator.AnimatorUpdateListener {
    public final PagerTabStrip$1 owner;
    public final int type;

    public t_2(PagerTabStrip$1 pagerTabStrip$1, int i2) {
        this.type = i2;
        this.owner = pagerTabStrip$1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 selects a and any other value selects b.
        switch (this.type) {
            case 0:
                PagerTabStrip$1.a(this.owner, valueAnimator);
                return;
            default:
                PagerTabStrip$1.b(this.owner, valueAnimator);
                return;
        }
    }
}
