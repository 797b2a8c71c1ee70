/*
 * Checks HelpActivity's guide pages and what follows them. The first HelpActivity shows a
 * four-page pager with the enter view hidden at the start, and entering opens WXPageActivity. A
 * second HelpActivity in the same test goes straight to WelcomeActivity, which forwards to
 * WXPageActivity after a delay, so entering the guide is remembered between activity instances.
 */
package com.hb.weex;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hb.common.android.view.ViewPager_Help;
import com.hb.weex.ui.account.WelcomeActivity;
import com.hb.weex.ui.funguide.HelpActivity;
import com.hb.weex.weex.WXPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.*;

/** The guide at the first start, the welcome page at later ones. */
public class GuideTest extends AppTestCase {

    /**
     * ViewPager_Help holds a real ViewPager among its children. The helper returns the first child
     * that is one and fails the test if none is.
     */
    private static ViewPager innerPager(ViewPager_Help help) {
        for (int i = 0; i < help.getChildCount(); i++) {
            if (help.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) help.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    @Test
    public void firstLaunchShowsTheGuideAndLaterOnesTheWelcomePage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager_Help pager = (ViewPager_Help) help.findViewById(R.id.viewPager_display);
        View enter = help.findViewById(R.id.layout_enter);
        assertEquals(4, pager.getCount());
        assertEquals(0, innerPager(pager).getCurrentItem());
        assertEquals(View.GONE, enter.getVisibility());

        // Page index 2 already makes the enter view visible, before the last page.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(WXPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(help.isFinishing());

        // Only after the guide has been entered does a new HelpActivity skip it and start
        // WelcomeActivity.
        Robolectric.buildActivity(HelpActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome page forwards after a delay, so the main looper is run one second ahead
        // before the start is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(WXPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void indexPastTheLastPageShowsTheLastPage() {
        // An index of 7, past the four pages, ends on the last index, 3. There the guide starts
        // WXPageActivity without any click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra(".param_index", 7);
        HelpActivity help = start(HelpActivity.class, intent);
        assertEquals(3, innerPager((ViewPager_Help) help.findViewById(R.id.viewPager_display)).getCurrentItem());
        assertEquals(WXPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
