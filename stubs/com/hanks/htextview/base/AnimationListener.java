// Stand-in for HTextView's animation listener (com.hanks:htextview-base, not on Maven Central).
package com.hanks.htextview.base;

public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
