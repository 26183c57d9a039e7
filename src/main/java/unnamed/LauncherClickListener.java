/*
 * Handles clicks on views tagged with a ShortcutInfo2: action 0 asks the owner's activity to open
 * the item, and any other action launches a component built from the tag.
 */
package unnamed;

import android.content.ComponentName;
import android.view.View;

public final class LauncherClickListener implements View.OnClickListener
{
    public final int action;
    public final HomeGridLayout owner;

    public LauncherClickListener(HomeGridLayout owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.action)
        {
            case 0:
                this.owner.activity.openItem((ShortcutInfo2) v.getTag());
                break;
            default:
                ShortcutInfo2 i = (ShortcutInfo2) v.getTag();
                // The first character of className is dropped before the component is built.
                this.owner.activity.launchComponent(new ComponentName(i.packageName, i.className.substring(1)), i);
                break;
        }
    }
}
