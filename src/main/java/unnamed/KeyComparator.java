package unnamed;

import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.activity.LockActivity;

import java.util.Comparator;

/**
 * Adapts a function object to Comparator. Kinds 9, 10 and unknown kinds cast the delegate to
 * SortFunction, and the rest cast it to ContinuationFunction. A mismatched pair throws
 * ClassCastException.
 */
public final class KeyComparator implements Comparator
{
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
            // The function must return a Number. intValue narrows it, so a long result outside int
            // range wraps.
            default: return ((Number) (((SortFunction) cls).invoke(object, object2))).intValue();
            case 0 : return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            case 1 : {
                HiddenState state = Hidden.sortState;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 2 : {
                HiddenState state = Hidden.sortState;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 3 : return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            case 4 : {
                boolean visible = HomeActivity.isVisible;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 5 : {
                boolean visible = HomeActivity.isVisible;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 6 : {
                int selected = IconEdit.selectedIndex;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 7 : {
                int lockMode = LockActivity.lockMode;
                return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            }
            case 8 : return ((Number) (((ContinuationFunction) cls).invoke(object, object2))).intValue();
            case 9 : return ((Number) (((SortFunction) cls).invoke(object, object2))).intValue();
            case 10 : return ((Number) (((SortFunction) cls).invoke(object, object2))).intValue();
        }
    }
}
