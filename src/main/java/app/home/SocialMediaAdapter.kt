/*
 * Shows the social media items as a list. Each row is inflated from the item layout and filled
 * with the item's name, icon and background. A click on the row goes to a click listener built for
 * that item.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravik.socialmediadownloader.databinding.ItemSocialMediaBinding

class SocialMediaAdapter : RecyclerView.Adapter<SocialMediaViewHolder>() {
    val items = mutableListOf<SocialMediaItem>()
    var callback: HomeCallback? = null

    override fun getItemCount(): Int = items.count()
    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        val social = items[position]
        holder.binding.tvNameSocial.text = social.name
        holder.binding.icSocial.setImageResource(social.iconRes)
        holder.binding.mainRoot.setBackgroundResource(social.backgroundRes)
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // click target.
        holder.itemView.setOnClickListener(SocialMediaClickListener(0, this, social))
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SocialMediaViewHolder {
       return SocialMediaViewHolder(
            ItemSocialMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
