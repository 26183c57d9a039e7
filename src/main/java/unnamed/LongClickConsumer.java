package unnamed;

import android.view.View;

/**
 * No-op, return true, consume the click
 */
public final class LongClickConsumer implements View.OnLongClickListener
{
    @Override
    public final boolean onLongClick(View v)
    {
        // Returning true marks the long press as handled, so it goes no further.
        return true;
    }
}
