/*
 * Returns one fixed resource id constant, with no lookup at run time.
 */
package unnamed;

public abstract class ResourceIds {

    public static int getResourceId() {
        return 2130968815;
    }
}
