/*
 * Switches one container between tab fragments held by a FragmentManager. setTabViews binds the
 * views and their clicks, and setFragments and setArguments give the class and bundle for each
 * index. selectTab finds the tapped view's index, then in one transaction adds or shows that
 * fragment and hides every other one that exists. Fragments are found again by tag, so the manager
 * owns them. setFragments must come before the first selection.
 */
package utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Bottom-tab switching: tab view i shows fragment class i in the container, made on first use
 * and afterwards shown and hidden (so hidden tabs keep their state). Tapping a tab view selects
 * it; the selected tab view is marked selected.
 */
public class FragmentSwitcher {

    /**
     * Each tag is this prefix plus the tab index, e.g. "FragmentSwitcher:2" for the third tab.
     */
    private static final String TAG_PREFIX = "FragmentSwitcher:";

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Empty until setTabViews is called, so selectTab and setArguments do nothing to any tab
     * before then.
     */
    private View[] tabViews = new View[0];
    private Class<? extends Fragment>[] fragmentClasses;
    /**
     * Kept after setArguments so a fragment made later still gets its bundle. A shorter array
     * simply gives the later tabs no bundle.
     */
    private Bundle[] arguments = new Bundle[0];

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setTabViews(View... views) {
        tabViews = views;
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(v);
                }
            });
        }
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... classes) {
        fragmentClasses = classes;
    }

    /**
     * Arguments for the tabs' fragments, by position; null leaves a tab's arguments alone and
     * entries past the last tab are ignored. A fragment made later gets its bundle when made; one
     * that exists already has the bundle's values added to its arguments.
     */
    public void setArguments(Bundle... bundles) {
        arguments = bundles;
        // Only fragments that already exist are touched here. A tab not yet opened takes its
        // bundle in newFragment.
        for (int i = 0; i < bundles.length && i < tabViews.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (fragment != null && bundles[i] != null) {
                if (fragment.getArguments() != null) {
                    fragment.getArguments().putAll(bundles[i]);
                } else if (!fragment.isStateSaved()) {
                    fragment.setArguments(bundles[i]);
                }
            }
        }
    }

    /** Shows the tab of this view; a view that is not one of the tab views changes nothing. */
    public void selectTab(View tabView) {
        int index = -1;
        for (int i = 0; i < tabViews.length; i++) {
            // There is no break, so if one view is passed twice, the last index wins.
            if (tabViews[i] == tabView) {
                index = i;
            }
        }
        // A view beyond the fragment list, or a call before setFragments, selects nothing and
        // leaves every mark as it was.
        if (index < 0 || fragmentClasses == null || index >= fragmentClasses.length) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.length; i++) {
            // Looking up by tag reuses fragments the manager restored after recreation, instead of
            // adding a second copy.
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    fragment = newFragment(i);
                    transaction.add(containerId, fragment, TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets a tap made after the state is saved go through instead of
        // throwing. Such a switch can be lost if the screen is later restored.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    private Fragment newFragment(int index) {
        try {
            // newInstance needs a public no-argument constructor. Its checked failures are
            // rethrown as an IllegalStateException naming the class.
            Fragment fragment = fragmentClasses[index].newInstance();
            if (index < arguments.length && arguments[index] != null) {
                fragment.setArguments(arguments[index]);
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot make the tab fragment " + fragmentClasses[index], e);
        }
    }
}
