/*
 * Binds one Widget's text color onto the text view of this banner layout. A dirtyFlags bit mask
 * records pending work: bit 0x1 is set when the Widget is replaced or reports a whole-object
 * change, and bit 0x2 is set by invalidateAll. setWidget, onFieldChange and invalidateAll set bits
 * and request a rebind. executeBindings later takes the mask and clears it, then, if either bit
 * was set, copies the widget's text color to text. Every read and write of dirtyFlags is
 * synchronized on this instance.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.db.BR;

public class WidgetBannerPureColorBindingImpl extends WidgetBannerPureColorBinding {

    /**
     * No included layouts, so mapBindings resolves only views within this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots in the bindings array. bg goes to slot 2.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.bg, 2);
    }

    public WidgetBannerPureColorBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a 3-element array from root. The private constructor below reads slots
        // 0, 1 and 2 from it.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEW_INDEXES));
    }

    /**
     * Only field id 0, a whole-object change, marks the widget dirty and returns true. A change
     * notification for any specific property returns false and triggers no rebind.
     */
    private boolean onWidgetChanged(Widget object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setWidget(@Nullable Widget Widget) {
        // Registers the new Widget in observed slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Widget);
        this.mWidget = Widget;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that the widget variable changed, before the rebind is requested.
        notifyPropertyChanged(BR.widget);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a widget change or a full invalidation, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the full-invalidation bit alone. executeBindings still
            // applies the color, because its mask 0x3 includes 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Notifications from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onWidgetChanged((Widget) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change arriving during
        // binding then sets fresh bits and a later pass picks it up.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Widget widget = this.mWidget;
        int textColorTextView = 0;
        Integer textColorWidget = null;
        // Either bit passes the check. For example, 0x2 & 0x3 = 2 and 0x1 & 0x3 = 1, both nonzero,
        // while a mask of 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (widget != null) {
                textColorWidget = widget.getTextColor();
            }
            // safeUnbox turns a null color, or a missing widget, into 0. That 0 is then applied as
            // the color.
            textColorTextView = ViewDataBinding.safeUnbox(textColorWidget);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            text.setTextColor(textColorTextView);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.widget, so the caller can tell that
        // nothing was set.
        boolean variableSet = true;
        if (BR.widget == variableId) {
            setWidget((Widget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private WidgetBannerPureColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved for the Widget. Slot 2 is the bg ImageView and slot 1 is
        // the TextView.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags on the root layout and on text once the views are held by this binding.
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        // Associates this binding with root so that it can be found from the view.
        setRootTag(root);
        // Schedules the first bind so the initial text color is applied even before a Widget is
        // set.
        invalidateAll();
    }
}
