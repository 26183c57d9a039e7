/*
 * Mutable holder for one ConfigState value, null until assigned.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigState value;
}
