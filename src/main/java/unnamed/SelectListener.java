/*
 * Receives the chooser's pick through onError, which records the chosen index and starts a
 * background thread running IconPackTask for it. onLoaded does nothing.
 */
package unnamed;

import g.app.gl.al.activity.IconPack;

/**
 * The pack picked in IconPack's chooser becomes the launcher's icon pack: IconPackTask stores it
 * off the main thread and then shows its label.
 */
public final class SelectListener implements DialogChoiceListener {
    public final IconPack iconPack;

    public SelectListener(IconPack iconPack) {
        this.iconPack = iconPack;
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        // The index is set before the thread starts, so the activity holds the choice at once.
        iconPack.selectedIndex = which;
        new Thread(new IconPackTask(iconPack, which)).start();
    }
}
