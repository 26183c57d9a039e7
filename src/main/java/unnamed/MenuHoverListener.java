/*
 * Each call names the menu and the item wrapper the pointer moved onto or off.
 */
package unnamed;

/** Told when the pointer enters or leaves a menu item (appcompat's MenuItemHoverListener). */
public interface MenuHoverListener {
    void onItemHoverEnter(MenuImpl menu, ActionViewHolder item);

    void onItemHoverExit(MenuImpl menu, ActionViewHolder item);
}
