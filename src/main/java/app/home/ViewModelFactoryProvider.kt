/*
 * Chooses the factory for a view model. It uses the lazily resolved owner's default factory when
 * the owner offers one, and otherwise the home fragment's own default factory.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment

class ViewModelFactoryProvider(private val fragment: HomeFragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value here resolves the lazy owner on the first call, not at construction.
        when (val value = owner.value) {
            is HasDefaultViewModelProviderFactory -> return value.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            else -> return fragment.defaultViewModelProviderFactory
        }
    }
}
