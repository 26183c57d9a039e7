package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** kotlin's AbstractCoroutineContextElement under the minified name u2 extends. */
public abstract class g_2 extends AbstractCoroutineContextElement {
    public g_2(CoroutineContext.Key key) {
        super(key);
    }
}
