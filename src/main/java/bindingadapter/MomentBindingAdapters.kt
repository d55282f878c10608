package bindingadapter

import android.view.View
import android.widget.TextView

/** Binding adapters of the media and widget-style layouts. */
object MomentBindingAdapters {

    /** Shows the view when [flag] is set, else takes it out of the layout. */
    @JvmStatic
    fun setFlag(view: View, flag: Boolean) {
        view.visibility = if (flag) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = setFlag(view, visible)

    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
