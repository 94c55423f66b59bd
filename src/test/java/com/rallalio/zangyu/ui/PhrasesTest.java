/*
 * Covers the phrase list on the 藏语 tab and the favourites tab: collecting and uncollecting against
 * TibetanDatabase's collect table, playing clips through the shared AudioPlayer, the login and VIP
 * gates, and UnicodeUtil.decode. openTab taps a bottom tab and returns the RecyclerView of the
 * fragment at the given index. itemView idles before looking up a row so that adapter changes are
 * laid out first. The collect test removes its favourite as its last step.
 */
package com.rallalio.zangyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.TestSupport;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.dao.CollectDao;
import com.rallalio.zangyu.dao.TibetanDatabase;
import com.rallalio.zangyu.dialog.LoginDialog;
import com.rallalio.zangyu.util.AudioPlayer;
import com.rallalio.zangyu.util.UnicodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest extends TestSupport {
    /** Opens the tab and answers its page's list. */
    private RecyclerView openTab(int tab, int page) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page index must match the fragment manager's order, e.g. 1 for phrases and 2 for
        // favourites.
        return activity.getSupportFragmentManager().getFragments().get(page).requireView().findViewById(R.id.recycleView);
    }

    private View itemView(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null when the row is not laid out, so only
        // visible positions can be asked for.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void collectShowsInFavouritesAndUncollectAfterConfirmEmptiesThem() {
        login(true);
        startMain(true);
        CollectDao dao = TibetanDatabase.getInstance(activity).getCollectDao();
        RecyclerView phrases = openTab(R.id.tabDashboard, 1);
        // The phrase list is expected to hold five entries.
        assertEquals(5, phrases.getAdapter().getItemCount());
        assertEquals("你好", ((TextView) itemView(phrases, 0, R.id.titleTv)).getText().toString());

        // Collecting the first phrase stores it under uid 1 at once, with no idling, and marks its
        // star as selected.
        itemView(phrases, 0, R.id.imgCollect).performClick();
        assertNotNull(dao.getCollectByUid("1"));
        assertTrue(itemView(phrases, 0, R.id.imgCollect).isSelected());

        RecyclerView favourites = openTab(R.id.tabNotifications, 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) favourites.getAdapter();
        // The adapter's data is read, so the check counts stored items rather than drawn rows.
        assertEquals(1, adapter.getData().size());
        assertEquals("你好", ((TextView) itemView(favourites, 0, R.id.titleTv)).getText().toString());

        // Uncollecting from favourites asks for confirmation first, and only the positive button
        // removes the item.
        itemView(favourites, 0, R.id.imgCollect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dao.getCollectByUid("1"));
        assertTrue(adapter.getData().isEmpty());
        // With no data left, the adapter's empty layout shows its label in its first child.
        assertEquals("暂无收藏", ((TextView) adapter.getEmptyLayout().getChildAt(0)).getText().toString());

        // Back on 藏语 the removed favourite is not marked, and a tap collects it again.
        phrases = openTab(R.id.tabDashboard, 1);
        assertFalse(itemView(phrases, 0, R.id.imgCollect).isSelected());
        itemView(phrases, 0, R.id.imgCollect).performClick();
        assertNotNull(dao.getCollectByUid("1"));
        // Leaves the table without this favourite again at the end.
        dao.unCollectByUid("1");
    }

    @Test
    public void playPausesOnSecondTapAndAnotherClipOrCompletionClearsIt() {
        login(true);
        startMain(true);
        RecyclerView phrases = openTab(R.id.tabDashboard, 1);
        // One player serves every row, so its path and playing state tell which clip is running.
        AudioPlayer player = AudioPlayer.getPlayer();

        itemView(phrases, 1, R.id.imgPlay).performClick();
        assertEquals("min_2.mp3", player.getPath());
        assertTrue(player.isPlaying());
        assertTrue(itemView(phrases, 1, R.id.imgPlay).isSelected());

        // A second tap on the playing row pauses it and clears its mark.
        itemView(phrases, 1, R.id.imgPlay).performClick();
        assertFalse(player.isPlaying());
        assertFalse(itemView(phrases, 1, R.id.imgPlay).isSelected());

        itemView(phrases, 1, R.id.imgPlay).performClick();
        assertTrue(itemView(phrases, 1, R.id.imgPlay).isSelected());
        // Midway the clip still shows as playing; starting another clip clears its mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(itemView(phrases, 1, R.id.imgPlay).isSelected());
        // Starting row 0 takes over the shared player, so row 1's mark must clear.
        itemView(phrases, 0, R.id.imgPlay).performClick();
        assertFalse(itemView(phrases, 1, R.id.imgPlay).isSelected());
        itemView(phrases, 1, R.id.imgPlay).performClick();
        assertEquals("min_2.mp3", player.getPath());
        assertTrue(player.isPlaying());
        // Idling 1500 ms passes the 1000 ms length, so completion fires and both the playing state
        // and the mark clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(player.isPlaying());
        assertFalse(itemView(phrases, 1, R.id.imgPlay).isSelected());
    }

    @Test
    public void loggedOutOpensLoginAndNotVipOpensVipCentre() {
        startMain(false);
        RecyclerView phrases = openTab(R.id.tabDashboard, 1);
        // While logged out, the star opens the login dialog and nothing is stored.
        itemView(phrases, 0, R.id.imgCollect).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(TibetanDatabase.getInstance(activity).getCollectDao().getCollectByUid("1"));

        login(false);
        // Logged in without VIP, the play button opens the VIP centre instead of playing.
        itemView(phrases, 0, R.id.imgPlay).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unicodeDecodeTurnsEscapesIntoCharactersAndKeepsPlainText() {
        // Escapes turn into Chinese and Tibetan characters, while the quotes, brackets and space
        // stay as they are.
        assertEquals("[\"你好 ཐུགས\"]", UnicodeUtil.decode("[\"\\u4f60\\u597d \\u0f50\\u0f74\\u0f42\\u0f66\"]"));
        // Text without escapes comes back unchanged.
        assertEquals("plain {\"a\": 1}", UnicodeUtil.decode("plain {\"a\": 1}"));
    }
}
