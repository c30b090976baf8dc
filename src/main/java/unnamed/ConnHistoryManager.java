/*
 * Keeps the persisted connection history for Bluetooth devices: one ConnHistory record per
 * address, holding a name, last connection time, calibration time and calibration info. Records
 * are stored through the greenDAO ConnHistoryDao of BleController's DaoSession. Writers first look
 * up the existing record with findHistory and then update it or insert a new one. Each change
 * therefore rewrites the whole record, and fields not being changed are copied from the old one.
 * Lists come back newest first by connection time, which getLastConnectedAddress in BthUtils
 * relies on.
 */
package unnamed;

import com.ixbetia.ble.BleController;
import com.ixbetia.ble.data.dao.ConnHistory;
import com.ixbetia.ble.data.dao.ConnHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class ConnHistoryManager {

    private static ConnHistoryManager instance;

    public static ConnHistoryManager getInstance() {
        // Created lazily on first call, with no locking.
        if (instance == null) {
            instance = new ConnHistoryManager();
        }
        return instance;
    }

    /**
     * 更新连接记录的Name
     * 
     * @param address
     * @param name
     */
    public void updateName(String address, String name) {
        ConnHistory history = findHistory(address);
        // Only renames an existing record; its connection time and calibration fields are kept
        // through saveHistory.
        if (history == null) {
            return;
        }

        saveHistory(address, name, history.getTime());
    }

    /**
     * 更新连接时间
     * 
     * @param address
     * @param timeStamp
     */
    public void saveHistory(String address, String name, long timeStamp) {
        if (address == null) {
            return;
        }
        ConnHistory hist = findHistory(address);
        // The calibration fields of an existing record are carried over. A new address starts with
        // calibration time 0 and an empty calibration string.
        long calibTime = hist == null ? 0 : hist.getCalibration_time();
        String calibInfo = hist == null ? "" : hist.getCalib_info();

        ConnHistory history = new ConnHistory(address, name, timeStamp, calibTime, calibInfo);
        // Choosing update versus insert from findHistory keeps one record per address.
        if (hist != null) {
            BleController.getInstance().getDaoSession().getConnHistoryDao().update(history);
        } else {
            BleController.getInstance().getDaoSession().getConnHistoryDao().insert(history);
        }
    }

    /**
     * 更新连接记录
     * 
     * @param address
     */
    private void upsertHistory(String address, String name, long timeStamp, long calibTime, String calibInfo) {
        // Unlike saveHistory, this writes every field as given, so callers must pass the old
        // values they want to keep.
        if (address == null) {
            return;
        }

        ConnHistory hist = findHistory(address);
        ConnHistory history = new ConnHistory(address, name, timeStamp, calibTime, calibInfo);
        if (hist != null) {
            BleController.getInstance().getDaoSession().getConnHistoryDao().update(history);
        } else {
            BleController.getInstance().getDaoSession().getConnHistoryDao().insert(history);
        }
    }

    /** 保存校准时间 */
    public void updateTime(String address, long calibTime) {
        ConnHistory hist = findHistory(address);
        // Does nothing for unknown addresses, so a calibration time is never stored without a
        // prior connection record.
        if (hist == null) {
            return;
        }
        upsertHistory(address, hist.getName(), hist.getTime(), calibTime, hist.getCalib_info());
    }

    public void updateTimeAndCalib(String address, long calibTime, String calibInfo) {
        ConnHistory hist = findHistory(address);
        if (hist == null) {
            return;
        }
        // Same as updateTime, but the calibration info is replaced too.
        upsertHistory(address, hist.getName(), hist.getTime(), calibTime, calibInfo);
    }

    /** 返回校准信息 */
    public String getCalibInfo(String address) {
        ConnHistory hist = findHistory(address);
        if (hist == null) {
            return null;
        }
        return hist.getCalib_info();

    }

    /**
     * 删除指定记录
     * 
     * @param address
     *            连接地址
     */
    public void removeHistory(String address) {
        // The address is the record key, so this removes that device's only record.
        BleController.getInstance().getDaoSession().getConnHistoryDao().deleteByKey(address);
    }

    /** 获得连接记录 */
    public List<ConnHistory> queryAllHistory() {

        // Sorted by connection time, newest first.
        return BleController.getInstance().getDaoSession().getConnHistoryDao().queryBuilder()
                .orderDesc(ConnHistoryDao.Properties.Time).list();
    }

    /** 获得连接地址 */
    public List<String> getAllAddresses() {

        List<ConnHistory> historyList = queryAllHistory();

        List<String> addrList = new ArrayList<>();
        for (ConnHistory history : historyList) {
            addrList.add(history.getAddress());
        }

        return addrList;
    }

    /** 获得传感器地址 */
    public List<String> getSensorAddresses() {

        List<ConnHistory> historyList = queryAllHistory();

        List<String> sensorAddrList = new ArrayList<>();
        for (ConnHistory history : historyList) {
            // Filters the same newest-first list, so order is preserved; getNonSensorAddresses
            // below returns the complement.
            if (BthUtils.isSensorAddress(history.getAddress())) {
                sensorAddrList.add(history.getAddress());
            }
        }

        return sensorAddrList;
    }

    /** 获得非传感器地址 */
    public List<String> getNonSensorAddresses() {

        List<ConnHistory> historyList = queryAllHistory();

        List<String> sensorAddrList = new ArrayList<>();
        for (ConnHistory history : historyList) {
            if (!BthUtils.isSensorAddress(history.getAddress())) {
                sensorAddrList.add(history.getAddress());
            }
        }

        return sensorAddrList;
    }

    /**
     * 筛选指定记录
     * 
     * @param address
     *            连接地址
     * @return 查询到的记录 ConnHistory 对象, 未查询到则返回 null
     */
    public ConnHistory findHistory(String address) {

        List<ConnHistory> connHistoryList;
        try {
            // Returns the first match, and any DAO exception is swallowed and reported as null,
            // the same as not found.
            connHistoryList = BleController.getInstance()
                    .getDaoSession()
                    .getConnHistoryDao()
                    .queryBuilder()
                    .where(ConnHistoryDao.Properties.Address.eq(address), new org.greenrobot.greendao.query.WhereCondition[0]).list();
            if (connHistoryList != null && connHistoryList.size() > 0) {
                return connHistoryList.get(0);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /** 删除所有连接记录 */
    public void clearHistory() {
        BleController.getInstance().getDaoSession().getConnHistoryDao().deleteAll();
    }

    public String getDeviceName(String address) {
        ConnHistory history = findHistory(address);
        return history == null ? null : history.getName();
    }

    public boolean hasConnectedBefore(String address) {
        ConnHistory history = findHistory(address);
        // A record with time 0 or less counts as never connected.
        return history != null && history.getTime() > 0;
    }

    /**
     * 返回当前的校准是否已过期
     * 
     * @param address
     * @return
     */
    public boolean isCalibrationExpired(String address) {
        ConnHistory hist = findHistory(address);
        if (hist != null) {
            // Calibration expires when its stored time falls on a different day than now.
            // Addresses without a record are reported as not expired.
            return !TimeUtils.isSameDay(hist.getCalibration_time(), System.currentTimeMillis());
        }
        return false;
    }

}
