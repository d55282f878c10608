/*
 * Shows the stored pomodoro settings in the layout's controls through data binding. On save, it
 * builds a new settings object from the controls, stores it and closes the screen. The preference
 * is written only when the save button is tapped, so leaving any other way keeps the old values.
 */
package com.briverex.ticker.ui.focus

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.databinding.ActivityFocusSettingsBinding

/** The focus settings, from the focus screen: shown from and saved to PomoSettings. */
class FocusSettingsActivity : BaseActivity() {

    /**
     * This uses the same key and default as the delegate in FocusViewModel.toggle, so a saved work
     * length sets the length of the next work clock started there.
     */
    private var settings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityFocusSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_focus_settings)
        binding.settings = settings
        binding.executePendingBindings()
        binding.btnSave.setOnClickListener {
            // The arguments follow the constructor order: the second item sets work minutes, the
            // third sets break minutes, the first sets auto-next and the fourth sets
            // keep-screen-on. A seek bar left at 0 is stored as 1 minute.
            settings = PomoSettings(
                binding.itemSecond.seekBar.progress.coerceAtLeast(1),
                binding.itemThird.seekBar.progress.coerceAtLeast(1),
                binding.itemFirst.toggleSwitch.isChecked,
                binding.itemFourth.toggleSwitch.isChecked
            )
            finish()
        }
    }
}
