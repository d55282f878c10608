/*
 * Binds a Moment to a card layout: it locates the views, observes the Moment registered as local
 * field 0, and pushes the moment's image, name and note into three views. Changes are kept in
 * mDirtyFlags, with one bit each for the whole moment, its name, its note and a full refresh.
 * onFieldChange, setMoment and invalidateAll set bits. executeBindings takes and clears them under
 * the object lock, then updates only the views whose masks match.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

import adapters.MomentBindingAdapters;
import com.briverex.ticker.db.BR;

public class MomentCardBinding extends MomentBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding expression fixed slots 4 to 10 in the bindings
     * array. Slot 0 is the root, and slots 1 to 3 are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_current_date, 6);
        sViewsWithIds.put(R.id.cardView3, 7);
        sViewsWithIds.put(R.id.tv_anniversary_tip, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        sViewsWithIds.put(R.id.btn_get_it, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 3.
     */
    private long mDirtyFlags = -1L;

    public MomentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MomentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.briverex.ticker.ui.text.EvaporateTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.ivMomentImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        // Bit 3 alone passes every mask in executeBindings, so the first pass updates all three
        // views even with no moment set. Name and note are then passed as null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole Moment changed and sets bit 0, while a name or note change sets
     * only its own bit. Returning true asks for a rebind; false means the property is not used
     * here.
     */
    private boolean onChangeMoment(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // whole moment changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // moment.name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // moment.note
        else if (fieldId == BR.note) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String momentName = null;
        java.lang.String momentNote = null;
        com.briverex.ticker.bean.Moment moment = mMoment;

        // Masks group bits: 0xb is bits 0, 1 and 3, 0xd is bits 0, 2 and 3, and 0x9 is bits 0 and
        // 3. A name-only change leaves 0x2, which passes 0xb but not 0xd or 0x9, so only tvName
        // updates.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {

                    if (moment != null) {
                        // read moment.name
                        momentName = moment.getName();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (moment != null) {
                        // read moment.note
                        momentNote = moment.getNote();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            MomentBindingAdapters.setMomentImage(this.ivMomentImage, moment);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, momentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MomentBindingAdapters.setNoteText(this.tvNote, momentNote);
        }
    }

    @Override
    public void setMoment(@Nullable com.briverex.ticker.bean.Moment Moment) {
        // Moves the change listener from the previous moment to this one as local field 0, so
        // later name or note changes reach onFieldChange.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.moment is accepted. Any other id returns false, and a value of the wrong type
        // throws ClassCastException in the cast.
        if (BR.moment == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): moment.name
        flag 2 (0x4L): moment.note
        flag 3 (0x8L): null
    flag mapping end*/
}
