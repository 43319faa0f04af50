/*
 * An event that carries only an integer code, passed to BaseEvent.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class IntegerBean extends BaseEvent {

  public IntegerBean(int what) {
    super(what);
  }
}
