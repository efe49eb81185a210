/*
 * Lets code take main-thread and io schedulers through one replaceable interface.
 */
package app.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
    val mainThread: Scheduler
    val io: Scheduler
}
