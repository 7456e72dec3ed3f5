// Stand-in for Carbon's carbon.widget.TextView: a plain android.widget.TextView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    /**
     * Carbon's own attributes get no handling here; only what android.widget.TextView reads
     * applies.
     */
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
