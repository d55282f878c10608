/*
 * Feeds a collection widget its rows. The service builds a new factory for each adapter intent,
 * keyed by the widget id the intent carries. The factory loads and sorts moments in
 * onDataSetChanged into its one piece of state, the moments list. getCount, getViewAt and
 * getItemId all index that list, so they reflect whatever the host's latest onDataSetChanged call
 * loaded.
 */
package com.briverex.ticker.widget.large

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.preference.PreferenceManager
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.MomentTextBuilder

/**
 * Rows of the list widget the adapter intent names: its enabled moments, or the active moments when it
 * has none picked, in the order ListWidget.updateSort keeps (0 by date, 1 by name, 2 by creation);
 * a tap fills the moment's id into the row template.
 */
class ListWidgetService : RemoteViewsService() {

    /**
     * A missing id extra reads as 0; if no widget is found for that id, the factory falls back to
     * the active moments.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = MomentRowFactory(applicationContext, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

    class MomentRowFactory(private val context: Context, private val widgetId: Int) : RemoteViewsFactory {
        private var moments: List<Moment> = emptyList()

        override fun onCreate() {}

        override fun onDataSetChanged() {
            val widget = WidgetRepository.findWidget(widgetId)
            // A widget that is not found, or has no moments picked, shows every active moment;
            // otherwise only its enabled ones are shown.
            val active = if (widget == null || widget.moments.isEmpty()) MomentRepository.findActive() else widget.enabledMoments
            // The sort key comes from one app-wide preference, not from the widget. 1 sorts by
            // name, 2 by id, and any other value (the default 0 included) by days remaining. Every
            // order is ascending, and sortedBy keeps ties in their loaded order.
            moments = when (PreferenceManager.getDefaultSharedPreferences(context).getInt(AppConstants.PREF_KEY_G, 0)) {
                1 -> active.sortedBy { it.name }
                2 -> active.sortedBy { it.id }
                else -> active.sortedBy { MomentTextBuilder(context).setMoment(it).countDaysRemaining() }
            }
        }

        override fun onDestroy() {}

        override fun getCount(): Int = moments.size

        // Position indexes the list loaded by the last onDataSetChanged, so it must stay below
        // getCount.
        override fun getViewAt(position: Int): RemoteViews {
            val moment = moments[position]
            val row = RemoteViews(context.packageName, R.layout.widget_list_item)
            row.setTextViewText(R.id.tv_name, moment.name)
            row.setTextViewText(R.id.tv_days, MomentTextBuilder(context).setMoment(moment).setUseShortUnit(true).buildText())
            // Both text views carry the same fill-in, so a tap on either merges the moment id
            // under the extra "id" into the row template's intent.
            row.setOnClickFillInIntent(R.id.tv_name, Intent().putExtra("id", moment.id))
            row.setOnClickFillInIntent(R.id.tv_days, Intent().putExtra("id", moment.id))
            return row
        }

        // Returning null lets the host show its default loading view.
        override fun getLoadingView(): RemoteViews? = null

        // Every row uses the single widget_list_item layout.
        override fun getViewTypeCount(): Int = 1

        // Moment ids double as item ids, which is what hasStableIds promises the host.
        override fun getItemId(position: Int): Long = moments[position].id

        override fun hasStableIds(): Boolean = true
    }
}
