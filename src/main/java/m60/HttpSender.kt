/*
 * Resolves a set of host names through an HTTP DNS endpoint taken from HttpDnsManager's config. It
 * posts all hosts in one form field and hands the parsed records to a callback on OkHttp's
 * asynchronous callback thread. Network failures, non-200 codes, parse errors, a nonzero errno and
 * an empty filtered result all end in the callback receiving an empty list.
 */
package m60

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

object HttpSender {

    const val tag = "HttpSender"

    @JvmStatic
    fun resolve(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // An empty set skips the network entirely and answers at once with an empty list.
        if (list.isNotEmpty()) {
            // The config must already be set, since each !! throws here in the caller's thread,
            // before any request is sent.
            val url =
                HttpDnsManager.config()!!.url() + "?v=1.0.0&ipv6=1" + "&uid=" + HttpDnsManager.config()!!
                    .uid()
            // Hosts are space-separated, so {"a.com","b.com"} is sent as hosts=a.com b.com.
            val hosts = list.joinToString(" ")
            val requestBody: FormBody =
                FormBody.Builder().add("hosts", hosts).build()
            val request =
                Request.Builder().url(url).post(requestBody).cacheControl(CacheControl.FORCE_NETWORK).build()
            HttpDnsManager.config()!!.okHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.logError(tag, "onFailure", e)
                    dnsCallback.invoke(arrayListOf())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.code == 200) {
                            val body = response.body?.string()
                            val dnsResponse = JsonUtils.gson.fromJson(body, DnsResponse::class.java)
                            // Records with an empty host or a TTL of zero or less are dropped, so
                            // a record with ttl 0 never reaches the caller.
                            val records = dnsResponse.records()
                                ?.filter { it.host().isNotEmpty() && it.ttl() > 0 }
                            if (dnsResponse.errno() == 0 && !records.isNullOrEmpty()) {
                                records.forEach {
                                    // A null or empty IP list is replaced with an empty mutable
                                    // list before the records are handed out.
                                    if (it.ips().isNullOrEmpty()) {
                                        it.setIps(arrayListOf())
                                    }
                                }
                                dnsCallback.invoke(records)
                                // Returning here skips the empty-list fallback below, while
                                // finally still closes the response.
                                return
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logError(tag, "onResponse error", e)
                    } finally {
                        response.close()
                    }
                    // Reached after any rejected response or caught exception.
                    dnsCallback.invoke(arrayListOf())
                }
            })
        } else {
            dnsCallback.invoke(arrayListOf())
        }
    }
}
