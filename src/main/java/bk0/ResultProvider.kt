/*
 * Function type with no arguments that produces a value of type R when invoked.
 */
package bk0

interface ResultProvider<R : Any?> : kotlin.Function<R> {
    operator fun invoke(): R
}
