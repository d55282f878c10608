/*
 * Exposes license_dialog's five views, the license text, the agree and disagree buttons and the
 * two policy texts, as public final fields for callers to use. The constructor maps the layout's
 * six slots, with the root at 0 and the views found by id at 1 to 5. The static inflate builds a
 * binding from the layout. With no variables, the rebind methods do nothing.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Binding for license_dialog, in the form the data-binding compiler generates for a layout without variables.
 */
public class LicenseDialogBinding extends ViewDataBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_view_license, 1);
    sViewsWithIds.put(R.id.btn_agree, 2);
    sViewsWithIds.put(R.id.btn_disagree, 3);
    sViewsWithIds.put(R.id.txt_user_policy, 4);
    sViewsWithIds.put(R.id.txt_privacy_policy, 5);
  }

  @NonNull
  public final android.widget.TextView txtViewLicense;

  @NonNull
  public final android.widget.Button btnAgree;

  @NonNull
  public final android.widget.Button btnDisagree;

  @NonNull
  public final android.widget.TextView txtUserPolicy;

  @NonNull
  public final android.widget.TextView txtPrivacyPolicy;


  public LicenseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  /**
   * A local field count of 0 means nothing is observed.
   */
  private LicenseDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtViewLicense = (android.widget.TextView) bindings[1];
    this.btnAgree = (android.widget.Button) bindings[2];
    this.btnDisagree = (android.widget.Button) bindings[3];
    this.txtUserPolicy = (android.widget.TextView) bindings[4];
    this.txtPrivacyPolicy = (android.widget.TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LicenseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching and with no binding component. The cast relies on
    // the data-binding mapper returning this class for R.layout.license_dialog.
    return (LicenseDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.license_dialog, null, false, null);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since nothing here can become dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
