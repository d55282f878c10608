/*
 * Stand-in for MagicIndicator (hackware1993, not on Maven Central): the page indicator view that
 * the focus screen's layout holds; the app calls none of its members.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
