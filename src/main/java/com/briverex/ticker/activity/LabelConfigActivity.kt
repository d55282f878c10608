/*
 * Shows the label list: on create it seeds default labels into an empty store, hosts a compose
 * screen driven by the view model, and turns each label emission from the repository into items
 * the screen shows. The floating button opens the label editor.
 */
package com.briverex.ticker.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.databinding.ActivityLabelConfigBinding
import com.briverex.ticker.repository.LabelRepository

/**
 * 标签配置界面
 *
 */
class LabelConfigActivity : BaseActivity() {

    private lateinit var binding: ActivityLabelConfigBinding

    private val viewModel: LabelConfigViewModel by viewModels()

    private fun onAddClick(view: View) {
        LabelEditActivity.start(this)
    }

    /**
     * Each emission replaces the whole item list, so a label with three moments becomes one item
     * with count 3.
     */
    private fun onLabelsChanged(list: List<Label>) {
        viewModel.labelItems.postValue(list.map {
            LabelItem(it.id, it.name, it.moments.size)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_config)
        // A store without labels starts with the default ones.
        if (LabelRepository.countLabels() == 0L) {
            LabelRepository.insertDefaultLabels(this)
        }
        val labelLivedata = LabelRepository.observeLabels()
        binding.composeView.setContent {
            LabelScreen(viewModel)
        }
        binding.fab.setOnClickListener {
            onAddClick(it)
        }
        // The activity is the lifecycle owner, so updates stop once it is destroyed.
        labelLivedata.observe(this@LabelConfigActivity) {
            onLabelsChanged(it)
        }
    }
}
