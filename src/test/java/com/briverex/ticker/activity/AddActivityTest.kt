package com.briverex.ticker.activity

import android.content.Intent
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class AddActivityTest : StoreTest() {

    @Test
    fun savingStoresAMomentOfTheChosenType() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddActivity::class.java)
            .putExtra("type", MomentType.ANNIVERSARY.name)
        val activity = Robolectric.buildActivity(AddActivity::class.java, intent).setup().get()
        activity.mBinding.nameEdit.setText("Wedding")
        activity.mBinding.btnSave.performClick()

        val saved = DBBox.momentBox.all.single()
        assertEquals(MomentType.ANNIVERSARY, saved.type)
        assertEquals("Wedding", saved.name)
        assertTrue(activity.isFinishing)
    }
}
