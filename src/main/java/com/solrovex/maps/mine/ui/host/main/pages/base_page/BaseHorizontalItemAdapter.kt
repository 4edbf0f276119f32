/*
 * Shows a list of BaseItem values in a RecyclerView and picks a row layout for each item. Items
 * whose id is "progress" or "error" get plain loading and error rows, and every other item gets a
 * data-bound row chosen by its category. getItemViewType maps each item to a code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills only the
 * data-bound holders, wiring each row's click to onClick. ListAdapter uses COMPARATOR to diff
 * submitted lists.
 */
package com.solrovex.maps.mine.ui.host.main.pages.base_page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solrovex.maps.mine.R
import com.solrovex.maps.mine.databinding.ItemBaseHorizontalBinding
import com.solrovex.maps.mine.databinding.ItemBuildingHorizontalBinding
import com.solrovex.maps.mine.databinding.ItemSkinHorizontalBinding
import com.solrovex.maps.mine.models.BaseItem

/**
 * onClick receives the bound item when a data-bound row is tapped; progress and error rows get no
 * click listener here.
 */
class BaseHorizontalItemAdapter(private val onClick: (BaseItem) -> Unit) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(COMPARATOR)  {
    /**
     * Declared inner so bind can reach the adapter's onClick.
     */
    inner class BaseItemViewHolder(private val binding: ItemBaseHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseItem) {
            binding.item = item
            binding.root.setOnClickListener { onClick(item) }
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // item's values.
            binding.executePendingBindings()
        }
    }

    inner class SkinViewHolder(private val binding: ItemSkinHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseItem) {
            binding.item = item
            binding.root.setOnClickListener { onClick(item) }
            binding.executePendingBindings()
        }
    }

    inner class BuildingViewHolder(private val binding: ItemBuildingHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseItem) {
            binding.item = item
            binding.root.setOnClickListener { onClick(item) }
            binding.executePendingBindings()
        }
    }

    /**
     * Neither this holder nor ErrorHolder has a binding; their layouts are inflated as plain views
     * and never bound.
     */
    class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ErrorHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * The codes must match getItemViewType: 1 is the default row, 2 is skins, 3 is buildings
         * and -1 is error. Anything else, including 0 for progress, falls to the progress layout.
         */
        return when(viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<ItemBaseHorizontalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_base_horizontal,
                    parent,
                    false
                )
                BaseItemViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ItemSkinHorizontalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_skin_horizontal,
                    parent,
                    false
                )
                SkinViewHolder(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ItemBuildingHorizontalBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_building_horizontal,
                    parent,
                    false
                )
                BuildingViewHolder(binding)
            }
            -1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_error_horizontal,
                        parent,
                        false
                    )
                ErrorHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_progress_horizontal,
                        parent,
                        false
                    )
                ProgressHolder(view)
            }

        }

    }

    /**
     * Progress and error holders match none of these checks, so nothing is bound for them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseItemViewHolder) {
            holder.bind(getItem(position))
        }
        if (holder is SkinViewHolder) {
            holder.bind(getItem(position))
        }
        if (holder is BuildingViewHolder) {
            holder.bind(getItem(position))
        }

    }

    /**
     * The id checks run first, so an item with id "error" and category "skins" gets -1, not 2. For
     * example, id "a" with category "buildings" gives 3, and an unknown category gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position).id == "progress" -> 0
            getItem(position).id == "error" -> -1
            getItem(position).category == "skins" -> 2
            getItem(position).category == "buildings" -> 3
            else -> 1
        }
    }

    companion object {
        /**
         * areItemsTheSame keys on id alone, so rows with equal ids are treated as the same row and
         * may animate as a change. areContentsTheSame relies on BaseItem's equals.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<BaseItem>() {
            override fun areItemsTheSame(
                oldItem: BaseItem,
                newItem: BaseItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: BaseItem,
                newItem: BaseItem
            ): Boolean {
                return oldItem == newItem
            }

        }

    }
}
