/*
 * Chain handler that never handles a scheme and always returns false.
 */
package unnamed;

import android.content.Context;

public class NoOpSchemeHandler extends ChainHandler {

    @Override
    public boolean handle(Context context, String scheme) {
        return false;
    }
}
