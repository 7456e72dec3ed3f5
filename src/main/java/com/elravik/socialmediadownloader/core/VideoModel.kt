/*
 * Carries one video's metadata and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same order,
 * so the two must always change together.
 */
package com.elravik.socialmediadownloader.core

import android.net.Uri
import android.os.Parcelable

data class VideoModel(
    val id: Long,
    val title: String,
    val duration: Long,
    val size: Long,
    val uri: Uri,
    val filePath: String,
    val resolution: String?,
    val dateAdded: Long,
    val thumbnail: Uri?,
    val formatSize: String
) : Parcelable {
     companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VideoModel> = object : android.os.Parcelable.Creator<VideoModel> {
            // Reads follow the write order exactly: long, string, long, long, Uri, string,
            // nullable string, long, nullable Uri, string. A mismatch shifts every later field.
            // The !! calls make a null title, uri, filePath or formatSize throw here, while
            // resolution and thumbnail may come back null.
            override fun createFromParcel(parcel: android.os.Parcel): VideoModel = VideoModel(parcel.readLong(), parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readParcelable(Uri::class.java.classLoader)!!, parcel.readString()!!, parcel.readString(), parcel.readLong(), parcel.readParcelable(Uri::class.java.classLoader), parcel.readString()!!)
            override fun newArray(size: Int): Array<VideoModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeLong(duration)
        dest.writeLong(size)
        // Both Uri fields are written as nested parcelables, which is why CREATOR reads them with
        // the Uri class loader.
        dest.writeParcelable(uri, flags)
        dest.writeString(filePath)
        dest.writeString(resolution)
        dest.writeLong(dateAdded)
        dest.writeParcelable(thumbnail, flags)
        dest.writeString(formatSize)
    }

    override fun describeContents(): Int = 0
}
