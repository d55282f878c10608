/*
 * Shows one image from a URL passed as an intent extra and lets the user either close the screen
 * or save the image as a JPEG in a subfolder of the shared Pictures directory. start packs the URL
 * and a file name into extras, and onCreate reads them back before loading the view and wiring
 * both buttons. Saving first asks for the storage permission. Once it is granted, a coroutine
 * fetches the bitmap off the main thread and writes it through saveBitmap, which registers the
 * file with the media scanner, then a toast reports the path or an error.
 */
package com.briverex.ticker.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ActivityPhotoViewerBinding
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.WidgetUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 照片查看器
 */
class PhotoViewerActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPhotoViewerBinding

    companion object {
        /**
         * Extra keys shared by start and onCreate, so both sides must use these same constants.
         */
        val EXTRA_URL = "url"
        val EXTRA_NAME = "name"

        fun start(context: Context, url: String, name: String) {
            context.startActivity(Intent(context, PhotoViewerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_NAME, name)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_viewer)

        // Missing extras become empty strings rather than null, so the loader and the save path
        // get a non-null String.
        val url = intent.extras?.getString(EXTRA_URL) ?: ""
        val name = intent.extras?.getString(EXTRA_NAME) ?: ""

        ImageLoader.with(this)
            .load(url)
            .into(mBinding.photoView)
        mBinding.saveButton.setOnClickListener { onSaveClicked(this, url, name, it) }
        mBinding.closeButton.setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * 扫描文件，使其出现在相册中
     * @param path 文件路径
     */
    private fun scanFile(path: String?) {
        if (path == null) return
        // Broadcasting the scan request makes the media store index the new file, so gallery apps
        // can list it.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri: Uri = Uri.fromFile(File(path))
        intent.data = uri
        sendBroadcast(intent)
    }

    /**
     * 保存原图到相册中
     * @param name 文件名
     * @param image 文件
     */
    private fun saveBitmap(name: String, image: Bitmap): String? {
        // The name gets a .jpg suffix, so saving twice with the same name writes to the same file
        // and the later save replaces the earlier one.
        val tempName = "$name.jpg"
        val parentPath =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/" +
                "itime"

        val parentFile = File(parentPath)
        // exists is checked first so that mkdirs, which returns false for a folder that already
        // exists, only runs when the folder is absent.
        if (parentFile.exists() || parentFile.mkdirs()) {
            val outputFile = File(parentFile, tempName)
            val savePath = outputFile.absolutePath

            // A failed write gives null, as a folder that can't be made does.
            try {
                val fileOutputStream = FileOutputStream(outputFile)
                // Quality 100 keeps the most detail JPEG allows, and compress writes straight into
                // the open stream.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // Scanning runs only after the stream is closed, so the file that gets indexed is
            // complete.
            scanFile(savePath)
            return savePath
        }
        return null
    }

    private fun onSaveClicked(activity: PhotoViewerActivity, url: String, name: String, view: View) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    // launchWhenStarted holds the block until the activity is at least started,
                    // and the lifecycle scope cancels it when the activity is destroyed.
                    activity.lifecycleScope.launchWhenStarted {
                        activity.showLoading()
                        try {
                            // Both the download and the file write run on the IO dispatcher
                            // because Glide's submit().get() blocks the calling thread until the
                            // bitmap is ready.
                            val path = withContext(Dispatchers.IO) {
                                WidgetUtils.prepare(activity, url)
                                val image: Bitmap = Glide.with(activity)
                                    .asBitmap()
                                    .load(url)
                                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                                    .error(android.R.drawable.stat_notify_error)
                                    .submit()
                                    .get()
                                // 保存原图
                                saveBitmap(
                                    name,
                                    image
                                )
                            }
                            // A null path means saveBitmap could not make the folder or write the
                            // file, while an exception from Glide lands in the catch below and
                            // shows the same message.
                            if (path != null) ToastUtils.showShort(activity.getString(R.string.saved_in, path))
                            else ToastUtils.showLong(activity.getString(R.string.error_load_failed))
                        } catch (e: Exception) {
                            ToastUtils.showLong(activity.getString(R.string.error_load_failed))
                        }
                        // dismissLoading sits after the try, so the indicator closes on success
                        // and on failure alike.
                        activity.dismissLoading()
                    }
                }

                override fun onDenied() {}
            }).request()
    }

    /**
     * Finishing returns the user to whatever screen launched the viewer.
     */
    private fun onCloseClicked(activity: PhotoViewerActivity, view: View) {
        activity.finish()
    }
}
