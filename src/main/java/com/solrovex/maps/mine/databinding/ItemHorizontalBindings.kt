package com.solrovex.maps.mine.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.solrovex.maps.mine.R
import com.solrovex.maps.mine.models.BaseItem

/** Written in place of the classes that data binding generates from the three item row layouts. */
abstract class ItemHorizontalBinding(root: View) : ViewDataBinding(root) {
    var item: BaseItem? = null
    private val title: TextView = root.findViewById(R.id.title)!!

    override fun executePendingBindings() {
        title.text = item?.title
    }
}

class ItemBaseHorizontalBinding(root: View) : ItemHorizontalBinding(root)

class ItemSkinHorizontalBinding(root: View) : ItemHorizontalBinding(root)

class ItemBuildingHorizontalBinding(root: View) : ItemHorizontalBinding(root)
