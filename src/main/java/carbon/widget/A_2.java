/*
 * Routes animator frame updates to one of twelve widget helpers, chosen by the integer fixed at
 * construction, so one listener class can serve many widgets. Each update casts the stored target
 * to the widget type its branch expects and passes it along with the animator.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class A_2 implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held as Object so any widget fits. It must match the type the chosen branch casts to, or the
     * first update throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public A_2(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values 0 to 10 each pick their own branch. Every other value, including negatives and
        // anything above 10, falls to the Toolbar branch. For example, type 3 sends each frame to
        // ConstraintLayout.c with this target.
        switch (this.type) {
            case 0:
                Snackbar.SnackbarLayout.b((Snackbar.SnackbarLayout) this.target, valueAnimator);
                return;
            case 1:
                Snackbar$SnackbarLayout$1.a((Snackbar$SnackbarLayout$1) this.target, valueAnimator);
                return;
            case 2:
                ViewPagerIndicator$1.a((ViewPagerIndicator$1) this.target, valueAnimator);
                return;
            case 3:
                ConstraintLayout.c((ConstraintLayout) this.target, valueAnimator);
                return;
            case 4:
                CoordinatorLayout.j((CoordinatorLayout) this.target, valueAnimator);
                return;
            case 5:
                DrawerLayout.d((DrawerLayout) this.target, valueAnimator);
                return;
            case 6:
                FlowLayout.a((FlowLayout) this.target, valueAnimator);
                return;
            case 7:
                FrameLayout.a((FrameLayout) this.target, valueAnimator);
                return;
            case 8:
                GridLayout.h((GridLayout) this.target, valueAnimator);
                return;
            case 9:
                LinearLayout.a((LinearLayout) this.target, valueAnimator);
                return;
            case 10:
                RelativeLayout.a((RelativeLayout) this.target, valueAnimator);
                return;
            default:
                Toolbar.p((Toolbar) this.target, valueAnimator);
                return;
        }
    }
}
