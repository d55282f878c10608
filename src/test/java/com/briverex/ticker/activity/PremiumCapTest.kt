/*
 * Fills the store with five moments dated ahead, gives the PremiumModel from Koin an expiry one
 * day out, and then adds a sixth through the main screen. The route runs from the add button
 * through the countdown choice and the snackbar's action to AddActivity. A count of six active
 * moments shows that the cap did not stop the save.
 */
package com.briverex.ticker.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.repository.MomentRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The free tier's cap of five active moments does not hold a premium account back. */
class PremiumCapTest : StoreTest() {

    @Test
    fun aPremiumAccountAddsASixthMoment() {
        // Dates one to five days ahead keep all five moments in the future.
        repeat(5) { n -> MomentRepository.saveMoment(Moment().also { it.name = "Moment $n"; it.solarDate = LocalDate.now().plusDays(n + 1) }) }
        GlobalContext.get().get<PremiumModel>().updatePremium(Premium().apply { expireAt = DateTime.now().plusDays(1) })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()

        main.get().mBinding.addButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_countdown).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the countdown choice a snackbar shows, and its action is what starts AddActivity
        // here.
        main.get().findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val add = Robolectric.buildActivity(AddActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        add.mBinding.nameEdit.setText("Sixth")
        add.mBinding.btnSave.performClick()
        assertEquals(6L, MomentRepository.countActive())
    }
}
