package unnamed;

/**
 * Stand-in for appcompat code: the sun times that InputDialog's twilight role (appcompat's TwilightManager) works out from the
 * last known location. It starts empty: nothing is computed until a location is read.
 */
public final class LocationState {
}
