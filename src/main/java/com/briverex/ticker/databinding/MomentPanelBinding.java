/*
 * Shows the name of the view model's current moment in tvMomentName and passes thirteen views to
 * the base class. It observes two objects: the LiveData from viewModel.getCurrentMoment() as local
 * field 0, and the Moment that LiveData holds as local field 1. Setting the view model, a LiveData
 * emission, or a change to the moment or its name each set a dirty bit. executeBindings then
 * rereads the chain from view model to LiveData to value to name. On each pass it re-registers
 * both observers on the objects it finds, so the listeners follow the moment that is current now.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.db.BR;

public class MomentPanelBinding extends MomentPanelBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briverex.ticker.R.id.container, 2);
        sViewsWithIds.put(com.briverex.ticker.R.id.iv_close, 3);
        sViewsWithIds.put(com.briverex.ticker.R.id.iv_arrow, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.countdown_view, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_switch, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_play, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_setting, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_pause_or_play, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_stop, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.group_un_start, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.group_start, 12);
    }
    /**
     * Stays -1 until invalidateAll sets 0x10. The bits mean: 0x1 LiveData emitted, 0x2 whole
     * moment changed, 0x4 view model replaced, 0x8 name changed, 0x10 everything invalidated.
     */
    private long mDirtyFlags = -1;

    public MomentPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: the root in slot 0, the moment-name text in slot 1, and slots 2
        // to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MomentPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 matches the two observed objects: the LiveData as field 0 and the
        // moment as field 1.
        super(bindingComponent, root, 2, (ImageView) bindings[9], (FloatingActionButton) bindings[7], (ImageView) bindings[8], (ImageView) bindings[10], (LottieAnimationView) bindings[6], (ConstraintLayout) bindings[2], (TextView) bindings[5], (Group) bindings[12], (Group) bindings[11], (ImageView) bindings[4], (ImageView) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[1]);
        // Only the root and tvMomentName have their tags cleared. Slot 1 is not in sViewsWithIds,
        // and tvMomentName is the only view this class writes.
        this.layoutRoot.setTag(null);
        this.tvMomentName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because field 0 is only registered through
                // updateLiveDataRegistration, with the result of getCurrentMoment().
                return onLiveDataChanged((androidx.lifecycle.LiveData<com.briverex.ticker.bean.Moment>) object, fieldId);
            case 1 :
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(LiveData<Moment> lct, int fieldId) {
        // The LiveData listener reports each new value with fieldId 0, so every emission marks
        // 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMomentChanged(Moment moment, int fieldId) {
        if (fieldId == 0) {
            // whole moment changed
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.name) {
            // moment.name changed
            synchronized (this) {
                // A name change sets its own bit, but every mask in executeBindings is 0x1f, so it
                // refreshes the same single view as any other change.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.ui.focus.FocusViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.briverex.ticker.bean.Moment> viewModelCurrentMoment = null;
        com.briverex.ticker.bean.Moment moment = null;
        java.lang.String momentName = null;

        // 0x1f covers all five bits, so any change reruns the full chain.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentMoment
                    viewModelCurrentMoment = viewModel.getCurrentMoment();
                }
            // This is called even when the LiveData is null. In that case it removes any observer
            // left on a LiveData from an earlier view model.
            updateLiveDataRegistration(0, viewModelCurrentMoment);


            if (viewModelCurrentMoment != null) {
                // read viewModel.currentMoment.getValue()
                moment = viewModelCurrentMoment.getValue();
            }
            // Moves field 1 to the moment now held by the LiveData. If that value is null, the old
            // listener is simply dropped.
            updateRegistration(1, moment);


            if (moment != null) {
                // read viewModel.currentMoment.getValue().name
                momentName = moment.getName();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMomentName, momentName);
        }
    }

    @Override
    public void setViewModel(@Nullable com.briverex.ticker.ui.focus.FocusViewModel ViewModel) {
        // The view model itself is not registered for changes. Only what executeBindings reads
        // from it on the next pass is observed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The view model is matched by BR.vm; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setViewModel((com.briverex.ticker.ui.focus.FocusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
