/*
 * Holds one FragmentLog reference, fixed when the object is constructed.
 */
package unnamed;

public final class ConfigHolder2
{
    public final FragmentLog config;

    public ConfigHolder2(FragmentLog config) {
        super();
        this.config = config;
    }
}
