/*
 * Small replacement of LitePal written for this app: the Application base class. It only keeps the
 * application Context so that Connector can open the app's database.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * The Context the database is opened with.
     */
    public static Context getContext() {
        return sContext;
    }
}
