/*
 * Plays the game through the real activity under Robolectric: opening the menu, choosing a
 * difficulty and a level, pressing Start, panning the picture, tapping the target or beside it,
 * and letting the time bar run out. The static helpers are shared with BannerTest. They build
 * activities, move the main looper's clock, and send touch events to the picture view. Results are
 * read from drawable resource ids, top margins, scroll offsets and the activity's flags.
 * Preferences written with store() or by a won round survive into the next start() within a test,
 * which is how check marks and the sound choice are shown to be kept. The screen is 720x1280 px
 * unless a test gives its own qualifiers.
 */
package com.syroto.findinghiddenobjectsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Playing from the menu to the end of a round, and the rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLaidOutWebView.class)
public class GameTest
{
    @Before
    public void sounds()
    {
        // Gives every data source an empty MediaInfo. Without one, Robolectric's MediaPlayer
        // rejects a source it knows nothing about, so the game's sounds could not load.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    static MainActivity start()
    {
        // setup() takes the activity through create, start, resume and visible, so its layout
        // exists before any assertion.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long ms)
    {
        // Moves the main looper's clock on by ms and runs everything that falls due. With 0 it
        // runs only what is already due, such as work posted by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(MainActivity activity, int id)
    {
        // Ids used by the tests: 100 plus the difficulty for the difficulty buttons, 200 plus the
        // level for the level tiles, 44 for sound, 50 for Start and 60 for Done.
        activity.findViewById(id).performClick();
        idle(0);
    }

    static int resOf(Drawable drawable)
    {
        // A view with no drawable gives 0, which assertChecks uses as "no check mark".
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    static int imageOf(View view)
    {
        return resOf(((ImageView) view).getDrawable());
    }

    static int topOf(View view)
    {
        // Only views laid out in a RelativeLayout can be read here; any other LayoutParams type
        // throws ClassCastException.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    static void touch(MainActivity activity, int action, float x, float y)
    {
        // Down time and event time are both 0 and no meta state is set. Only the action and the
        // point matter to the picture's touch handling.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.bgImageView.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been handled.
        event.recycle();
    }

    static void tap(MainActivity activity, float x, float y)
    {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // Down and up at the same point, with no move in between, is what the game counts as a
        // tap.
        touch(activity, MotionEvent.ACTION_UP, x, y);
        idle(0);
    }

    /** Three moves of 20,10 px; panning trails the finger by one move, so the picture moves 40,20. */
    static void panBy40And20(MainActivity activity)
    {
        touch(activity, MotionEvent.ACTION_DOWN, 400, 400);
        for(int i = 1; i <= 3; i++)
        {
            // The points are 380,390, then 360,380, then 340,370. No ACTION_UP follows, so the
            // finger stays down and later moves continue the same drag.
            touch(activity, MotionEvent.ACTION_MOVE, 400 - 20 * i, 400 - 10 * i);
        }
    }

    static void tapTarget(MainActivity activity)
    {
        // Adding 1 puts the tap just inside the target's top-left corner.
        tap(activity, activity.targetImageView.getX() + 1, activity.targetImageView.getY() + 1);
    }

    /** A tap 300 px beside the target, inside the picture. */
    static void tapBeside(MainActivity activity)
    {
        float x = activity.targetImageView.getX();
        // Goes left when the target is past x = 600 and right otherwise, so the tap stays inside
        // the picture. For example, a target at x 34 is tapped at 334.
        tap(activity, x > 600 ? x - 300 : x + 300, activity.targetImageView.getY());
    }

    static MainActivity round(int difficulty, int level)
    {
        MainActivity activity = start();
        // Picks the difficulty first, so the level tile clicked next opens that difficulty's
        // picture.
        click(activity, 100 + difficulty);
        click(activity, 200 + level);
        // The clock is left where Start was pressed: the round's steps count from here.
        activity.startTextView.performClick();
        return activity;
    }

    static void store(String key)
    {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the value 11 under key. commit() writes at once, so a start() straight after
        // reads it. Keys are "level" plus the difficulty's name plus the tile index, as in
        // "leveleasy2".
        context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit().putInt(key, 11).commit();
    }

    static void assertChecks(MainActivity activity, boolean... shown)
    {
        // shown must have at least four values, one for each mark, with index i matching level
        // tile i.
        for(int i = 0; i < 4; i++)
        {
            assertEquals("check mark " + i, shown[i] ? R.drawable.check : 0,
                    imageOf(activity.checkMarkImageViewArray[i]));
        }
    }

    @Test
    public void startShowsTheMenuWithStoredCheckMarks()
    {
        store("leveleasy2");
        MainActivity activity = start();

        // A top margin of 0 puts the menu on screen. The level view below moves it down by the
        // screen's height to hide it.
        assertEquals(0, topOf(activity.mainLayout));
        assertEquals("Easy", activity.easyButton.getText().toString());
        assertEquals(Color.BLACK, activity.easyButton.getCurrentTextColor());
        assertEquals("Medium", activity.mediumButton.getText().toString());
        assertEquals("Hard", activity.hardButton.getText().toString());
        int[] tiles = {R.drawable.levele0, R.drawable.levele1, R.drawable.levele2, R.drawable.levele3};
        for(int i = 0; i < 4; i++)
        {
            assertEquals(tiles[i], imageOf(activity.findViewById(200 + i)));
            // The tiles sit at 640, half of the 1280 px height.
            assertEquals(640, topOf(activity.findViewById(200 + i)));
        }
        assertChecks(activity, false, false, true, false);
        assertEquals("Upgrade", activity.upgradeButton.getText().toString());
        assertEquals(View.VISIBLE, activity.topAdsImageButton.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomAdsImageButton.getVisibility());
        // The full-screen promotion list is open when the app starts, and it is the view with id
        // 777.
        assertEquals(1, activity.fullScreenBannerIsShowing);
        assertEquals(activity.adsList, activity.findViewById(777));
    }

    @Test
    public void choosingADifficultyShowsItsTilesAndMarks()
    {
        store("levelmedium1");
        MainActivity activity = start();
        float plain = activity.mediumButton.getTextSize();

        // 101 is Medium. Choosing it makes its text black and larger, turns the others grey, and
        // shows the medium tiles with their marks.
        click(activity, 101);

        assertEquals(Color.BLACK, activity.mediumButton.getCurrentTextColor());
        assertEquals(Color.parseColor("#4a4a4a"), activity.easyButton.getCurrentTextColor());
        assertEquals(Color.parseColor("#4a4a4a"), activity.hardButton.getCurrentTextColor());
        assertTrue(activity.mediumButton.getTextSize() > plain);
        assertEquals(plain, activity.easyButton.getTextSize(), 0);
        assertEquals(R.drawable.levelm0, imageOf(activity.findViewById(200)));
        assertEquals(R.drawable.levelm3, imageOf(activity.findViewById(203)));
        assertChecks(activity, false, true, false, false);
    }

    @Test
    public void openingALevelShowsItsPictureCoverAndTarget()
    {
        MainActivity activity = start();
        click(activity, 102);
        click(activity, 201);
        // The extra 100 ms lets the level's views be laid out, so their widths and heights can be
        // read.
        idle(100);

        assertEquals(1280, topOf(activity.mainLayout));
        assertEquals(R.drawable.h1, imageOf(activity.bgImageView));
        // The 1125x900 picture sits in a 705x850 frame, so it can pan by 420 horizontally and 50
        // vertically.
        assertEquals(1125, activity.bgImageView.getWidth());
        assertEquals(900, activity.bgImageView.getHeight());
        assertEquals(705, activity.webView.getWidth());
        assertEquals(850, activity.webView.getHeight());
        assertEquals("Slide the picture to find the object shown below",
                activity.slideTextView.getText().toString());
        assertEquals("Start", activity.startTextView.getText().toString());
        assertTrue(activity.startTextView.getTop() < activity.gameCoverLayout.getHeight());
        assertEquals(R.drawable.h1x, imageOf(activity.targetShowImageView));
        // The target's preview is below the picture's frame, where the cover does not reach.
        assertTrue(activity.targetShowImageView.getTop() > activity.webView.getBottom());
        assertEquals(R.drawable.bar0, imageOf(activity.timeBar));
    }

    @Test
    public void startingARoundPlacesTheTargetAndRunsTheBar()
    {
        MainActivity activity = round(0, 3);

        // The eight places where the target may appear in this level, given as x,y inside the
        // frame.
        int[][] spots = {{34, 30}, {230, 115}, {192, 421}, {65, 677}, {346, 668}, {449, 342},
                {620, 775}, {530, 591}};
        boolean onASpot = false;
        for(int[] spot : spots)
        {
            onASpot |= activity.targetImageView.getX() == spot[0] && activity.targetImageView.getY() == spot[1];
        }
        assertTrue("target at " + activity.targetImageView.getX() + "," + activity.targetImageView.getY(), onASpot);
        assertEquals(R.drawable.bar0, imageOf(activity.timeBar));

        // Easy steps are 1500 ms, so at 1600 ms the bar has moved one step and the cover has gone
        // below the screen.
        idle(1600);
        assertEquals(R.drawable.bar1, imageOf(activity.timeBar));
        assertEquals(1280, topOf(activity.gameCoverLayout));
    }

    @Test
    public void draggingPansThePictureWithinItsBoundsAndCarriesTheTarget()
    {
        MainActivity activity = round(0, 0);
        float x = activity.targetImageView.getX();
        float y = activity.targetImageView.getY();

        panBy40And20(activity);
        assertEquals(40, activity.bgImageView.getScrollX());
        assertEquals(20, activity.bgImageView.getScrollY());
        assertEquals(x - 40, activity.targetImageView.getX(), 0);
        assertEquals(y - 20, activity.targetImageView.getY(), 0);

        // Two moves are needed, because panning trails the finger by one move. The second move far
        // past the edge puts the pan at its limit.
        touch(activity, MotionEvent.ACTION_MOVE, -2000, -2000);
        touch(activity, MotionEvent.ACTION_MOVE, -2000, -2000);
        int right = activity.bgImageView.getWidth() - activity.webView.getWidth();
        int bottom = activity.bgImageView.getHeight() - activity.webView.getHeight();
        // The pan stops at the picture's size less the frame's size: 1125 - 705 = 420 and 900 -
        // 850 = 50. The target moves by the same amounts.
        assertEquals(right, activity.bgImageView.getScrollX());
        assertEquals(bottom, activity.bgImageView.getScrollY());
        assertEquals(x - right, activity.targetImageView.getX(), 0);
        assertEquals(y - bottom, activity.targetImageView.getY(), 0);
    }

    @Test
    public void anAdAnswerMidRoundKeepsThePanAndTheTarget()
    {
        MainActivity activity = round(0, 0);
        panBy40And20(activity);
        float x = activity.targetImageView.getX();
        float y = activity.targetImageView.getY();

        // AdMob answers again, as it does whenever it refreshes the top slot.
        for(int i = 0; i < activity.layout.getChildCount(); i++)
        {
            // Reloads every AdView on the main layout, so the game gets the same answer it gets
            // when the top slot refreshes in the middle of a round.
            if(activity.layout.getChildAt(i) instanceof AdView)
            {
                ((AdView) activity.layout.getChildAt(i)).loadAd(new AdRequest.Builder().build());
            }
        }
        idle(0);

        // The answer must not reset the pan or move the target back to where it was before the
        // pan.
        assertEquals(40, activity.bgImageView.getScrollX());
        assertEquals(20, activity.bgImageView.getScrollY());
        assertEquals(x, activity.targetImageView.getX(), 0);
        assertEquals(y, activity.targetImageView.getY(), 0);
    }

    @Test
    public void findingTheTargetWinsAndKeepsTheCheckMark()
    {
        MainActivity activity = round(0, 2);
        // 44 turns sound on, since it is off at start, so the win plays a sound that can be
        // checked.
        click(activity, 44);

        tapTarget(activity);

        assertEquals("Congratulations!", activity.statusTextView.getText().toString());
        assertEquals(0, activity.timerIsActive);
        assertEquals(R.raw.correct, shadowOf(activity.mPlayer).getSourceResId());
        // Right after the tap the player has moved on from PREPARED, so the sound is already
        // playing.
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(activity.mPlayer).getState());
        idle(1000);
        // One second later the player has been released, which Robolectric records as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mPlayer).getState());
        // A fresh activity reads the stored win, so the check mark outlives this activity.
        assertChecks(start(), false, false, true, false);
    }

    @Test
    public void aTapBesideTheTargetMisses()
    {
        MainActivity activity = round(1, 0);
        click(activity, 44);

        tapBeside(activity);

        assertEquals("Incomplete", activity.statusTextView.getText().toString());
        // A miss ends the round and turns Start into "Try again", which starts a new round of the
        // same level.
        assertEquals("Try again", activity.startTextView.getText().toString());
        assertEquals(0, activity.timerIsActive);
        assertEquals(R.raw.wrong, shadowOf(activity.mPlayer).getSourceResId());
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mPlayer).getState());
        assertChecks(activity, false, false, false, false);
    }

    @Test
    public void aRoundEndsWhenTheTimeRunsOut()
    {
        MainActivity activity = round(0, 1);

        // Easy is ten 1500 ms steps, 15000 ms in all, so 16000 ms is past the end.
        idle(16000);

        assertEquals(R.drawable.barempty, imageOf(activity.timeBar));
        assertEquals("Incomplete", activity.statusTextView.getText().toString());
        assertEquals(0, activity.timerIsActive);
        // When time runs out, the cover and Start come back up onto the screen.
        assertTrue(topOf(activity.gameCoverLayout) < 1280);
        assertEquals(activity.startTextView, activity.findViewById(50));
        assertTrue(topOf(activity.startTextView) < 1280);
    }

    @Test
    public void doneStopsTheRoundAndReturnsToTheMenu()
    {
        MainActivity activity = round(2, 3);
        // The promotion list covers the screen, so it is closed before Done is pressed.
        activity.adsImageButton.performClick();
        idle(0);

        click(activity, 60);
        // Six seconds lets the return to the menu finish before its layout is read.
        idle(6000);

        assertEquals(0, topOf(activity.mainLayout));
        assertEquals(0, activity.timerIsActive);
        assertEquals(R.drawable.bar0, imageOf(activity.timeBar));
        // The menu still shows the hard tiles, so the difficulty chosen before the round is kept.
        assertEquals(R.drawable.levelh3, imageOf(activity.findViewById(203)));
        assertEquals(640, topOf(activity.findViewById(203)));
        // Going back to the menu opens the promotion list again, 50 px down, below the top banner.
        assertEquals(1, activity.fullScreenBannerIsShowing);
        assertEquals(50, topOf(activity.adsList));
    }

    @Test
    public void theSoundChoiceFlipsAndIsKept()
    {
        MainActivity activity = start();
        assertEquals(R.drawable.soundoff, resOf(activity.soundImageView.getBackground()));
        // Opens a level so the sound control, id 44, can be pressed.
        click(activity, 200);

        click(activity, 44);
        assertEquals(R.drawable.soundon, resOf(activity.soundImageView.getBackground()));
        // A new activity reads the stored sound choice, so the choice is kept.
        MainActivity again = start();
        assertEquals(R.drawable.soundon, resOf(again.soundImageView.getBackground()));

        click(again, 201);
        click(again, 44);
        assertEquals(R.drawable.soundoff, resOf(again.soundImageView.getBackground()));
        // Pressing 44 again turns sound off, and a further start stores that as soundIsOn 0.
        assertEquals(0, start().soundIsOn);
    }

    /**
     * Presses Start and watches the bar until the round ends. Robolectric's clock moves in frames
     * while the cover fades, so the length is read to within 100 ms.
     */
    static List<String> playOut(MainActivity activity, int step)
    {
        // Read before Start is pressed, since the round's steps count from the click.
        long begin = SystemClock.uptimeMillis();
        activity.startTextView.performClick();
        List<String> bars = new ArrayList<String>();
        bars.add(barShown(activity));
        long length = 0;
        // The cap of 20 distinct bars stops the loop even if the timer never ends.
        while(activity.timerIsActive == 1 && bars.size() < 20)
        {
            // The cover fades in after the last step, moving the clock on; the length is read before.
            length = SystemClock.uptimeMillis() + 100 - begin;
            idle(100);
            if(!barShown(activity).equals(bars.get(bars.size() - 1)))
            {
                bars.add(barShown(activity));
            }
        }
        // The round must last within half a step of ten steps. For easy, 1500 ms steps, that means
        // within 750 ms of 15000.
        assertTrue("round of " + length + " ms", Math.abs(length - 10 * step) < step / 2);
        return bars;
    }

    static String barShown(MainActivity activity)
    {
        // Turns the bar's drawable id back into its resource name, such as "bar3", so bars can be
        // compared as text.
        return activity.getResources().getResourceEntryName(imageOf(activity.timeBar));
    }

    @Test
    public void everyRoundLastsTenStepsOfItsDifficultysTime()
    {
        List<String> tenSteps = Arrays.asList("bar0", "bar1", "bar2", "bar3", "bar4", "bar5",
                "bar6", "bar7", "bar8", "bar9", "barempty");
        // Step length in ms for Easy, Medium and Hard, in the order of their button ids 100, 101
        // and 102.
        int[] steps = {1500, 2500, 3000};
        for(int difficulty = 0; difficulty < 3; difficulty++)
        {
            MainActivity activity = start();
            click(activity, 100 + difficulty);
            click(activity, 200);
            assertEquals(tenSteps, playOut(activity, steps[difficulty]));
            // A second round in the same activity must start again at bar0 and last just as long.
            assertEquals(tenSteps, playOut(activity, steps[difficulty]));
        }
    }

    @Test
    public void theHitBoxReachesTouchSizeAroundTheTargetAndADragIsNoMiss()
    {
        MainActivity activity = round(0, 0);
        float x = activity.targetImageView.getX();
        // Five pixels below the target's top, so y falls inside its height.
        float y = activity.targetImageView.getY() + 5;

        touch(activity, MotionEvent.ACTION_DOWN, x + 300, y);
        for(int i = 1; i <= 3; i++)
        {
            // All three moves go to the same point. Even with no distance covered, a touch that
            // has moves is not a tap, so it neither scores nor misses.
            touch(activity, MotionEvent.ACTION_MOVE, x + 300, y);
        }
        touch(activity, MotionEvent.ACTION_UP, x + 300, y);
        assertEquals("", activity.statusTextView.getText().toString());
        assertEquals(1, activity.timerIsActive);

        // 41 px before the target's left edge is outside the hit box, so it misses.
        tap(activity, x - 41, y);
        assertEquals("Incomplete", activity.statusTextView.getText().toString());

        // 50, now "Try again", starts a new round, and the target may move. Its edge is read again
        // after this.
        click(activity, 50);
        x = activity.targetImageView.getX() + activity.targetImageView.getWidth();
        // 39 px past the right edge still counts as a hit.
        tap(activity, x + 39, activity.targetImageView.getY() + 5);
        assertEquals("Congratulations!", activity.statusTextView.getText().toString());
    }

    @Test
    public void checkMarksAreKeptPerDifficultyAndLevel()
    {
        MainActivity activity = round(1, 3);
        tapTarget(activity);
        click(activity, 60);

        assertChecks(activity, false, false, false, true);
        // Each difficulty has its own four marks. Only Medium, 101, shows the win on tile 3.
        click(activity, 100);
        assertChecks(activity, false, false, false, false);
        click(activity, 102);
        assertChecks(activity, false, false, false, false);
        click(activity, 101);
        assertChecks(activity, false, false, false, true);
    }

    @Test
    public void theTargetNeverTakesTheSameSlotTwiceRunning()
    {
        MainActivity activity = round(2, 2);
        for(int i = 0; i < 40; i++)
        {
            // positionNumber is the slot the target takes in this round.
            int slot = activity.positionNumber;
            tapBeside(activity);
            // Each miss followed by "Try again" places the target again. Forty tries must never
            // repeat the last slot.
            click(activity, 50);
            assertNotEquals(slot, activity.positionNumber);
        }
    }

    @Test
    public void textSizesOnAPhone()
    {
        // 720 px wide at xhdpi: the base size, less 4 for the density.
        assertEquals(14 * 2, start().easyButton.getTextSize(), 0);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void textSizesOnAScreenUnder480px()
    {
        MainActivity activity = start();
        // At mdpi on a 320 px wide screen the sizes are in raw pixels: 18 for Easy and 16 for
        // Medium.
        assertEquals(18, activity.easyButton.getTextSize(), 0);
        assertEquals(16, activity.mediumButton.getTextSize(), 0);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    public void textSizesFrom800px()
    {
        // 800 px at mdpi gives 22 px text.
        assertEquals(22, start().easyButton.getTextSize(), 0);
    }
}
