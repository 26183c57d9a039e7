package unnamed;

/** Stand-in for a library item type: only passed through ItemStateListener and ItemFilter. */
public interface ItemState {
}
