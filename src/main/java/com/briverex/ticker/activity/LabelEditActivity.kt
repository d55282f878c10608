package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ActivityLabelEditBinding
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.ui.dialog.PickMomentDialog

/** The label editor: adds a label, or renames, re-marks or deletes the stored one with the given id. */
class LabelEditActivity : BaseActivity() {

    private lateinit var binding: ActivityLabelEditBinding

    private val viewModel: LabelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_edit)
        val id = intent.getLongExtra(KEY_ID, 0L)
        if (savedInstanceState == null && id > 0L) {
            viewModel.load(id)
        }
        setSupportActionBar(binding.labelToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(if (id > 0L) R.string.edit_label else R.string.add_tag)
        viewModel.pickingEvents.observe(this) { picking ->
            if (picking) {
                viewModel.pickingEvents.value = false
                pickEvents()
            }
        }
        binding.composeView.setContent {
            LabelEditor(viewModel) {
                LabelRepository.removeLabel(id)
                finish()
            }
        }
    }

    /** Lets the user tick the label's moments; the editor keeps the ticked ones until it saves. */
    private fun pickEvents() {
        val listener = object : PickMomentDialog.OnMomentPickedListener {
            override fun onMomentPicked(moments: List<Moment>) {
                viewModel.moments.value = moments.toList()
            }
        }
        PickMomentDialog(this, viewModel.moments.value!!, single = false, listener = listener, allowEmpty = true).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val KEY_ID = "label_id"

        fun start(context: Context) {
            context.startActivity(Intent(context, LabelEditActivity::class.java))
        }

        fun start(context: Context, id: Long) {
            context.startActivity(Intent(context, LabelEditActivity::class.java).putExtra(KEY_ID, id))
        }
    }
}
