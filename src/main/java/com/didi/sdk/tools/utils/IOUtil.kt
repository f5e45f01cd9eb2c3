/*
 * Static helpers for Android file and stream I/O: reading a text file into a trimmed string,
 * turning a Uri into a filesystem path, copying streams, writing bytes to files or to path-backed
 * Uris, and recursively deleting files chosen by a test on their modification time. Companion
 * objects with @JvmStatic let Java callers use these as plain static methods. readTrimmed goes
 * through readAndClose, which wraps readFully, and saveBytes and writeStream both go through copy.
 * No state is kept between calls.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * @see [com.didi.sdk.tools.utils.IOCloseUtil]
 */
class IOUtil {
    companion object {
        @JvmStatic
        fun readTrimmed(path: String): String? {
            // Any failure while opening or reading yields null rather than an exception. A file
            // holding "42\n" gives "42", and an empty file gives "".
            return runCatching { readAndClose(FileReader(path)) }
                .getOrNull()
                ?.trim()
        }

        // Reads the reader to its end without closing it.
        private fun readFully(reader: Reader): String {
            val buffer = CharArray(1024)
            val writer = StringWriter()
            while (true) {
                val n = reader.read(buffer)
                if (n == -1) {
                    return writer.toString()
                }
                // Only the first n chars of the buffer are filled on each pass, so n, not the
                // buffer size, bounds the write.
                writer.write(buffer, 0, n)
            }
        }

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path
            }
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            return cursor?.use {
                if (it.moveToFirst()) {
                    // With a null projection the provider decides the column order, so this takes
                    // whatever column is at index 1 of the first row. An empty cursor or a null
                    // cursor gives null.
                    it.getString(1)
                } else {
                    null
                }
            }
        }

        @JvmStatic
        fun copy(input: InputStream, output: OutputStream): Int {
            val buffer = ByteArray(8192)
            var count = 0
            return try {
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) break
                    count += n
                    output.write(buffer, 0, n)
                }
                count
            } finally {
                // Flushing runs even when a read or write throws, and the exception still
                // propagates. Neither stream is closed here, so the caller owns both.
                output.flush()
            }
        }

        private fun readAndClose(reader: Reader): String = reader.use { readFully(it) }
    }

    class File {
        companion object {
            // Returns true once the copy has finished, even if closing the file fails afterwards.
            @JvmStatic
            fun writeStream(input: InputStream?, fileName: String?): Boolean {
                var written = false
                if (input != null && fileName != null) {
                    // The input stream is left open for the caller. Failures in opening, copying
                    // or closing are swallowed by runCatching.
                    runCatching {
                        FileOutputStream(fileName).use { output ->
                            IOUtil.copy(input, output)
                            written = true
                        }
                    }
                }
                return written
            }

            @JvmStatic
            fun saveBytes(bytes: ByteArray?, fileName: String?): Boolean =
                writeStream(ByteArrayInputStream(bytes), fileName)

            // Returns true once the bytes are written and the file closed; false when that fails.
            @JvmStatic
            fun writeUri(uri: Uri, bytes: ByteArray?): Boolean {
                val path = uri.path
                var output: BufferedOutputStream? = null
                try {
                    // The file is found through uri.path alone, so this only suits Uris that carry
                    // a filesystem path.
                    output = BufferedOutputStream(FileOutputStream(path))
                    output.write(bytes)
                    output.flush()
                    output.close()
                    return true
                } catch (e: IOException) {
                    // Only IOException is caught here. Other exceptions still propagate after the
                    // finally block has tried to close the stream.
                    e.printStackTrace()
                } finally {
                    try {
                        output?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                return false
            }

            @JvmStatic
            private fun deleteIf(file: java.io.File, acceptAction: (Long) -> Boolean) {
                // The test receives lastModified in milliseconds since the epoch. The result of
                // delete is ignored.
                if (file.exists() && acceptAction.invoke(file.lastModified())) {
                    file.delete()
                }
            }

            @JvmStatic
            fun deleteFiles(file: java.io.File?, acceptAction: (Long) -> Boolean) {
                if (file != null && file.exists()) {
                    // Directories are walked but never deleted themselves, and listFiles returning
                    // null skips that directory's contents.
                    if (file.isDirectory) {
                        val children = file.listFiles()
                        if (children != null) {
                            for (f in children) {
                                deleteFiles(f, acceptAction)
                            }
                        }
                    } else {
                        deleteIf(file, acceptAction)
                    }
                }
            }
        }
    }

    class UriStream {
        companion object {
            @JvmStatic
            fun closeQuietly(c: Closeable?): Closeable? {
                return IOCloseUtil.close(c)
            }

            @JvmStatic
            fun openUri(context: Context, uri: Uri): InputStream? {
                return try {
                    // A missing resource yields null, and the caller must close any stream that is
                    // returned.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }
        }
    }
}
