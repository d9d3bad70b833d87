/*
 * Reads and writes whole text files in the app's cache directory and can wipe that directory.
 * Every failure is logged and swallowed, so callers never see an exception, and a failed or
 * missing read returns an empty string.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.content.Context
import com.zenvitec.lib.BuzzLog
import java.io.File
import java.io.FileWriter

object FileUtils {

    fun writeCache(context: Context, filename: String, content: String) {
        try {
            val file = File(context.cacheDir, filename).also {
                if (!it.exists()) it.createNewFile()
            }
            // FileWriter truncates existing content, so the file holds only this content
            // afterwards.
            val out = FileWriter(file)
            out.write(content)
            out.flush()
            out.close()
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "Failed to save cache: $e")
        }
    }

    fun readCache(context: Context, filename: String): String {
        return try {
            val file = File(context.cacheDir, filename).also {
                // A missing file returns early with an empty string, indistinguishable from an
                // empty cached file.
                if (!it.exists()) {
                    return ""
                }
            }

            file.bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "Failed to read cache: $e")
            ""
        }
    }

    fun clearCacheDir(context: Context) {
        try {
            val cacheDir = context.cacheDir
            // Removes the cache directory itself, not just its files; a false result is not
            // logged.
            cacheDir.deleteRecursively()
        } catch (e: Exception) {
            BuzzLog.d("FileUtils", "clearCacheDir failed: $e")
        }
    }
}
