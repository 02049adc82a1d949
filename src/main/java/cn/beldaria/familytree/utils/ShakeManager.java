/*
 * Detects shakes from the accelerometer. The constructor registers the object with the sensor
 * service at game rate. Each reading at least 50 ms after the last accepted one is compared with
 * the previous x, y and z. The size of the change, divided by the elapsed milliseconds and scaled
 * by 10000, is treated as a speed, and at 4500 or more the ShakeListener's onShake runs. A
 * listener must be set before readings arrive, since onShake is called on it directly.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeManager implements SensorEventListener {
    private ShakeListener shakeListener;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Context context;

    private long lastUpdateTime;
    private static final int UPTATE_INTERVAL_TIME = 50;

    public ShakeManager(Context context) {
        this.context = context;
        registerSensor();
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    /**
     * Reuses the manager and sensor already found, so this can be called again after
     * unregisterSensor to resume.
     */
    public void registerSensor() {
        if (sensorManager == null) {
            //2.得到传感器的管理对象
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensor == null) {
            //3.得到加速度传感器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        //4.注册重力感应监听器
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // On the first reading lastUpdateTime is 0, so the interval is huge and the computed speed
        // is near zero even though the last coordinates start at 0.
        long currentUpdateTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime;

        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;

        // Example: a change of length 3 over 60 ms gives 3 / 60 × 10000 = 500, below the
        // threshold; a change of length 30 over 60 ms gives 5000 and counts as a shake.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000.0;
        // 达到速度阀值时，判定为成功
        if (speed >= SPEED_SHRESHOLD) {
            shakeListener.onShake();
        }
    }

    /**
     * Previous accepted reading; all start at 0.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    // 速度阀值
    private static final int SPEED_SHRESHOLD = 4500;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ShakeListener {
        void onShake();
    }
}
