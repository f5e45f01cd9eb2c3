/*
 * Stand-in for the maker's speech task lifecycle callback (not served by any registry): what the
 * host hears about each speech task, by its id.
 */
package support

interface PassPointState {
    fun onStart(id: Int)
    fun onProgress(id: Int, bytes: ByteArray, len: Int)
    fun onFinish(id: Int)
    fun onError(id: Int)
    fun onCancel(id: Int)
}
