/*
 * Forwards each animation frame to one of two static ExpansionPanel helpers for the stored panel,
 * chosen once by the constructor's integer.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class m_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ExpansionPanel panel;
    public final int type;

    public m_2(ExpansionPanel expansionPanel, int i2) {
        this.type = i2;
        this.panel = expansionPanel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 routes to b and any other value routes to d.
        switch (this.type) {
            case 0:
                ExpansionPanel.b(this.panel, valueAnimator);
                return;
            default:
                ExpansionPanel.d(this.panel, valueAnimator);
                return;
        }
    }
}
