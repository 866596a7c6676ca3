package com.galtefen.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.allero.sdk.widget.ContextHelper;
import com.galtefen.socket.SocketServiceImpl;
import com.galtefen.socket.SocketServiceSub;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.app.AppSP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.Callable;

import watchserver.WatchServer;

/**
 * Test host: plays the Android system's part for the app under Robolectric (creates the two socket
 * services that AppContext starts and hands SocketServiceImpl's binder to ContextHelper's bind) and
 * runs the server stand-in on loopback, with the app's settings pointed at it.
 */
public class AppHost {
    public final WatchServer server;
    public final Application app;
    private ServiceController<SocketServiceImpl> impl;
    private ServiceController<SocketServiceSub> sub;

    public AppHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new WatchServer().start();
        AppConstant.INIT_AREA_URL = server.getAreaUrl();
        AppSP.setString(AppSP.KEY_GLOBAL_AREA, server.getAreaJson());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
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
        impl = Robolectric.buildService(SocketServiceImpl.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SocketServiceImpl.class), impl.get().onBind(null));
        sub = Robolectric.buildService(SocketServiceSub.class).create().startCommand(0, 0);
        impl.startCommand(0, 0);
        waitFor("service bound", () -> ContextHelper.getSocketService() != null);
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
        waitFor("connected to the app server", this::connected);
        return this;
    }

    public <T extends Activity> T start(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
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
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the socket threads and the main looper run until the condition holds (10 s at most). */
    public void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for: " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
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
    }
}
