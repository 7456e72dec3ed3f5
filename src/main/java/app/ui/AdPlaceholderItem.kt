package app.ui

/**
 * An ad slot in the downloads list; the adapter loads a native ad for adUnitId into it.
 */
class AdPlaceholderItem(val adUnitId: String) : VideoListEntry()
