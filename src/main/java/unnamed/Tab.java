package unnamed;

/** Stand-in for the library tab type held by TabArrayHolder; nothing reads members of it. */
public class Tab {
}
