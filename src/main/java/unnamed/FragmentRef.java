/*
 * Holds one fragment reference, fixed at construction.
 */
package unnamed;

/**
 * Fragment reference
 */
public final class FragmentRef
{
    public final Fragment fragment;

    public FragmentRef(Fragment fragment)
    {
        this.fragment=fragment;
    }
}
