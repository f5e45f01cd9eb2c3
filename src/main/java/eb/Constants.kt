/*
 * Holds shared constants for a web container. They cover the cache directory name and size limits,
 * header keys that mark a response as coming from cache, the network or offline storage, string
 * error codes 400 to 403, and keys for offline events and sensitive-parameter monitoring. It also
 * has integer codes 1 to 5, cache-entry part indices and a JavaScript template that sets load
 * metrics on the page.
 */
package eb

const val HYBRID_DIR: String = "fusioncache"
const val MAX_DIR_LEN_M: Int = 150
/**
 * The normal factor is 0.1, so a 1000-unit budget yields 100. The low-memory factor is 0, so the
 * same budget yields 0.
 */
const val MAX_SIZE_MULTIPLIER = 0.1f
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.0f

const val VERSION = 202206

/**
 * UA
 */
const val FUSION_UA = "FusionKit/2.0.0"

const val WEB_DELEGATE = "webDelegate"
const val WHITE_CHECKER = "whiteChecker"
const val WEB_ASSEMBLER = "webAssembler"

/**
 * Error codes
 */
const val ERROR_CODE_NO_INTERFACE = "400"
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"

const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"

const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"

const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"

const val OFFLINE = 1
const val DISK = 2
const val HTTP = 3
const val SYSTEM = 4
const val ACTIVE = 5

const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023

/**
 * Indices 0 and 1 number the parts of an entry. ENTRY_COUNT is 2, one past the last index, and
 * must grow if another part is added.
 */
const val ENTRY_METADATA = 0
const val ENTRY_BODY = 1
const val ENTRY_COUNT = 2


const val TRACE_ID_LENGTH = 11

/**
 * Formatting needs eight arguments in this order. The first is inserted unquoted, so it must be a
 * valid JavaScript number. The other seven go inside single quotes and must not contain a single
 * quote. The javascript: prefix makes the script run when loaded as a URL.
 */
const val UPLOAD_JS = "javascript:(function () { \n " +
        "                            window.FKMetrics={}; \n " +
        "                             window.FKMetrics.webviewLoadTime = %s;\n " +
        "                              window.FKMetrics.behavior_id='%s'; \n " +
        "                              window.FKMetrics.launch_state='%s'; \n " +
        "                              window.FKMetrics.net_state='%s'; \n " +
        "                              window.FKMetrics.brand='%s'; \n " +
        "                              window.FKMetrics.async_load='%s'; \n " +
        "                              window.FKMetrics.login_state='%s'; \n " +
        "                              window.FKMetrics.prior_start_web='%s'; \n " +
        "                             })();"
const val PRELOAD_TAG = "[PreLoadBackground]"
