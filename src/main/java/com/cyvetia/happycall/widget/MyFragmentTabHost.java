/*
 * addTab records a TabInfo for each tab and gives TabHost an empty page, because the real page is
 * a fragment. The host registers itself as TabHost's listener, and on every tab change it builds
 * one transaction through doTabChanged. That transaction hides the fragment in mLastTab and shows
 * the new tab's fragment, or creates it. onAttachedToWindow rebinds fragments the manager restored
 * by their tags and shows the current tab. setup must run before any addTab.
 */
package com.cyvetia.happycall.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A fragment tab host like androidx FragmentTabHost, except that it keeps every opened tab's
 * fragment and switches with hide/show, so the fragments keep their views and get onHiddenChanged.
 * The fragments go into the container given to setup, which may sit outside the host. A host
 * without its own TabWidget builds one.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * One entry per added tab, in the order added. A tab's fragment stays null until the tab is
     * first shown or its fragment is found by tag.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is showing. doTabChanged hides it before switching and does nothing
     * when the same tab is chosen again.
     */
    private TabInfo mLastTab;
    /**
     * True between attach and detach. While it is false, tab changes only reach the outside
     * listener.
     */
    private boolean mAttached;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup needs children with the ids tabs and tabcontent, so missing ones are made
        // here. The content frame is 0 by 0 because fragments go into containerId.
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            addView(tabWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (findViewById(android.R.id.tabcontent) == null) {
            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            addView(tabContent, new LayoutParams(0, 0));
        }
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // The host's own handler is installed on the superclass. The overridden setter below only
        // stores the caller's listener, which runs after the fragments switch.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost wants content for every tab, and an empty View satisfies it.
        tabSpec.setContent(tag -> new View(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // Once attached, a fragment the manager already holds under this tag is reused instead of
        // creating a second one.
        if (mAttached) {
            info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        }
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Fragments restored by the manager are picked up again and all but the current one hidden.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.tag.equals(getCurrentTabTag())) {
                ft.hide(tab.fragment);
            }
        }
        // Cleared so that doTabChanged cannot treat the current tab as already shown, and so it
        // always shows or creates that tab's fragment.
        mLastTab = null;
        doTabChanged(getCurrentTabTag(), ft);
        ft.commit();
        // Runs the commit now so the current fragment is in the manager when attach returns.
        mFragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attach no transaction is made, and onAttachedToWindow later brings the fragments
        // in line with the current tab.
        if (mAttached) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            doTabChanged(tabId, ft);
            ft.commit();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private void doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        // The loop has no break, so with duplicate tags the last matching tab wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already shown, leaves the transaction untouched.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // It is made by class name through the manager's FragmentFactory and added under the
            // tab's tag. That tag is what lets addTab and onAttachedToWindow find it again after
            // the activity is recreated.
            newTab.fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
    }
}
