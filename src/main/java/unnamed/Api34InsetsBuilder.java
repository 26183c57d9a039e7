package unnamed;

/** Builder from API 34; the members used here work as on API 29. */
public class Api34InsetsBuilder extends Api30InsetsBuilder {
}
