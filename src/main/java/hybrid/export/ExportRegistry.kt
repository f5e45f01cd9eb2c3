/*
 * Maps exported method names to the class and public method that carry an ExportMethod annotation,
 * across a fixed set of classes. getExportMethodNames fills the map lazily, so the find methods
 * return null until it has run once.
 */
package hybrid.export

import org.json.JSONArray
import java.lang.reflect.Method
import kotlin.Pair

class ExportRegistry(val exportModuleName: String, private val clzSet: Set<Class<*>>) {

    /**
     * Each name listed in an annotation becomes a key. When two methods share a name, the one
     * scanned later wins, and that order depends on set iteration and reflection order.
     */
    private val mClzMethods: MutableMap<String, Pair<Class<*>, Method>> = mutableMapOf()

    fun getExportMethodNames(): JSONArray {
        val allMethodNames = JSONArray()
        // Scanning happens only while the map is empty, so if no annotated method exists, every
        // call scans again.
        if (mClzMethods.isEmpty()) {
            scanMethods()
        }
        for (methodName in mClzMethods.keys) {
            allMethodNames.put(methodName)
        }
        return allMethodNames
    }

    fun findMethodPair(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }

    fun findMethodClass(methodName: String): Class<*>? {
        return findMethodPair(methodName)?.first
    }

    fun findMethod(methodName: String): Method? {
        return findMethodPair(methodName)?.second
    }

    private fun scanMethods() {
        for (clz in clzSet) {
            // clz.methods yields only public methods, inherited ones included.
            val methods = clz.methods
            for (m in methods) {
                val anno = m.getAnnotation(ExportMethod::class.java)
                if (anno != null) {
                    for (name in anno.value) {
                        mClzMethods[name] = Pair(clz, m)
                    }
                }
            }
        }
    }

}
