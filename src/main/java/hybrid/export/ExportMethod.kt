package hybrid.export

/**
 * Marks a public method that JavaScript may call, under each of the given names.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExportMethod(vararg val value: String)
