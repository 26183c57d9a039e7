/*
 * Reads android.os.Build.VERSION.SDK_INT through reflection, once, at class load, instead of
 * linking to that class directly.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class SdkVersion
{
    public final static Integer SDK_INT_VERSION = getVersionSdk("SDK_INT");

    // Reads the static field of android.os.Build$VERSION; null if missing, not an Integer or not positive
    private static Integer getVersionSdk(String SDKVersionField)
    {
        Integer value;
        try
        {
             // A missing class or field, or any access error, is caught below and gives null.
             final Class<?>  androidVersionClass = Class.forName("android.os.Build$VERSION");
            final Field f = androidVersionClass.getField(SDKVersionField);
            final Object v = f.get(null);

            if (v instanceof Integer) {
               value = (Integer)v;
            } else {
               value = null;
            }
        }
        catch (Throwable ignore)
        {
            value = null;
        }

        if (value != null && value.intValue() > 0)
            return value;

        return null;
    }
}
