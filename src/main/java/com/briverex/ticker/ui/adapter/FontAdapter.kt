package com.briverex.ticker.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.util.FontManager

/**
 * The numerals typefaces, one row each, drawn in its own typeface; the chosen one ("Ab0kiphi")
 * is marked.
 */
class FontAdapter : RecyclerView.Adapter<FontAdapter.Holder>() {
    private val data = mutableListOf<FontItem>()
    private var onItemClick: ((FontAdapter, View, Int) -> Unit)? = null

    class FontItem(private val typefaceName: String, val index: Int, private val free: Boolean) {
        fun isFree() = free

        fun getTypeface(): Typeface? = FontManager.getInstance().loadTypeface(typefaceName)

        fun getTypefaceName() = typefaceName
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun addData(items: Collection<FontItem>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    /** Shows [items] in place of the rows shown. */
    fun setList(items: Collection<FontItem>) {
        data.clear()
        addData(items)
    }

    fun setOnItemClickListener(listener: (FontAdapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        textSize = 24f
        minHeight = (56 * resources.displayMetrics.density).toInt()
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val chosen = PreferenceManager.getDefaultSharedPreferences(holder.text.context).getString("Ab0kiphi", FontManager.DEFAULT)
        holder.text.typeface = item.getTypeface()
        holder.text.text = if (item.getTypefaceName() == chosen) "0123456789 ✓" else "0123456789"
        holder.text.setOnClickListener { onItemClick?.invoke(this, it, holder.adapterPosition) }
    }
}
