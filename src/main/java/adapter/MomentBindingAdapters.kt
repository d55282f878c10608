package adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.ui.MomentFunctionButton
import com.briverex.ticker.util.ImageLoader

/** Binding adapters of the moment screens' layouts (the functions panel, the focus screen, the avatar card) and the widget settings. */
object MomentBindingAdapters {

    /** Tints the button's icon. */
    @JvmStatic
    fun setIconColor(button: MomentFunctionButton, color: Int) {
        button.iconView.imageTintList = ColorStateList.valueOf(color)
    }

    /** Shows the picture at [path] (a file path or a URI). */
    @JvmStatic
    fun loadImage(view: ImageView, path: String?) {
        ImageLoader.with(view).load(path).into(view)
    }

    @JvmStatic
    fun setMomentImage(view: ImageView, moment: Moment?) = adapters.MomentBindingAdapters.setMomentImage(view, moment)

    @JvmStatic
    fun setNote(view: TextView, note: String?) = adapters.MomentBindingAdapters.setNoteText(view, note)

    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = bindingadapter.MomentBindingAdapters.setVisible(view, visible)
}
