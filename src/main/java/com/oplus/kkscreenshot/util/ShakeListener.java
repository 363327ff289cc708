/*
 * Turns accelerometer readings into shake events. The constructor registers at game rate when an
 * accelerometer exists. onSensorChanged samples at most every 70 ms, estimates how fast
 * acceleration changed since the last sample and calls the current callback when the threshold is
 * reached. Updates continue until unregister is called.
 */
package com.oplus.kkscreenshot.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeListener implements SensorEventListener {  
	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private ShakeCallback callback;
	String tag = "ShakeListener";
	
	public ShakeListener(Context context) {
		super();
		this.context = context;
		sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public final void unregister() {
		sensorManager.unregisterListener(this);
	}

	private long lastUpdateTime;
    private float lastX, lastY, lastZ;
	@Override
	public final void onSensorChanged(SensorEvent event) {
		long timeNow = System.currentTimeMillis();
        long timeSpan = timeNow - lastUpdateTime;
        // Readings within 70 ms of the last accepted one are dropped without updating the stored
        // values, so timeSpan below is at least 70.
        if(timeSpan < 70) {  
            return;  
        }
        lastUpdateTime = timeNow;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float deltaX = x - lastX, deltaY = y - lastY, deltaZ = z - lastZ;
        lastX = x; lastY = y; lastZ = z;
        // This is the change magnitude divided by elapsed ms, times 10000. E.g. a change of 21
        // m/s² over 70 ms gives 21/70*10000 = 3000, exactly the threshold. The first sample is
        // measured over the time since the epoch, so it cannot reach it.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeSpan * 10000;
        if(speed >= 3000) {  
        	if(callback != null) {
        		callback.onShake();
        	}
        }  
	}
	@Override
	public final void onAccuracyChanged(Sensor accSensor, int value) {
		
	}
	
	public final void setCallback(ShakeCallback callback) {
		this.callback = callback;
	}
}
