/*
 * Supplies CreationExtras for a lazily resolved ViewModelStoreOwner: the owner's default extras
 * when it provides a default factory, otherwise CreationExtras.Empty. The owner is resolved only
 * when invoked.
 */
package adapter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(val ownerProvider: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = ownerProvider.value
        val defaultExtras = if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            null
        }
        return defaultExtras ?: CreationExtras.Empty
    }
}
