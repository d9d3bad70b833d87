package com.zenvitec.buzzad.benefit.utils

object StringUtils {
    /**
     * Cuts the string by the given maximum length and appends ellipsis(...) at the end of the string.
     *
     * @param origin  String to be cut.
     * @param endIndex  Maximum length of the cut string.
     * @return Processed string. Empty string is returned if origin is null.
     */
    @JvmStatic
    fun ellipsis(origin: String?, endIndex: Int): String {
        return if (origin == null) {
            ""
        } else if (origin.length <= endIndex) {
            origin
        } else {
            // The ellipsis comes after endIndex characters, so "abcdef" with 4 gives "abcd..." (7
            // chars). A negative endIndex throws.
            origin.substring(0, endIndex) + "..."
        }
    }
}
