/*
 * At construction it copies every entry of the initial extras into its own map.
 */
package unnamed;

/** Stand-in for lifecycle's MutableCreationExtras: a copy of other extras that keys can be added to. */
public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras initial) {
        map.putAll(initial.map);
    }
}
