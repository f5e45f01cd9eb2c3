/*
 * A Callable that adds no members of its own.
 */
package task

import java.util.concurrent.Callable

interface TaskCallable<T> : Callable<T>
