/*
 * Stand-in for the maker's keep marker (no registry serves it): marks members that outside code
 * calls, so that shrinking keeps them. It has no effect at run time.
 */
package ak0

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
annotation class Exposed
