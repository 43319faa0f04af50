package testing;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.net.RequestListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the events posted on the default EventBus while registered, and a request's result.
 */
public class Recorder<T> implements RequestCallback<T>, RequestListener<T> {

    public final List<BaseEvent<?>> events = new ArrayList<>();
    public BaseEvent<?> seen;
    public T data;
    public String fail;
    public boolean done;

    public static <T> Recorder<T> events() {
        Recorder<T> recorder = new Recorder<>();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    @Subscribe
    public void on(BaseEvent<?> event) {
        events.add(event);
    }

    /**
     * Waits for an event with this code; the codes seen, e.g. "4,6".
     */
    public String waitFor(int what) {
        TestEnv.waitUntil(() -> !events.isEmpty() && last().getWhat() == what);
        StringBuilder codes = new StringBuilder();
        for (BaseEvent<?> event : events) {
            codes.append(codes.length() == 0 ? "" : ",").append(event.getWhat());
        }
        seen = last();
        events.clear();
        return codes.toString();
    }

    private BaseEvent<?> last() {
        return events.get(events.size() - 1);
    }

    /**
     * Waits for the result and gives the data.
     */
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
