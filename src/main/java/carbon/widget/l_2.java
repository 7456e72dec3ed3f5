/*
 * Forwards animation frames for an expandable list's group holder to one of two static helpers on
 * SimpleGroupViewHolder, chosen by the integer given at construction.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class l_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableRecyclerView.SimpleGroupViewHolder holder;
    public final int type;

    public l_2(ExpandableRecyclerView.SimpleGroupViewHolder simpleGroupViewHolder, int i2) {
        this.type = i2;
        this.holder = simpleGroupViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 selects b. Every other value selects a, and the holder and animator are passed
        // through.
        switch (this.type) {
            case 0:
                ExpandableRecyclerView.SimpleGroupViewHolder.b(this.holder, valueAnimator);
                return;
            default:
                ExpandableRecyclerView.SimpleGroupViewHolder.a(this.holder, valueAnimator);
                return;
        }
    }
}
