package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos2d-x engine's host activity (the engine is not part of this code): an
 * Activity with the engine's GL thread, a single thread that runs what is posted to it in order.
 */
public class Cocos2dxActivity extends Activity {

    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    public void runOnGLThread(Runnable runnable) {
        sGLThread.execute(runnable);
    }
}
