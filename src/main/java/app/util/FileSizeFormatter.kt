/*
 * Formats byte counts in 1024-based units with two decimals in US locale, so the decimal point
 * never depends on the device.
 */
package app.util

import java.util.Locale

object FileSizeFormatter {

    /**
     * Bytes as text in the largest unit that keeps the number at 1 or more, e.g. 1536 -> "1.50 KB".
     */
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // Stops at TB: 2^50 bytes prints as 1024.00 TB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }
}
