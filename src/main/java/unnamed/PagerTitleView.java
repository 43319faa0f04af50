/*
 * Callbacks a title view gets when it is selected or deselected, and as a page scroll leaves or
 * enters it.
 */
package unnamed;

public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

}
