/*
 * Checks how the main screen fills its banner slots: the house banners that rotate through
 * eighteen store apps, the full-screen promotion list, and which ad network takes the top or
 * bottom slot. Each test turns on the static serveAds switch of the networks that should deliver,
 * starts a fresh activity with GameTest's start(), and steers the house banners' random picks with
 * showApps. Results are read as view visibility, activity flags and top margins in pixels. With
 * the default qualifiers the screen is 720x1280 px (360x640 dp at xhdpi), and the expected margins
 * are worked out from that height.
 */
package com.syroto.findinghiddenobjectsfree;

import static com.syroto.findinghiddenobjectsfree.GameTest.idle;
import static com.syroto.findinghiddenobjectsfree.GameTest.imageOf;
import static com.syroto.findinghiddenobjectsfree.GameTest.resOf;
import static com.syroto.findinghiddenobjectsfree.GameTest.start;
import static com.syroto.findinghiddenobjectsfree.GameTest.topOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdView;
import com.hjwthdeljwb.AdController;
import com.millennialmedia.android.MMAdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The store links, the house banners, the promotion list and the ad networks' slots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BannerTest
{
    /** The switches are static: every test leaves all networks failing again. */
    @After
    public void noNetworkDelivers()
    {
        AdView.serveAds = false;
        MMAdView.serveAds = false;
        AdController.serveAds = false;
        MobclixAdView.serveAds = false;
    }

    /** onCreate gives the bottom slot to LeadBolt or to Millennial at random. */
    static MainActivity startWithLeadBoltAtTheBottom(boolean leadBolt)
    {
        // Each pass builds a new activity, so onCreate makes its choice again; sixty passes give
        // the wanted choice many chances before the test gives up.
        for(int i = 0; i < 60; i++)
        {
            MainActivity activity = start();
            // A non-null leadBoltString means this start gave the bottom slot to LeadBolt; a null
            // one means Millennial got it.
            if((activity.leadBoltString != null) == leadBolt)
            {
                return activity;
            }
        }
        // Throwing here fails the calling test outright instead of letting it go on with the wrong
        // network at the bottom.
        throw new AssertionError("onCreate never chose " + (leadBolt ? "LeadBolt" : "Millennial"));
    }

    static String opened(MainActivity activity)
    {
        // Runs the work the click posted, so the started intent is recorded before it is read.
        idle(0);
        // Robolectric hands back and removes the next recorded intent, so calling this again after
        // another click reads that click's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static Random always(final int app)
    {
        // Only nextInt(int) is overridden: every draw ignores its bound and returns app, so the
        // banner rotation always lands on that app's index.
        return new Random()
        {
            @Override
            public int nextInt(int bound)
            {
                return app;
            }
        };
    }

    static void showApps(MainActivity activity, int top, int bottom)
    {
        activity.randomNumberForTopInitialized = always(top);
        activity.randomNumberForBottomInitialized = always(bottom);
        // A full minute on the main looper's clock is enough for the house banners to change once,
        // and that change draws from the two fixed Random objects set just above.
        idle(60000);
    }

    static void assertLiftedBy(MainActivity activity, int bottomBanner)
    {
        // With a 50 px bottom banner: 1280 - 76.8 - 50 = 1153.2, cast to 1153. The cast applies to
        // the whole double sum, so the fraction is dropped only once at the end.
        assertEquals((int) (1280 - 1280 * 0.06 - bottomBanner), topOf(activity.doneButton));
        assertEquals((int) (1280 - 1280 * 0.05 - bottomBanner), topOf(activity.soundImageView));
        // With a 100 px bottom banner: 1280 - 102.4 - 100 = 1077.6, which becomes 1077.
        assertEquals((int) (1280 - 1280 * 0.08 - bottomBanner), topOf(activity.targetShowImageView));
    }

    @Test
    public void upgradeOpensTheFullVersionsStorePage()
    {
        MainActivity activity = start();
        activity.upgradeButton.performClick();
        assertEquals("market://details?id=com.example.findinghiddenobjects", opened(activity));
    }

    @Test
    public void houseBannersShowAnAppChangeEveryMinuteAndOpenIt()
    {
        // Keeps the controller instead of calling start(), so the activity can be paused, stopped
        // and destroyed later in this test.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        assertEquals(activity.getResources().getIdentifier(
                activity.stringArrayPhone[activity.currentNumberForTop], "drawable", activity.getPackageName()),
                resOf(activity.topAdsImageButton.getBackground()));

        // Index 7 should give the differences app at the top and index 16 the happy sounds app at
        // the bottom.
        showApps(activity, 7, 16);

        assertEquals(R.drawable.differencesphone, resOf(activity.topAdsImageButton.getBackground()));
        assertEquals(R.drawable.happyphone, resOf(activity.bottomAdsImageButton.getBackground()));
        activity.topAdsImageButton.performClick();
        assertEquals("market://details?id=com.example.findingdifferencesfree", opened(activity));
        activity.bottomAdsImageButton.performClick();
        assertEquals("market://details?id=com.example.happysoundsfree", opened(activity));

        // After destroy, a further minute with index 3 must leave the top banner as it was, which
        // shows that the rotation stopped with the activity.
        app.pause().stop().destroy();
        showApps(activity, 3, 3);
        assertEquals(R.drawable.differencesphone, resOf(activity.topAdsImageButton.getBackground()));
    }

    @Test
    public void thePromotionListOpensEachRowsAppAndCloses()
    {
        MainActivity activity = start();
        ListAdapter rows = activity.adsList.getAdapter();

        assertEquals(18, rows.getCount());
        assertEquals(R.drawable.annoyingphone, imageOf(rows.getView(0, null, activity.adsList)));
        assertEquals(R.drawable.agephone, imageOf(rows.getView(4, null, activity.adsList)));
        assertEquals(R.drawable.americanphone, imageOf(rows.getView(17, null, activity.adsList)));
        // The list sits 50 px down, below the 50 px top banner, and its height of 1180 leaves 100
        // px, room for both banner slots.
        assertEquals(50, topOf(activity.adsList));
        assertEquals(1280 - 100, activity.adsList.getLayoutParams().height);
        // Clicking row 4 must open the same app whose art that row shows, the age-your-face app.
        activity.adsList.performItemClick(null, 4, 4);
        assertEquals("market://details?id=com.example.ageyourfacefree", opened(activity));

        activity.adsImageButton.performClick();
        idle(0);
        assertEquals(0, activity.fullScreenBannerIsShowing);
        // Closing moves the list's left edge to 720, the screen's width, so it sits just off the
        // right side.
        assertEquals(720, activity.adsList.getLeft());
    }

    @Test
    public void aDeliveringNetworkTakesItsSlotAndAFailingOneGivesItBack()
    {
        AdView.serveAds = true;
        MainActivity activity = start();

        assertEquals(1, activity.adMobIsShowing);
        assertEquals(View.GONE, activity.topAdsImageButton.getVisibility());
        // 1280 * 0.005 = 6.4, cast to 6. When AdMob holds the top, the menu starts at 106 instead
        // of 56 because AdMob's slot is 100 px high.
        assertEquals((int) (1280 * 0.005) + 100, topOf(activity.easyButton));
        assertEquals(View.VISIBLE, activity.bottomAdsImageButton.getVisibility());
        // The bottom slot still holds the 50 px house banner, so the controls are lifted by 50.
        assertLiftedBy(activity, 50);

        AdView.serveAds = false;
        // A second activity built with AdMob off shows that a network that fails gives the top
        // back to the house banner.
        activity = start();
        assertEquals(0, activity.adMobIsShowing);
        assertEquals(View.VISIBLE, activity.topAdsImageButton.getVisibility());
        assertEquals((int) (1280 * 0.005) + 50, topOf(activity.easyButton));
        assertEquals(View.VISIBLE, activity.bottomAdsImageButton.getVisibility());
    }

    @Test
    public void getAdLinkCoversTheEighteenAppsAndNothingElse()
    {
        MainActivity activity = start();
        assertEquals("market://details?id=com.example.annoyingsoundsfree", activity.getAdLink(0).toString());
        assertEquals("market://details?id=com.example.americanbrainteaserlite", activity.getAdLink(17).toString());
        // Both ends past the eighteen apps, 18 and -1, must give null rather than a link.
        assertNull(activity.getAdLink(18));
        assertNull(activity.getAdLink(-1));
    }

    /** Banner and list sizes, the list's adapter and the "age" banner's art for a screen width. */
    static void assertBannersFitTheScreen(int width, int height, Class<?> adapter, int ageArt)
    {
        MainActivity activity = start();
        // These qualifiers use mdpi, so dp equal px, and the width and height here are the
        // banner's art size in pixels.
        assertEquals(width, activity.topAdsImageButton.getLayoutParams().width);
        assertEquals(height, activity.bottomAdsImageButton.getLayoutParams().height);
        assertEquals(width, activity.adsList.getLayoutParams().width);
        assertEquals(adapter, activity.adsList.getAdapter().getClass());
        // A row built by the adapter must be as tall as the banners, so the list's rows match the
        // art chosen for this width.
        assertEquals(height, activity.adsList.getAdapter().getView(0, null, activity.adsList).getLayoutParams().height);

        // Index 4 is the age app in both slots, and its art shows whether the phone or pad set was
        // picked.
        showApps(activity, 4, 4);
        assertEquals(ageArt, resOf(activity.topAdsImageButton.getBackground()));
        assertEquals(ageArt, resOf(activity.bottomAdsImageButton.getBackground()));
    }

    @Test
    @Config(qualifiers = "w727dp-h1280dp-mdpi")
    public void upTo727pxThePhoneArtAndListAreUsed()
    {
        // 727 px is the widest screen that still gets the 320x50 phone art.
        assertBannersFitTheScreen(320, 50, AdsAdapterPhone.class, R.drawable.agephone);
    }

    @Test
    @Config(qualifiers = "w728dp-h1280dp-mdpi")
    public void from728pxThePadArtAndListAreUsed()
    {
        // From 728 px the screen fits the 728x90 pad art.
        assertBannersFitTheScreen(728, 90, AdsAdapterPad.class, R.drawable.agepad);
    }

    @Test
    public void whenAdMobFailsMillennialIsAskedForTheTop()
    {
        MMAdView.serveAds = true;
        // Millennial is chosen for the bottom here, but with AdMob failing it is asked for the top
        // and takes it, leaving the bottom house banner in place.
        MainActivity activity = startWithLeadBoltAtTheBottom(false);

        // 0 in millennialTopOrBottom marks the top slot.
        assertEquals(0, activity.millennialTopOrBottom);
        assertEquals(View.GONE, activity.topAdsImageButton.getVisibility());
        assertEquals((int) (1280 * 0.005) + 100, topOf(activity.easyButton));
        assertEquals(View.VISIBLE, activity.bottomAdsImageButton.getVisibility());
    }

    @Test
    public void whenLeadBoltFailsTheHouseBannerReturnsAndMillennialIsAsked()
    {
        AdView.serveAds = true;
        MainActivity activity = startWithLeadBoltAtTheBottom(true);

        assertEquals(View.VISIBLE, activity.bottomAdsImageButton.getVisibility());
        assertNotNull(activity.millennialView);
        // The test only checks that millennialWasCalledFrom records 30 after LeadBolt fails.
        assertEquals(30, activity.millennialWasCalledFrom);
        assertLiftedBy(activity, 50);
    }

    @Test
    public void millennialDeliveringForTheBottomTakesItAndLiftsTheControls()
    {
        MMAdView.serveAds = true;
        MainActivity activity = startWithLeadBoltAtTheBottom(true);

        // 1 in millennialTopOrBottom marks the bottom slot. Millennial's bottom slot is 100 px
        // high, so the controls rise by 100.
        assertEquals(1, activity.millennialTopOrBottom);
        assertEquals(View.VISIBLE, activity.topAdsImageButton.getVisibility());
        assertEquals(View.GONE, activity.bottomAdsImageButton.getVisibility());
        assertLiftedBy(activity, 100);
    }

    @Test
    public void millennialTakingTheBottomRemovesLeadBolt()
    {
        AdView.serveAds = true;
        AdController.serveAds = true;
        MainActivity activity = startWithLeadBoltAtTheBottom(true);
        assertEquals(1, activity.leadBoltIsShowing);
        assertEquals(View.GONE, activity.bottomAdsImageButton.getVisibility());
        // LeadBolt's bottom slot lifts the controls by 50, the same as the house banner.
        assertLiftedBy(activity, 50);

        MMAdView.serveAds = true;
        // Calls loadMillennial directly for the bottom slot, which is taken by LeadBolt, and then
        // lets the answer arrive.
        activity.loadMillennial(1);
        idle(0);

        assertEquals(0, activity.leadBoltIsShowing);
        assertEquals(1, activity.millennialTopOrBottom);
        assertLiftedBy(activity, 100);
    }

    @Test
    public void axonixDeliveringForTheBottomTakesIt()
    {
        MainActivity activity = startWithLeadBoltAtTheBottom(false);
        MobclixAdView.serveAds = true;
        activity.loadAxonix(30);
        // Waits 100 ms for Axonix's answer, which the main looper delivers once the clock moves
        // on.
        idle(100);

        assertEquals(1, activity.axonixTopOrBottom);
        assertEquals(View.GONE, activity.bottomAdsImageButton.getVisibility());
        assertLiftedBy(activity, 100);
    }
}
