/*
 * Application.onCreate runs before any activity, service or receiver of the process is created, so
 * Prefs, AppFiles and AppDatabase are ready for all of them. The three steps run in this order on
 * the main thread.
 */
package g.app.gl.al;

import android.app.Application;

import unnamed.AppContext;
import unnamed.AppFiles;
import unnamed.AppDatabase;
import unnamed.Prefs;

/**
 * The application: sets up the shared preferences, the widget host and the databases once per
 * process, so receivers, the lock service and the pin-shortcut screen work while no home screen
 * runs.
 */
public final class AUGApplication extends Application {
    /** Set by Prefs.init. */
    public static AppContext context;

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
        AppFiles.init(this);
        AppDatabase.open(this);
    }
}
