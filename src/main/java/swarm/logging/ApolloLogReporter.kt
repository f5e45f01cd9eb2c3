/*
 * Sends Apollo log records to EventTracker. reportLog copies a log's entries into a map tracked as
 * "apollo_log", and reportError tracks one key-value pair as "apollo_error".
 */
package swarm.logging

import annotations.Exposed
import com.didi.sdk.business.api.EventTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import java.util.HashMap

class ApolloLogReporter {

    companion object {
        @JvmStatic
        @Exposed
        fun reportLog(log: ApolloLog) {
            val events = HashMap<String, Any>()
            // A null or empty entry set still sends an "apollo_log" event, with an empty map.
            log.entrySet()?.let {
                if (it.isNotEmpty()) {
                    // Each entry, key and value must be non-null, or `!!` throws
                    // NullPointerException.
                    it.forEach { entry ->
                        events[entry!!.key!!] = entry.value!!
                    }
                }
            }
            EventTracker.getInstance().trackEvent("apollo_log", "", events)
        }

        @JvmStatic
        @Exposed
        fun reportError(log: ApolloErrorLog) {
            val errorKey = log.errorKey()
            val errorValue = log.errorValue()
            // If either part is null, no event is sent.
            if (errorKey != null && errorValue != null) {
                val params = HashMap<String, Any>()
                params[errorKey] = errorValue
                EventTracker.getInstance().trackEvent("apollo_error", "", params)
            }
        }
    }
}
