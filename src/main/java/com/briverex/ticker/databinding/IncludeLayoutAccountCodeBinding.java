/*
 * Extends the account input row with the send-code button, whose text and enabled state come from
 * two LiveData values given together through setButton. Each pass first binds the inherited title,
 * hint and content, then observes the two LiveData in slots 1 and 2 and copies their current
 * values to btnCode.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briverex.ticker.R;

/**
 * Binding of include_layout_account_code: the verification-code row, an input row with the send-code
 * button (btn_code), whose text and state follow the view model.
 */
public class IncludeLayoutAccountCodeBinding extends IncludeLayoutAccountInputBinding {
    @NonNull
    public final TextView btnCode;
    @Nullable
    private LiveData<String> mButtonText;
    @Nullable
    private LiveData<Boolean> mButtonEnabled;

    public IncludeLayoutAccountCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local fields: slot 0 is the inherited content, slots 1 and 2 the button's text and
        // enabled state.
        super(bindingComponent, root, 3);
        btnCode = root.findViewById(R.id.btn_code);
    }

    public void setButton(@Nullable LiveData<String> text, @Nullable LiveData<Boolean> enabled) {
        mButtonText = text;
        mButtonEnabled = enabled;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        updateLiveDataRegistration(1, mButtonText);
        updateLiveDataRegistration(2, mButtonEnabled);
        if (mButtonText != null) {
            TextViewBindingAdapter.setText(btnCode, mButtonText.getValue());
        }
        // A null LiveData leaves the button's state as it was; a LiveData holding null unboxes to
        // false and disables the button.
        if (mButtonEnabled != null) {
            btnCode.setEnabled(safeUnbox(mButtonEnabled.getValue()));
        }
    }
}
