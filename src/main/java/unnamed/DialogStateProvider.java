/*
 * Exposes a CreationExtras and a ViewModelProvider.Factory through two getters.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public interface DialogStateProvider {

    public abstract CreationExtras getDialogConfig();
    public abstract ViewModelProvider.Factory getDialogState();
}
