/*
 * Receives page selection and scroll-progress events by position.
 */
package unnamed;

public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset);
}
