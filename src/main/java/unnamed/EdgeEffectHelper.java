/*
 * Forwards a pull distance and touch displacement to an EdgeEffect.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
	public static void pull(EdgeEffect effect, float deltaDistance, float displacement) {
		effect.onPull(deltaDistance, displacement);
	}
}
