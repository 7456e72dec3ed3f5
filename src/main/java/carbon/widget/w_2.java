/*
 * Forwards each frame of a carbon RecyclerView animation to one of three static helpers on that
 * class, picked by the constructor's integer.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class w_2 implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclerView view;
    public final int type;

    public w_2(RecyclerView recyclerView, int i2) {
        this.type = i2;
        this.view = recyclerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 goes to q and 1 goes to s. Any other value goes to p.
        switch (this.type) {
            case 0:
                RecyclerView.q(this.view, valueAnimator);
                return;
            case 1:
                RecyclerView.s(this.view, valueAnimator);
                return;
            default:
                RecyclerView.p(this.view, valueAnimator);
                return;
        }
    }
}
