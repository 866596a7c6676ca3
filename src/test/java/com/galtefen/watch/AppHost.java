package com.galtefen.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.media.RingtoneManager;
import android.os.Looper;

import com.allero.sdk.widget.ContextHelper;
import com.galtefen.socket.SocketServiceImpl;
import com.galtefen.socket.SocketServiceSub;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.app.AppSP;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.ManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import watchserver.WatchServer;

/**
 * Test host: plays the Android system's part for the app under Robolectric (creates the two socket
 * services that AppContext starts and hands SocketServiceImpl's binder to ContextHelper's bind, and
 * gives the device a default notification sound that can be played) and
 * runs the server stand-in on loopback, with the app's settings pointed at it.
 */
public class AppHost {
    public final WatchServer server;
    public final Application app;
    private ServiceController<SocketServiceImpl> impl;
    private ServiceController<SocketServiceSub> sub;
    private volatile boolean handshakeDone;

    public AppHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new WatchServer().start();
        AppConstant.INIT_AREA_URL = server.getAreaUrl();
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, server.getAreaJson());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // the device's default notification sound, which a message in the foreground plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Points the app at the dispatch server of the area with this phone code ("86" = AMap screens). */
    public AppHost area(String phoneCode) {
        AppSP.setString(AppSP.SOCKET_MAIN_IP, "127.0.0.1");
        AppSP.setInt(AppSP.SOCKET_MAIN_PORT, server.getDispatchPort());
        AppSP.setString(AppSP.SOCKET_MAIN_CODE, phoneCode);
        return this;
    }

    /** Starts the services as the system would, and waits until the app is on the app server. */
    public AppHost startServices() {
        com.galtefen.socket.util.ObserverUtil.addListener("SOCKET_CONNECTED", m -> handshakeDone = true);
        impl = Robolectric.buildService(SocketServiceImpl.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SocketServiceImpl.class), impl.get().onBind(null));
        sub = Robolectric.buildService(SocketServiceSub.class).create().startCommand(0, 0);
        impl.startCommand(0, 0);
        waitFor("service bound", () -> ContextHelper.getSocketService() != null);
        return this;
    }

    /** Sends a request the way the screens do: through the bound service's AIDL interface. */
    public void send(int commandId, org.json.JSONObject data, byte[] bytes) {
        try {
            if (!ContextHelper.getSocketService().sendRequest(commandId, data == null ? "{}" : data.toString(), bytes, null)) {
                throw new AssertionError("the service refused request " + commandId);
            }
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers (and so logs in) an account through the app's own commands. */
    public AppHost signUp(String phone, String pwd) {
        send(0x05, DataWrapper.getVerifyCodeData(phone, "1"), null);
        waitFor("verification code", () -> server.getVerifyCode(phone) != null);
        send(0x06, DataWrapper.getRegisterData(app, phone, pwd, server.getVerifyCode(phone), null, "1", "1.0"), null);
        waitFor("logged in", () -> {
            Account a = ManagerFactory.getAccountManger().getAliveAccount();
            return a != null && phone.equals(a.getName()) && !android.text.TextUtils.isEmpty(a.getToken());
        });
        // the connection is marked valid just after the account is saved: a heartbeat passes only then
        waitFor("connection valid", () -> ContextHelper.getSocketService().sendRequest(0x4d, "{}", null, null));
        return this;
    }

    /** Binds a watch of the stand-in to the logged-in account and makes it the current one. */
    public AppHost bind(String sn, String phone) {
        server.addWatch(sn);
        send(0x34, DataWrapper.getBindWatchData(sn, "Kid", phone, "", "0", ""), null);
        waitFor("watch bound", () -> server.getBoundWatches(phone).contains(sn));
        send(0x36, null, null);
        waitFor("watch info stored", () -> ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch() > 0);
        return this;
    }

    public boolean connected() {
        try {
            return ContextHelper.getSocketService() != null && ContextHelper.getSocketService().socketConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public AppHost waitConnected() {
        // connected() holds from the socket's opening; requests must wait for connectAppServer's answer
        waitFor("connected to the app server", () -> handshakeDone && connected());
        return this;
    }

    public <T extends Activity> T start(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        return (T) AppManager.getAppManager().currentActivity();
    }

    /** Starts the screen that the last started screen asked for, as the system would. */
    public Activity follow(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no screen was started from " + from);
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            controllers.add(controller);
            Activity a = controller.get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private final java.util.List<ActivityController<?>> controllers = new java.util.ArrayList<>();

    /** Destroys the started screens that have finished, as the system would (their listeners go). */
    public void destroyFinished() {
        for (java.util.Iterator<ActivityController<?>> i = controllers.iterator(); i.hasNext(); ) {
            ActivityController<?> c = i.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                i.remove();
            }
        }
        idle();
    }

    /** Gives the current watch a small PNG icon as a file URI, which Picasso loads off the main thread. */
    public void watchIcon() throws java.io.IOException {
        java.io.File png = java.io.File.createTempFile("icon", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.galtefen.watch.database.model.WatchInfoBean watch = ManagerFactory.getManager().getWatchInfo();
        watch.setIcon(android.net.Uri.fromFile(png).toString());
        watch.update(watch.getId());
    }

    /** Waits for a change that Picasso delivers after its 200 ms batch, moving the clock meanwhile. */
    public void waitForPicasso(String what, Callable<Boolean> condition) {
        waitFor(what, () -> {
            idleFor(100);
            return condition.call();
        });
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the socket threads and the main looper run until the condition holds (20 s at most); a
     * condition that throws counts as not holding yet.
     */
    public void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        Exception last = null;
        while (true) {
            idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what, last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void stop() {
        if (impl != null) {
            impl.destroy();
        }
        if (sub != null) {
            sub.destroy();
        }
        server.stop();
        // The app keeps its event bus, screen callbacks and screen stack in static fields: empty
        // them, so that the next test of this class starts as a fresh process would.
        clear(com.galtefen.socket.util.ObserverUtil.class, "protocolObserver");
        clear(com.galtefen.socket.util.ObserverUtil.class, "stringObserver");
        clear(com.galtefen.watch.socket.ResponseListener.class, "mListeners");
        AppManager.getAppManager().finishAllActivity();
        ContextHelper.serviceImpl = null;
        // The database helper is static too: close it, so the next test opens its own fresh database.
        try {
            java.lang.reflect.Field f = org.litepal.tablemanager.Connector.class.getDeclaredField("sHelper");
            f.setAccessible(true);
            if (f.get(null) != null) {
                ((android.database.sqlite.SQLiteOpenHelper) f.get(null)).close();
            }
            f.set(null, null);
            f = org.litepal.crud.DataSupport.class.getDeclaredField("sTablesReady");
            f.setAccessible(true);
            ((java.util.Set<?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
