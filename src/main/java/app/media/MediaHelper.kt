/*
 * Gathers unrelated helpers behind one class that implements many interfaces. `type` is read only
 * by `endTracks`, `setSeekIndex` and `track`, which accept type 4 and throw for other values; most
 * other overrides are empty, return a fixed value or allocate fresh objects. The companion object
 * holds static helpers: builders for `ImmutableBytes` from raw bytes, Base64, hex or UTF-8 text; a
 * subtitle MIME check; load-error policy choosing a fallback or a retry delay; and an emoji-aware
 * delete around the cursor. `load` fetches a time offset at most once successfully, guarding
 * `TimeSync` with two locks.
 */
package app.media

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.text.Editable
import android.text.Selection
import androidx.media3.common.b_2
import bitmaps.BitmapStore
import bytes.ImmutableBytes
import cachekeys.KeyUpdater
import datasource.CleartextBlockedException
import datasource.DataSourceError
import datasource.HttpResponseCodeException
import emoji.EmojiGlyphSpan
import extractor.DiscardingTrackSink
import extractor.ExtractorSink
import extractor.SampleInput
import extractor.SeekIndex
import extractor.TimestampConverter
import extractor.TrackSink
import extractor.UnseekableIndex
import factories.InstanceFactory
import hexcodec.HexDigits
import input.EmojiInputConnection
import memory.MemoryTrimmer
import ntp.TimeSync
import playback.ParsingException
import pool.PoolEntry
import precomputed.PrecomputedSequence
import util.Utils
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest

/**
 * `type` selects behaviour only in the extractor-output methods; with type 4 they accept and
 * discard everything, with any other value they throw UnsupportedOperationException.
 */
open class MediaHelper(@JvmField val type: Int) : LoadTask, GranuleSeeker, TimestampConverter, ExtractorSink,
    BitmapStore, KeyUpdater, InstanceFactory, MemoryTrimmer, androidx.browser.customtabs.s_2,
    androidx.customview.widget.c_2, androidx.customview.widget.d_2
{
    // Ends track declaration without effect for type 4; every other type throws.
    override fun endTracks()
    {
        when (type)
        {
            4 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    // Returns the same value for every `type`, an index that cannot seek, built with
    // Long.MIN_VALUE + 1.
    override fun createSeekMap(): SeekIndex
    {
        return UnseekableIndex(-9223372036854775807L)
    }

    // The index is dropped for type 4; every other type throws.
    override fun setSeekIndex(seekIndex: SeekIndex)
    {
        when (type)
        {
            4 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    // Memory callbacks have nothing to release because the bitmap methods below keep no cache.
    override fun trimMemory(level: Int)
    {
    }

    override fun dispose()
    {
    }

    override fun clearMemory()
    {
    }

    companion object
    {
        // Shared mutable slot; no code in this class reads or writes it.
        @JvmField
        var instance: MediaHelper? = null

        // Copies the array, so later writes to the caller's array do not reach the returned
        // `ImmutableBytes`.
        @JvmStatic
        fun ofBytes(bytes: ByteArray): ImmutableBytes
        {
            val length = bytes.size
            Utils.checkOffsetAndCount(bytes.size, 0, length)
            val copy = bytes.copyOfRange(0, length)

            return ImmutableBytes(copy)
        }

        // True only for the eight listed subtitle and text-track MIME types, compared exactly
        // against `format.F`, so case or parameter differences do not match.
        @JvmStatic
        fun isTextMimeType(format: b_2): Boolean {
            val mimeType = format.F
            return mimeType == "text/x-ssa"
                    || mimeType == "text/vtt"
                    || mimeType == "application/x-mp4-vtt"
                    || mimeType == "application/x-subrip"
                    || mimeType == "application/x-quicktime-tx3g"
                    || mimeType == "application/pgs"
                    || mimeType == "application/dvbsubs"
                    || mimeType == "application/ttml+xml"
        }

        // Accepts both the standard and the URL-safe alphabet, with whitespace anywhere. Returns
        // null on any other character, on an inner '=', or when the count of data characters
        // leaves a remainder of 1 after division by 4. Example: "TWE=" trims to "TWE", maps to 19,
        // 22 and 4, and decodes to the two bytes 'M' and 'a'.
        @JvmStatic
        fun decodeBase64(text: String): ImmutableBytes?
        {
            // Ignore trailing padding and whitespace.
            var limit = text.length
            // Trimming from the end makes '=' legal only as trailing padding; any '=' before the
            // last data character reaches the else branch and yields null.
            while (limit > 0)
            {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t')
                {
                    break
                }
                limit--
            }

            // Every character carries six bits.
            val outCount = (limit * 6L / 8L).toInt()
            // Sized from `limit`, which still counts any inner whitespace, so the buffer can be
            // longer than the decoded bytes; the copy at the end trims it.
            val out = ByteArray(outCount)
            var inCount = 0
            var word = 0
            var outIndex = 0
            var pos = 0
            while (pos < limit)
            {
                val c = text[pos].code
                val bits: Int
                // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 (97 - 71), '0'..'9' to 52..61 (48 +
                // 4), '+' or '-' to 62, and '/' or '_' to 63.
                if (c in 65..90)
                {
                    bits = c - 65
                }
                else if (c in 97..122)
                {
                    bits = c - 71
                }
                else if (c in 48..57)
                {
                    bits = c + 4
                }
                else if (c == 43 || c == 45)
                {
                    bits = 62
                }
                else if (c == 47 || c == 95)
                {
                    bits = 63
                }
                else if (c == 10 || c == 13 || c == 32 || c == 9)
                {
                    pos++
                    continue
                }
                else
                {
                    return null
                }

                // `word` is never reset; older bits are shifted past bit 23 and are cut off by the
                // byte conversions, so only the last four characters matter.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0)
                {
                    // Four characters give 24 bits, written as three bytes from the most
                    // significant down.
                    out[outIndex++] = (word shr 16).toByte()
                    out[outIndex++] = (word shr 8).toByte()
                    out[outIndex++] = word.toByte()
                }
                pos++
            }

            // The remainder decides the tail: 2 characters give 12 bits and one byte, 3 give 18
            // bits and two bytes. "TWE": word is 79236, shifted by 6 is 5071104, giving bytes 77
            // and 97.
            when (inCount % 4)
            {
                // A single leftover character holds only 6 bits, too few for a byte.
                1 -> return null
                2 ->
                {
                    out[outIndex++] = ((word shl 12) shr 16).toByte()
                }
                3 ->
                {
                    val shifted = word shl 6
                    out[outIndex++] = (shifted shr 16).toByte()
                    out[outIndex++] = (shifted shr 8).toByte()
                }
            }

            // Skips the copy when no whitespace or padding shrank the output.
            if (outIndex == outCount)
            {
                return ImmutableBytes(out)
            }
            return ImmutableBytes(out.copyOf(outIndex))
        }

        // Each pair of characters forms one byte, with the first character as the high four bits;
        // an odd length throws before anything is decoded.
        @JvmStatic
        fun decodeHex(text: String): ImmutableBytes
        {
            if (text.length % 2 != 0)
            {
                throw IllegalArgumentException("Unexpected hex string: $text")
            }
            val result = ByteArray(text.length / 2)
            for (i in result.indices)
            {
                val high = HexDigits.decode(text[i * 2]) shl 4
                result[i] = (HexDigits.decode(text[i * 2 + 1]) + high).toByte()
            }
            return ImmutableBytes(result)
        }

        // Keeps the source string in `utf8` next to the encoded bytes.
        @JvmStatic
        fun encodeUtf8(text: String): ImmutableBytes
        {
            val byteString = ImmutableBytes(text.toByteArray(Charsets.UTF_8))
            byteString.utf8 = text
            return byteString
        }

        // Only HTTP 403, 404, 410, 416, 500 and 503 can trigger a fallback; type 1 is tried before
        // type 2, each with its own duration (300000 or 60000). Other errors, or no available
        // fallback, give null.
        @JvmStatic
        fun getFallbackSelection(options: FallbackOptions, info: LoadErrorInfo): FallbackSelection?
        {
            // The stored exception must be an IOException or null; any other type fails this cast.
            val exception = info.exception as IOException?
            if (exception is HttpResponseCodeException)
            {
                val responseCode = exception.responseCode
                if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                    || responseCode == 500 || responseCode == 503)
                {
                    // Type 2 is considered only when type 1 is unavailable.
                    if (options.isFallbackAvailable(1))
                    {
                        return FallbackSelection(1, 300000L)
                    }
                    if (options.isFallbackAvailable(2))
                    {
                        return FallbackSelection(2, 60000L)
                    }
                }
            }
            return null
        }

        // Parsing, missing-file, cleartext and unexpected-load failures return the sentinel
        // Long.MIN_VALUE + 1 at once, as does any cause chain holding a `DataSourceError` with
        // reason 2008. Every other error gets a linear delay.
        @JvmStatic
        fun getRetryDelayMsFor(info: LoadErrorInfo): Long
        {
            var cause: Throwable? = info.exception as IOException?
            if (cause !is ParsingException && cause !is FileNotFoundException && cause !is CleartextBlockedException
                && cause !is UnexpectedLoadException)
            {
                while (cause != null)
                {
                    // Walks the whole cause chain, so a wrapped error with this reason is found as
                    // well.
                    if (cause is DataSourceError && cause.reason == 2008)
                    {
                        return -9223372036854775807L
                    }
                    cause = cause.cause
                }
                // errorCount 1 gives 0, 2 gives 1000, 3 gives 2000; from errorCount 6 on the delay
                // stays at the 5000 cap.
                return Math.min((info.errorCount - 1) * 1000, 5000).toLong()
            }
            return -9223372036854775807L
        }

        // Works only on a collapsed selection with non-negative lengths. It deletes, and returns
        // true, only when at least one `EmojiGlyphSpan` overlaps the computed range, and the range
        // is first widened to cover such spans whole. In all other cases it returns false and
        // leaves the text unchanged.
        @JvmStatic
        fun deleteSurroundingText(
            connection: EmojiInputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean
        {
            if (editable != null && beforeLength >= 0 && afterLength >= 0)
            {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // A selection covering text, or a missing one (-1), is not handled here.
                if (start != -1 && end != -1 && start == end)
                {
                    var deleteEnd: Int
                    if (inCodePoints)
                    {
                        // Walk back over whole code points; a broken surrogate pair makes the range invalid.
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        var startFound = false
                        if (start >= 0 && textLength >= start && remaining >= 0)
                        {
                            var pendingLow = false
                            while (true)
                            {
                                // Counting finishes at a code point boundary; `start` then marks
                                // the first character to delete.
                                if (remaining == 0)
                                {
                                    startFound = true
                                    break
                                }
                                start--
                                if (start < 0)
                                {
                                    // Reaching the start of the text is allowed, unless a low
                                    // surrogate is still waiting for its high half.
                                    if (!pendingLow)
                                    {
                                        start = 0
                                        startFound = true
                                    }
                                    break
                                }
                                val c = editable[start]
                                // A low surrogate must be preceded by a high one; otherwise the
                                // pair is broken and `startFound` stays false.
                                if (pendingLow)
                                {
                                    if (!Character.isHighSurrogate(c))
                                    {
                                        break
                                    }
                                    remaining--
                                    pendingLow = false
                                    continue
                                }
                                if (!Character.isSurrogate(c))
                                {
                                    remaining--
                                    continue
                                }
                                // A high surrogate met with no low surrogate after it is an
                                // unpaired half, so the walk stops without success.
                                if (Character.isHighSurrogate(c))
                                {
                                    break
                                }
                                pendingLow = true
                            }
                        }
                        // Example: in "ab" plus one emoji (two chars) with the cursor at 4 and
                        // beforeLength 1, the walk sees the low surrogate at 3, then the high one
                        // at 2, and ends with start 2.
                        if (!startFound)
                        {
                            start = -1
                        }

                        // Walk forward over whole code points in the same way.
                        var remainingAfter = Math.max(afterLength, 0)
                        deleteEnd = editable.length
                        var endFound = false
                        if (end >= 0 && deleteEnd >= end && remainingAfter >= 0)
                        {
                            var pendingHigh = false
                            while (true)
                            {
                                if (remainingAfter == 0)
                                {
                                    deleteEnd = end
                                    endFound = true
                                    break
                                }
                                // At the end of the text, success requires that no high surrogate
                                // is waiting for its low half.
                                if (end >= deleteEnd)
                                {
                                    if (!pendingHigh)
                                    {
                                        endFound = true
                                    }
                                    break
                                }
                                val c = editable[end]
                                if (pendingHigh)
                                {
                                    if (!Character.isLowSurrogate(c))
                                    {
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    pendingHigh = false
                                    continue
                                }
                                if (!Character.isSurrogate(c))
                                {
                                    remainingAfter--
                                    end++
                                    continue
                                }
                                // A low surrogate with no high one before it cannot start a code
                                // point.
                                if (Character.isLowSurrogate(c))
                                {
                                    break
                                }
                                end++
                                pendingHigh = true
                            }
                        }
                        if (!endFound)
                        {
                            deleteEnd = -1
                        }

                        if (start == -1 || deleteEnd == -1)
                        {
                            return false
                        }
                    }
                    else
                    {
                        // UTF-16 units are counted directly and clamped to the text bounds, so
                        // surrogate pairs may be split here.
                        start = Math.max(start - beforeLength, 0)
                        deleteEnd = Math.min(end + afterLength, editable.length)
                    }

                    // Any glyph span touching the range widens it to the span's full extent, so an
                    // emoji is removed whole and never left half deleted.
                    val spans = editable.getSpans(start, deleteEnd, EmojiGlyphSpan::class.java)
                    if (spans != null && spans.isNotEmpty())
                    {
                        for (span in spans)
                        {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            deleteEnd = Math.max(spanEnd, deleteEnd)
                        }
                        // Clamped again because span bounds may lie outside the earlier range.
                        val from = Math.max(start, 0)
                        val to = Math.min(deleteEnd, editable.length)
                        // The batch edit brackets the delete so the connection treats it as a
                        // single change.
                        connection.beginBatchEdit()
                        editable.delete(from, to)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun cancelLoad()
    {
    }

    // Holding `loadLock` around the fetch lets only one caller fetch at a time; `valueLock` guards
    // just the read and the write of the shared fields, so it is not held during the network call.
    @Throws(IOException::class)
    override fun load()
    {
        synchronized(TimeSync.loadLock) {
            synchronized(TimeSync.valueLock) {
                if (TimeSync.initialized) {
                    return
                }
            }

            // If this throws, `initialized` stays false and a later call fetches again.
            val offset = TimeSync.fetchTimeOffset()

            // Offset and flag are set together under the same lock that the check at the top
            // reads.
            synchronized(TimeSync.valueLock) {
                TimeSync.timeOffset = offset
                TimeSync.initialized = true
            }
        }
    }

    private fun discardSeekIndex(seekIndex: SeekIndex)
    {
    }

    private fun doNothing()
    {
    }

    fun isPrecomputed(sequence: CharSequence?): Boolean
    {
        return sequence is PrecomputedSequence
    }

    // Data type 7 gets 6 retries; every other value gets 3.
    fun getMinimumRetryCount(dataType: Int): Int
    {
        if (dataType == 7)
        {
            return 6
        }
        return 3
    }

    // Passes flag 64 to `getPackageInfo` and returns that info's `signatures`, which can be null;
    // an unknown package throws NameNotFoundException.
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>?
    {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    // Each call builds a new `PoolEntry`; nothing is reused.
    override fun create(): Any
    {
        return PoolEntry()
    }

    // Returns -1 for every input without reading from it.
    override fun read(input: SampleInput): Long
    {
        return -1L
    }

    // Type 4 gives each track a fresh sink that discards its samples; other types throw.
    override fun track(id: Int, trackType: Int): TrackSink
    {
        when (type)
        {
            4 -> return DiscardingTrackSink()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun update(keyBytes: ByteArray, `object`: Any?, messageDigest: MessageDigest?)
    {
    }

    // Like `get`, this always allocates a new bitmap; none is reused.
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap
    {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun startSeek(granule: Long)
    {
    }

    // Recycles at once instead of storing, so the caller must not touch the bitmap after handing
    // it over.
    override fun put(bitmap: Bitmap)
    {
        bitmap.recycle()
    }

    override fun toTargetTime(l: Long): Long
    {
        return l
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap
    {
        return Bitmap.createBitmap(width, height, config)
    }
}
