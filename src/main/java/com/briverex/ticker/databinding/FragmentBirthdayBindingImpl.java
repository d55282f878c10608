/*
 * Binds one Moment to the birthday fragment's views: the avatar drawable, the zodiac-or-horoscope
 * label, the date or living text, the visibility of the remaining text, the name and the note.
 * setMoment stores and registers the moment, so its later change events reach onFieldChange, which
 * sets a dirty bit for the whole object, its name or its note. executeBindings snapshots and
 * clears those bits, then rewrites only the views each bit affects. Bits 0x1 (whole moment) and
 * 0x8 (invalidateAll) refresh everything, 0x2 refreshes only the name and 0x4 only the note.
 * Higher bits are local and record which branch of each condition was taken.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.util.ext.MomentExtKt;
import adapters.MomentBindingAdapters;
import com.briverex.ticker.db.BR;

public class FragmentBirthdayBindingImpl extends FragmentBirthdayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x8, so hasPendingBindings is true
     * from the start.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 20 are found by id. Slots 0 to 6 are absent from this table; they are the
        // seven views whose tags the constructor clears.
        sViewsWithIds.put(com.briverex.ticker.R.id.card_root, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.layout_header, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_moment, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_date, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_year_of_birth, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_date_of_birth, 12);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_zodiac, 13);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_zodiac, 14);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_countdown, 15);
        sViewsWithIds.put(com.briverex.ticker.R.id.countdown_view, 16);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_switch, 17);
        sViewsWithIds.put(com.briverex.ticker.R.id.dotted_line, 18);
        sViewsWithIds.put(com.briverex.ticker.R.id.lottie, 19);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_balloon, 20);
    }

    public FragmentBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots, indexed 0 to 20, matching the indices used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 means only the moment is observed. It is local field 0 in both
        // onFieldChange and setMoment.
        super(bindingComponent, root, 1,
                (androidx.cardview.widget.CardView) bindings[7],
                (com.briverex.ticker.ui.text.CountdownView) bindings[16],
                (com.briverex.ticker.ui.DottedLineView) bindings[18],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[4],
                (ShapeableImageView) bindings[9],
                (com.airbnb.lottie.LottieAnimationView) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[13],
                (com.airbnb.lottie.LottieAnimationView) bindings[19],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[14]);
        // Clears the tags that mapBindings read, on the root and on the six views that
        // executeBindings writes to.
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.dateText.setTag(null);
        this.remainingText.setTag(null);
        this.nameText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit. Every mask in executeBindings (0xf, 0xd, 0x9, 0xb)
            // includes it, so every bound view is refreshed.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because local field 0 is only ever registered with a Moment, in
                // setMoment.
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }

    private boolean onMomentChanged(Moment moment, int fieldId) {
        // A fieldId of 0 means the moment reported a change to the whole object rather than to one
        // property.
        if (fieldId == 0) {
            // whole moment changed
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed. Properties other than name
            // and note return false, because no view here depends on them alone.
            return true;
        } else if (fieldId == BR.name) {
            // moment.name changed
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.note) {
            // moment.note changed
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives while views
        // are being written then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The moment may be null. The getter calls below check for this and otherwise keep the
        // defaults: null, 0 and false.
        com.briverex.ticker.bean.Moment moment = this.moment;
        String momentNote = null;
        android.graphics.drawable.Drawable imgBirthdayDateDrawableSelect = null;
        java.lang.String momentName = null;
        boolean dateTypeZodiacVSHoroscope = false;
        java.lang.String momentDate = null;
        int anniversaryMode = 0;
        int dateTypeZodiacVSHoroscopeTxtv = 0;
        boolean anniversaryModeOne = false;
        boolean modeFlag = false;
        java.lang.String momentDatePLiving = null;
        int dateType = 0;
        boolean dateTypeEqMom = false;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, so the note is reread on a whole-moment change, a note
            // change, or a full invalidation.
            if (((dirtyFlags & 0xdL) != 0)) {


                    if (moment != null) {
                        // read moment.note
                        momentNote = moment.getNote();
                    }
            }
            // 0x9 = 0x1 | 0x8. Mode and date type have no property bit of their own, so they are
            // reread only on a whole-moment change or invalidateAll.
            if ((dirtyFlags & 0x9L) != 0) {


                    if (moment != null) {
                        // read moment.anniversaryMode
                        anniversaryMode = moment.getAnniversaryMode();
                        // read moment.dateType
                        dateType = moment.getDateType();
                    }


                // read moment.anniversaryMode == 0
                modeFlag = (anniversaryMode) == (0);
                // read moment.anniversaryMode == 1
                anniversaryModeOne = (anniversaryMode) == (1);
                // read moment.dateType == 1
                dateTypeZodiacVSHoroscope = (dateType) == (1);
                // Records the branch taken in local bits: 0x200 when anniversaryMode is 0,
                // otherwise 0x100. The 0x100 bit later triggers date formatting.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(modeFlag) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // When anniversaryMode is 1, bit 0x800 is set, and it later gates the dateType
                    // comparison near the end of the method.
                    if(anniversaryModeOne) {
                        dirtyFlags |= 0x20L | 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x10L | 0x400L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(dateTypeZodiacVSHoroscope) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                    // anniversaryMode 1 loads anim_cake. Any other value, including the default 0
                    // for a null moment, loads anim_clock.
                    imgBirthdayDateDrawableSelect = AppCompatResources.getDrawable(avatarImage.getContext(), anniversaryModeOne ? R.drawable.anim_cake : R.drawable.anim_clock);
                    // A dateType of 1 selects the zodiac string resource. Any other value selects
                    // horoscope.
                    dateTypeZodiacVSHoroscopeTxtv = dateTypeZodiacVSHoroscope ? R.string.zodiac: R.string.horoscope;
            }
            // 0xb = 0x1 | 0x2 | 0x8, so a name-only change reaches here without rereading the mode
            // or the note.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (moment != null) {
                        // read moment.name
                        momentName = moment.getName();
                    }
            }
        }
        // This bit is set only when anniversaryMode is not 0, so the date is formatted only when
        // it will actually be shown.
        if ((dirtyFlags & 0x100L) != 0) {



                    // read formatted date of moment
                    momentDate = MomentExtKt.formatDate(moment, true);
        }
        // This bit is set only when anniversaryMode is 1; otherwise dateTypeEqMom stays false.
        if ((dirtyFlags & 0x800L) != 0) {


                    // read moment.dateType == 1
                    dateTypeEqMom = (dateType == 1);
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // Reads modeFlag before the next block overwrites it, so these two blocks must
                // keep this order.
                if(modeFlag) {
                        // read tvDate.getResources().getString(R.string.living)
                        momentDatePLiving = dateText.getResources().getString(R.string.living);
                }
                else {
                        // For example, anniversaryMode 2 shows formatDate(moment, true), while
                        // mode 0 shows the living string instead.
                        momentDatePLiving = momentDate;
                }
        }
        // From here on, modeFlag decides whether remainingText is visible. It is true only when
        // anniversaryMode is 1 and dateType is 1; mode 1 with dateType 0 gives false.
        if ((dirtyFlags & 0x9L) != 0) {





                // read moment.anniversaryMode == 1 ? moment.dateType == 1 : false
                modeFlag = anniversaryModeOne ? dateTypeEqMom : false;
        }
        // All four writes share the 0x9 mask because each depends on the mode or the date type,
        // not on the name or the note.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.avatarImage, imgBirthdayDateDrawableSelect);
            // The int overload of setText treats the value as a string resource id.
            this.mboundView3.setText(dateTypeZodiacVSHoroscopeTxtv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, momentDatePLiving);
            MomentBindingAdapters.setVisible(this.remainingText, modeFlag);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, momentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MomentBindingAdapters.setNoteText(this.unitText, momentNote);
        }
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Registers the new moment as local field 0 and drops the listener on the previous one, so
        // its later changes reach onFieldChange.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized (this) {
            // Setting 0x1 makes the next executeBindings refresh every view from the new moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set.
        if (BR.moment == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
