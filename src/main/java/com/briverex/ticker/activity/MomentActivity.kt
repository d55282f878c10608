package com.briverex.ticker.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.focus.FocusScreen
import com.briverex.ticker.ui.moment.MomentDetailViewModel
import com.briverex.ticker.ui.fragment.share.ShareActivity
import com.briverex.ticker.ui.moment.MomentFunctionsFragment
import com.briverex.ticker.util.MomentTextBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The moment screen, opened from the main list and the list widget: the moment (extra "id") with
 * its count, kept up to date, and below it the functions panel, shown once the screen has settled.
 */
class MomentActivity : BaseActivity2() {

    private val viewModel: MomentDetailViewModel by viewModels()

    /** The background row: the picture or video picked becomes the moment's background. */
    private val pickBackground = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        val moment = MomentRepository.findById(intent.getLongExtra("id", 0)) ?: return@registerForActivityResult
        val path = data.getStringExtra(MediaPickerActivity.EXTRA_PATH)
        if (data.getStringExtra(MediaPickerActivity.EXTRA_TYPE) == MediaType.VIDEO.name) moment.bgVideoPath = path else moment.bgPicturePath = path
        MomentRepository.saveMoment(moment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment)
        val id = intent.getLongExtra("id", 0)
        val moment = MomentRepository.findById(id) ?: return finish()
        // A time-usage moment's screen is its focus screen.
        if (moment.type == MomentType.TIME_USAGE) return FocusScreen(this, moment).show()
        lifecycleScope.launch(Dispatchers.IO) { momentOnCreateCoroutine() }
        viewModel.moments.observe(this) { showMoment() }
        viewModel.ticks.observe(this) { showMoment() }
        if (savedInstanceState == null) {
            replaceFragment(MomentFunctionsFragment.newInstance(id))
        }
        findViewById<View>(R.id.btn_share).setOnClickListener { ShareActivity.start(this, id) }
        findViewById<View>(R.id.btn_background).setOnClickListener { pickBackground.launch(Intent(this, MediaPickerActivity::class.java)) }
        lifecycleScope.launch {
            momentShowComponentsCoroutine()
            findViewById<View>(R.id.frame_layout).visibility = View.VISIBLE
        }
    }

    private fun showMoment() {
        // The moment is gone once deleted elsewhere.
        val moment = viewModel.moments.value?.firstOrNull() ?: return finish()
        findViewById<TextView>(R.id.tv_title).text = moment.name
        findViewById<TextView>(R.id.tv_days).text = MomentTextBuilder(this).setMoment(moment).buildText()
    }
}
