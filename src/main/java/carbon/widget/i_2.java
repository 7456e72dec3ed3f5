/*
 * Touch listener whose form is set by the constructor used. One form pairs an EditText with a
 * PopupWindow and the other pairs an InputLayout with an EditText, and each passes the touch to a
 * matching static handler.
 */
package carbon.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class i_2 implements View.OnTouchListener {
    /**
     * Holds the popup or the input layout depending on the constructor. The type field records
     * which one, so the cast in onTouch matches.
     */
    public final Object owner;
    public final EditText text;
    public final int type;

    public i_2(EditText editText, PopupWindow popupWindow) {
        this.type = 0;
        this.text = editText;
        this.owner = popupWindow;
    }

    public i_2(InputLayout inputLayout, EditText editText) {
        this.type = 1;
        this.owner = inputLayout;
        this.text = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean becomes the listener's result, which tells the view whether the
        // touch was consumed.
        switch (this.type) {
            case 0:
                return EditText.c(this.text, (PopupWindow) this.owner, view, motionEvent);
            default:
                return InputLayout.e((InputLayout) this.owner, this.text, view, motionEvent);
        }
    }
}
