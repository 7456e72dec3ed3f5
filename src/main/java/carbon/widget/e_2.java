/*
 * Forwards animation frames for a carbon ImageView to one of five static helpers, two on BottomBar
 * and three on ImageView, selected by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class e_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView view;
    public final int type;

    public e_2(ImageView imageView, int i2) {
        this.type = i2;
        this.view = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values 0 and 1 route to BottomBar and 2 and 3 route to ImageView. Any other value, for
        // instance 9, ends in ImageView.b.
        switch (this.type) {
            case 0:
                BottomBar.b(this.view, valueAnimator);
                return;
            case 1:
                BottomBar.e(this.view, valueAnimator);
                return;
            case 2:
                ImageView.c(this.view, valueAnimator);
                return;
            case 3:
                ImageView.a(this.view, valueAnimator);
                return;
            default:
                ImageView.b(this.view, valueAnimator);
                return;
        }
    }
}
