package com.qq.e.comm.plugin.tangramrewardvideo.sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.qq.e.comm.plugin.webview.bridge.JsEvent
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsSensorHelperTest {
    private val events = ArrayList<JsEvent>()
    private val bridge = UnJsBridge { events.add(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

    @Test
    fun aPagesAccelerometerSendsItsValuesAndGravityFromThemUntilStopped() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)

        assertTrue(JsSensorHelper.initSensor(app, "init", """{"type": 6, "interval": 0}""", "page-1", bridge))
        JsSensorHelper.doAction("start", "page-1")
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(1.5f, 2f, -3f)).build())

        val change = events.last()
        assertEquals("sensorCallbackOnChange", change.name)
        val values = JSONArray(JSONTokener(change.data as String).nextValue() as String)
        val byType = (0 until values.length()).associate { values.getJSONObject(it).let { v -> v.getInt("type") to v } }
        assertEquals(1.5, byType.getValue(JsSensorHelper.TYPE_ACCELEROMETER).getDouble("x"), 0.001)
        assertEquals(-3.0, byType.getValue(JsSensorHelper.TYPE_GRAVITY).getDouble("z"), 0.001)

        JsSensorHelper.doAction("stop", "page-1")
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun gravityFromTheAccelerometerIsSmoothedOverItsEvents() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        assertTrue(JsSensorHelper.initSensor(app, "init", """{"type": 6, "interval": 0}""", "page-4", bridge))
        JsSensorHelper.doAction("start", "page-4")

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, -3f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 7f)).build())

        val values = JSONArray(JSONTokener(events.last().data as String).nextValue() as String)
        val gravity = (0 until values.length()).map { values.getJSONObject(it) }.first { it.getInt("type") == JsSensorHelper.TYPE_GRAVITY }
        assertEquals(0.8 * -3 + 0.2 * 7, gravity.getDouble("z"), 0.001) // the default filter factor 0.8
        JsSensorHelper.doAction("stop", "page-4")
    }

    @Test
    fun aDeviceWithoutTheSensorTellsThePage() {
        assertTrue(JsSensorHelper.initSensor(app, "init", """{"type": 2}""", "page-2", bridge))
        JsSensorHelper.doAction("start", "page-2")

        assertEquals("sensorCallbackOnError", events.first().name)
        assertEquals(JsSensorHelper.TYPE_ACCELEROMETER, (events.first().data as JSONObject).getInt("type"))
    }

    @Test
    fun onlyAnInitWithAKeyRegistersASensor() {
        assertFalse(JsSensorHelper.initSensor(app, "init", """{"type": 2}""", "", bridge))
        assertFalse(JsSensorHelper.initSensor(app, "start", """{"type": 2}""", "page-3", bridge))

        JsSensorHelper.doAction("start", "page-3")

        assertTrue(events.isEmpty())
    }
}
