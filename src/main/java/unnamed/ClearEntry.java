/*
 * Holds five text fields for one entry; no behaviour.
 */
package unnamed;

public final class ClearEntry {

    public String title;
    public String text;
    public String label;
    public String summary;
    public String url;
}
