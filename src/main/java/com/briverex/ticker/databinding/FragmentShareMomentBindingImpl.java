/*
 * Supplies the share-moment layout's views to FragmentShareMomentBinding by looking each up by id
 * from the root, and binds nothing, since every binding hook here is empty or returns false.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/** The generated side of FragmentShareMomentBinding: its views by id, with nothing bound. */
public class FragmentShareMomentBindingImpl extends FragmentShareMomentBinding {
  public FragmentShareMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 means no observable fields are tracked; the views go in the order the superclass
    // constructor takes them, so reordering the ids here silently swaps fields.
    super(bindingComponent, root, 0, root.findViewById(R.id.share_constraints), root.findViewById(R.id.divider),
        root.findViewById(R.id.qr_code), root.findViewById(R.id.logo), root.findViewById(R.id.content_layout),
        root.findViewById(R.id.footer_layout), root.findViewById(R.id.title_view), root.findViewById(R.id.subtitle_view),
        root.findViewById(R.id.share_date_view), root.findViewById(R.id.day_view), root.findViewById(R.id.note_view),
        root.findViewById(R.id.footer_view));
    // Clears any tag the layout left on the root before setRootTag records this binding against
    // it.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is reported as not handled.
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
