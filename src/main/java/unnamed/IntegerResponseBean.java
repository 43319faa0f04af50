/*
 * An event typed as Integer, built from a single integer code.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class IntegerResponseBean extends BaseEvent<Integer> {

    public IntegerResponseBean(int code) {
        super(code);
    }
}
