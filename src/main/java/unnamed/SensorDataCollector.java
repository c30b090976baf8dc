/*
 * Keeps a rolling window of recent accelerometer and gyroscope readings. A single eagerly created
 * instance looks up both default sensors. registerSensors attaches one SensorListener to both
 * sensors, and its callback appends timestamped samples to two lists, trimming each list once it
 * spans more than windowMs. getAccData and getGyroData return copies taken under each list's lock.
 * unregisterSensors detaches the listener and empties both lists, so later reads start from
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ixbetia.platform.GolfPhoneSensorData;
import com.ixbetia.platform.Vector3;
import com.ixbetia.z3a.common.ZPApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SensorDataCollector {
    Sensor accSensor;
    Sensor gyroSensor;

    private final String tag = SensorDataCollector.class.getSimpleName();

    SensorManager sensorManager;

    SensorListener listener;

    /**
     * Window length in milliseconds, compared against differences of System.currentTimeMillis()
     * stamps, so it measures delivery time rather than sensor event time.
     */
    private final int windowMs = 7000;

    /**
     * Each list doubles as its own lock for the listener and the getters, so the field must keep
     * referring to the same object.
     */
    private List<GolfPhoneSensorData> accList = new LinkedList<>();

    private List<GolfPhoneSensorData> gyroList = new LinkedList<>();

    private static SensorDataCollector instance = new SensorDataCollector();

    public static SensorDataCollector getInstance(){
        return instance;
    }

    private SensorDataCollector(){
        sensorManager = (SensorManager) ZPApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        accSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    /**
     * Returns a snapshot copy so callers can iterate while samples keep arriving; getGyroData
     * works the same way on the gyro list.
     */
    public ArrayList<GolfPhoneSensorData> getAccData(){
        synchronized (accList){
            ArrayList<GolfPhoneSensorData> list = new ArrayList<>(accList);
            Logger2.debug(tag, "acc data list size ==== " + list.size());
            return list;
        }
    }
    public ArrayList<GolfPhoneSensorData> getGyroData(){
        synchronized (gyroList){
            ArrayList<GolfPhoneSensorData> list = new ArrayList<>(gyroList);
            Logger2.debug(tag, "gyro data list size ==== " + list.size());
            return list;
        }
    }

    public void registerSensors(){
        Logger2.debug(tag, "register acc gyro sensors");
        // A new listener is made on each call, and unregisterSensors detaches only the one stored
        // here.
        listener = new SensorListener();
        sensorManager.registerListener(listener, accSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(listener, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterSensors() {
        Logger2.debug(tag, "unregister acc gyro sensors");
        sensorManager.unregisterListener(listener);
        //记得这里清理下链表
        accList.clear();
        gyroList.clear();
    }

    public class SensorListener implements SensorEventListener {
        public SensorListener() {
        }
        public void onAccuracyChanged(Sensor s, int accuracy) {}


        @Override
        public void onSensorChanged(SensorEvent event) {
            int type = event.sensor.getType();
            switch (type){
                case Sensor.TYPE_ACCELEROMETER:{

                    synchronized (accList) {
                        // Trimming runs before the append and drops at most five of the oldest
                        // samples per event, so an overlong list shrinks over several events. For
                        // example, an oldest stamp of 1000 and a newest of 8001 give 7001 > 7000,
                        // so five samples go before the new one is added.
                        int size = accList.size();
                        //如果存储的时间大于窗口大小，也就是7s，移除掉前面的5个数据
                        if(size > 5){
                            if(accList.get(size-1).getTimeStamp() - accList.get(0).getTimeStamp() > windowMs){
                                for(int i =0; i<5; i++){
                                    accList.remove(0);
                                }
                            }
                        }

                        // Stores the raw x, y and z readings, stamped with the wall-clock time of
                        // delivery.
                        GolfPhoneSensorData item = new GolfPhoneSensorData(
                                new Vector3(event.values[0], event.values[1], event.values[2]),
                                System.currentTimeMillis()
                        );
                        accList.add(item);
                    }

                    break;
                }

                // Applies the same window trimming as the accelerometer branch, to the gyro list
                // under its own lock.
                case Sensor.TYPE_GYROSCOPE:{
                    synchronized (gyroList){
                        int size = gyroList.size();
                        //如果存储的时间大于窗口大小，也就是7s，移除掉前面的5个数据
                        if(size > 5){
                            if(gyroList.get(size-1).getTimeStamp() - gyroList.get(0).getTimeStamp() > windowMs){
                                for(int i =0; i<5; i++){
                                    gyroList.remove(0);
                                }
                            }
                        }

                        //弧度转换为角度
                        GolfPhoneSensorData item = new GolfPhoneSensorData(
                                new Vector3(event.values[0]*57.29578f, event.values[1]*57.29578f, event.values[2]*57.29578f),
                                System.currentTimeMillis()
                        );
                        gyroList.add(item);
                    }
                }
            }
        }
    }

}
