/*
 * Copies, reads and closes Java I/O streams. The copyTo overloads move chunks from an InputStream
 * to an OutputStream until end of stream. readBytes and readString copy into a
 * BufferExposingStream, then return its bytes or decode its backing array. Size hints only set
 * initial capacity or chunk size.
 */
package util

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

@Suppress("unused")
internal object StreamUtils {
    /**
     * 8192 bytes.
     */
    const val DEFAULT_BUFFER_SIZE = 1024 * 8
    val EMPTY_BYTES: ByteArray = ByteArray(0)

    @JvmOverloads
    @Throws(IOException::class)
    fun copyTo(input: InputStream, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
        val buffer = ByteArray(bufferSize)
        while (true) {
            // read returns -1 only at end of stream, so a short or zero-byte read just loops
            // again.
            val bytesRead = input.read(buffer)
            if (bytesRead == -1) break
            // Only bytesRead bytes are written, so leftovers from earlier reads in the buffer are
            // never copied.
            output.write(buffer, 0, bytesRead)
        }
    }

    // Copies through the given buffer; without one, a buffer of the default size is used
    @Throws(IOException::class)
    fun copyTo(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        if (buffer == null) {
            copyTo(input, output)
            return
        }
        while (true) {
            val bytesRead = input.read(buffer)
            if (bytesRead == -1) break
            output.write(buffer, 0, bytesRead)
        }
    }

    @Throws(IOException::class)
    fun readBytes(input: InputStream): ByteArray = readBytes(input, input.available())

    @Throws(IOException::class)
    fun readBytes(input: InputStream, estimatedSize: Int): ByteArray {
        // Negative hints become 0, since ByteArrayOutputStream rejects a negative size.
        val output = BufferExposingStream(estimatedSize.coerceAtLeast(0))
        copyTo(input, output)
        return output.toByteArray()
    }

    @Throws(IOException::class)
    fun readString(input: InputStream): String = readString(input, input.available())

    @Throws(IOException::class)
    fun readString(input: InputStream, approxStringLength: Int): String =
        readString(input, approxStringLength, "UTF-8")

    @Throws(IOException::class)
    fun readString(input: InputStream, approxStringLength: Int, charsetName: String): String {
        val output = BufferExposingStream(approxStringLength.coerceAtLeast(0))
        // A positive hint also sets the chunk size, e.g. 100 gives 100-byte reads; otherwise 8192.
        copyTo(
            input,
            output,
            if (approxStringLength > 0) approxStringLength else DEFAULT_BUFFER_SIZE,
        )
        // The input is already consumed by this point, so an unknown charset name fails after
        // reading.
        val charset = Charset.forName(charsetName)
        // Decodes only the first size() bytes of the backing array, without the copy toByteArray
        // would make.
        return String(output.buffer, 0, output.size(), charset)
    }

    fun closeQuietly(stream: OutputStream?) {
        if (stream != null) {
            try {
                // Flush and close fail independently, so close still runs after a failed flush.
                stream.flush()
            } catch (ignored: IOException) {
                // ignore
            }
            try {
                stream.close()
            } catch (ignored: IOException) {
                // ignore
            }
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Exception) {
                // ignore
            }
        }
    }

    class BufferExposingStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {
        /**
         * The backing array can be longer than size(), and growth replaces it.
         */
        val buffer: ByteArray
            get() = buf

        /**
         * When exactly full, e.g. 8 bytes in capacity 8, the backing array itself is returned and
         * shared with the stream; otherwise a count-length copy.
         */
        @Synchronized
        override fun toByteArray(): ByteArray =
            if (count == buf.size) buf else super.toByteArray()
    }
}
