/*
 * Provides a RecyclerView adapter base that holds a nullable item list and keeps the view in step
 * with it. Subclasses supply the holders and binding, and the mutators here create the list on
 * demand and notify the RecyclerView after each change.
 */
package com.realsil.sdk.support.recyclerview

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<D : Any?, VH : RecyclerView.ViewHolder?>(
    var context: Context,
    var itemEntities: ArrayList<D>?
) : RecyclerView.Adapter<VH>() {
    val layoutInflater: LayoutInflater

    init {
        this.layoutInflater = LayoutInflater.from(context)
    }

    fun getEntityList(): ArrayList<D>? {
        return this.itemEntities
    }

    /**
     * Keeps the caller's list by reference, so outside edits to that list show up only at the next
     * notify call.
     */
    fun setEntityList(itemEntities: ArrayList<D>?) {
        this.itemEntities = itemEntities
        notifyDataSetChanged()
    }

    /**
     * Ignores null items and skips an item already present by equals, unlike appendEntityList.
     */
    fun appendEntity(itemEntity: D?) {
        if (itemEntity == null) {
            return
        }
        if (itemEntities == null) {
            itemEntities = ArrayList()
        }
        if (!itemEntities!!.contains(itemEntity)) {
            itemEntities!!.add(itemEntity)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends every item, including duplicates, then refreshes all rows.
     */
    fun appendEntityList(itemEntities: ArrayList<D>?) {
        if (itemEntities == null) {
            return
        }
        if (this.itemEntities == null) {
            this.itemEntities = ArrayList()
        }
        this.itemEntities!!.addAll(itemEntities)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    fun getEntity(position: Int): D? {
        if (itemEntities != null && position >= 0 && position < itemEntities!!.size) {
            return itemEntities!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return if (itemEntities == null) 0 else itemEntities!!.size
    }

    /**
     * Ignores out-of-range positions. notifyItemRemoved refreshes only the removed row rather than
     * the whole list.
     */
    fun removeEntity(position: Int) {
        if (itemEntities != null && position >= 0 && position < itemEntities!!.size) {
            itemEntities!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
