/*
 * Exposes a fixed array of tabs as a TabContainer.
 */
package unnamed;

public final class TabArrayHolder implements TabContainer {

    public final Tab[] tabs;

    public TabArrayHolder(Tab[] tabs) {
        this.tabs = tabs;
    }
}
