package testing;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Records the codes of the events on the default EventBus once registered, and a request's result.
 */
public class Recorder<T> implements RequestCallback<T> {

    private String codes = "";
    public BaseEvent<?> seen;
    public T data;
    public String fail;
    private boolean done;

    public static Recorder<Object> events() {
        Recorder<Object> recorder = new Recorder<>();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    @Subscribe
    public void on(BaseEvent<?> event) {
        codes += (codes.isEmpty() ? "" : ",") + event.getWhat();
        seen = event;
    }

    /**
     * Waits for an event with this code; gives the codes seen since the last wait, e.g. "4,6".
     */
    public String waitFor(int what) {
        TestEnv.waitUntil(() -> ("," + codes).endsWith("," + what));
        String result = codes;
        codes = "";
        return result;
    }

    public T await() {
        TestEnv.waitUntil(() -> done);
        return data;
    }

    @Override
    public void onSuccess(T data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onFail(String msg) {
        fail = msg;
        done = true;
    }
}
