/*
 * Shows a list of ComnMenu entries in a RecyclerView and reports taps on them. Each row's holder
 * looks up its three views once and attaches a click listener. onBindViewHolder then fills those
 * views from the entry at the row's position. A tap goes from the row's listener through
 * handleItemClick to the optional onAdapterListener, which receives the tapped entry.
 */
package com.realsil.sdk.support.menu

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.realsil.sdk.support.R
import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class ComnMenuAdapter(context: Context, list: ArrayList<ComnMenu>
) : BaseRecyclerViewAdapter<ComnMenu, ComnMenuAdapter.ContentViewHolder>(context, list) {

    /**
     * May stay null, in which case taps are dropped.
     */
    var onAdapterListener: OnAdapterListener? = null

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivHeader: ImageView = itemView.findViewById(R.id.ivHeader)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)

        init {
            itemView.setOnClickListener {
                handleItemClick(this, this@ComnMenuAdapter, it)
            }
        }

        private fun handleItemClick(
            holder: ContentViewHolder,
            adapter: ComnMenuAdapter,
            view: View
        ) {
            // The position is read at tap time rather than captured at bind, because holders are
            // reused for other rows. If no entry comes back for it, the tap ends here.
            val menu = adapter.getEntity(holder.adapterPosition) ?: return

            if (adapter.onAdapterListener != null) {
                adapter.onAdapterListener!!.onItemClick(menu)
            }
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val menu = getEntity(position)
        if (menu != null) {
            holder.tvName.text = menu.title
            holder.tvDesc.text = menu.description
            // -1 is the no-icon marker set by the shorter ComnMenu constructor. INVISIBLE keeps
            // the icon's space, so the text sits where it does in rows that have an icon.
            if (menu.iconResId == -1) {
                holder.ivHeader.visibility = View.INVISIBLE
            } else {
                try {
                    holder.ivHeader.setImageResource(menu.iconResId)
                    holder.ivHeader.visibility = View.VISIBLE
                } catch (e: Exception) {
                    holder.ivHeader.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view =
            layoutInflater.inflate(R.layout.rtk_support_itemview_menu, parent, false)
        return ContentViewHolder(view)
    }

    interface OnAdapterListener {
        fun onDataSetChanged()
        fun onItemClick(menu: ComnMenu)
    }

}
