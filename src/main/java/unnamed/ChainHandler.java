/*
 * Base for a chain of responsibility over URI strings: handleChain asks this handler first and, if
 * it declines, passes the request along to the next one.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链模式
 */
public abstract class ChainHandler {
    protected ChainHandler next;

    public void setNext(ChainHandler next) {
        this.next = next;
    }

    public abstract boolean handle(final Context context, String uri);

    public boolean handleChain(Context context, String uri) {
        if (handle(context, uri)) {
            return true;
        }

        if (next != null) {
            return next.handleChain(context, uri);
        }

        return false;
    }
}
