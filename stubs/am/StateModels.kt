/* Stand-ins for the state-detection SDK's row models (obfuscated package, not served by any registry): the fields the rows read. */
package am

class RalbeRa {
    class Button(var text: String? = null)
    class Item(var id: String? = null, var title: String? = null, var content: String? = null, var button: Button? = null)
}

class DetectionItems {
    class Extra(var text: String? = null)
    class Item(var id: String? = null, var title: String? = null, var content: String? = null, var extra: Extra? = null)
}
