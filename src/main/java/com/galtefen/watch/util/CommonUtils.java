/*
 * Device and storage helpers: the phone's IP address, device id and position, network state,
 * Base64-encoded files under the app's private files folder, and string values in default shared
 * preferences. The server address is persisted as a protobuf in the file appserver through
 * saveTofile, readFromfile and delteFile. The web config is kept in preferences under one key.
 * getVoicePath and getRecordPath create their folders on first call. scheduleWakeup maps
 * disconnectedId 1 to 3 onto a delay.
 */
package com.galtefen.watch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.ExtraInfo;
import com.dradenix.app.proto.Server;
import com.galtefen.watch.app.AppConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.apache.mina.util.Base64;

public class CommonUtils {
    private final static String TAG = "CommonUtils";

    /**
     * Uses the Wi-Fi connection's address whenever Wi-Fi is switched on, whether or not it is
     * connected. When Wi-Fi is off, it scans the network interfaces instead.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        String strIp = null;
        if (!wifiManager.isWifiEnabled()) {
            strIp = getLocalIpAddress();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            strIp = intToIp(ipAddress);
        }
        return strIp;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
     * are enumerated. It returns null when none is found or the scan throws SocketException.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("CommonUtils", "getLocalIpAddress get ex:" + ex.toString());
        }
        return null;
    }

    /**
     * The address int holds the first octet in its lowest byte, so the bytes are read from low to
     * high; for example, 0x0100A8C0 gives 192.168.0.1. The mask after each shift keeps an int with
     * its high bit set from producing negative octets.
     */
    private static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static String getImei(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Writes the Base64 text of info to files/fileName inside the app's private files folder,
     * replacing any earlier file. The parent folder is only created when the file did not exist.
     * Returns false if opening or writing throws, and the stream is closed either way.
     */
    public static boolean saveTofile(Context ctx, String fileName, byte[] info) {
        String filepath =
                ctx.getFilesDir().getAbsolutePath() + File.separator + "files" + File.separator + fileName;
        Log.d(TAG, "get filepath :" + filepath);
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        } else {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(Base64.encodeBase64(info));
            os.flush();

        } catch (Exception e) {
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Reads back what saveTofile wrote and decodes it from Base64. Returns null when the file is
     * absent or empty, or when reading throws.
     */
    public static byte[] readFromfile(Context ctx, String fileName) {
        String filepath =
                ctx.getFilesDir().getAbsolutePath() + File.separator + "files" + File.separator + fileName;
        Log.d(TAG, "readFromfile get filepath :" + filepath);
        File file = new File(filepath);
        byte[] info = null;
        if (file.exists()) {
            FileInputStream os = null;
            try {
                os = new FileInputStream(file);
                byte[] buff = new byte[1024];
                if (os.read(buff) != -1) {
                    info = Base64.decodeBase64(buff);
                }
            } catch (Exception e) {
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return info;
    }

    /**
     * Reports success when the file is already gone, so clearing twice is harmless. A directory at
     * that path is not removed and gives false.
     */
    public static boolean delteFile(Context ctx, String fileName) {
        String filepath =
                ctx.getFilesDir().getAbsolutePath() + File.separator + "files" + File.separator + fileName;
        Log.d(TAG, "delteFile get filepath :" + filepath);
        File file = new File(filepath);
        if (!file.exists()) {
            return true;
        } else if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    //是否有网络连接
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null and the method returns false.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * A missing key reads as an empty string, which getExtraConfig treats as nothing saved.
     */
    private static String getSpValue(Context context, String key) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    private static void setSpValue(Context context, String key, String value) {
        SharedPreferences sharedPre =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private final static String ExtraConfigKey = "server_extra_config_key";

    /**
     * Stores the protobuf bytes as a String built with the platform charset; getExtraConfig calls
     * getBytes on it before parsing.
     */
    public static void saveExtraConfig(Context context, ExtraInfo.WebConfig info) {
        setSpValue(context, ExtraConfigKey, new String(info.toByteArray()));
    }

    /**
     * Returns null when nothing was saved or the stored bytes do not parse as a WebConfig.
     */
    public static ExtraInfo.WebConfig getExtraConfig(Context context) {
        String value = getSpValue(context, ExtraConfigKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                return ExtraInfo.WebConfig.parseFrom(value.getBytes());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                Log.e(TAG, "getExtraConfig get e:" + e);
            }
        }

        return null;
    }

    /**
     * The address goes through saveTofile under the fixed name appserver, the same name that
     * clearAppServerAddress and getAppServerAddress use.
     */
    public static void saveAppServerAddress(Context context, Server.Address info) {
        saveTofile(context, "appserver", info.toByteArray());
    }

    public static void clearAppServerAddress(Context context) {
        delteFile(context, "appserver");
    }

    /**
     * Returns null when the file is missing or its decoded bytes are not a valid Server.Address.
     */
    public static Server.Address getAppServerAddress(Context context) {
        byte[] buff = readFromfile(context, "appserver");
        if (buff != null) {
            try {
                Server.Address address = Server.Address.parseFrom(buff);
                return address;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                Log.d(TAG, "getAddress get null from file");
            }
        }
        return null;
    }

    /**
     * Only ids 1, 2 and 3 pass a delay on: 1 gives 10 000 ms, 2 gives 60 000 ms and 3 gives 180
     * 000 ms. Any other id does nothing.
     */
    public static void scheduleWakeup(int disconnectedId, Context ctx) {
        if (disconnectedId == 1) {
            setAlarmWakeTime(10 * 1000, disconnectedId, ctx);
        } else if (disconnectedId == 2) {
            setAlarmWakeTime(1 * 60 * 1000, disconnectedId, ctx);
        } else if (disconnectedId == 3) {
            setAlarmWakeTime(3 * 60 * 1000, disconnectedId, ctx);
        }
    }

    private static void setAlarmWakeTime(long wakeupTime, int disconnectedId, Context ctx) {
    }

    public static void connectAppServer(Context ctx) {
    }

    /**
     * Folder of the chat and SOS voice clips (AMR files); created when missing.
     */
    public static String getVoicePath() {
        return getDir(AppConstant.APP_PATH + File.separator + "voice");
    }

    /**
     * Folder of the clips recorded on this phone; created when missing. Clearing the cache deletes
     * it whole.
     */
    public static String getRecordPath() {
        return getDir(AppConstant.APP_PATH + File.separator + "record");
    }

    /**
     * mkdirs also creates any missing parent folders. Its result is not checked, and the absolute
     * path is returned either way.
     */
    private static String getDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The phone's last known position, the most accurate of the enabled providers; null when there
     * is no fix or location access is not granted.
     */
    public static Location getLatLonByPhone(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and a provider without a cached fix is skipped.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                // A smaller accuracy value means a tighter radius, so that fix wins. On a tie, the
                // fix from the earlier provider stays.
                if (best == null || location.getAccuracy() < best.getAccuracy()) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the scan, and whatever best held at that point is returned.
            Log.e(TAG, "getLatLonByPhone get ex:" + e.toString());
        }
        return best;
    }
}
