/*
 * Applies colors from a MomentDetailViewModel to a row of five function buttons and their
 * container. Setting the handler marks bit 0x2 and requests a rebind, and invalidateAll marks 0x4.
 * executeBindings runs its color step only when one of those two bits (mask 0x6) is set; it reads
 * the icon and background colors from the handler and pushes them to every button and to the
 * container tint. A moment change from slot 0 sets bit 0x1, which that mask does not include.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import adapter.MomentBindingAdapters;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.moment.MomentDetailViewModel;
import com.briverex.ticker.db.BR;

public class FragmentMomentFunctionsBindingImpl extends FragmentMomentFunctionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentMomentFunctionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds all six views by their binding tags: the root
        // LinearLayout at slot 0 and the buttons at slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMomentFunctionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the moment, the only source that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.briverex.ticker.ui.MomentFunctionButton) bindings[5]
            , (com.briverex.ticker.ui.MomentFunctionButton) bindings[2]
            , (com.briverex.ticker.ui.MomentFunctionButton) bindings[3]
            , (com.briverex.ticker.ui.MomentFunctionButton) bindings[1]
            , (com.briverex.ticker.ui.MomentFunctionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.funcCalender.setTag(null);
        this.funcFormat.setTag(null);
        this.funcNotification.setTag(null);
        this.funcPause.setTag(null);
        this.funcShortcut.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; after construction the first pass sees 0x4 & 0x6 as
                // nonzero and applies the colors.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR ids select the setter; BR.detailViewModel fills the handler, not a field named after
        // that id.
        boolean variableSet = true;
        // Other ids return false.
        if (BR.moment == variableId) {
            setMoment((Moment) variable);
        }
        else if (BR.detailViewModel == variableId) {
            setHandler((MomentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Only the reference is kept: no dirty bit is set and no rebind is requested, so a new
        // moment alone repaints nothing.
        this.mMoment = Moment;
    }
    @Override
    public void setHandler(@Nullable MomentDetailViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The notify uses BR.detailViewModel, the same id that setVariable matched.
        notifyPropertyChanged(BR.detailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMomentChanged((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentChanged(com.briverex.ticker.bean.Moment object, int fieldId) {
        // Field id 0 is the whole-object change; other property changes return false and are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass
        // leaves its bit set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.briverex.ticker.ui.moment.MomentDetailViewModel handler = mHandler;
        int handlerIontColor = 0;
        int handlerBgColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null handler both colors stay 0, and that 0 is still applied below.
                if (handler != null) {
                    // read handler icon color
                    handlerIontColor = handler.getIconColor();
                    // read handler background color
                    handlerBgColor = handler.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MomentBindingAdapters.setIconColor(this.funcCalender, handlerIontColor);
            MomentBindingAdapters.setIconColor(this.funcFormat, handlerIontColor);
            MomentBindingAdapters.setIconColor(this.funcNotification, handlerIontColor);
            MomentBindingAdapters.setIconColor(this.funcPause, handlerIontColor);
            MomentBindingAdapters.setIconColor(this.funcShortcut, handlerIontColor);
            // setBackgroundTintList exists only from API 21, so on older builds the container tint
            // is left unchanged.
            if(getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(Converters.convertColorToColorStateList(handlerBgColor));
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
