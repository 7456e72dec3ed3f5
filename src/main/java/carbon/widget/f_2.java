/*
 * Forwards each frame of a Button animation to one of four static Button helpers, picked by the
 * constructor's integer, passing the button and the animator.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class f_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;
    public final int type;

    public f_2(Button button2, int i2) {
        this.type = i2;
        this.button = button2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values 0, 1 and 2 have their own branches. Every other value, for instance 7, reaches
        // Button.c.
        switch (this.type) {
            case 0:
                Button.d(this.button, valueAnimator);
                return;
            case 1:
                Button.b(this.button, valueAnimator);
                return;
            case 2:
                Button.a(this.button, valueAnimator);
                return;
            default:
                Button.c(this.button, valueAnimator);
                return;
        }
    }
}
