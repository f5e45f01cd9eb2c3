package hybrid.bridge

/**
 * Exposes one nullable tag of any type, which ChooserResult inherits.
 */
interface DataHolder {
    val tag: Any?
}
