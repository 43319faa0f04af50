package unnamed;

import java.util.List;

/**
 * A named part of a shape layer's contents.
 */
public interface ShapeContent {

    void processContent(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter);

    String getName();
}
