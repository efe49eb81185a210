package com.beldetor.gpsdata.logic.errors

/** An RxJava error that came after its stream had ended, so it reached no subscriber. */
class RxJavaUndeliverableException(cause: Throwable) : RuntimeException(cause)
