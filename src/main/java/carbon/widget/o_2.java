/*
 * Runnable that, depending on the constructor's integer, either passes a LinearLayout to a
 * FloatingActionMenu helper or dismisses a Snackbar.
 */
package carbon.widget;

public final class o_2 implements Runnable {
    public final Object target;
    public final int type;

    public o_2(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FloatingActionMenu.a((LinearLayout) this.target);
                return;
            // Any value other than 0 ends here, so the target must then be a Snackbar.
            default:
                ((Snackbar) this.target).dismiss();
                return;
        }
    }
}
