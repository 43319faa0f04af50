package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import testing.TestEnv;

/**
 * Does the engine's part around AppActivity: starts it with the backend stand-in, makes the game
 * script's calls (AndroidUtil's static methods by name, with string arguments), lets the main and
 * GL queues run, plays the user who grants a permission, and keeps what came out: the events the
 * game received, the screens, dialogs, toasts and permission requests that appeared, and the ad
 * shows and the activation that the backend was told of.
 */
public class GameRunner {

    /** What appeared, one line each, in order. */
    public final List<String> output = new ArrayList<>();

    public final ActivityController<AppActivity> controller;

    public final AppActivity activity;

    private int dialogsSeen;
    private int toastsSeen;
    private int uploadsSeen;
    private int activationsSeen;
    private ShadowActivity.PermissionsRequest permissionsSeen;

    private final PrintStream console = System.out;

    public GameRunner() {
        // The bridge stand-in prints what the game receives; those lines are kept too.
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                console.write(b);
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                String text = line.toString(StandardCharsets.UTF_8);
                if (text.startsWith("game <- ")) {
                    synchronized (output) {
                        output.add(text);
                    }
                }
                line.reset();
            }
        }, true, StandardCharsets.UTF_8));
        // Android's clock is the device's one clock: the real time, as System.currentTimeMillis() reads it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestEnv.startBackend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        settle();
    }

    private void record(String line) {
        console.println(line);
        synchronized (output) {
            output.add(line);
        }
    }

    /**
     * Calls AndroidUtil's static method of that name with the words after it as its arguments.
     */
    public void call(String line) throws Throwable {
        String[] words = line.trim().split("\\s+");
        Object[] args = new Object[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        Method method = null;
        for (Method m : AndroidUtil.class.getDeclaredMethods()) {
            if (m.getName().equals(words[0]) && m.getParameterCount() == args.length) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("AndroidUtil has no " + words[0] + " with " + args.length + " arguments");
        }
        method.setAccessible(true);
        try {
            method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } finally {
            settle();
        }
    }

    /**
     * Runs the main and GL queues for a while (the main clock runs ten times as fast), granting
     * each permission the app asks for.
     */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            flushGLThread();
            collect();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void flushGLThread() {
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void collect() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                // The system's screens: the permission request is answered below.
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    record("intent: " + intent.getAction() + " " + intent.getData());
                }
                continue;
            }
            record("screen: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
            try {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        List<BackendServer.Call> uploads = BackendServer.get().calls("/scenead_config_service/api/uploadAdTimes");
        for (; uploadsSeen < uploads.size(); uploadsSeen++) {
            if (uploads.get(uploadsSeen).body.optInt("operation", -1) == 0) {
                record("ad shown: position " + uploads.get(uploadsSeen).body.optInt("adPlacement")
                        + " (" + uploads.get(uploadsSeen).body.optString("adSource") + ")");
            }
        }
        if (BackendServer.get().calls("/scenead_core_service/api/device/activate").size() > activationsSeen) {
            activationsSeen++;
            record("activation reported");
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            record("dialog: " + dialogs.get(dialogsSeen).getClass().getSimpleName());
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            record("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != permissionsSeen) {
            permissionsSeen = request;
            String[] asked = request.requestedPermissions;
            int requestCode = request.requestCode;
            record("permission asked: " + String.join(",", asked) + " (" + requestCode + "), granted");
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode, asked, granted);
        }
    }
}
