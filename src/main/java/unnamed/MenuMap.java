package unnamed;

import android.view.Menu;

import androidx.collection.SimpleArrayMap;

/** Stand-in for the framework menu to wrapper map of appcompat's SupportActionModeWrapper.CallbackWrapper. */
public final class MenuMap extends SimpleArrayMap<Menu, Menu> {
}
