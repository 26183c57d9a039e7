/*
 * Acts only in onError, where which is the index the user picked. When it differs from current, a
 * new Thread runs IconPackTask with that index and iconPack.
 */
package unnamed;

import g.app.gl.al.activity.IconPack;

/**
 * The icon size factor picked in IconPack's "icon clarity" dialog (an index of items): a new
 * choice is stored by IconPackTask off the main thread, which then shows it.
 */
public final class IconFactorListener implements DialogChoiceListener {
    public final int current;
    public final IconPack iconPack;
    public final String[] items;

    public IconFactorListener(int current, IconPack iconPack, String[] items) {
        this.current = current;
        this.iconPack = iconPack;
        this.items = items;
    }

    @Override
    public void onLoaded(ChoiceDialog dialog) {
    }

    @Override
    public void onError(ChoiceDialog dialog, int which, String tag) {
        // Picking the option already in use starts no thread and stores nothing.
        if (which != current) {
            new Thread(new IconPackTask(which, iconPack)).start();
        }
    }
}
