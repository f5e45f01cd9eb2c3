/* Stand-in for the address SDK's city entry (obfuscated package, not served by any registry): the city's address. */
package tl

import java.io.Serializable

class CityData(var address: Address? = null) {
    class Address(var name: String? = null) : Serializable
}
