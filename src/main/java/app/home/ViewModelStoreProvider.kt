/*
 * Returns the view model store of the lazily resolved owner. Both kind branches give the same
 * store.
 */
package app.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        when (kind) {
            0 -> return owner.value.viewModelStore
            else -> return owner.value.viewModelStore
        }
    }
}
