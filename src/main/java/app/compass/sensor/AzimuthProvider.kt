/*
 * Exposes the device azimuth in degrees as a shared RxJava stream. It uses the rotation-vector
 * source when that sensor exists and the accelerometer/magnetometer source otherwise. Either
 * source pushes values into one PublishSubject.
 */
package app.compass.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class AzimuthProvider(context: Context, coordinateSystemMapping: CoordinateMapping) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Because of share, the start hook runs once for the first subscriber and the stop hook once
     * after the last one disposes, not once per subscriber.
     */
    private val azimuthFlow: Observable<Double>

    init {
        // A PublishSubject holds no value, so a new subscriber receives only readings emitted
        // after it subscribes.
        val valuesSubject = PublishSubject.create<Double>()
        val azimuthCalculator = AzimuthCalculator(coordinateSystemMapping)
        val source = createSource(sensorManager, azimuthCalculator) { azimuth ->
            valuesSubject.onNext(azimuth)
        }
        // Sensors are listened to only while the shared stream has subscribers
        azimuthFlow = valuesSubject
                .doOnSubscribe { source.start() }
                .doOnDispose { source.stop() }
                .share()
    }

    private fun hasSensor(type: Int) = sensorManager.getDefaultSensor(type) != null

    private fun createSource(sensorManager: SensorManager,
                             calculator: AzimuthCalculator,
                             listener: (azimuth: Double) -> Unit): AzimuthSource {
        // The sensor check runs once, at construction, so the choice of source never changes
        // afterward.
        if (hasSensor(Sensor.TYPE_ROTATION_VECTOR)) {
            return RotationVectorSource(sensorManager, calculator, listener)
        } else {
            return AccelMagneticSource(sensorManager, calculator, listener)
        }
    }

    fun getAzimuthFlow() = azimuthFlow
}
