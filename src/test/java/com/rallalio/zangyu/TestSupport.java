package com.rallalio.zangyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stubs.StubServer;
import com.rallalio.zangyu.util.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests and the start: the stand-ins, looper idling, login and VIP. */
public class TestSupport {
    public static final StubServer SERVER = startServer();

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

    /** Call first in each test: the stand-ins run, and the host's media player knows the assets. */
    public static void setUp() {
        if (SERVER == null) throw new IllegalStateException();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A user made by the stand-in's test call, stored as a login stores it; VIP if asked. */
    public static String login(boolean vip) {
        String token = SERVER.login("测试用户");
        if (vip) SERVER.grantVip(token);
        SPUtils.setUser(RuntimeEnvironment.getApplication(), token, "测试用户");
        return token;
    }

    /** Starts the app; with a logged-in user, waits until the account page has its user info. */
    public static ActivityController<MainActivity> startMain(boolean waitVip) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        if (waitVip) idleUntil(() -> SPUtils.isVip(RuntimeEnvironment.getApplication()));
        return controller;
    }

    public static void close(ActivityController<?> controller) {
        controller.pause().stop().destroy();
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
