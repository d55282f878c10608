/*
 * Shows active moments over the keyguard as a card stack, with a clock and a swipe-up to dismiss.
 * onCreate sets up the window, the shimmer and the swipe. showMoments runs on create and on each
 * new intent, reading the preference and the repository and replacing the adapter. onResume
 * refreshes the time texts.
 */
package com.briverex.ticker.ui.lockscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ActivityLockScreenBinding
import com.briverex.ticker.databinding.OverlapCountdownViewBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.getImageOrDefault
import com.bumptech.glide.Glide
import org.joda.time.DateTime

/**
 * The lock screen that CallStateReceiver opens when the screen turns off or on: the time, the
 * moments chosen for it (all of them unless the settings pick some) as cards, and a slide up
 * that unlocks.
 */
class LockScreenActivity : BaseActivity() {

    private lateinit var binding: ActivityLockScreenBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 and up use setShowWhenLocked; older versions need the window flag to draw over
        // the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen)
        binding.shimmerLayout.startShimmer()
        // downY is captured on ACTION_DOWN. On ACTION_UP the activity finishes only if the finger
        // moved up by more than a quarter of the root's height: on a 2000 px root that means more
        // than 500 px. Returning true consumes every event, so the ACTION_UP reaches this
        // listener.
        var downY = 0f
        binding.root.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) downY = event.y
            if (event.action == MotionEvent.ACTION_UP && downY - event.y > view.height / 4) finish()
            true
        }
        showMoments()
    }

    /**
     * An intent delivered to the existing instance reloads the moments, so the cards match the
     * store.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showMoments()
    }

    /**
     * The time is set only when the activity resumes, so it does not advance while the activity
     * stays on screen.
     */
    override fun onResume() {
        super.onResume()
        val now = DateTime.now()
        binding.thirdText.text = now.toString("HH:mm")
        binding.firstText.text = now.toString("EEEE, d MMMM")
    }

    private fun showMoments() {
        // The preference defaults to true, so every active moment shows until the user turns it
        // off; when it is off, only moments flagged isShowInLockScreen remain.
        val showAll = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("aXa2thegee7d", true)
        val moments = MomentRepository.findActiveExceptTimeUsage().filter { showAll || it.isShowInLockScreen }
        // The first moment's picture becomes the background. With no moments the image view is
        // left unchanged.
        moments.firstOrNull()?.let { Glide.with(this).load(it.getImageOrDefault(this)).into(binding.imageView) }
        binding.cardStackView.adapter = CardAdapter(moments)
    }

    private class CardHolder(val binding: OverlapCountdownViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds a fixed list; each showMoments call builds a new adapter instead of updating this one.
     */
    private class CardAdapter(private val moments: List<Moment>) : RecyclerView.Adapter<CardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(OverlapCountdownViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val moment = moments[position]
            holder.binding.moment = moment
            // Applies the bound moment at once, so a recycled card does not show the previous
            // moment's text.
            holder.binding.executePendingBindings()
            Glide.with(holder.binding.imageView2).load(moment.getImageOrDefault(holder.itemView.context)).into(holder.binding.imageView2)
        }

        override fun getItemCount() = moments.size
    }
}
