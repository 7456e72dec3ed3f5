/*
 * Supplies creation extras for a view model. It reads the lazily resolved owner on each call and
 * uses that owner's default extras when it offers them.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        when (val value = owner.value) {
            is HasDefaultViewModelProviderFactory -> return value.defaultViewModelCreationExtras
        }
        // Owners without a default factory get empty extras.
        return CreationExtras.Empty
    }
}
