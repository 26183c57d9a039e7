/*
 * Holds a fixed text processor plus two volatile slots filled later.
 */
package unnamed;

public final class LazyHolder {
    public volatile CallData callData;
    public volatile InputDialog dialog;
    public final TextProcessor store;

    public LazyHolder(TextProcessor supplier) {
        this.store = supplier;
    }
}
