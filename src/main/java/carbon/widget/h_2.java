/*
 * Forwards frames of an EditText animation to one of four static EditText helpers, chosen by the
 * integer fixed when the listener is built.
 */
package carbon.widget;

import android.animation.ValueAnimator;

public final class h_2 implements ValueAnimator.AnimatorUpdateListener {
    public final EditText text;
    public final int type;

    public h_2(EditText editText, int i2) {
        this.type = i2;
        this.text = editText;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0, 1 and 2 are matched explicitly. Any other value lands on EditText.d, so the
        // integer itself never causes a failure.
        switch (this.type) {
            case 0:
                EditText.b(this.text, valueAnimator);
                return;
            case 1:
                EditText.a(this.text, valueAnimator);
                return;
            case 2:
                EditText.e(this.text, valueAnimator);
                return;
            default:
                EditText.d(this.text, valueAnimator);
                return;
        }
    }
}
