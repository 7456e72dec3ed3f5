/*
 * Forwards frames of a SeekBar animation to one of three static SeekBar helpers, chosen by the
 * constructor's integer.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class y_2 implements ValueAnimator.AnimatorUpdateListener {
    public final SeekBar bar;
    public final int type;

    public y_2(SeekBar seekBar, int i2) {
        this.type = i2;
        this.bar = seekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 goes to d and 1 goes to f. Every other value goes to e.
        switch (this.type) {
            case 0:
                SeekBar.d(this.bar, valueAnimator);
                return;
            case 1:
                SeekBar.f(this.bar, valueAnimator);
                return;
            default:
                SeekBar.e(this.bar, valueAnimator);
                return;
        }
    }
}
