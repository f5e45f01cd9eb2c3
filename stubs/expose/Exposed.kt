/* Stand-in for the maker's keep marker for members that outside code calls (no registry serves it); no effect at run time. */
package expose

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Exposed
