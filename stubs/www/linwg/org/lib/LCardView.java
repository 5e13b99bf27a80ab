// Replaces LCardView: a card container laid out as a FrameLayout around its children.
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
