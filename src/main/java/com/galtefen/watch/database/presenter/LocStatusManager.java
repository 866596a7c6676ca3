/*
 * Keeps a location and status row per watch in LitePal, filled by two separate calls:
 * updateLocation writes position fields and updateStatus writes power, signal, Bluetooth and power
 * state. Each call reads the watch's first row, then updates it by id or inserts a new row.
 * Because LitePal's update writes only non-default fields of the fresh object, the columns one
 * call never sets keep what the other call stored. query returns that row or null.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.LocationStatus;

import java.util.List;

import org.litepal.crud.DataSupport;

public class LocStatusManager {
    public void updateLocation(int watchId, long time, String lat, String lon, String location, int type, int radius) {
        List<LocationStatus> locationStatuses = DataSupport.where("watchId=?", String.valueOf(watchId)).limit(1).find(LocationStatus.class);
        LocationStatus locationStatus = new LocationStatus();
        locationStatus.setWatchId(watchId);

        locationStatus.setTime(time);
        locationStatus.setLat(lat);
        locationStatus.setLon(lon);
        locationStatus.setLocation(location);
        // Type 0 is the Java default, which update would skip, so setToDefault forces the column
        // back to it; any other type is written normally. Radius 0 is not forced, so it leaves the
        // stored radius as it was.
        if (type == 0) {
            locationStatus.setToDefault("type");
        } else {
            locationStatus.setType(type);
        }
        locationStatus.setRadius(radius);

        if (locationStatuses != null && locationStatuses.size() > 0) {
            int locationStatusId = locationStatuses.get(0).getId();
            locationStatus.update(locationStatusId);
        } else {
            locationStatus.save();
        }
    }

    public void updateStatus(int watchId, int power, int signal, int bluetooth, int powerStatus) {
        List<LocationStatus> locationStatuses = DataSupport.where("watchId=?", String.valueOf(watchId)).limit(1).find(LocationStatus.class);
        LocationStatus locationStatus = new LocationStatus();
        locationStatus.setWatchId(watchId);
        locationStatus.setBluetooth(bluetooth);
        locationStatus.setPower(power);
        locationStatus.setSignal(signal);
        locationStatus.setPowerStatus(powerStatus);
        locationStatus.setBluetooth(bluetooth);
        // Each zero reading is reset the same way, so a report of 0 replaces the old value instead
        // of being skipped.
        if (power == 0) {
            locationStatus.setToDefault("power");
        }
        if (signal == 0) {
            locationStatus.setToDefault("signal");
        }
        if (bluetooth == 0) {
            locationStatus.setToDefault("bluetooth");
        }

        if (powerStatus == 0) {
            locationStatus.setToDefault("powerStatus");
        } else {
            locationStatus.setPowerStatus(powerStatus);
        }
        // Updating by the found row's id keeps the location columns, since this object never set
        // them.
        if (locationStatuses != null && locationStatuses.size() > 0) {
            int locationStatusId = locationStatuses.get(0).getId();
            locationStatus.update(locationStatusId);
        } else {
            locationStatus.save();
        }
    }

    /**
     * Returns null when the watch has no row yet.
     */
    public LocationStatus query(int watchId) {
        List<LocationStatus> locationStatuses = DataSupport.where("watchId=?", String.valueOf(watchId)).limit(1).find(LocationStatus.class);
        LocationStatus locationStatus = null;
        if (locationStatuses != null && locationStatuses.size() > 0) {
            locationStatus = locationStatuses.get(0);
        }
        return locationStatus;
    }
}
