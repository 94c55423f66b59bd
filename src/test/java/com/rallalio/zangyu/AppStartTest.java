/*
 * Starts MainActivity, waits for the translate tab's ad to become visible, then taps each bottom
 * tab in turn. For each tab it checks that the matching fragment's view is shown and holds some
 * non-empty visible text. It prints those texts and draws the whole window into a PNG under
 * target/screens. The fixed 360 by 740 dp qualifiers and native graphics mode let the window be
 * drawn at a fixed size.
 */
package com.rallalio.zangyu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallalio.zangyu.util.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches MainActivity against the stand-ins, opens the four tabs in turn, prints
 * each tab's visible texts and writes a PNG of each under target/screens/. No one logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest extends TestSupport {
    /**
     * TABS and NAMES are parallel arrays, and index i also selects the i-th fragment, so their
     * order must match the fragment manager's order.
     */
    private static final int[] TABS = {R.id.tabHome, R.id.tabDashboard, R.id.tabNotifications, R.id.tabMine};
    private static final String[] NAMES = {"translate", "zangyu", "collect", "mine"};

    @Test
    public void startsAndShowsEachTab() throws Exception {
        startMain(false);
        View decor = activity.getWindow().getDecorView();
        // The translate tab shows the stand-in's ad once it arrives.
        idleUntil(() -> findAll(decor, AdView.class).get(0).getVisibility() == View.VISIBLE);
        new File("target/screens").mkdirs();
        // Fetched once before the loop, so the test relies on the list already holding one
        // fragment per tab, in tab order.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // Gives the tab switch time to settle before the page is checked.
            pause(300);
            View page = fragments.get(i).requireView();
            assertTrue(NAMES[i], page.isShown());
            List<String> texts = new ArrayList<>();
            for (TextView textView : findAll(page, TextView.class)) {
                // Only shown, non-empty texts count, so hidden or blank views cannot satisfy the
                // assertion below.
                if (textView.isShown() && textView.getText().length() > 0) texts.add(textView.getText().toString());
            }
            System.out.println("[" + NAMES[i] + "] " + texts);
            assertFalse(NAMES[i], texts.isEmpty());
            // The size comes from the laid-out decor view, so the bitmap matches the configured
            // screen in pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Files are numbered from 1, e.g. index 1 writes 2_zangyu.png.
            try (FileOutputStream out = new FileOutputStream("target/screens/" + (i + 1) + "_" + NAMES[i] + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
