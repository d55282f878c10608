/*
 * Binds a titled input row: setTitle, setHint and setContent store a value and schedule a rebind,
 * and executeBindings writes all of them to the views. The text is bound both ways: edits flow
 * from the EditText into mContent through a text watcher, and changes of mContent, observed as
 * local field 0, come back into the field. One dirty flag covers every value, so any change
 * rebinds the whole row.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

/**
 * Binding of include_layout_account_input, and the base of the account screens' other input rows: a
 * title, and a field whose hint is set and whose text is bound both ways to the content LiveData.
 */
public class IncludeLayoutAccountInputBinding extends ViewDataBinding {
    @NonNull
    protected final TextView titleView;
    @NonNull
    protected final EditText inputView;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mHint;
    @Nullable
    protected MutableLiveData<String> mContent;
    /**
     * True while a rebind is due; set by each setter and each observed change, cleared at the
     * start of executeBindings.
     */
    private boolean mDirty;

    public IncludeLayoutAccountInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 1);
    }

    /** localFieldCount: 1 for the content, more for what a subclass observes from slot 1 on. */
    protected IncludeLayoutAccountInputBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        titleView = root.findViewById(R.id.tv_input_title);
        inputView = root.findViewById(R.id.et_input);
        // Writes each edit back into mContent; with no content set, typed text is not stored
        // anywhere.
        InverseBindingListener inputViewTextAttrChanged = () -> {
            if (mContent != null) {
                mContent.setValue(TextViewBindingAdapter.getTextString(inputView));
            }
        };
        // Only the inverse listener is passed, so the watcher does nothing but report each text
        // change to it.
        TextViewBindingAdapter.setTextWatcher(inputView, null, null, null, inputViewTextAttrChanged);
        root.setTag(null);
        setRootTag(root);
        // Marks the row dirty so the first pass binds the initial null values.
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
        invalidateAll();
    }

    public void setHint(@Nullable String hint) {
        mHint = hint;
        invalidateAll();
    }

    public void setContent(@Nullable MutableLiveData<String> content) {
        mContent = content;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Any observed change, in whatever slot, marks all values dirty; returning true makes the
        // framework schedule the rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        // Points the slot 0 observer at the current mContent, so a replaced LiveData is no longer
        // observed.
        updateLiveDataRegistration(0, mContent);
        TextViewBindingAdapter.setText(titleView, mTitle);
        inputView.setHint(mHint);
        // The adapter's setText skips text equal to what is shown, so writing back the value just
        // typed does not reset the field or loop through the watcher.
        TextViewBindingAdapter.setText(inputView, mContent != null ? mContent.getValue() : null);
    }
}
