/*
 * All four pages are created with the activity and added to one container in a single transaction;
 * a tab tap then shows its page and hides the other three in a new transaction, and marks only
 * that tab selected.
 */
package com.rallalio.zangyu;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rallalio.zangyu.ui.collect.NotificationsFragment;
import com.rallalio.zangyu.ui.mine.MineFragment;
import com.rallalio.zangyu.ui.translate.HomeFragment;
import com.rallalio.zangyu.ui.zangyu.DashboardFragment;

/**
 * Four tabs: 翻译, 藏语, 收藏, 我的. All four pages stay alive, so events reach the hidden ones.
 */
public class MainActivity extends FragmentActivity {
    private final Fragment[] fragments = {new HomeFragment(), new DashboardFragment(),
            new NotificationsFragment(), new MineFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved pages are not restored: the four pages below are made anew.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabDashboard),
                findViewById(R.id.tabNotifications), findViewById(R.id.tabMine)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.container, fragments[i]);
            // A copy of i, since the lambda needs a value that does not change.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // commitNow adds the pages before showTab's transaction hides three of them.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // For index 2: fragment 2 is shown, 0, 1 and 3 are hidden, and only tabs[2] is
            // selected.
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }
}
