package com.rallalio.zangyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stubs.StubServer;
import com.rallalio.zangyu.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the tests and the start: the stand-ins, the app's activity, looper idling, login and VIP. */
public abstract class TestSupport {
    public static final StubServer SERVER = startServer();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<?> controller;
    protected MainActivity activity;

    private static StubServer startServer() {
        try {
            StubServer server = new StubServer(0, Constants.TRANSLATE_KEY);
            System.setProperty("zangyu.server", server.baseUrl());
            System.setProperty("zangyu.translate", server.baseUrl() + StubServer.TRANSLATE_PATH.substring(1));
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's media player learns the assets (Robolectric forgets it after each test). */
    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void closeActivity() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A user made by the stand-in's test call, stored as a login stores it; VIP if asked. */
    protected String login(boolean vip) {
        String token = SERVER.login("测试用户");
        if (vip) SERVER.grantVip(token);
        SPUtils.setUser(app, token, "测试用户");
        return token;
    }

    /** Starts the app; if asked, waits until the account page has the user's VIP from the server. */
    protected void startMain(boolean waitVip) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = main;
        activity = main.get();
        if (waitVip) idleUntil(() -> SPUtils.isVip(app));
    }

    /** Closes the app while answers are on their way, then runs them; a crash there fails the test. */
    protected void closeBeforeAnswers() throws InterruptedException {
        Thread.sleep(500);
        closeActivity();
        controller = null;
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> fail(e.toString()));
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
    }

    protected TextView text(int id) {
        return activity.findViewById(id);
    }

    /** Runs while the server is down, then serves again on the same port. */
    public static void withServerDown(Runnable during) {
        int port = SERVER.port();
        SERVER.stop();
        try {
            during.run();
        } finally {
            try {
                SERVER.start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            pause(20);
        }
    }

    /** Lets other threads work for a while, then runs what they posted to the main thread. */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the installed APK a file of entries, then (unless pairValue is null) a signing block
     * holding pairValue under the channel id, then the end of the central directory.
     */
    public static void installApk(byte[] pairValue) throws Exception {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write("PK-entries".getBytes(StandardCharsets.US_ASCII));
        if (pairValue != null) {
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + pairValue.length + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
            long size = block.capacity() - 8;
            block.putLong(size).putLong(4 + pairValue.length).putInt(0x71777777).put(pairValue)
                    .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            apk.write(block.array());
        }
        int centralDir = apk.size();
        apk.write(ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x06054b50).putInt(16, centralDir).array());
        File file = File.createTempFile("app", ".apk");
        Files.write(file.toPath(), apk.toByteArray());
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = file.getPath();
    }

    /** Every view of that type under root, in drawing order. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
