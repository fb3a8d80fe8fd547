/*
 * Builds five OrderFragment pages in a ViewPager, one for each type index 0 to 4, and refreshes
 * them through reload. reload resets a tab's page to 1 and then calls loadOrdersIfStarted. A
 * fragment lifecycle callback covers tabs whose view is made later: onFragmentViewCreated marks
 * such a tab pending, and onFragmentStarted loads it once. The OrderActionListener callbacks and
 * onActivityResult all call reloadAll, so every tab fetches again from its first page after any
 * change.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.fragment.OrderFragment;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.TabPagerAdapter;

/**
 * 我的订单
 * One OrderFragment tab per order type (0 all, 1 unpaid, 2 paid, 3 cancelled, 4 refund); the
 * "type" extra picks the first tab shown. Every order action of a tab, and every return from the
 * screens the rows open (5004 refund, 5005 pay, 5006 buy again), reloads the tabs.
 */
public class OrderActivity extends BaseActivity implements OrderFragment.OrderActionListener {

    /**
     * Each title's position is the type index passed to OrderFragment.newInstance, and the array
     * length is the range startTab is checked against, so adding a title adds a tab.
     */
    public static final String[] TAB_TITLES = {"全部", "待支付", "已支付", "已取消", "退款"};

    public TabLayout tlOrder;
    public ViewPager vpOrder;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page selected first; loadIntentExtras keeps it within 0 to TAB_TITLES.length -
     * 1.
     */
    public int startTab;
    /** Tabs whose view was just made; each loads its list once it has started. */
    public Set<Fragment> pendingLoads = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // The extra is read as a string: "2" selects the 已支付 tab, and a missing extra
                // gives "0". Text such as "x" throws and falls back to 0.
                startTab = Integer.parseInt(bundle.getString("type", "0"));
            } catch (NumberFormatException e) {
                startTab = 0;
            }
        }
        // Numbers such as "7" or "-1" parse without error, so they are reset to the first tab
        // here.
        if (startTab < 0 || startTab >= TAB_TITLES.length) {
            startTab = 0;
        }
    }

    @Override
    public void initView() {
        tlOrder = (TabLayout) findViewById(R.id.tl_order);
        vpOrder = (ViewPager) findViewById(R.id.vp_order);
        // Fragments are added in type order, so fragments.get(i) is the tab for type i and lines
        // up with TAB_TITLES[i].
        for (int type = 0; type < TAB_TITLES.length; type++) {
            fragments.add(OrderFragment.newInstance(type));
        }
        // OrderFragment loads nothing by itself: a tab loads when its view is made and started.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Only order tabs are tracked. Because the callbacks are registered with false,
                // fragments nested inside other fragments are not reported.
                if (f instanceof OrderFragment) {
                    pendingLoads.add(f);
                }
            }

            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                // remove returns true only on the first start after a view was made, so a tab
                // loads once per new view and not on every restart.
                if (pendingLoads.remove(f)) {
                    reload((OrderFragment) f);
                }
            }
        }, false);
        // The callbacks are registered before the adapter is set, so the views the pager creates
        // for its first pages are already observed.
        vpOrder.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, TAB_TITLES));
        tlOrder.setupWithViewPager(vpOrder);
        vpOrder.setCurrentItem(startTab);
    }

    public final void reload(OrderFragment fragment) {
        // page is reset before the load so the fetch starts from the first page instead of
        // continuing from where the tab was.
        fragment.page = 1;
        fragment.loadOrdersIfStarted();
    }

    /** Reloads every tab; tabs not made yet load when they are. */
    public final void reloadAll() {
        for (Fragment fragment : fragments) {
            // The cast holds because initView adds only OrderFragment instances to fragments.
            reload((OrderFragment) fragment);
        }
    }

    @Override
    public void onOrderCreated() {
        reloadAll();
    }

    @Override
    public void onOrderDeleted() {
        reloadAll();
    }

    @Override
    public void onOrderCancelled() {
        reloadAll();
    }

    @Override
    public void onRefundCancelled() {
        reloadAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RequestRefundActivity answers 5019 once the refund is submitted.
            case 5004:
                // Any other result code from the refund screen leaves the lists as they are.
                if (resultCode == 5019) {
                    reloadAll();
                }
                break;
            // Back from ConfirmOrderActivity (pay, buy again): the order may be paid now.
            case 5005:
            case 5006:
                reloadAll();
                break;
        }
    }
}
