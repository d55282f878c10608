/*
 * Shows a list of numeral typefaces and applies the one the user taps. onViewCreated builds the
 * FontItem list, gives it to the adapter and sends each click either straight to applyTypeface or,
 * for a non-free item without premium, through checkTypefaceAccess first. applyTypeface stores the
 * choice and marks that typeface's own preference key true, so later taps on it pass the access
 * check at once. mBinding is set in onCreateView and must exist before onViewCreated reads it.
 */
package com.briverex.ticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.databinding.FragmentFontBinding
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.ui.adapter.FontAdapter
import com.briverex.ticker.ui.adapter.FontAdapter.FontItem
import com.briverex.ticker.ui.dialog.AdUnlockDialog
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.ad.UtilsTransActivity

class FontSettingFragment : BaseFragment() {
    private lateinit var mBinding: FragmentFontBinding
    val adapter: FontAdapter = FontAdapter()

    /**
     * Both preference writes happen in one edit block. "Ab0kiphi" holds the chosen name, and a
     * boolean keyed by the name itself is what checkTypefaceAccess reads later. The adapter is
     * then redrawn in full after the analytics event is sent.
     */
    private fun applyTypeface(typefaceName: String) {
        getPreferences().edit {
            putString("Ab0kiphi", typefaceName)
            putBoolean(typefaceName, true)
        }
        val event = HashMap<String, String>()
        event["typeface"] = typefaceName
        MobclickAgent.onEvent(requireContext(), "CHANGE_NUMERALS_TYPEFACE", event)
        adapter.notifyDataSetChanged()
    }

    /**
     * Picks one of three paths. If the typeface's own key is already true, the action runs now.
     * Otherwise, while "Tiev5eem6doo" is true (its default when missing), an AdUnlockDialog is
     * shown. Once that flag is false, UtilsTransActivity is started and the action runs only from
     * its callback.
     */
    private fun checkTypefaceAccess(typefaceName: String, action: () -> Unit) {
        if (getPreferences().getBoolean(typefaceName, false)) {
            // already unlocked, apply directly
            action()
        } else if (getPreferences().getBoolean("Tiev5eem6doo", true)) {
            val fontUpgradeDialog = AdUnlockDialog(requireContext())
            fontUpgradeDialog
                .setNegativeButton(getString(R.string.ignore_and_continue)) {
                    fontUpgradeDialog.dismiss()
                    getPreferences().edit { putBoolean("Tiev5eem6doo", false) }
                    // The flag was just set to false, so this second call skips the dialog and
                    // reaches the UtilsTransActivity path unless the typeface was already
                    // unlocked.
                    checkTypefaceAccess(typefaceName, action)
                }
                .show()
        } else {
            UtilsTransActivity.start(requireActivity(), null, object : UtilsTransActivity.TransitionCallback() {
                override fun onComplete() {
                    super.onComplete()
                    // The action runs only when onComplete is called, so if the transition never
                    // completes, nothing is applied or saved.
                    action()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFontBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Typefaces are loaded before any click handler calls getTypeface on an item.
        FontManager.getInstance().loadAllTypefaces()

        val fontWrappers = mutableListOf<FontItem>()
        fontWrappers.add(FontItem("-1", 0, true))
        fontWrappers.add(FontItem("fonts/futura_book.ttf", 1, true))
        fontWrappers.add(FontItem("fonts/zcool_kuaile.ttf", 2, true))
        fontWrappers.add(FontItem("fonts/shadows_into_light.ttf", 3, true))
        fontWrappers.add(FontItem("fonts/shadows_into_light_two.ttf", 4, true))
        fontWrappers.add(FontItem("fonts/nixie_one.ttf", 5, true))
        fontWrappers.add(FontItem("fonts/orbitron.ttf", 6, true))

        fontWrappers.add(FontItem("fonts/digital_7_mono.ttf", 7, false))
        fontWrappers.add(FontItem("fonts/fried_churros.ttf", 8, false))
        fontWrappers.add(FontItem("fonts/major_mono_display.ttf", 8, false))
        fontWrappers.add(FontItem("fonts/faster_one.ttf", 9, false))
        fontWrappers.add(FontItem("fonts/permanent_marker.ttf", 10, false))
        fontWrappers.add(FontItem("fonts/zilla_slab_highlight.ttf", 11, false))
        fontWrappers.add(FontItem("fonts/vibes.ttf", 12, false))
        fontWrappers.add(FontItem("fonts/balsamiq_sans.ttf", 13, false))
        fontWrappers.add(FontItem("fonts/ribeye_marrow.ttf", 14, false))
        fontWrappers.add(FontItem("fonts/vast_shadow.ttf", 15, false))
        fontWrappers.add(FontItem("fonts/monoton.ttf", 17, false))
        fontWrappers.add(FontItem("fonts/monofett.ttf", 18, false))
        fontWrappers.add(FontItem("fonts/oldenburg.ttf", 19, false))
        fontWrappers.add(FontItem("fonts/timeburner_bold.ttf", 20, false))

        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(this@FontSettingFragment.requireContext())
        // The layout manager is set before the adapter, so rows can be laid out as soon as setList
        // supplies data.
        mBinding.recyclerView.adapter = adapter
        adapter.setList(fontWrappers)
        // The position is used to index fontWrappers directly, so this list and the one given to
        // setList must stay in the same order and size.
        adapter.setOnItemClickListener { _, _, position ->
            val fontItem = fontWrappers[position]
            // Free items, and every item for premium users, apply at once with no toast. The gated
            // branch below shows setting_succeed only after access is granted.
            if (fontItem.isFree() || CoreService.getInstance().isPremium()) {
                FontManager.getInstance().currentTypeface = fontItem.getTypeface()
                applyTypeface(fontItem.getTypefaceName())
            } else {
                checkTypefaceAccess(fontItem.getTypefaceName()) {
                    FontManager.getInstance().currentTypeface = fontItem.getTypeface()
                    applyTypeface(fontItem.getTypefaceName())
                    showToast(R.string.setting_succeed)
                }
            }
        }
    }
}
