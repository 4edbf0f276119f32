/*
 * Robolectric tests that drive the horizontal item adapter through a real RecyclerView with a
 * horizontal linear layout. Each test feeds lists through show, which waits for the list to commit
 * and then lays out a fixed square so that rows exist as view holders. The assertions then read
 * holders by adapter position: their class, their root view's text, and the items that taps
 * recorded in clicked. show must return before row or text is called, because holders exist only
 * after layout.
 */
package com.solrovex.maps.mine.ui.host.main.pages.base_page

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrovex.maps.mine.R
import com.solrovex.maps.mine.models.BaseItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseHorizontalItemAdapterTest {
    private val clicked = mutableListOf<BaseItem>()
    /**
     * Records every tapped item in order, so a test can compare the whole tap sequence.
     */
    private val adapter = BaseHorizontalItemAdapter { clicked += it }
    private val recycler = RecyclerView(RuntimeEnvironment.getApplication()).also {
        it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        it.adapter = adapter
        it.itemAnimator = null // a removed row goes to the recycled pool at once
    }

    /** Later lists are diffed on a background thread; waits for the commit, then lays out. */
    private fun show(vararg items: BaseItem) {
        var committed = false
        adapter.submitList(items.toList()) { committed = true }
        // A single idle can run before the background diff posts its result, so this keeps idling
        // until the commit callback has set the flag.
        while (!committed) shadowOf(Looper.getMainLooper()).idle()
        // Without a measure and layout pass, no view holders are created.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        recycler.measure(size, size)
        recycler.layout(0, 0, 2000, 2000)
    }

    /**
     * The !! fails the test if that position has no laid-out holder.
     */
    private fun row(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!

    /**
     * Assumes each row's root view is a TextView.
     */
    private fun text(position: Int) = (row(position).itemView as TextView).text.toString()

    @Test
    fun eachKindGetsItsOwnRowShowingTheTitle() {
        show(BaseItem("1", "Island", "maps"), BaseItem("2", "Knight", "skins"), BaseItem("3", "Castle", "buildings"))

        assertTrue(row(0) is BaseHorizontalItemAdapter.BaseItemViewHolder)
        assertTrue(row(1) is BaseHorizontalItemAdapter.SkinViewHolder)
        assertTrue(row(2) is BaseHorizontalItemAdapter.BuildingViewHolder)
        assertEquals(listOf("Island", "Knight", "Castle"), (0..2).map(::text))
    }

    @Test
    fun progressAndErrorIdsGetPlaceholdersWhateverTheirCategory() {
        // The categories differ from the rows they would normally select, so only the ids can
        // produce these placeholders.
        show(BaseItem("progress", "", "skins"), BaseItem("error", "", "buildings"))

        assertTrue(row(0).itemView is ProgressBar)
        assertEquals(recycler.context.getString(R.string.items_error), text(1))
    }

    @Test
    fun tapReportsTheRowsCurrentItemAfterRebinding() {
        val first = BaseItem("1", "Island", "maps")
        val second = BaseItem("2", "Desert", "maps")
        show(first)
        val holder = row(0)
        holder.itemView.performClick()
        show()
        show(second)
        assertSame(holder, row(0))
        row(0).itemView.performClick()

        assertEquals(listOf(first, second), clicked)
    }

    @Test
    fun changedTitleOfTheSameIdIsShown() {
        show(BaseItem("1", "Island", "maps"))
        // Same id with a new title, so the diff must still rebind the row.
        show(BaseItem("1", "Big island", "maps"))

        assertEquals("Big island", text(0))
    }
}
