/*
 * Each setter stores its value and, through markDirty, ORs in its dirty bit (text 0x1, visible
 * 0x2, checked 0x4, iconRes 0x8) and asks for a rebind. executeBindings takes and clears the flags
 * under the lock, then updates only the views whose bit, or the invalidation bit 0x80, is set.
 * setVariable maps the layout's variable ids onto these setters.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.db.BR;

/**
 * Binding of view_moment_function_button, in the form the data-binding compiler generates: the text
 * is the label, checked activates the icon's round, visible shows the lock at the left, iconRes is
 * the icon. iconTint, selected and badgeCount are only kept.
 */
public class ViewMomentFunctionButtonBindingImpl extends ViewMomentFunctionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the four views fill slots 1 to 4 from their tags, and slot 0 is the root,
     * hence the size 5 passed to mapBindings. The constructor clears those tags afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * The initial -1 sets every bit, including 0x80, so the first pass writes all four bindings.
     */
    private long mDirtyFlags = -1L;

    public ViewMomentFunctionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewMomentFunctionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits, which loses nothing: 0x80 is in every mask that
            // executeBindings tests, so the next pass rebinds all four views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids map onto setters as follows: title to setText, showLeftIcon to setVisible,
        // icon to setIconRes. Any other id returns false and changes nothing.
        if (BR.title == variableId) {
            setText((String) variable);
        } else if (BR.showLeftIcon == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.icon == variableId) {
            setIconRes((Integer) variable);
        } else if (BR.iconTint == variableId) {
            setIconTint((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        markDirty(0x1L);
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        markDirty(0x2L);
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        markDirty(0x4L);
    }

    @Override
    public void setIconRes(@Nullable Integer iconRes) {
        this.mIconRes = iconRes;
        markDirty(0x8L);
    }

    @Override
    public void setIconTint(@Nullable Integer iconTint) {
        this.mIconTint = iconTint;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.mBadgeCount = badgeCount;
    }

    private void markDirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setText and setChecked the flags are 0x5. Both 0x5 & 0x81 and 0x5 & 0x84
        // are non-zero, so the label and the activated state update, while the left icon and the
        // image are skipped.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, mText);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // safeUnbox maps a null Boolean to false, so a null visible hides the left icon with
            // GONE.
            this.secondaryIcon.setVisibility(safeUnbox(mVisible) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.primaryIcon.setActivated(safeUnbox(mChecked));
        }
        // A null or zero iconRes unboxes to 0, which leaves the icon's current image in place.
        if ((dirtyFlags & 0x88L) != 0 && safeUnbox(mIconRes) != 0) {
            this.primaryIcon.setImageResource(safeUnbox(mIconRes));
        }
    }
}
