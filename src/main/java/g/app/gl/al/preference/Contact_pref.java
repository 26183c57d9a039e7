/*
 * Preference whose click constructs a CallData for the row's context. Any exception thrown while
 * constructing it is caught and dropped, so a failing click shows no error. Nothing is persisted.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import unnamed.CallData;

public final class Contact_pref extends Preference
{
    public Contact_pref(Context context)
    {
        super(context, null );

    }

    public Contact_pref(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onClick()
    {
        Context context = getContext();
        try
        {
            new CallData(context);
        }
        catch (Exception e)
        {
        }
    }
}
