package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for kotlin's Function0 under the name the copies here use (also written Task). */
public interface Action extends Function0 {
}
