package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandler {

    public static final int MSG_TICK = 0;

    static {
        // Reading the interpolator makes sure its holder class is initialised.
        LinearInterpolator interpolator = Interpolators.linear;
        // The handler is built on the main looper, so its callback runs on the UI thread.
        new Handler(Looper.getMainLooper(), new MessageCallback());
    }

}
