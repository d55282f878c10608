/*
 * Lists the contacts held by BirthdayViewModel as selectable rows and turns the selected ones into
 * birthday moments. BirthdayScreen reads and changes vm.contacts directly. When it flips a flag or
 * converts a date on a contact object, it then writes that contact back through the list's own
 * set, or clears and re-adds the whole list. A bottom bar offers select-all, lunar conversion and
 * a duplicate action, and the confirm button saves the selection through MomentRepository.
 * ContactRow and ActionButton are the row and bar-button pieces used only by this screen.
 */
package com.briverex.ticker.activity

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.composable.ActionLabel
import com.briverex.ticker.composable.Clickable
import com.briverex.ticker.composable.ClickableSurface
import com.briverex.ticker.composable.Container
import com.briverex.ticker.composable.DetailText
import com.briverex.ticker.composable.NameText
import com.briverex.ticker.composable.TopBarTitle
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.PermissionHelper
import com.briverex.ticker.util.ext.fillLunarFields
import com.briverex.ticker.util.ext.toMomentDate

@Composable
fun BirthdayScreen(vm: BirthdayViewModel) {
    // The cast throws ClassCastException unless the composition's context is an Activity itself,
    // so this screen must be set directly as an Activity's content.
    val context = LocalContext.current as Activity
    Container {
        Scaffold(topBar = {
            Row(
                Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TopBarTitle(
                    stringResource(R.string.birthday_import),
                    Modifier.weight(1f)
                )
                // Closing finishes the Activity without saving any selection.
                IconButton(onClick = {
                    context.finish()
                }, content = ActionIcons.closeIcon)
            }
        }) {
            Column(modifier = Modifier.padding(16.dp)) {
                // With no contacts, a centered placeholder takes the same weighted space, so the
                // bottom bar stays pinned below it either way.
                if (vm.contacts.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(
                            16.dp
                        )
                    ) {
                        val list = vm.contacts
                        items(list.size) { index ->
                            val member = list[index]
                            ContactRow(member) {
                                // Finds the tapped contact's position, flips its selected flag and
                                // stores it back at that index, so the change is made through the
                                // list rather than only on the shared object.
                                val indexof: Int = vm.contacts.indexOf(member)
                                val c = vm.contacts[indexof]
                                c.selected = !c.selected
                                vm.contacts[indexof] = c
                            }
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.box
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(150.dp)
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        DetailText(text = "没找到联系人生日数据")
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                Row(verticalAlignment = Alignment.Top) {
                    // The pill-shaped bar takes all width left beside the confirm button.
                    // RoundedCornerShape(50) is a percentage, so at 56dp high the ends are fully
                    // round.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .background(MaterialTheme.colors.primary, RoundedCornerShape(50)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ActionButton(
                            icon = R.drawable.ic_order_bool_ascending_variant,
                            title = stringResource(
                                R.string.check_all
                            )
                        ) {
                            // Select-all toggles on the current state. If every contact is
                            // selected, all become unselected; otherwise all become selected. For
                            // example, with 2 of 3 selected, all is false and each becomes true.
                            // For an empty list all is true, but there is nothing to change.
                            val all = vm.contacts.all {
                                it.selected
                            }
                            val list = vm.contacts.toList()
                            list.forEach {
                                it.selected = !all
                            }
                            // Re-inserts the same objects after clearing, so the list reports a
                            // change even though only flags on its elements were set.
                            vm.contacts.clear()
                            vm.contacts.addAll(list)
                        }
                        ActionButton(
                            icon = R.drawable.ic_calendar_text_outline,
                            title = stringResource(R.string.convert_lunar)
                        ) {
                            // Only selected contacts still marked dateType 0 are converted. Each
                            // one gets dateType 1, so pressing again skips contacts already done.
                            // filter makes a separate list, so writing into vm.contacts during the
                            // loop does not disturb the iteration.
                            for (contact in vm.contacts.filter { it.selected && it.dateType == 0 }) {
                                val indexof: Int = vm.contacts.indexOf(contact)
                                // Treat the birthday as a lunar date, clamping the day to the lunar month's length
                                val lunar = LunarMonth.fromYm(
                                    contact.birthday.year,
                                    contact.birthday.monthOfYear
                                )
                                // The birthday's numbers are read as a lunar year, month and day,
                                // and the day is clamped to the lunar month's length. For example,
                                // day 30 in a lunar month of 29 days becomes 29.
                                val day = if (contact.birthday.dayOfMonth > lunar.dayCount) {
                                    lunar.dayCount
                                } else {
                                    contact.birthday.dayOfMonth
                                }
                                val solar = Lunar(
                                    contact.birthday.year,
                                    contact.birthday.monthOfYear,
                                    day
                                ).solar
                                // Only solarDate receives the converted date. birthday keeps the
                                // value as entered, and it later becomes sourceSolarDate.
                                contact.solarDate = solar.toMomentDate()
                                contact.dateType = 1
                                vm.contacts[indexof] = contact
                            }
                        }
                        ActionButton(
                            icon = R.drawable.ic_delete_outline,
                            title = stringResource(R.string.remove_duplicate)
                        ) {
                            // This button does not touch the contacts; it only posts true to
                            // vm.finished, which LiveData allows from any thread.
                            vm.finished.postValue(true)
                        }
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // Builds one Moment per selected contact, passes each through
                    // MomentTextBuilder and stores the recurrentMoment it returns. If nothing is
                    // selected, putAll receives an empty list and the screen still closes.
                    FloatingActionButton(onClick = {
                        val checkList = vm.contacts.filter { it.selected }
                        val moments = checkList.map { contact ->
                            Moment().apply {
                                name = contact.name
                                sourceSolarDate = contact.birthday
                                solarDate = contact.solarDate
                                // fillLunarFields is called after solarDate has been assigned and
                                // before dateType is set.
                                fillLunarFields()
                                dateType = contact.dateType
                                type = MomentType.BIRTHDAY
                                image = context.getString(R.string.url_birthday_image)
                                periodType = -3
                                needUpdate = true
                            }.let { moment ->
                                MomentTextBuilder(context).setMoment(moment).recurrentMoment
                            }
                        }
                        MomentRepository.putAll(moments)
                        context.finish()
                    }, content = ActionIcons.checkIcon)
                }
            }
        }
    }
}

/**
 * Shows one contact's name and detail with a checkbox. The whole surface is the click target and
 * calls onClick, which toggles the contact's selection.
 */
@Composable
fun ContactRow(
    contact: PermissionHelper.Contact,
    onClick: () -> Unit
) {
    ClickableSurface(onClick) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                NameText(text = contact.name)
                Spacer(modifier = Modifier.size(2.dp))
                DetailText(text = contact.detail, fontWeight = FontWeight.Normal)
            }
            // onCheckedChange is null, so the checkbox only shows contact.selected; taps on it are
            // handled by the surrounding surface.
            Checkbox(checked = contact.selected, onCheckedChange = null)
        }
    }
}

/**
 * Draws a clickable icon with its label below it. Both are tinted onPrimary so they contrast with
 * the primary-colored bar that holds these buttons.
 */
@Composable
fun ActionButton(icon: Int, title: String, onClick: () -> Unit) {
    Clickable(onClick = onClick) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = MaterialTheme.colors.onPrimary
            )
            ActionLabel(title = title, color = MaterialTheme.colors.onPrimary)
        }
    }
}
