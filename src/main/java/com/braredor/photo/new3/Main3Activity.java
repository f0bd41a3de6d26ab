/*
 * Hosts three tab fragments in one container and switches between them from the bottom bar.
 * onCreate first looks for fragments the fragment manager restored under their class-name tags,
 * reuses and hides them in place of the new instances, then shows the first tab. switchFragment
 * hides the visible tab, shows or adds the chosen one and records it in currentFragment. The tag
 * must be the class name in both places, or restored fragments are not found.
 */
package com.braredor.photo.new3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braredor.photo.photorestoration.fragment.HomeFragment1;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.view.MainBottomView;

/**
 * Main screen of the "Photo3" version: the tool tiles, Order3Fragment and Me3Fragment behind the
 * bottom bar.
 */
public class Main3Activity extends BaseActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RemoveTopView();
        // The index in this array is the type the bottom bar reports: 0 the home tiles, 1 the
        // orders, 2 the me page.
        Fragment[] tabs = {new HomeFragment1(), new Order3Fragment(), new Me3Fragment()};
        FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After a recreation the manager already holds the old fragments; reusing them keeps a
            // second copy from being added, and hiding them leaves only the tab chosen by
            // switchFragment visible.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tabs[i].getClass().getName());
            if (restored != null) {
                tabs[i] = restored;
                restore.hide(restored);
            }
        }
        restore.commitAllowingStateLoss();
        MainBottomView bottom = findViewById(R.id.bottom);
        bottom.setListerner(new MainBottomView.BottomListener() {
            @Override
            public void onType(int type) {
                // Types outside the array are ignored.
                if (type >= 0 && type < tabs.length) {
                    switchFragment(tabs[type]);
                }
            }
        });
        switchFragment(tabs[0]);
    }

    /** Shows the given tab, adding it the first time. */
    private void switchFragment(Fragment fragment) {
        // A repeated tap on the current tab does nothing.
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment that is already added is only shown again, so its state and views survive tab
        // switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of losing the change if that state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
