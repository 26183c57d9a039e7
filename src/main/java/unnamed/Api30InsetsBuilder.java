package unnamed;

/** Builder from API 30; the members used here work as on API 29. */
public class Api30InsetsBuilder extends Api29InsetsBuilder {
}
