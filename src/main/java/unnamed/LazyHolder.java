package unnamed;

/**
 * Keeps a value source next to volatile cache fields, so a write on one thread is seen by readers
 * on other threads.
 */
public final class LazyHolder {
    public volatile CallData cachedLookup;
    public volatile InputDialog cachedValue;
    public final ValueSource source;

    public LazyHolder(ValueSource supplier) {
        this.source = supplier;
    }
}
