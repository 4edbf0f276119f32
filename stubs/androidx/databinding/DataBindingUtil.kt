// Stand-in for the data binding runtime, which is not served here: only the members called.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    /** Inflates [layoutId] into its binding class: item_base_horizontal gives ItemBaseHorizontalBinding. */
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): T {
        val root = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent!!.addView(root)
        val name = root.resources.getResourceEntryName(layoutId)
            .split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        @Suppress("UNCHECKED_CAST")
        return Class.forName("${root.context.packageName}.databinding.${name}Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}
