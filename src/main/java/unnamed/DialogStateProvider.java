package unnamed;

public interface DialogStateProvider {

    /**
     * Supplies the dialog's configuration and its state object.
     */
    public abstract CreationExtras getDialogConfig();
    public abstract PageTransformer getDialogState();
}
