package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A countdown renderer that holds its TextView weakly, so it does not keep a closed page alive.
 */
public abstract class WeakCountdownView implements Renderer {

    private final WeakReference<TextView> textViewRef;

    public WeakCountdownView(TextView textView) {
        textViewRef = new WeakReference<>(textView);
    }

    protected TextView getTextView() {
        return textViewRef.get();
    }
}
