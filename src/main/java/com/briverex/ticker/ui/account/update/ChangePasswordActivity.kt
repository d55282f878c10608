package com.briverex.ticker.ui.account.update

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.databinding.ActivityUpdatePasswordBinding

/**
 * Changes the signed-in user's password; the view model closes the screen once it is changed.
 */
class ChangePasswordActivity : BaseActivity() {

    lateinit var mBinding: ActivityUpdatePasswordBinding
    val mViewModel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_password)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        mBinding.submitText.setOnClickListener { mViewModel.submit() }
        mBinding.closeIcon.setOnClickListener { finish() }
    }
}
