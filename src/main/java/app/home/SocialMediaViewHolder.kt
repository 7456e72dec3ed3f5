/*
 * Row holder that keeps the item's view binding, so binding code reaches the row's views directly.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import com.elravik.socialmediadownloader.databinding.ItemSocialMediaBinding

class SocialMediaViewHolder(val binding: ItemSocialMediaBinding) : RecyclerView.ViewHolder(binding.root)
