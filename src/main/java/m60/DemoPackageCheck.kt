/*
 * Reports whether the running app's package name equals one fixed demo package name; a null name
 * or any exception yields false.
 */
package m60

import app.AppInfo

object DemoPackageCheck {
    fun isDemoPackage(): Boolean {
        var isDemo = false
        try {
            val packageName = AppInfo.packageName() ?: ""
            if (packageName == "com.didiglobal.lolly.demo") {
                isDemo =  true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isDemo = false
        }
        return isDemo
    }
}
