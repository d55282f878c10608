/*
 * Base data binding for account forms that have several text fields and an optional code button.
 * Edits flow from each field through a TextWatcher into the LiveData that field(index) returns.
 * executeBindings works the other way: it registers each LiveData with the binding and copies its
 * value into the view. A change to any registered LiveData marks the binding dirty and triggers a
 * rebind.
 */
package com.briverex.ticker.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * What the account forms' bindings share: each text field bound both ways to its view model's
 * LiveData, and the send-code button's text and state (where the form has one) bound to the view model.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
    private final EditText[] fields;
    @Nullable
    private final TextView codeButton;
    private boolean mDirty = true;

    protected AccountFormBinding(Object bindingComponent, View root, @Nullable TextView codeButton, EditText... fields) {
        // There is one observed slot per field plus two for the code text and enabled state.
        // Example: with two fields, slots 0 and 1 are the fields, slot 2 is the text and slot 3 is
        // the enabled flag.
        super(bindingComponent, root, fields.length + 2);
        this.codeButton = codeButton;
        this.fields = fields;
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            fields[i].addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // The LiveData is looked up at edit time, so it follows whatever view model is
                    // bound then. The equality check breaks the loop in which setting the LiveData
                    // rebinds and writes the same text back into the field.
                    MutableLiveData<String> data = field(index);
                    if (data != null && !TextUtils.equals(s, data.getValue())) data.setValue(s.toString());
                }
            });
        }
        root.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first pass binds every field and the button.
        invalidateAll();
    }

    /** The view model's LiveData of field index, or null without a view model. */
    @Nullable
    protected abstract MutableLiveData<String> field(int index);

    @Nullable
    protected abstract LiveData<String> codeText();

    @Nullable
    protected abstract LiveData<Boolean> codeEnabled();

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Any change to a registered LiveData triggers a rebind; which slot changed is not
        // checked.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        for (int i = 0; i < fields.length; i++) {
            MutableLiveData<String> data = field(i);
            updateLiveDataRegistration(i, data);
            // Only text that differs is written, so a value that came from the field's own watcher
            // does not reset the field or move its cursor.
            if (data != null && !TextUtils.equals(fields[i].getText(), data.getValue())) fields[i].setText(data.getValue());
        }
        LiveData<String> text = codeText();
        updateLiveDataRegistration(fields.length, text);
        if (text != null && codeButton != null) codeButton.setText(text.getValue());
        LiveData<Boolean> enabled = codeEnabled();
        updateLiveDataRegistration(fields.length + 1, enabled);
        // safeUnbox turns a null value into false, so the button stays disabled until a value
        // arrives.
        if (enabled != null && codeButton != null) codeButton.setEnabled(safeUnbox(enabled.getValue()));
    }
}
