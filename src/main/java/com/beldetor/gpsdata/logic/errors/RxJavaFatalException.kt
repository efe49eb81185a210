package com.beldetor.gpsdata.logic.errors

/** An RxJava error that no stream handled. */
class RxJavaFatalException(cause: Throwable) : RuntimeException(cause)
