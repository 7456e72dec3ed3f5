/*
 * Continuation cancellation callback that does nothing, for results holding nothing to release.
 */
package adapter

object NoOpErrorCallback : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
