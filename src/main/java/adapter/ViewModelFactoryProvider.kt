/*
 * Supplies the ViewModel factory for a lazily resolved store owner: the owner's default factory
 * when it offers one, otherwise the fragment's own default factory. Reading ownerProvider.value
 * inside invoke resolves the owner only when a factory is requested.
 */
package adapter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment

class ViewModelFactoryProvider(val fragment: VideosFragment, val ownerProvider: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerProvider.value
        val defaultFactory = if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory
        } else {
            null
        }
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
