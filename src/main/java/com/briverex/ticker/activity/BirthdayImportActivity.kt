package com.briverex.ticker.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.PermissionHelper

/**
 * Imports the contacts' birthdays as yearly birthday moments (BirthdayScreen). Started once the
 * contacts permission is given.
 */
class BirthdayImportActivity : BaseActivity() {

    private val vm: BirthdayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) vm.contacts.addAll(PermissionHelper.readBirthdays(this))
        vm.finished.observe(this) { if (it) vm.removeDuplicates() }
        setContentView(ComposeView(this).apply { setContent { BirthdayScreen(vm) } })
    }
}

/** The contacts offered for import, each ticked or not; finished asks to drop the duplicates. */
class BirthdayViewModel : ViewModel() {
    val contacts = mutableStateListOf<PermissionHelper.Contact>()
    val finished = MutableLiveData<Boolean>()

    /** Keeps one of each name and birthday, and none already imported as a birthday moment. */
    fun removeDuplicates() {
        val imported = MomentRepository.findByType(MomentType.BIRTHDAY).map { it.name to it.sourceSolarDate }.toSet()
        val kept = contacts.distinctBy { it.name to it.birthday }.filter { (it.name to it.birthday) !in imported }
        contacts.clear()
        contacts.addAll(kept)
    }
}
