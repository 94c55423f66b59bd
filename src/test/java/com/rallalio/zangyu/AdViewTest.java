/*
 * Exercises the ad view in three cases: a full app start where the ad loads, is clicked and is
 * closed; a bare activity while the test server is stopped; and a bare activity with ads switched
 * off in SPUtils. The bare cases use loadDialogAd, which puts the ad in as the frame's first
 * child. They store the controller so that TestSupport's closeActivity tears it down after each
 * test.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest extends TestSupport {
    /** An activity with one ad added through loadDialogAd. */
    private AdView loadDialogAd() {
        // setup runs create, start and resume, so the activity is already resumed when the ad is
        // added.
        ActivityController<Activity> bare = Robolectric.buildActivity(Activity.class).setup();
        // Stored in the inherited controller so the @After method destroys this activity too.
        controller = bare;
        Activity activity = bare.get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdView.loadDialogAd(activity, frame);
        return (AdView) frame.getChildAt(0);
    }

    @Test
    public void translatePageAdShowsItsImageOpensItsUrlCountsTheClickAndCloses() {
        startMain(false);
        AdView ad = findAll(activity.getWindow().getDecorView(), AdView.class).get(0);
        ImageView image = (ImageView) ad.getChildAt(0);
        // The image loads asynchronously, so the main looper is idled until the view is visible
        // and a drawable is set; a click made earlier could find no image.
        idleUntil(() -> ad.getVisibility() == View.VISIBLE && image.getDrawable() != null);

        // Read before the click so the later wait checks for exactly one more hit, e.g. 3 before
        // means 4 after.
        int statistics = SERVER.statistics.get();
        image.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(SERVER.baseUrl() + "page/ad", intent.getDataString());
        idleUntil(() -> SERVER.statistics.get() == statistics + 1);

        // Child 1 is the close control; its click hides the whole ad with GONE rather than
        // INVISIBLE.
        ad.getChildAt(1).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void failedRequestLeavesTheAdHidden() {
        withServerDown(() -> {
            AdView ad = loadDialogAd();
            // The fixed pause gives the failed request time to end and its callback time to run on
            // the main looper before visibility is checked.
            pause(500);
            assertEquals(View.GONE, ad.getVisibility());
        });
    }

    @Test
    public void adSwitchedOffStaysHidden() {
        SPUtils.setAdShow(app, false);
        AdView ad = loadDialogAd();
        // A longer pause here gives a request time to finish if one were made despite the switch.
        pause(800);
        assertEquals(View.GONE, ad.getVisibility());
    }
}
