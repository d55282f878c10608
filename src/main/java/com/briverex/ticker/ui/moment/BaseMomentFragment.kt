package com.briverex.ticker.ui.moment

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.ext.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of the moment screen's panels: each shows the moment of its "id" argument from the screen's
 * moments (MomentDetailViewModel), and as the phone is turned it gets [onSlide] with the quarter
 * turns (rotation 0 to 3) and the angle that keeps its content upright.
 */
abstract class BaseMomentFragment : Fragment(), Observer<List<Moment>> {

    /** Turned sideways the content is centred; otherwise it keeps to the edge that is below. */
    class SlideState(val rotation: Int) {
        fun isCentered() = rotation % 2 == 1
    }

    private val viewModel: MomentDetailViewModel by activityViewModels()
    private var moments: List<Moment> = emptyList()
    private var slideState: SlideState? = null
    private var countdown: Job? = null

    val defaultSharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(requireContext())

    /** Follows the phone's turns while the panel is resumed. */
    internal val orientationListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                val rotation = (orientation + 45) / 90 % 4
                if (rotation != slideState?.rotation) {
                    slideState = SlideState(rotation)
                    onSlide(rotation, if (rotation == 3) 90f else -90f * rotation)
                }
            }
        }
    }

    fun currentMoment(): Moment? = moments.firstOrNull { it.id == arguments?.getLong("id") }

    override fun onChanged(list: List<Moment>) {
        moments = list
    }

    open fun onSlide(rotation: Int, currentAngle: Float) {}

    fun slideState(): SlideState? = slideState

    fun centerPadding(): Int = 16.dp

    fun edgePadding(): Int = 32.dp

    /** True when [permission] is granted; otherwise it is asked for and the answer goes to [activity]. */
    fun checkPermission(activity: Activity, requestCode: Int, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }

    /** Ticks the screen's count each second while the panel's view lasts. */
    fun startCountdown() {
        if (countdown?.isActive == true) return
        countdown = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(1000)
                viewModel.tick()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.moments.observe(viewLifecycleOwner, this)
    }

    override fun onResume() {
        super.onResume()
        orientationListener.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener.disable()
    }
}
