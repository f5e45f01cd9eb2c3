/* Stand-in for the address SDK's page theme (no registry serves it): background colour and page animations. */
package com.sdk.address.address

class DidiAddressTheme {
    var defaultBackgroundColor: Int = 0
    var enterPageAnim: Int = 0
    var exitPageAnim: Int = 0
}
