/*
 * Replaces React Native's core ExceptionsManager so that JavaScript error reports go to
 * DRNExceptionReporter, and the parent's handling is never called. reportException reads the
 * message, name, stack and isFatal fields. It builds a JavascriptException from the formatted
 * stack and the extra data. It then copies that extra data into a JSON object, adds isFatal and
 * name to it, and uses its rootViewTag to resolve the owning container.
 */
package com.didi.drn.exception

import com.didi.drn.exception.report.DRNExceptionReport
import com.didi.drn.container.DRNContainer
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(
    private val reactContext: ReactApplicationContext,
    devSupportManager: DevSupportManager
) : ExceptionsManagerModule(devSupportManager) {

    private val TAG = "DRNExceptionsManagerMod"

    override fun reportException(data: ReadableMap?) {
        // Null data, or a missing or null key, gives an empty string here, so the stack formatter
        // is always passed a non-null message.
        val msg = if (data?.hasKey("message") == true) data.getString("message") ?: "" else ""
        val name = if (data?.hasKey("name") == true) data.getString("name") ?: "" else ""
        val frames =
            if (data?.hasKey("stack") == true) data.getArray("stack") ?: Arguments.createArray() else Arguments.createArray()
        val isFatal = if (data?.hasKey("isFatal") == true) data.getBoolean("isFatal") else false
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(data)
        val jsException = JavascriptException(JSStackTrace.format(msg, frames))
            .setExtraDataAsJson(extraDataAsJson)

        // A report without extra data gives null here, which starts an empty object.
        val metaObj = JSONObject(extraDataAsJson ?: "{}")
        // These are written after parsing, so they replace any isFatal or name keys that the extra
        // data already holds.
        metaObj.put("isFatal", isFatal)
        metaObj.put("name", name)
        val rootTag = metaObj.optInt("rootViewTag", -1)
        // A resolved container that is not a DRNContainer is passed to the report as null.
        val container = reactContext.resolveContainer(rootTag)
        DRNExceptionReporter.instance.report(
            DRNExceptionReport(jsException, container as? DRNContainer, metaObj)
        )
    }

    override fun canOverrideExistingModule(): Boolean {
        return true
    }

}
