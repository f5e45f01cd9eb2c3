/* The maker's keep marker under its own package name: AndroidX's Keep, which shrinking honours. */
package annotation

typealias Keep = androidx.annotation.Keep
