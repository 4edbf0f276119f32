// Stand-in for the data binding runtime, which is not served here: only the members called.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(val root: View) {
    /** Puts the bound values into the views now. */
    abstract fun executePendingBindings()
}
