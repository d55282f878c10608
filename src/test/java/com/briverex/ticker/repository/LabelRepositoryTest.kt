package com.briverex.ticker.repository

import org.robolectric.RuntimeEnvironment
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.StoreTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The store side of labels: labels by name, the moments they mark, the defaults. */
class LabelRepositoryTest : StoreTest() {

    @Test
    fun labelStore() {
        val work = Label(name = "Work")
        assertTrue(LabelRepository.addLabel(work) > 0)
        assertEquals(-1L, LabelRepository.addLabel(Label(name = "Work")))
        assertFalse(LabelRepository.existsByName("work"))

        val moment = Moment().also { it.name = "Report" }
        DBBox.momentBox.put(moment)
        work.moments.add(moment)
        LabelRepository.saveLabel(work)
        assertEquals(listOf("Work"), LabelRepository.findLabelsByMomentId(moment.id).map { it.name })
        assertEquals(listOf("Work"), DBBox.momentBox.get(moment.id).labels.map { it.name })

        // The defaults are added once, and never beside a label of the same name.
        LabelRepository.insertDefaultLabels(RuntimeEnvironment.getApplication())
        LabelRepository.insertDefaultLabels(RuntimeEnvironment.getApplication())
        assertEquals(listOf("Work", "Study", "Holiday"), LabelRepository.getAllLabels().map { it.name })
    }
}
