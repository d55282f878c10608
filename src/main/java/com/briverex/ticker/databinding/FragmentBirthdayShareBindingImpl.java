/*
 * Puts a Moment's name, a day-count text and its image on the share card. setMoment stores the
 * moment and calls invalidateAll, which sets the flag and requests a rebind. executeBindings then
 * clears the flag and fills the views. Views are found with findViewById rather than mapBindings.
 * The constructor requests no rebind, so nothing is drawn until setMoment or invalidateAll runs.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.util.ExtensionsKt;
import com.briverex.ticker.util.ImageLoader;
import com.briverex.ticker.util.MomentTextBuilder;

/** The generated side of FragmentBirthdayShareBinding: the moment's picture, name and days on the card. */
public class FragmentBirthdayShareBindingImpl extends FragmentBirthdayShareBinding {
  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView daysText;
  /**
   * Starts true, so hasPendingBindings reports work from construction onward.
   */
  private boolean dirty = true;

  public FragmentBirthdayShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.divider_start), root.findViewById(R.id.divider_end),
        root.findViewById(R.id.card_share), root.findViewById(R.id.img_photo), root.findViewById(R.id.img_cake),
        root.findViewById(R.id.img_logo));
    nameText = root.findViewById(R.id.tv_name);
    daysText = root.findViewById(R.id.tv_days);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void setMoment(@Nullable Moment moment) {
    this.moment = moment;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the moment can be set only through setMoment.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the null check, so a null moment counts as bound and leaves the
    // views as they were.
    dirty = false;
    if (moment == null) return;
    nameText.setText(moment.getName());
    daysText.setText(new MomentTextBuilder(getRoot().getContext()).setMoment(moment).buildText());
    ImageLoader.with(imgPhoto).load(ExtensionsKt.getImageOrDefault(moment, getRoot().getContext())).into(imgPhoto);
  }
}
