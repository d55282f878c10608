package router

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.briverex.ticker.activity.MainActivity
import com.briverex.ticker.activity.checkForUpdates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Where a screen goes once the licence is agreed: the main screen goes on to its daily housekeeping.
 */
class ActivityRouter(private val context: Context) {

    fun route(activity: Activity) {
        if (activity is MainActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                checkForUpdates(activity, DateTime.now())
            }
        }
    }
}
