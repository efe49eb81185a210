/*
 * Provides RxJava's Android main-thread scheduler and its shared io scheduler. Each getter looks
 * up the scheduler again on every access.
 */
package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {
    override val mainThread: Scheduler
        get() = AndroidSchedulers.mainThread()

    override val io: Scheduler
        get() = Schedulers.io()
}
