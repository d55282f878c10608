package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.getImageOrDefault

/** Binding adapters of the moment card layouts. */
object MomentBindingAdapters {

    /** The moment's picture, or the default one. */
    @JvmStatic
    fun setMomentImage(view: ImageView, moment: Moment?) {
        ImageLoader.with(view).load(moment?.getImageOrDefault(view.context)).into(view)
    }

    /** The note, with its view gone when there is none. */
    @JvmStatic
    fun setNoteText(view: TextView, note: String?) {
        view.text = note
        view.visibility = if (note.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the view when [visible], else takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = bindingadapter.MomentBindingAdapters.setVisible(view, visible)
}
