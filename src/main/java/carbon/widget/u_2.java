/*
 * Forwards frames of a RangeSeekBar animation to one of five static RangeSeekBar helpers, chosen
 * by the integer fixed at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class u_2 implements ValueAnimator.AnimatorUpdateListener {
    public final RangeSeekBar bar;
    public final int type;

    public u_2(RangeSeekBar rangeSeekBar, int i2) {
        this.type = i2;
        this.bar = rangeSeekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values 0 to 3 map to h, g, f and d in that order. Any other value, such as 4 or -1,
        // reaches e.
        switch (this.type) {
            case 0:
                RangeSeekBar.h(this.bar, valueAnimator);
                return;
            case 1:
                RangeSeekBar.g(this.bar, valueAnimator);
                return;
            case 2:
                RangeSeekBar.f(this.bar, valueAnimator);
                return;
            case 3:
                RangeSeekBar.d(this.bar, valueAnimator);
                return;
            default:
                RangeSeekBar.e(this.bar, valueAnimator);
                return;
        }
    }
}
