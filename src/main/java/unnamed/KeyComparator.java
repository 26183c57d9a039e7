/*
 * Turns a two-argument function into a Comparator: each comparison calls the function with both
 * objects and converts its numeric result to an int. The kind chosen at construction only decides
 * which static field of another class is read before the call; the result is the same for every
 * kind, including kinds outside 0 to 10, which take the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.LockActivity;

import java.util.Comparator;

/**
 * Adapts a two-argument function object (an Errors comparator mode) to Comparator.
 */
public final class KeyComparator implements Comparator
{
    /**
     * Must also implement Function2; the cast happens on each compare, so a wrong type fails with
     * ClassCastException at the first comparison, not at construction.
     */
    public final Errors delegate;
    public final int kind;
    
    public KeyComparator(Errors function, int kind)
    {   
        this.kind = kind;
        this.delegate = function;
    }
    
    @Override
    public final int compare(Object object, Object object2)
    {
        Errors cls;
        cls = delegate;
        // The static reads make sure the owning activity class is initialized
        switch (kind)
        {
            // The result is read through Number, so an Integer, Long or Double all work: a Long of
            // 3 gives 3, and a Double of -0.5 truncates to 0, so those two objects count as equal.
            // A null result throws NullPointerException.
            default: return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            case 0 : return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            case 1 : {
                HiddenHolder state = Hidden.callback;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 2 : {
                HiddenHolder state = Hidden.callback;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 3 : return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            case 4 : {
                boolean visible = HomeActivity.isVisible;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 5 : {
                boolean visible = HomeActivity.isVisible;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 6 : {
                int selected = IconEdit.NO_FLAGS;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 7 : {
                int lockMode = LockActivity.lockMode;
                return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            }
            case 8 : return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            case 9 : return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
            case 10 : return ((Number) (((Function2) cls).invoke(object, object2))).intValue();
        }
    }
}
