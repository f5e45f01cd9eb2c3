/*
 * Defines a way to run a Request and get a Response, with a default implementation over
 * HttpURLConnection. The default always sends a GET with 10-second connect and read timeouts and
 * copies any request headers onto the connection. On HTTP 200 it buffers the whole body in memory.
 * Any other status, or any exception, yields null, and an opened connection is disconnected in
 * every case.
 */
package http

import cc.Request
import cc.Response
import web.hybrid.HttpUtil
import ic.Logger
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface RequestCaller {
    fun execute(request: Request): Response?

    class HttpRequestCaller : RequestCaller {
        val TAG = "HttpRequestCaller-DEFAULT"

        override fun execute(request: Request): Response? {
            var connection: HttpURLConnection? = null
            var response: Response? = null
            try {
                Logger.log(TAG, "Http Request: " + request.getUrl())
                connection =
                    (URL(request.getUrl()).openConnection()) as HttpURLConnection
                val headers = request.getHeaders()
                if (headers != null) {
                    HttpUtil.setHeaders(connection, headers)
                }
                connection.requestMethod = "GET"
                connection.useCaches = true // for cache
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                Logger.log(TAG, "Http Response Code: " + connection.responseCode)
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // Reading the body fully lets the Response carry both a fresh stream and the
                    // raw bytes after the connection is closed.
                    val bytes = connection.inputStream.readBytes()
                    connection.inputStream.close()
                    response = Response(
                        request,
                        connection.responseCode,
                        connection.responseMessage,
                        HttpUtil.generateHeadersMap(connection.headerFields),
                        ByteArrayInputStream(bytes),
                        bytes
                    )
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so callers see only a null result.
                Logger.log(TAG, "Http Exception:************************ " + e.message)
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
            return response
        }
    }
}
