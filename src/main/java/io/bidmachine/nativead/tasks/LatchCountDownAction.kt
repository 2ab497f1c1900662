/*
 * Counts down the wrapped latch on every invocation, ignoring the cause.
 */
package io.bidmachine.nativead.tasks

import java.util.concurrent.CountDownLatch

internal class LatchCountDownAction(private val latch: CountDownLatch) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        latch.countDown()
    }

}
