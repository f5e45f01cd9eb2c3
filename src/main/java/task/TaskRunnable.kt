/*
 * A Runnable that adds no members of its own.
 */
package task

interface TaskRunnable : Runnable
