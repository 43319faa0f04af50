/*
 * A title view that also reports the four edges of its content area.
 */
package unnamed;

public interface ContentPositionable extends PagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();

}
