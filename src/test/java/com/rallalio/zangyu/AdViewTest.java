package com.rallalio.zangyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.util.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.close(controller);
    }

    /** An activity with one ad added through loadDialogAd. */
    private AdView loadDialogAd() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = (Activity) controller.get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdView.loadDialogAd(activity, frame);
        return (AdView) frame.getChildAt(0);
    }

    @Test
    public void translatePageAdShowsItsImageOpensItsUrlCountsTheClickAndCloses() {
        ActivityController<MainActivity> main = TestSupport.startMain(false);
        controller = main;
        AdView ad = TestSupport.findAll(main.get().getWindow().getDecorView(), AdView.class).get(0);
        ImageView image = (ImageView) ad.getChildAt(0);
        TestSupport.idleUntil(() -> ad.getVisibility() == View.VISIBLE && image.getDrawable() != null);

        int statistics = TestSupport.SERVER.statistics.get();
        image.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(TestSupport.SERVER.baseUrl() + "page/ad", intent.getDataString());
        TestSupport.idleUntil(() -> TestSupport.SERVER.statistics.get() == statistics + 1);

        ad.getChildAt(1).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void failedRequestLeavesTheAdHidden() {
        TestSupport.withServerDown(() -> {
            AdView ad = loadDialogAd();
            TestSupport.pause(500);
            assertEquals(View.GONE, ad.getVisibility());
        });
    }

    @Test
    public void adSwitchedOffStaysHidden() {
        SPUtils.setAdShow(App.getInstance(), false);
        AdView ad = loadDialogAd();
        TestSupport.pause(800);
        assertEquals(View.GONE, ad.getVisibility());
    }
}
