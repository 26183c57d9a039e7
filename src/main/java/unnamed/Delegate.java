package unnamed;

/**
 * What InputDialog's kind 2 keeps in primary. The role behind it is not known; nothing is called
 * on it.
 */
public interface Delegate {
}
