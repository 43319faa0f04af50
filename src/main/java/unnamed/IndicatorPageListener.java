/*
 * Receives pager scroll and selection events, and is told when attached to or detached from an
 * indicator.
 */
package unnamed;

public interface IndicatorPageListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

}
