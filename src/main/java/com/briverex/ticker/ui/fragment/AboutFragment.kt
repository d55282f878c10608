/*
 * Builds an about screen as an AboutPage of icon rows, and wires the user-policy and privacy text
 * views to web pages. Each web page opens in WebActivity, with a URL and a title from string
 * resources under keys from WebActivity.extraKeys. The email row carries a send intent. The
 * upgrade row asks AppVersionApi for the newest Android release. onCreateView must build the page
 * before onViewCreated can look up the two text views in it.
 */
package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.WebActivity
import com.briverex.ticker.api.result.enums.ClientType
import com.briverex.ticker.api.service.AppVersionApi
import com.briverex.ticker.ui.about.AboutItem
import com.briverex.ticker.ui.about.AboutPage
import com.briverex.ticker.ui.dialog.VersionUpdateDialog
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class AboutFragment : BaseFragment() {

    /**
     * Koin resolves the API lazily, on first access, which here happens only inside the upgrade
     * check.
     */
    private val mAppVersionApi: AppVersionApi by inject()

    /**
     * The license, agreement and privacy handlers differ only in which URL and title resources
     * they pass.
     */
    private fun openLicensePage(v: View) {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra(WebActivity.extraKeys.urlKey(), getString(R.string.url_license))
            putExtra(WebActivity.extraKeys.titleKey(), getString(R.string.open_source_license))
        }
        startActivity(intent)
    }

    private fun openAgreementPage(v: View) {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra(WebActivity.extraKeys.urlKey(), getString(R.string.url_agreement))
            putExtra(WebActivity.extraKeys.titleKey(), getString(R.string.user_policy))
        }
        startActivity(intent)
    }

    private fun openPrivacyPage(v: View) {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra(WebActivity.extraKeys.urlKey(), getString(R.string.url_privacy))
            putExtra(WebActivity.extraKeys.titleKey(), getString(R.string.privacy))
        }
        startActivity(intent)
    }

    private fun checkUpgradeOnClick(v: View) {
        // The request starts only once the fragment is at least STARTED, and it is cancelled with
        // the view's lifecycle owner scope.
        lifecycleScope.launchWhenStarted {
            networkRequest({
                // The network call is moved onto the IO dispatcher, so the main thread is not
                // blocked.
                withContext(Dispatchers.IO) {
                    // 122 is the version code of this build
                    mAppVersionApi.checkUpgrade(clientType = ClientType.ANDROID, versionCode = 122)
                }
            }, {
                val versionInfoList = it.data
                // A null or empty list gives the user no feedback: neither the dialog nor the
                // toast is shown.
                if (versionInfoList != null && versionInfoList.isNotEmpty()) {
                    val version = versionInfoList[0]
                    // Only the first entry is compared. For example, versionCode 123 becomes 123 >
                    // 122 and the update dialog opens, while 122 or lower shows the latest-version
                    // toast.
                    if (version.versionCode.toInt() > 122) {
                        VersionUpdateDialog.showUpdate(requireContext(), version)
                    } else {
                        ToastUtils.showShort(getString(R.string.latest_version))
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The color is resolved once and shared by all four rows.
        val iconColor = ContextCompat.getColor(getFragmentContext(), R.color.icon)

        val version = AboutItem().apply {
            setTitle("V 7.6.5")
            setIcon(R.drawable.ic_information_outline)
            setIconColor(iconColor)
        }
        val checkUpgrade = AboutItem().apply {
            setTitle(getString(R.string.check_upgrade))
            setIcon(R.drawable.ic_refresh)
            setIconColor(iconColor)
            setOnClickListener { v -> checkUpgradeOnClick(v) }
        }
        val sendEmail2Us = AboutItem().apply {
            setTitle(getString(R.string.send_email_to_us))
            setIcon(R.drawable.ic_email_outline)
            setIconColor(iconColor)
        }
        val openSourceLicense = AboutItem().apply {
            setTitle(getString(R.string.open_source_license))
            setIcon(R.drawable.ic_github_circle)
            setIconColor(iconColor)
            setOnClickListener { v -> openLicensePage(v) }
        }

        // The message/rfc822 type limits the chooser to apps that handle email. EXTRA_EMAIL takes
        // a String array, which is why the single recipient is wrapped in arrayOf.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("jdoe@mail.example"))
        sendEmail2Us.setIntent(intent)

        // Rows appear in addItem order, so the upgrade row is listed last even though it is built
        // second.
        return AboutPage(context)
            .setDarkMode(false)
            .setLogo(R.drawable.ic_launcher_shadow)
            .addItem(version)
            .addItem(sendEmail2Us)
            .addItem(openSourceLicense)
            .addItem(checkUpgrade)
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.txt_user_policy) as TextView).setOnClickListener {
            openAgreementPage(it)
        }
        (findCachedView(R.id.txt_privacy) as TextView).setOnClickListener {
            openPrivacyPage(it)
        }
    }
}
