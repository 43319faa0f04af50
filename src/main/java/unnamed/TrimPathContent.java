/*
 * Holds the start, end and offset animations of a Lottie trim-path shape and relays their changes.
 * The constructor creates each animation from the model, registers it on the layer so the layer
 * drives it, and listens to it. Every value change is then forwarded to the listeners added
 * through addListener. The shape contributes no content of its own, since processContent does
 * nothing.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements BaseKeyframeAnimation.AnimationListener, ShapeContent {

    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> startPercent;
    private final BaseKeyframeAnimation<?, Float> endPercent;
    private final BaseKeyframeAnimation<?, Float> offsetPercent;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        type = trimPath.getType();
        startPercent = trimPath.getStart().createAnimation();
        endPercent = trimPath.getEnd().createAnimation();
        offsetPercent = trimPath.getOffset().createAnimation();

        // Adding the animations to the layer lets the layer's progress updates reach them.
        layer.addAnimation(startPercent);
        layer.addAnimation(endPercent);
        layer.addAnimation(offsetPercent);

        startPercent.addUpdateListener(this);
        endPercent.addUpdateListener(this);
        offsetPercent.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The indexed loop calls each listener in insertion order.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Package-private; listeners added here receive every start, end or offset change.
     */
    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void processContent(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
        // Do nothing.
    }

    @Override
    public String getName() {
        return name;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation<?, Float> getStartPercent() {
        return startPercent;
    }

    public BaseKeyframeAnimation<?, Float> getEndPercent() {
        return endPercent;
    }

    public BaseKeyframeAnimation<?, Float> getOffsetPercent() {
        return offsetPercent;
    }

    public boolean isHidden() {
        return hidden;
    }
}
