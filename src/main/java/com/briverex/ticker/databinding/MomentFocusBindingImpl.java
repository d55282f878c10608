/*
 * Binds the moment focus screen: the moment's image, name and note, and three data cards whose
 * subtitles come from the focus data held in the view model's LiveData. Change callbacks and the
 * moment and view-model setters OR bits into dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose masks match. Bit
 * 0x8000 is part of every mask, so invalidateAll forces a full pass. The three included card
 * bindings share this binding's lifecycle owner, invalidation and pending state, and they are
 * executed at the end of each pass.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.TimeUsageChartView;
import com.briverex.ticker.ui.focus.FocusViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import adapter.MomentBindingAdapters;

public class MomentFocusBindingImpl extends MomentFocusBinding {

    /**
     * Index 4, the data row, includes the same card layout three times, bound at slots 5, 6 and 7
     * of the 21-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Views that have ids but no expressions, mapped to slots 8 through 20. Slots 0 to 7 hold the
     * root, the bound views and the included cards.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEXES;

    static {
        INCLUDES.setIncludes(4, new String[] {"layout_focus_data_card", "layout_focus_data_card", "layout_focus_data_card"}, new int[] {5, 6, 7}, new int[] {R.layout.layout_focus_data_card, R.layout.layout_focus_data_card, R.layout.layout_focus_data_card});
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.iv_album, 8);
        VIEW_INDEXES.put(R.id.fab, 9);
        VIEW_INDEXES.put(R.id.appbar, 10);
        VIEW_INDEXES.put(R.id.btn_back, 11);
        VIEW_INDEXES.put(R.id.btn_edit, 12);
        VIEW_INDEXES.put(R.id.btn_share, 13);
        VIEW_INDEXES.put(R.id.container, 14);
        VIEW_INDEXES.put(R.id.tv_usage_chart_val, 15);
        VIEW_INDEXES.put(R.id.chart, 16);
        VIEW_INDEXES.put(R.id.layout_data, 17);
        VIEW_INDEXES.put(R.id.tv_statistics, 18);
        VIEW_INDEXES.put(R.id.magic_indicator, 19);
        VIEW_INDEXES.put(R.id.chart_pager, 20);
    }

    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView noteText;
    @NonNull
    private final LinearLayout dataLayout;
    @Nullable
    private final LayoutFocusDataCardBinding daysCard;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x8000 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    public MomentFocusBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, INCLUDES, VIEW_INDEXES));
    }

    /**
     * Each handler returns true to mark the change as needing a rebind, and false to ignore it.
     * Here only a whole-object change (field id 0) counts, and it sets 0x20.
     */
    private boolean onFocusItemChanged(FocusViewModel.FocusData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onDaysCardChanged(LayoutFocusDataCardBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTotalCardChanged(LayoutFocusDataCardBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 means the whole moment changed: 0x1 refreshes the image, name and note. Field 31
     * sets 0x400, which re-reads only the name. Field 32 sets 0x800, which re-reads only the note.
     */
    private boolean onMomentChanged(Moment object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onFocusLiveDataChanged(MutableLiveData<FocusViewModel.FocusData> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1000, 0x2000 and 0x4000 each select one card subtitle: field 50 the time card, 48 the
     * days card and 49 the total card. Field 0 sets 0x8, which refreshes all three.
     */
    private boolean onFocusDataChanged(FocusViewModel.FocusData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * These four setters only store their value. They set no dirty bit and request no rebind, and
     * executeBindings takes the subtitles from the view model's LiveData rather than from this
     * field.
     */
    @Override
    public void setFocusData(@Nullable FocusViewModel.FocusData FocusData) {
        this.focusData = FocusData;
    }

    @Override
    public void setShowStats(@Nullable Boolean ShowStats) {
        this.showStats = ShowStats;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        this.selectedIndex = SelectedIndex;
    }

    @Override
    public void setCurrentPage(@Nullable Integer CurrentPage) {
        this.currentPage = CurrentPage;
    }

    /**
     * Bit 0x80 is in every focus-data mask, so a new view model re-reads its LiveData and all
     * three subtitles. 56 is the viewModel variable id that setVariable also uses.
     */
    @Override
    public void setViewModel(@Nullable FocusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * True while this binding has dirty bits, or while any included card still has its own work
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (totalTimeCard.hasPendingBindings()) {
            return true;
        }
        if (daysCard.hasPendingBindings()) {
            return true;
        }
        if (totalRecordCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x8000 rather than ORing it. That bit is in every mask checked by executeBindings,
     * so the next pass rebinds everything, including the fixed card titles.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        totalTimeCard.invalidateAll();
        daysCard.invalidateAll();
        totalRecordCard.invalidateAll();
        requestRebind();
    }

    /**
     * Maps the base class's local field slots to their handlers: 0 the moment, 1 the total card, 2
     * the view model's LiveData, 3 its current value, 4 the days card and 5 a focus item.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMomentChanged((Moment) object, fieldId);
            case 1 :
                return onTotalCardChanged((LayoutFocusDataCardBinding) object, fieldId);
            case 2 :
                return onFocusLiveDataChanged((MutableLiveData<FocusViewModel.FocusData>) object, fieldId);
            case 3 :
                return onFocusDataChanged((FocusViewModel.FocusData) object, fieldId);
            case 4 :
                return onDaysCardChanged((LayoutFocusDataCardBinding) object, fieldId);
            case 5 :
                return onFocusItemChanged((FocusViewModel.FocusData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears the flags under the lock. Bits set by a change during this pass
        // stay in the field and schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Moment moment = this.moment;
        FocusViewModel viewModel = this.viewModel;
        java.lang.String noteMoment = null;
        java.lang.String nameMoment = null;
        LiveData<FocusViewModel.FocusData> focusDataViewModelFocusLiveData = null;
        java.lang.String daysCardSubtitle = null;
        java.lang.String timeCardSubtitle = null;
        java.lang.String totalCardSubtitle = null;
        FocusViewModel.FocusData focusDataViewModelFocusLiveDataGetValue = null;

        // 0x8c01 is the union of the note mask 0x8801 and the name mask 0x8401, so the moment is
        // read only when one of them applies. A null moment leaves both texts null.
        if ((dirtyFlags & 0x8c01L) != 0) {
            if((dirtyFlags & 0x8801L) != 0) {
                if (moment != null) {
                    // read moment.note
                    noteMoment = moment.getNote();
                }
            }
            if((dirtyFlags & 0x8401L) != 0) {
                if (moment != null) {
                    // read moment.name
                    nameMoment = moment.getName();
                }
            }
        }
        // Example: field 50 changes on the focus data and sets 0x1000. That bit matches 0xf08c, so
        // the LiveData and its value are read again. Below, it matches only 0x908c, so only the
        // time card's subtitle is rewritten.
        if ((dirtyFlags & 0xf08cL) != 0) {
            if (viewModel != null) {
                // read viewModel.getFocusData()
                focusDataViewModelFocusLiveData = viewModel.getFocusData();
            }
            // Moves the observer to whatever LiveData the view model now returns, or drops it on
            // null. Later LiveData updates then arrive as local field 2.
            updateLiveDataRegistration(2, focusDataViewModelFocusLiveData);
            if (focusDataViewModelFocusLiveData != null) {
                // read viewModel.getFocusData().getValue()
                focusDataViewModelFocusLiveDataGetValue = focusDataViewModelFocusLiveData.getValue();
            }
            // Also observes the current value, so its property changes arrive as local field 3
            // even when the LiveData itself does not emit.
            updateRegistration(3, focusDataViewModelFocusLiveDataGetValue);
            if((dirtyFlags & 0xc08cL) != 0) {
                if (focusDataViewModelFocusLiveDataGetValue != null) {
                    totalCardSubtitle = focusDataViewModelFocusLiveDataGetValue.getTotalCardSubtitle();
                }
            }
            if((dirtyFlags & 0x908cL) != 0) {
                if (focusDataViewModelFocusLiveDataGetValue != null) {
                    timeCardSubtitle = focusDataViewModelFocusLiveDataGetValue.getTimeCardSubtitle();
                }
            }
            if((dirtyFlags & 0xa08cL) != 0) {
                if (focusDataViewModelFocusLiveDataGetValue != null) {
                    daysCardSubtitle = focusDataViewModelFocusLiveDataGetValue.getDaysCardSubtitle();
                }
            }
        }
        // The titles and value labels are fixed resource strings, set only on a full invalidation.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.totalRecordCard.setTitle(getRoot().getResources().getString(R.string.total_record));
            this.totalRecordCard.setValue(getRoot().getResources().getString(R.string.unit_pcs));
            this.totalTimeCard.setTitle(getRoot().getResources().getString(R.string.total_time));
            this.totalTimeCard.setValue(getRoot().getResources().getString(R.string.unit_h));
            this.daysCard.setTitle(getRoot().getResources().getString(R.string.insist_days));
            this.daysCard.setValue(getRoot().getResources().getString(R.string.unit_day));
        }
        if ((dirtyFlags & 0xc08cL) != 0) {
            this.totalRecordCard.setSubtitle(totalCardSubtitle);
        }
        // Runs on bit 0x1 but not on 0x400 or 0x800, so a change to only the name or the note does
        // not reload the image.
        if ((dirtyFlags & 0x8001L) != 0) {
            MomentBindingAdapters.setMomentImage(this.momentImage, moment);
        }
        if ((dirtyFlags & 0x908cL) != 0) {
            this.totalTimeCard.setSubtitle(timeCardSubtitle);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameMoment);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            MomentBindingAdapters.setNote(this.noteText, noteMoment);
        }
        if ((dirtyFlags & 0xa08cL) != 0) {
            this.daysCard.setSubtitle(daysCardSubtitle);
        }
        // Runs the cards' own pending bindings after the setters above, so titles and subtitles
        // appear in the same pass.
        executeBindingsOn(this.totalTimeCard);
        executeBindingsOn(this.daysCard);
        executeBindingsOn(this.totalRecordCard);
    }

    /**
     * Passed on so that the cards' LiveData expressions observe with the same owner as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.totalTimeCard.setLifecycleOwner(lifecycleOwner);
        this.daysCard.setLifecycleOwner(lifecycleOwner);
        this.totalRecordCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Registers the moment as local field 0 before storing it, so its property changes reach
     * onMomentChanged. Bit 0x1 then refreshes the image, name and note.
     */
    @Override
    public void setMoment(@Nullable Moment Moment) {
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id. An unknown id returns false, and a value of the wrong type fails
     * on its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setCurrentPage((Integer) variable);
        }
        else if (30 == variableId) {
            setMoment((Moment) variable);
        }
        else if (56 == variableId) {
            setViewModel((FocusViewModel) variable);
        }
        else if (8 == variableId) {
            setShowStats((Boolean) variable);
        }
        else if (2 == variableId) {
            setFocusData((FocusViewModel.FocusData) variable);
        }
        else if (17 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the MotionLayout root, slots 5 to 7 are the included cards and 8 to 20 the id-only
     * views. 6 is the number of observed local fields, matching onFieldChange.
     */
    private MomentFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LayoutFocusDataCardBinding) bindings[7]
            , (ImageView) bindings[13]
            , (TimeUsageChartView) bindings[16]
            , (ViewPager2) bindings[20]
            , (LinearLayout) bindings[14]
            , (FloatingActionButton) bindings[9]
            , (View) bindings[8]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[17]
            , (LayoutFocusDataCardBinding) bindings[5]
            , (MagicIndicator) bindings[19]
            , (MotionLayout) bindings[0]
            , (TextView) bindings[18], (TextView) bindings[15]
            );
        // Each included card is attached as a contained binding, so it is rebound together with
        // this one.
        setContainedBinding(this.totalRecordCard);
        // Bound views lose the tag by which mapBindings located them.
        this.momentImage.setTag(null);
        setContainedBinding(this.totalTimeCard);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.noteText = (TextView) bindings[3];
        this.noteText.setTag(null);
        this.dataLayout = (LinearLayout) bindings[4];
        this.dataLayout.setTag(null);
        this.daysCard = (LayoutFocusDataCardBinding) bindings[6];
        setContainedBinding(this.daysCard);
        this.motionLayout.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }
}
