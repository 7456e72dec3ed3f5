/*
 * Display data for one platform tile: a name plus icon and background drawables.
 */
package app.home

import androidx.annotation.DrawableRes

data class SocialMediaItem(val name: String, @DrawableRes val iconRes: Int, @DrawableRes val backgroundRes: Int)
