/*
 * Foreground-app check for the lock service, run repeatedly on one instance because lastPackage
 * and paused carry over between runs. It reads and writes the service's authenticated, locked and
 * overlay state, its usageStatsManager and the static pkgName, all shared with other users of the
 * service.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import g.app.gl.al.activity.locker.FakeLock;
import g.app.gl.al.activity.locker.ForFinger;
import g.app.gl.locker.Passwordservice;

/**
 * Watches which app is in the foreground for the lock service. Each run (driven by the service's
 * DelayedTask) reads it: mode 0 from the running tasks (API 21), modes 1-3 from the usage events
 * of the last ten seconds. When a locked app comes up that is not unlocked yet, it becomes
 * Passwordservice.pkgName and the service locks it (lockIfNeeded). Leaving the app forgets the
 * unlock; the service's own lock screens do not count as leaving.
 * Mode 4 is the service's hideRunnable: it takes the lock overlay away after an unlock.
 */
public final class LockController implements Runnable {
    public final Passwordservice service;
    public final int mode;
    /** Set when the lock was passed on the overlay; nothing locks again until another app comes up. */
    public boolean paused;
    /** The foreground app of the last run. */
    public String lastPackage = "";

    public LockController(Passwordservice service, int mode) {
        this.service = service;
        this.mode = mode;
        // Only the usage-event modes need the UsageStatsManager; it is stored on the service, so
        // controllers of one service share whichever was fetched last.
        if (mode != 0 && mode != 4) {
            service.usageStatsManager = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Locks the current app with the service's overlay. */
    public void resume() {
        if (!service.overlayShown) service.showOverlay();
    }

    /** After an unlock in FakeLock: the app stays open and the overlay under FakeLock goes. */
    public void resetState(boolean unlocked) {
        // Clearing locked allows a later lock, but with unlocked true the paused flag blocks it
        // until another package comes to the front.
        paused = unlocked;
        service.locked = false;
        service.dismissOverlay(true);
    }

    @Override
    public void run() {
        if (mode == 4) {
            service.dismissOverlay(true);
            return;
        }
        ComponentName top = foreground();
        // No switch in the last ten seconds: the app seen last is still in front
        if (top == null) top = new ComponentName(lastPackage, "");
        if (top.getPackageName().isEmpty()) return;
        String className = top.getClassName();
        // Without this, a lock screen on top would look like a new package and clear authenticated
        // and locked while the user is still unlocking.
        if (FakeLock.class.getName().equals(className) || ForFinger.class.getName().equals(className)) return;
        String packageName = top.getPackageName();
        // Example: lastPackage "a" and top "b" give lastPackage "b" with both flags and paused
        // cleared, so a listed "b" is locked in this same run.
        if (!packageName.equals(lastPackage)) {
            lastPackage = packageName;
            service.authenticated = false;
            service.locked = false;
            paused = false;
        }
        if (paused) {
            if (service.overlayShown) service.handler.post(Passwordservice.hideRunnable);
            return;
        }
        // locked is set first so runs that come while the lock is up skip this package; pkgName is
        // set before lockIfNeeded is called.
        if (!service.authenticated && !service.locked && service.lockedApps.contains(packageName)) {
            service.locked = true;
            Passwordservice.pkgName = packageName;
            service.lockIfNeeded();
        }
    }

    /** The app in the foreground, or null when it can't be told. */
    public ComponentName foreground() {
        if (mode == 0) {
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        }
        if (service.usageStatsManager == null) return null;
        long now = System.currentTimeMillis();
        // Only the last ten seconds are read, so an app left in front longer gives null here and
        // run falls back to lastPackage.
        UsageEvents events = service.usageStatsManager.queryEvents(now - 10000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        ComponentName top = null;
        // top is overwritten on each MOVE_TO_FOREGROUND, so the last one read wins; a null class
        // name becomes "".
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = new ComponentName(event.getPackageName(), event.getClassName() == null ? "" : event.getClassName());
            }
        }
        return top;
    }
}
