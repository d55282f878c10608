/*
 * Adapts a ClickListener to View.OnClickListener: the id fixed at construction is passed along
 * with every click, so one listener can serve many views and tell them apart.
 */
package com.briverex.ticker.generated.callback;

import android.view.View;

public final class ViewClickCallback implements android.view.View.OnClickListener{
    final ClickListener mListener;
    final int mSourceId;
    public ViewClickCallback(ClickListener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener.onClicked(mSourceId , view);
    }

    public interface ClickListener {
        void onClicked(int sourceId, View view);
    }
}
