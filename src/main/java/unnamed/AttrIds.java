/*
 * Holds one shared, fixed array of attribute ids in ascending numeric order.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969201, 2130969498, 2130969560, 2130969570};
}
