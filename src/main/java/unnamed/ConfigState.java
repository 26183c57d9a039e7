package unnamed;

/** Stand-in for the library config type that ConfigHolder holds; nothing reads members of it. */
public class ConfigState {
}
