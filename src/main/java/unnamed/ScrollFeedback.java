package unnamed;

/**
 * Told how far a list has scrolled (progress) and when it reached an end (limit).
 */
public interface ScrollFeedback {
    void onScrollProgress(int delta, int elevation, int direction, int bits);

    void onScrollLimit(int dx, int dy, int visibleHeight, boolean top);
}
