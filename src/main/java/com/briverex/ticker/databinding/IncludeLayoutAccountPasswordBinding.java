package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of include_layout_account_password: a titled password field, bound as the other input rows.
 */
public class IncludeLayoutAccountPasswordBinding extends IncludeLayoutAccountInputBinding {
    public IncludeLayoutAccountPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
    }
}
