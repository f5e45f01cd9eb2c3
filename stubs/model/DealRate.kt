/* Stand-in for the state-detection SDK's deal-rate model (obfuscated package, not served by any registry): the fields the rows read. */
package model

class DealRate {
    class Link(var label: String? = null, var url: String? = null, var value: String? = null)
    class Detail(var title: String? = null, var content: String? = null, var value: String? = null, var last: String? = null)
    class Item(
        var dealId: String? = null,
        var title: String? = null,
        var content: String? = null,
        var link: Link? = null,
        var details: List<Detail>? = null
    )
}
