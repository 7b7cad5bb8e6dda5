/*
 * Draws dividers in two passes that must agree. getItemOffsets leaves a gap of dividerHeight after
 * each item: below it when the list is vertical, to its right when horizontal. onDraw fills that
 * same gap with a rectangle spanning the list's padded width or height. Both passes skip views
 * without an adapter position and the last adapter item by the same test, so no space is reserved
 * where nothing is drawn and no line is painted outside a reserved gap.
 */
package com.realsil.sdk.support.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain divider line of dividerHeight pixels between the rows (VERTICAL) or columns (HORIZONTAL)
 * of a list; none after the last item.
 */
class LineItemDecoration(
    context: Context?,
    private val orientation: Int,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E0E0E0")
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a gap and position 4 gets none. An empty or missing
        // adapter gives count 0, so the test compares against -1 and every view is skipped.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts after the bottom margin, where the offset gap begins, and adds
                // translationY so it moves with a row that is being animated.
                val top = child.bottom + params.bottomMargin + child.translationY
                c.drawRect(
                    parent.paddingLeft.toFloat(), top,
                    (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint
                )
            } else {
                val left = child.right + params.rightMargin + child.translationX
                c.drawRect(
                    left, parent.paddingTop.toFloat(),
                    left + dividerHeight, (parent.height - parent.paddingBottom).toFloat(), paint
                )
            }
        }
    }
}
