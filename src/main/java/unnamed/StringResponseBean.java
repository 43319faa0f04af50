/*
 * An event that carries an error code and a message, passed to BaseEvent.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class StringResponseBean extends BaseEvent<String> {
    public StringResponseBean(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
