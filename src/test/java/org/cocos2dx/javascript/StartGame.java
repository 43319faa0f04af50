package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): boots AppActivity under Robolectric with the backend stand-in, makes the
 * game script's calls given as arguments in order, and prints what the game receives and what
 * opened. Not a test: surefire leaves it out; src/test/start.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) {
        System.setProperty("start.calls", String.join("\n", args));
        Result result = new JUnitCore().run(StartGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        GameRunner runner = new GameRunner();
        for (String call : System.getProperty("start.calls", "").split("\n")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + call);
            try {
                runner.call(call);
            } catch (Throwable e) {
                System.out.println("  fails: " + e);
            }
        }
    }
}
