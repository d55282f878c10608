/*
 * Binds the login screen layout to a PasswordLoginViewModel. It finds the views and the two
 * included input bindings once, then observes four LiveData holders from the view model and pushes
 * their state into the login button and the included rows. Each observed source and each setter
 * ORs its own bit into mDirtyFlags under the instance lock. executeBindings takes a snapshot of
 * those bits, clears them, and refreshes only the views whose mask matches. invalidateAll sets the
 * 0x80 bit, which drives one-time setup of titles, hints, padding and the back-button listener,
 * and passes the invalidation on to both includes.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.briverex.ticker.db.BR;

/**
 * Implementing ClickListener lets clickCallback route clicks back into onClicked, together with
 * the source id given when the callback is built.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.briverex.ticker.generated.callback.ViewClickCallback.ClickListener {

    /**
     * Both included layouts sit inside the view at binding slot 3 and take slots 5 and 6 of the
     * 11-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the fixed slots 7 to 10 so mapBindings can place those views in the array
     * handed to the superclass; no expression in this class updates them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"include_layout_account_input", "include_layout_account_login_password"}, new int[]{5, 6}, new int[]{com.briverex.ticker.R.layout.include_layout_account_input, com.briverex.ticker.R.layout.include_layout_account_login_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_title, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_register, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.iv_wechat, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.iv_sms, 10);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit on, and the constructor's invalidateAll replaces that with 0x80. Bits
     * 0x1, 0x2, 0x4 and 0x8 follow the enabled, password, phone and loading LiveData; 0x10 and
     * 0x20 follow the password and phone includes; 0x40 follows the view model; 0x80 means a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 11 views or bindings by slot;
        // the private constructor then casts each slot to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[4], (IncludeLayoutAccountLoginPasswordBinding) bindings[6]
                , (IncludeLayoutAccountInputBinding) bindings[5], (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[9]
                , (TextView) bindings[7]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.topBar.setTag(null);
        this.btnLogin.setTag(null);
        // Registers both includes as children of this binding.
        setContainedBinding(this.includePassword);
        setContainedBinding(this.includePhone);
        this.ivBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        clickCallback = new com.briverex.ticker.generated.callback.ViewClickCallback(this, 1);
        // invalidate target and future dependents
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any partial bits with the single full-refresh
            // bit 0x80, which the masks 0xcf, 0xc2, 0xc4 and 0xc9 all contain.
            mDirtyFlags = 0x80L;
        }
        // The includes are invalidated too, so their own views are rebound when executeBindingsOn
        // runs them.
        includePhone.invalidateAll();
        includePassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock first, then each include, so pending
        // work in either included layout also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePhone.hasPendingBindings()) {
            return true;
        }
        if (includePassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Observer callback for local field 0. A fieldId of 0 means the LiveData as a whole changed,
     * and that marks bit 0x1; any other field id is ignored and returns false. The handlers below
     * follow the same pattern with bits 0x2, 0x4, 0x8, 0x20 and 0x10.
     */
    private boolean onChangeViewModelEnabledLiveData(LiveData<Boolean> enabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordLiveData(MutableLiveData<String> passwordLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneLiveData(MutableLiveData<String> phoneLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadingLiveData(LiveData<Boolean> loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is in none of the masks tested in executeBindings. A change here therefore leads
     * only to the unconditional executeBindingsOn calls at the end of that method.
     */
    private boolean onChangeIncludePhone(IncludeLayoutAccountInputBinding includeLayoutAccountInputBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludePassword(IncludeLayoutAccountLoginPasswordBinding includeLayoutAccountLoginPasswordBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includePhone.setLifecycleOwner(lifecycleOwner);
        includePassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Any other id is left unset and reported with false.
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if the value given for BR.vm is of another type.
            setViewModel((com.briverex.ticker.ui.account.login.PasswordLoginViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id, the same id passed to updateLiveDataRegistration in
        // executeBindings. Ids outside 0 to 5 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabledLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelPasswordLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelPhoneLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelLoadingLiveData((LiveData) object, fieldId);
            case 4:
                return onChangeIncludePassword((IncludeLayoutAccountLoginPasswordBinding) object, fieldId);
            case 5:
                return onChangeIncludePhone((IncludeLayoutAccountInputBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.ticker.ui.account.login.PasswordLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only bit 0x40 is added. The next pass therefore rereads the four LiveData holders
            // from the new view model but skips the one-time 0x80 setup.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a change that arrives during binding sets
        // its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.ui.account.login.PasswordLoginViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelPasswordLiveData;
        MutableLiveData<String> viewModelPhoneLiveData;
        boolean viewModelLoading;
        // 0xcf covers the full refresh, the view model and the enabled, password, phone and
        // loading holders. When none of these changed, both text holders stay null and loading
        // stays false.
        if ((dirtyFlags & 0xcfL) != 0) {
            // 0xc2 means a full refresh, a new view model, or a password change.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordLiveData = viewModel.getPasswordLiveData();
                } else {
                    viewModelPasswordLiveData = null;
                }
                // Registering under id 1 sends later changes to this holder to onFieldChange case
                // 1. Passing null drops the observer on the previous holder.
                updateLiveDataRegistration(1, viewModelPasswordLiveData);
                if (viewModelPasswordLiveData != null) {
                    String viewModelPasswordValue = viewModelPasswordLiveData.getValue();
                }
            } else {
                viewModelPasswordLiveData = null;
            }
            // 0xc4 is the same test with the phone bit; its holder registers under id 2.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneLiveData = viewModel.getPhoneLiveData();
                } else {
                    viewModelPhoneLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelPhoneLiveData);
                if (viewModelPhoneLiveData != null) {
                    String viewModelPhoneValue = viewModelPhoneLiveData.getValue();
                }
            } else {
                viewModelPhoneLiveData = null;
            }
            // 0xc9 combines full refresh, new view model, loading (0x8) and enabled (0x1), because
            // the button state depends on both the loading and the enabled holders.
            long loadingDirtyFlags = dirtyFlags & 0xc9L;
            if (loadingDirtyFlags != 0) {
                LiveData<Boolean> viewModelLoadingLiveData;
                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                } else {
                    viewModelLoadingLiveData = null;
                }
                updateLiveDataRegistration(3, viewModelLoadingLiveData);
                // safeUnbox turns a null holder or a null value into false.
                viewModelLoading = safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
                if (loadingDirtyFlags != 0) {
                    if (viewModelLoading) {
                        // 0x200 and 0x100 exist only in this local copy; 0x100 gates reading the
                        // enabled data below.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelLoading = false;
            }
        } else {
            viewModelPasswordLiveData = null;
            viewModelPhoneLiveData = null;
            viewModelLoading = false;
        }
        boolean viewModelEnabled;
        // the enabled state is only read while the loading flag is clear
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> viewModelEnabledLiveData;
            if (viewModel != null) {
                viewModelEnabledLiveData = viewModel.getEnabledLiveData();
            } else {
                viewModelEnabledLiveData = null;
            }
            // The enabled holder is registered only here. While loading is true, it is neither
            // read nor re-registered in that pass.
            updateLiveDataRegistration(0, viewModelEnabledLiveData);
            viewModelEnabled = safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);
        } else {
            viewModelEnabled = false;
        }
        // Trace: a new view model with loading false and enabled true sets 0x100, so enabled reads
        // true; 0xc9 is nonzero and the button is enabled. With loading true, 0x200 is set instead
        // and enabled stays false.
        long loadingDirtyFlags = dirtyFlags & 0xc9L;
        // The button ends up enabled only when loading is false and the enabled data is true. In
        // every other case it gets false.
        if (loadingDirtyFlags == 0 || viewModelLoading) {
            viewModelEnabled = false;
        }
        // 0x80 comes only from invalidateAll, so padding, titles, hints and the back listener are
        // applied once per full refresh and not on each LiveData change.
        if ((dirtyFlags & 0x80L) != 0) {
            com.briverex.ticker.util.ext.ViewExtensions.applySystemBarsPadding(this.topBar, false, true, false, false);
            this.includePassword.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.password));
            this.includePassword.setHint(getRoot().getResources().getString(com.briverex.ticker.R.string.hint_enter_password));
            this.includePhone.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.phone));
            this.includePhone.setHint(getRoot().getResources().getString(com.briverex.ticker.R.string.enter_phone));
            // Only ivBack gets clickCallback, so only its clicks reach onClicked.
            this.ivBack.setOnClickListener(clickCallback);
        }
        // The button is touched only when loading, enabled, the view model or a full refresh is
        // dirty; otherwise it keeps its last state.
        if (loadingDirtyFlags != 0) {
            this.btnLogin.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The holder itself is handed to the include, not its current value.
            this.includePassword.setContent(viewModelPasswordLiveData);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.includePhone.setContent(viewModelPhoneLiveData);
        }
        // Runs pending work in both includes now, after their title, hint and content were set
        // above.
        executeBindingsOn(this.includePhone);
        executeBindingsOn(this.includePassword);
    }

    // closes the activity currently on top
    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // Neither sourceId nor the clicked view is read. If ActivityUtils reports no top activity,
        // the click does nothing.
        com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
        }
    }
}
