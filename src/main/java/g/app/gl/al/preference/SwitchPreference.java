/*
 * Subclass of the library switch preference that adds no behaviour. Its three constructors pass
 * their arguments straight to the parent, the one-argument form with null attributes.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class SwitchPreference extends androidx.preference.SwitchPreference
{
    public SwitchPreference(Context context)
    {
        super(context,null);
    }

    public SwitchPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
