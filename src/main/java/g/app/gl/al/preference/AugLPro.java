/*
 * Preference row whose only behaviour is on click: each constructor stores the supplied context in
 * a final field, and onClick() passes that context to a new ActionHelper built with code 7.
 * Nothing is persisted or drawn here beyond what Preference itself does.
 */
package g.app.gl.al.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import java.util.Objects;

import unnamed.ActionHelper;

public final class AugLPro extends Preference
{
    /**
     * Kept from every constructor because onClick() needs a non-null context when the row is clicked.
     */
    public final Context context;

    public AugLPro(Context context)
    {
        super(context, null);
        this.context = context;
    }

    public AugLPro(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }


    public AugLPro(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle, 0);
        this.context = context;
    }


    public AugLPro(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public final void onClick() {
        // Objects.requireNonNull throws NullPointerException if a constructor received a null
        // context, before any ActionHelper is built.
        new ActionHelper(Objects.requireNonNull(this.context),7);
    }
}
