/*
 * Runs startup work for MainActivity. It asks for calendar permission when reminders are pending,
 * then, once at least one whole day has passed since the last run, requests the newest app version
 * and calendar data. Preference delegates hold the permission opt-out, the last run time and the
 * ignored version code.
 */
package com.briverex.ticker.activity

import android.app.AlertDialog
import com.blankj.utilcode.util.PermissionUtils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.ClientType
import com.briverex.ticker.api.utils.GsonUtil
import com.briverex.ticker.bean.Huangli
import com.briverex.ticker.db.repository.HuangLiRepository
import com.briverex.ticker.repository.ReminderRepository
import com.briverex.ticker.ui.dialog.VersionUpdateDialog
import com.briverex.ticker.util.C
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.ext.networkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.random.Random

internal suspend fun checkForUpdates(activity: MainActivity, now: DateTime) {

    // Referencing the object runs its initializer
    PendingIntentHelper
    C().c(
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt(),
            Random(10000).nextInt(),
    )
    // Backed by a stored preference that defaults to false; the neutral button below sets it so
    // this prompt stops appearing.
    var ignorePermission by PreferenceDelegate("me6fuB3eek6o", false)

    // Prompts only when a reminder is pending, calendar permission is missing and the user has not
    // opted out.
    if (ReminderRepository.hasPendingReminder()
            && !CalendarHelper.hasCalendarPermissions(activity)
            && !ignorePermission
    ) {
        // The dialog is built and shown on the main dispatcher, since this suspend function may be
        // running on another one.
        withContext(Dispatchers.Main) {

            AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.calenar_permission_request))
                    .setMessage(activity.getString(R.string.calenar_permission_request_desc))
                    .setPositiveButton(
                            activity.getString(R.string.grant_calendar_permission)
                    ) { _, _ ->
                        PermissionUtils.permission("CALENDAR")
                                .callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {

                                    }

                                    override fun onDenied() {

                                    }

                                })
                                .request()
                    }
                    .setNeutralButton(R.string.dont_show_again) { _, _ -> ignorePermission = true }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

    }

    // Defaults to one day before now, so a first run gets a daysBetween of 1 and goes ahead.
    val checkUpdateAtMillsDelegate = PreferenceDelegate("chulaa9ohSh4", now.minusDays(1).millis)
    var checkUpdateAtMills: Long by checkUpdateAtMillsDelegate
    val date = DateTime(checkUpdateAtMills)
    // Counts whole days only: a last run at 23:00 yesterday with now at 10:00 gives 0 and returns,
    // while 25 hours gives 1.
    if (Days.daysBetween(date, now).days <= 0) {
        return
    }


    networkRequest({ activity.appVersionApi.checkUpgrade(ClientType.ANDROID, 122) }, { result ->
        if (!result.data.isNullOrEmpty()) {
            val version = result.data[0]
            val ignoreVersionDelegate = PreferenceDelegate("Aociezebaij2", 0)
            val ignoreVersion: Int by ignoreVersionDelegate
            // With the default ignored code of 0, any positive versionCode in the first entry
            // shows the dialog.
            if (version.versionCode.toInt() > ignoreVersion) {
                VersionUpdateDialog.showUpdate(activity, version)
            }
        }
    })

    networkRequest({ activity.momentApi.getCalendar() }, { result ->
        val list = result.data
        for (hl in list) {
            // Serializing and then parsing with Gson copies each item's fields into a Huangli bean
            // before its localDate is set.
            val gson = GsonUtil.getGson()
            val json = gson.toJson(hl)
            val huangli = gson.fromJson(json, Huangli::class.java)
            huangli.localDate = LocalDate(hl.year.toInt(), hl.month.toInt(), hl.dayOfMonth.toInt())
            HuangLiRepository.put(huangli)
        }
    })

    // Written only at the end, so a return at the day check above leaves the old time in place.
    checkUpdateAtMills = now.millis
}
