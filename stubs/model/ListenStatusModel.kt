/* Stand-in for the listen-status SDK's model (obfuscated package, not served by any registry): the fields the rows read. */
package model

class ListenStatusModel {
    class Item(
        var id: String? = null,
        var title: String? = null,
        var location: Location? = null,
        var startOff: StartOff? = null,
        var distance: String? = null
    ) {
        class StartOff(var text: String? = null)

        class Location(
            var lat: Double = 0.0,
            var lng: Double = 0.0,
            var title: String? = null,
            var tipText: String? = null,
            var address: String? = null,
            var iconUrl: String? = null,
            var extInfoList: List<ExtInfo?>? = null,
            var recommendLabels: List<Label?>? = null
        ) {
            class ExtInfo(
                var text: String? = null,
                var highlightText: String? = null,
                var highlightColor: String? = null,
                var bubbleText: String? = null,
                var iconUrl: String? = null
            )

            class Label(var text: String? = null, var textColor: String? = null, var backgroundColor: String? = null)
        }
    }
}
