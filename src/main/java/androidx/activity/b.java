/*
 * Mirrors the dispatcher's enabled state onto the platform back dispatcher. On each d() call it
 * registers one OnBackInvokedCallback, which forwards to dispatcher.onBackPressed, while any
 * callback is enabled, and unregisters it when none is. registered records which state the
 * platform is in, so a repeated call with no change does nothing. The enabled state is read only
 * inside d(), so the platform registration lags any change until d() runs again.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for the newer OnBackPressedDispatcher under the name the copies in unnamed use, over
 * activity 1.2.4's dispatcher: d() (updateEnabledCallbacks) registers the back callback with the
 * platform from API 33 while any callback is enabled, and unregisters it when none is.
 */
public class b {
    public final OnBackPressedDispatcher dispatcher;
    public final Activity activity;
    /**
     * Made once and then reused, so the instance registered earlier is the same one that
     * unregisterOnBackInvokedCallback removes.
     */
    public OnBackInvokedCallback invokedCallback;
    public boolean registered;

    public b(Activity activity, OnBackPressedDispatcher dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    public void d() {
        // getOnBackInvokedDispatcher exists only from API 33, so earlier versions return before
        // touching it.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher platform = activity.getOnBackInvokedDispatcher();
        boolean enabled = dispatcher.hasEnabledCallbacks();
        if (enabled && !registered) {
            if (invokedCallback == null) {
                invokedCallback = dispatcher::onBackPressed;
            }
            platform.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invokedCallback);
            registered = true;
        } else if (!enabled && registered) {
            platform.unregisterOnBackInvokedCallback(invokedCallback);
            registered = false;
        }
    }
}
