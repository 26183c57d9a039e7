package unnamed;

/** Marker type of the app's screens and callbacks that follow list scrolling; it declares no methods. */
public interface ScrollListener {
}
