/*
 * Receives pager scroll and selection events, and a list of title position data, to draw an
 * indicator.
 */
package unnamed;

import java.util.List;

public interface IndicatorNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void setPositionDataList(List<PositionData> list);

}
