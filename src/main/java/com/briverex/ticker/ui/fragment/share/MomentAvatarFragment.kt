/*
 * Shows a share card for one moment, lets the user swap its photo for a picked and cropped image,
 * and renders the card to a bitmap for sharing. The moment is looked up by the id that newInstance
 * stores in the arguments. Tapping the photo opens an image picker, and the picked image goes on
 * to UCrop. When the crop result arrives, the file path held in pictureFile is loaded into the
 * photo. A persisted flag controls a tip toast and a breathing animation on the photo until the
 * first tap.
 */
package com.briverex.ticker.ui.fragment.share

import adapter.MomentBindingAdapters
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentBirthdayShareBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.PendingIntentHelper
import com.yalantis.ucrop.UCrop
import java.io.File

@Suppress("DEPRECATION")
class MomentAvatarFragment : ShareBaseFragment() {
    lateinit var mBinding: FragmentBirthdayShareBinding

    private val breathingAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.breathing_light)
    }

    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).also {
            it.duration = 2 * 1000L
            // Repeats forever: one full turn every 2000 ms.
            it.repeatCount = Animation.INFINITE
        }
    }
    /**
     * Persisted flag that starts as true and is cleared on the first photo tap, so the tip stops
     * appearing on later resumes.
     */
    private var showTip by PreferenceDelegate("PhahMeef1aiT1", true)

    /**
     * Crop destination, written when the crop starts and read when its result returns; both steps
     * must see the same file.
     */
    private var pictureFile: File = File("")

    // Crops the picked image into a square file in the cache directory
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.data?.data?.let { uri ->
                UCrop.of(
                    uri,
                    Uri.fromFile(File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg").also {
                        // Recorded before UCrop starts so that onActivityResult can load the file
                        // the crop writes to.
                        pictureFile = it
                    })
                )
                    .withOptions(PendingIntentHelper.cropOptions())
                    .withAspectRatio(500f, 500f)
                    .withMaxResultSize(500, 500)
                    .start(requireContext(), this@MomentAvatarFragment)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("$requestCode")
        // Only a finished crop reaches the image; the picker's own result goes to launcher
        // instead, and a cancelled crop leaves the current photo as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            MomentBindingAdapters.loadImage(mBinding.imgPhoto, pictureFile.absolutePath)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentBirthdayShareBinding.inflate(inflater, container, false)
        // Lets the bound layout follow lifecycle-aware data in the binding.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume, so the rotation restarts each time the fragment comes back to
        // the foreground.
        mBinding.dividerStart.startAnimation(rotateAnimation)
        if (showTip) {
            ToastUtils.showLong(getString(R.string.tip_change_pic))
            mBinding.imgPhoto.startAnimation(breathingAnim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the id written by newInstance, with 1 as the default when the argument is absent.
        val moment = requireArguments().getLong("id", 1).let { MomentRepository.findById(it) }
        mBinding.moment = moment!!
        mBinding.imgPhoto.setOnClickListener {
            // The tip animation is shown only until the user first taps the picture
            if (showTip) {
                mBinding.imgPhoto.clearAnimation()
                showTip = false
            }
            MobclickAgent.onEvent(requireActivity(), "PICK_MOMENT_IMAGE")
            launcher.launch(PendingIntentHelper.pickImageIntent(requireContext()))
        }
    }

    /**
     * Draws the card through its drawing cache and returns a bitmap built from that cache. The
     * cache is turned off again afterwards so the view draws normally.
     */
    override fun captureBitmap(): Bitmap? {
        mBinding.cardShare.isDrawingCacheEnabled = true
        mBinding.cardShare.buildDrawingCache()
        val bitmap: Bitmap = Bitmap.createBitmap(mBinding.cardShare.getDrawingCache())
        mBinding.cardShare.isDrawingCacheEnabled = false
        return bitmap
    }

    companion object {
        /**
         * Only the moment's id is stored in the arguments; the full moment is looked up again from
         * MomentRepository in onViewCreated.
         */
        fun newInstance(moment: Moment): MomentAvatarFragment {
            return MomentAvatarFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", moment.id)
                }
            }
        }
    }
}
