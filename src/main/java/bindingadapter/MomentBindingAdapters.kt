package bindingadapter

import android.view.View
import android.widget.TextView

/** Binding adapters of the media and widget-style layouts. */
object MomentBindingAdapters {

    /** Shows the view when [visible], else takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
