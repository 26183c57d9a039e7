/*
 * An empty activity that declares no behaviour of its own.
 */
package g.app.gl.al.activity;

import android.app.Activity;

public final class FakeLauncherActivity extends Activity {}
