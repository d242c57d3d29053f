/*
 * Runs a timed hidden-object game and places banner ads from several sources around it. A menu
 * layer offers difficulty and level choices. A chosen level puts a large pannable picture in a
 * container and hides a small target at one of a fixed set of spots. A Handler then steps a time
 * bar until a tap lands near the target or time runs out, and wins are kept in SharedPreferences.
 * Ad callbacks move each network's view to the top slot, the bottom slot or off screen, tracked by
 * shared int flags, and every move re-lays the game views around the banner heights. Nearly every
 * size reads the static screen dimensions, so onCreate measures them first.
 */
package com.syroto.findinghiddenobjectsfree;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hjwthdeljwb.AdController;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Random;

/**
 * The activity is the single OnClickListener for the difficulty buttons, level thumbnails, cover,
 * Start, Done and sound views, and onClick tells them apart only by the ids set in onCreate. It is
 * also the OnTouchListener of each picture view that setHiddenImage builds, so panning and
 * hit-testing both happen in onTouch.
 */
public class MainActivity extends Activity implements OnTouchListener,
        OnClickListener
{
    /**
     * Context handed to the static getWidthAndHeight, which needs one to reach the window manager.
     */
    Context myContext = this;

    /**
     * Runs the time-bar ticks on the main thread. onCreate assigns a fresh Handler here before any
     * tick is posted, and m_statusChecker reads this field each time it runs.
     */
    Handler handlerRepeater = new Handler();
    /**
     * Replaced with a new Random at the start of every setTargetImagePosition call.
     */
    Random random_Number = null;
    /**
     * The "myPreferences" file holds one int per won level and difficulty. The
     * "myPreferencesSound" file holds the single "sound" flag. Both are private to the app.
     */
    SharedPreferences myPreferences = null;
    SharedPreferences myPreferencesSound = null;

    SharedPreferences.Editor editor = null;  
    SharedPreferences.Editor editorSound = null;

    RelativeLayout layout = null;
    RelativeLayout gameCoverLayout = null;
    RelativeLayout mainLayout = null;

    /**
     * Display size in pixels, written by getWidthAndHeight. The fields are static, so every
     * instance of this activity shares the last measured values. Almost every margin and size
     * below is a fraction of these two numbers.
     */
    static int screenWidth = 0;
    static int screenHeight = 0;

    Button easyButton = null;
    Button mediumButton = null;
    Button hardButton = null;
    Button doneButton = null;
    Button upgradeButton = null;

    TextView slideTextView = null;
    TextView startTextView = null;
    TextView statusTextView = null;
    TextView timeTextView = null;

    ImageView bgImageView = null;
    ImageView targetImageView = null;
    ImageView targetShowImageView = null;//show target on the bottom of the screen
    ImageView timeBar = null;
    ImageView soundImageView = null;

    /**
     * Five level thumbnails with view ids 200 to 204, added straight to the root layout rather
     * than to mainLayout. setLevelButtons therefore moves them on and off screen itself.
     */
    ImageView[] levelsViewArray = new ImageView[5];
    /**
     * One check-mark overlay per thumbnail, at the same position and size. declareCheckMarks adds
     * these after the thumbnails, so they draw on top of them.
     */
    ImageView[] checkMarkImageViewArray = new ImageView[5];

    /**
     * Used only as a parent view for the picture and the target. This class loads no page into it,
     * and its size sets the visible window onto the larger picture.
     */
    WebView webView = null;

    MediaPlayer mPlayer = null;  

    /**
     * Rebuilt on every fade of the game cover, with its own listener each time.
     */
    AlphaAnimation fadeAnimation = null;
    Animation fadeIn = null;

    LayoutParams layoutForUpgradeButton = null;

    LayoutParams layoutForBGLargeImage = null;
    LayoutParams layoutForContainer = null;
    LayoutParams layoutGameCover = null;

    LayoutParams layoutMain = null;
    LayoutParams layoutLevels = null;
    LayoutParams layoutCheckMarkImageViewArray = null;
    LayoutParams layoutTarget = null;
    LayoutParams layoutTargetShow = null;

    LayoutParams layoutslideTextView = null;
    LayoutParams layoutstartTextView = null;
    LayoutParams layoutstatusTextView = null;
    LayoutParams layoutdoneButton = null;
    LayoutParams layoutSound = null;
    LayoutParams layouttimeTextView = null;
    LayoutParams layouttimeBar = null;
    
    LayoutParams layouteasyButton = null;
    LayoutParams layoutmediumButton = null;
    LayoutParams layouthardButton = null;

    RelativeLayout.LayoutParams layoutParamsMillennial = null;
    RelativeLayout.LayoutParams layoutTopBanner = null;
    RelativeLayout.LayoutParams layoutBottomBanner = null;

    /**
     * Last touch point on the picture. ACTION_DOWN sets it and each ACTION_MOVE advances it to the
     * new finger position, so at ACTION_UP it holds where the finger last moved. That is the point
     * the hit test checks.
     */
    float downX = 0;
    float downY = 0;

    float currentX = 0;
    float currentY = 0;

    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN. A release after fewer than 3 moves
     * is treated as a deliberate tap, so a miss is only counted for taps, not for pans.
     */
    float fingerMovement = 0;

    /**
     * Scroll step applied on the next ACTION_MOVE. Each move event applies the step stored by the
     * one before it and then stores its own finger delta.
     */
    int scrollByX = 0;
    int scrollByY = 0;

    /**
     * Current difficulty: 0 easy, 1 medium, 2 hard. It selects the pictures, target images, spot
     * tables, check-mark keys and timer speed, so it must be set (by setButtons) before a level is
     * opened.
     */
    int easyMediumHard = 0;

    /**
     * Pixel size of the current level's picture, taken from the hard-coded table in
     * getHiddenImageWidthAndHeight. The container, the cover and the time bar are all sized
     * against these values.
     */
    float largeBGImageWidth = 0;
    float largeBGImageHeight = 0;

    int webSizeWidth = 0;
    int webSizeHeight = 0;

    int targetIsActive = 0;
    int targetWasShot = 0;
    
    int gameCoverLayoutHeight = 0;
    

    /**
     * Extra margin in pixels added on every side of the target when judging a hit.
     */
    int touchSize = 0;

    /**
     * Step of the time bar, from 0 to 10. Steps 0 to 9 pick bar0 to bar9; step 10 shows the empty
     * bar and ends the round.
     */
    int timeBarNumber = 0;
    /**
     * Milliseconds between time-bar steps. setButtons uses 1500, 2500 and 3000 for easy, medium
     * and hard.
     */
    int timerSpeed = 0;// 1000 =1s

    /**
     * 1 while m_statusChecker is scheduled, 0 otherwise. Hit and miss handling test it before
     * calling stopRepeatingTask.
     */
    int timerIsActive = 0;

    /**
     * Target's top-left corner in the picture's own pixel coordinates. The on-screen view is
     * placed at these values minus the picture's current scroll.
     */
    int targetPositionY = 0;
    int targetPositionX = 0;
    
    /**
     * Working value for the full-screen list's close button; it is lowered until the 30 or 50 px
     * button fits inside screenWidth.
     */
    int closeButtonLeftMargin = 0;
    
    /**
     * Pixel heights of whatever currently fills the top and bottom slots. Several methods
     * recompute them with the same order of preference before laying views out around them.
     */
    int topBannerHeight = 0;
    int bottomBannerHeight = 0;

    MMAdView millennialView;
    MMRequest requestMillennial;
    /**
     * 1 while the Millennial view is placed at the top or bottom. millennialWidth and
     * millennialHeight briefly hold dp sizes and then pixel sizes after conversion, and
     * millennialHeight is read as a pixel banner height.
     */
    int millennialIsShowing = 0;
    int millennialWidth = 0;
    int millennialHeight = 0;

    private AdController leadBoltView;
    String leadBoltString;
    /**
     * LeadBolt only ever fills the bottom slot. Its banner height is 90 or 50 px while it shows
     * and 0 otherwise.
     */
    int leadBoltIsShowing = 0;
    int leadBoltBannerHeight = 0;
    
    MobclixMMABannerXLAdView axonixView; 
    /**
     * 1 while the Axonix view sits in a slot. moveAxonix(3) clears it and destroys the view.
     */
    int axonixIsShowing = 0; 
   
    private AdView adMobView;
    /**
     * adMobIsShowing is 1 after a successful load; AdMob only uses the top slot. adMobCrashed
     * records that loadAdMob threw in onCreate.
     */
    int adMobIsShowing = 0; 
    int adMobCrashed = 0;
    int adMobHeight = 0;
    
    RelativeLayout.LayoutParams layoutAxonix = null;
    RelativeLayout.LayoutParams layoutAdMobView = null;

    /**
     * 0 means top slot and 1 means bottom slot. onCreate sets both to 100 before any ad loads, so
     * the field defaults of 0 are never read as a top placement.
     */
    int millennialTopOrBottom = 0;//100 none
    int axonixTopOrBottom = 0;//100 none
    
    /**
     * 1 after a Millennial request completes and 0 after one fails. The LeadBolt and Axonix
     * failure paths use it to move an idle, already-filled Millennial view back into a slot.
     */
    int millennialHasAds = 0;
    int millennialWasCalledFrom = 0;//0 or 10 top, 1 or 30 bottom
    int axonixWasCalledFrom = 0;//0 or 10 top, 1 or 30 bottom
    
    Random randomNumberForTopInitialized;
    Random randomNumberForBottomInitialized;
    
    /**
     * Index of the house ad currently shown at the top or bottom. The click handlers read it when
     * tapped, so they follow the latest rotation.
     */
    int currentNumberForTop = 0;
    int currentNumberForBottom = 0;
    
    private Handler adsHandler;
    
    ImageButton topAdsImageButton = null;
    ImageButton bottomAdsImageButton = null;
    
    /**
     * Spot index picked by setTargetImagePosition. previousPositionNumber is excluded from the
     * next pick. onCreate seeds it with 200, which no pick can equal, so the first roll is never
     * rejected.
     */
    int positionNumber = 0;
    int previousPositionNumber = 0;
    
    /**
     * Set to 1 the first time any ad path opens the full-screen house-ad list, so later successful
     * loads do not open it again.
     */
    int adsVeryFirstTime = 0;
    
    /**
     * In-memory copy of the saved "sound" preference: 1 plays the correct and wrong clips.
     */
    int soundIsOn = 0;
    
    /**
     * Full-screen list of house ads, created on the first showFullscreenBanners call.
     * adsImageButton is its close button.
     */
    ListView adsList = null;
    ArrayAdapter<String> adAdapter;
    
    ImageButton adsImageButton = null;
    
    /**
     * 1 from showFullscreenBanners until the close button is tapped. Ad callbacks resize the list
     * only while this is 1. The list exists by then, so posting to adsList is reached only after
     * it was built.
     */
    int fullScreenBannerIsShowing = 0;
    
    AnimationSet adAnimation;
    
    int adsShouldScroll = 0;
    
    RelativeLayout.LayoutParams layoutForAds  = null;
    
    /**
     * Result of the last convertTextSizeForDevices call, kept as a field and returned from it.
     */
    int fontSize = 0;
    

    /**
     * Index of the open level, taken from the tapped thumbnail id minus 200.
     * setTargetImagePosition, the check-mark writers and resetPositionsBecauseTopAds read it.
     */
    int currentLevel = 0;
    
    /**
     * 1 between opening a level and pressing Done. The Done, Start and sound branches of onClick
     * act only while it is 1.
     */
    int inGameMode = 0;

    /**
     * House-ad names for wide screens. The order must match the cases in loadAdBanners and in
     * getAdLink, because a random index or a list position is used as the key in all three. Its
     * length (18) bounds the random pick.
     */
    String[] stringArrayPad = {
                               "annoyingpad", "stupidpad", "illusionpad", 
                               "sleeppad", "agepad", "moodpad", "relaxpad", 
                               "differencespad", "dimwitpad", "doodlepad",
                               "lovepad", "insertpad", "captionpad",
                               "quickpad", "fairytalepad", "zombiepad",
                               "happypad", "americanpad"
    };
    
    /**
     * Phone-sized counterpart with the same order, handed to the phone list adapter.
     */
    String[] stringArrayPhone = { 
                               "annoyingphone", "stupidphone", "illusionphone", 
                               "sleepphone", "agephone", "moodphone", "relaxphone",
                               "differencesphone", "dimwitphone", "doodlephone",
                               "lovephone", "insertphone", "captionphone",
                               "quickphone", "fairytalephone", "zombiephone",
                               "happyphone", "americanphone"
    };
    
    /**
     * Rotates the house banners, and re-posts itself every 60 s until onDestroy removes it.
     */
    Runnable adsRunnable = new Runnable()
    {
        public void run()
        {
            loadAdBanners();
            adsHandler.postDelayed(this, 60000);
        }
    };
    
    /**
     * One tick of the round timer: schedule the next tick, then advance the bar. Ticks stop when
     * setTimeBarImage reaches the last step or when a hit or miss calls stopRepeatingTask.
     */
    Runnable m_statusChecker = new Runnable()
    {
        public void run()
        {
            // Posting before the work matters. On the final step setTimeBarImage calls
            // stopRepeatingTask, whose removeCallbacks cancels this just-posted tick. If the post
            // came after the work, the stop would find nothing to cancel and the timer would keep
            // going.
            handlerRepeater.postDelayed(this, timerSpeed);
            if(timeBarNumber < 11)
            {
                setTimeBarImage(0);
            }
            else
            {
                stopRepeatingTask();
            }
        }
    };


    /**
     * Builds the entire view tree in code on top of the XML root: game container, cover, time bar,
     * bottom controls, menu layer, thumbnails and check marks. After that it starts the
     * house-banner rotation and requests AdMob plus either Millennial or LeadBolt. Later views are
     * added on top of earlier ones, so the menu layer covers the game until setMainView moves it
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        // Must come first; findViewById and every addView below depend on the inflated root
        // layout.
        setContentView(R.layout.activity_main);

        
        layout = findViewById(R.id.mainLayout);
        layout.setBackgroundColor(Color.RED);

        layout.setBackgroundResource(R.drawable.bg);

        // Has to run before any sizing below, because every layout parameter in this method reads
        // screenWidth and screenHeight.
        getWidthAndHeight(myContext);
        
        // A 40 px margin around the target still counts as a hit.
        touchSize = 40;
        

        handlerRepeater = new Handler();
        
        // Container for the picture. It is 98% of the screen wide and 80% high, with a top gap of
        // 1% of the width. On a 720 x 1280 screen that gives 705 x 1024 px and a 7 px gap.
        // getHiddenImageWidthAndHeight later resizes it per level.
        webView = new WebView(this);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        layoutForContainer = new LayoutParams(
                          LayoutParams.WRAP_CONTENT,
                          LayoutParams.WRAP_CONTENT); 
        layoutForContainer.height = (int) ((screenHeight * 0.8));
        layoutForContainer.width = (int) (screenWidth * 0.98);
        layoutForContainer.topMargin = (int) (screenWidth * 0.01);
        layoutForContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
        webView.setLayoutParams(layoutForContainer);
        layout.addView(webView);
        
        // The cover sits exactly over the container and is added after it, so it draws on top. Its
        // click listener swallows taps, so the picture behind gets no touches while the cover is
        // shown. onClick has no branch for its id 6666.
        gameCoverLayout = new RelativeLayout(this);
        gameCoverLayout.setBackgroundResource(R.drawable.bg);
        gameCoverLayout.setOnClickListener(this);
        gameCoverLayout.setId(6666);
        gameCoverLayout.setSoundEffectsEnabled(false);

        layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutGameCover.height = (int) (screenHeight * 0.8);
        layoutGameCover.width = (int) (screenWidth * 0.98);
        layoutGameCover.topMargin = (int) (screenWidth * 0.01);
        layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gameCoverLayout.setLayoutParams(layoutGameCover);
        layout.addView(gameCoverLayout);

        // Local height used only for the three cover texts placed below. The field of the same
        // name is assigned later, in putGameCoverOnScreen.
        int gameCoverLayoutHeight = (int) (screenHeight * 0.8);

        slideTextView = new TextView(this);
        slideTextView.setText(R.string.slide);
        slideTextView.setGravity(Gravity.CENTER);
        slideTextView.setTextColor(Color.YELLOW);
        layoutslideTextView = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutslideTextView.width = (int) (screenWidth * 0.98);
        // The texts sit at 3%, 27% and 50% of the cover height: on a 1280 px screen the cover is
        // 1024 px, giving top margins of 30, 276 and 512 px.
        layoutslideTextView.topMargin = (int) (gameCoverLayoutHeight * 0.03);
        layoutslideTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        slideTextView.setLayoutParams(layoutslideTextView);
        gameCoverLayout.addView(slideTextView);

        statusTextView = new TextView(this);
        statusTextView.setTextColor(Color.WHITE);
        statusTextView.setGravity(Gravity.CENTER);
        layoutstatusTextView = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutstatusTextView.width = (int) (screenWidth * 0.98);
        layoutstatusTextView.topMargin = (int) (gameCoverLayoutHeight * 0.27);
        layoutstatusTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        statusTextView.setLayoutParams(layoutstatusTextView);
        gameCoverLayout.addView(statusTextView);

        startTextView = new TextView(this);
        startTextView.setText(R.string.start);
        startTextView.setGravity(Gravity.CENTER);
        startTextView.setTextColor(Color.BLACK);
        startTextView.setBackgroundResource(R.drawable.woodbuttonstart);
        // Id 50 routes to the Start branch of onClick.
        startTextView.setId(50);
        startTextView.setOnClickListener(this);
        startTextView.setSoundEffectsEnabled(false);
        layoutstartTextView = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutstartTextView.height = (int) (screenHeight * 0.08);
        layoutstartTextView.width = (int) (screenWidth * 0.47);
        layoutstartTextView.topMargin = (int) (gameCoverLayoutHeight * 0.5);
        layoutstartTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startTextView.setLayoutParams(layoutstartTextView);
        gameCoverLayout.addView(startTextView);

        timeTextView = new TextView(this);
        timeTextView.setText(R.string.time);
        timeTextView.setTextColor(Color.WHITE);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(0, 0, 0, 0);

        // Added without layout parameters for now; getHiddenImageWidthAndHeight places the time
        // label and bar under the container once a level's size is known.
        layout.addView(timeTextView);
        
        timeBar = new ImageView(this);
        timeBar.setImageResource(R.drawable.bar0);
        layout.addView(timeBar);

        // Placeholder picture and target views. setHiddenImage and setTargetImage start by
        // removing the current view from its parent, so both must already be children of webView.
        bgImageView = new ImageView(this);
        webView.addView(bgImageView);

        targetImageView = new ImageView(this);
        webView.addView(targetImageView);
        
        // Bottom preview of the target being sought, square and 13% of the screen height.
        // resetPositionsBecauseBottomAds later reshapes it to 8% and lifts it above the bottom
        // banner.
        targetShowImageView = new ImageView(this);
        targetShowImageView.setScaleType(ScaleType.CENTER_INSIDE);
        layoutTargetShow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                  LayoutParams.WRAP_CONTENT);
        layoutTargetShow.height =(int) (screenHeight * 0.13);
        layoutTargetShow.width = (int) (screenHeight * 0.13);
        layoutTargetShow.topMargin = (int) (screenHeight - (screenHeight * 0.13));
        layoutTargetShow.addRule(RelativeLayout.CENTER_HORIZONTAL);
        targetShowImageView.setLayoutParams(layoutTargetShow);
        layout.addView(targetShowImageView); 
        
        
        doneButton = new Button(this);
        doneButton.setText(R.string.done);
        doneButton.setBackgroundResource(R.drawable.woodbutton);
        // Id 60 routes to the Done branch of onClick.
        doneButton.setId(60);
        doneButton.setOnClickListener(this);
        doneButton.setSoundEffectsEnabled(false);
        layoutdoneButton = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutdoneButton.height = (int) (screenHeight * 0.06);
        layoutdoneButton.width = (int) (screenWidth * 0.25);
        layoutdoneButton.topMargin = (int) (screenHeight - (screenHeight * 0.06));
         layoutdoneButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        doneButton.setLayoutParams(layoutdoneButton);
        layout.addView(doneButton);
 
        soundImageView = new ImageView(this);
        soundImageView.setOnClickListener(this);
        soundImageView.setSoundEffectsEnabled(false);
        // Id 44 routes to the sound toggle in onClick.
        soundImageView.setId(44);
        soundImageView.setScaleType(ScaleType.FIT_XY);
        layoutSound = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutSound.height = (int)(screenHeight * 0.05);
        layoutSound.width = (int)(screenHeight * 0.05);
        layoutSound.topMargin = (int) (screenHeight - (screenHeight * 0.05));
        layoutSound.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        soundImageView.setLayoutParams(layoutSound);
        layout.addView(soundImageView);

        myPreferencesSound = getSharedPreferences("myPreferencesSound",
                 MODE_PRIVATE);

        // A missing preference reads as 0, so sound starts off on first launch.
        if (myPreferencesSound.getInt("sound", 0) == 0)
        {
            soundImageView.setBackgroundResource(R.drawable.soundoff);
            soundIsOn = 0;
        }
        else
        {
            soundImageView.setBackgroundResource(R.drawable.soundon);
            soundIsOn = 1;
        }
        
        // Easy settings, matching setButtons(0).
        timerSpeed = 1500;
        easyMediumHard = 0;
        


        // Full-screen menu layer holding the difficulty and upgrade buttons. It is added after the
        // game views so it hides them. setMainView slides it below the screen and back.
        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundResource(R.drawable.bg);

        layoutMain = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutMain.height = screenHeight;
        layoutMain.width = screenWidth;
        layoutMain.topMargin = 0;
        mainLayout.setLayoutParams(layoutMain);
        layout.addView(mainLayout);

        // Ids 100, 101 and 102 map to easy, medium and hard in onClick. Each button takes a third
        // of the width, aligned left, centre and right.
        easyButton = new Button(this);
        easyButton.setText(R.string.easy);
        easyButton.setBackgroundResource(R.drawable.woodbutton);
        easyButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
        easyButton.setId(100);
        easyButton.setOnClickListener(this);
        easyButton.setSoundEffectsEnabled(false);
        layouteasyButton = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layouteasyButton.height = (int) (screenHeight * 0.065);
         layouteasyButton.width = (int) (screenWidth * 0.33);
        layouteasyButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         layouteasyButton.topMargin = (int) (screenHeight * 0.005);
        easyButton.setLayoutParams(layouteasyButton);
        mainLayout.addView(easyButton);

        mediumButton = new Button(this);
        mediumButton.setText(R.string.medium);
        mediumButton.setBackgroundResource(R.drawable.woodbutton);
        mediumButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
        mediumButton.setId(101);
        mediumButton.setOnClickListener(this);
        mediumButton.setSoundEffectsEnabled(false);
        layoutmediumButton = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutmediumButton.height = (int) (screenHeight * 0.065);
        layoutmediumButton.width = (int) (screenWidth * 0.33);
        layoutmediumButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
         layoutmediumButton.topMargin = (int) (screenHeight * 0.005);
        mediumButton.setLayoutParams(layoutmediumButton);
        mainLayout.addView(mediumButton);

        hardButton = new Button(this);
        hardButton.setText(R.string.hard);
        hardButton.setBackgroundResource(R.drawable.woodbutton);
        hardButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
        hardButton.setId(102);
        hardButton.setOnClickListener(this);
        hardButton.setSoundEffectsEnabled(false);
        layouthardButton = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layouthardButton.height = (int) (screenHeight * 0.065);
        layouthardButton.width = (int) (screenWidth * 0.33);
        layouthardButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layouthardButton.topMargin = (int) (screenHeight * 0.005);
        hardButton.setLayoutParams(layouthardButton);
        mainLayout.addView(hardButton);

        // Thumbnail height is a quarter of 93% of the screen height, with integer truncation. For
        // 1280 px: 1280 minus 89.6 is cast to 1190, and 1190 / 4 gives 297 px. Thumbnail width is
        // 21% of the screen width, for example 151 px on a 720 px screen.
        levelHeight = screenHeight;
        levelHeight = (int) (levelHeight - (screenHeight * 0.07));
        
        
        levelHeight = levelHeight / 4 ;
        
        levelWidth = (int) (screenWidth * 0.21);
        
        
        // Thumbnails get ids 200 + i, which onClick turns back into a level index.
        for (int i = 0; i < 5; i++)
        {
            levelsViewArray[i] = new ImageView(this);
            levelsViewArray[i].setId(200 + i);
            levelsViewArray[i].setOnClickListener(this);
            levelsViewArray[i].setSoundEffectsEnabled(false);
            layout.addView(levelsViewArray[i]);
        }
        
        // Runs after levelHeight and levelWidth are set, because the check marks copy the
        // thumbnail size, and after the thumbnails exist, so the marks draw over them.
        declareCheckMarks();

        

        // Lays out the thumbnails with the easy images.
        setLevelButtons(0);
        positionNumber = 100;
        previousPositionNumber = 200;
       
       

        // Sits inside the menu layer so it leaves with it. setLevelButtons also repositions it.
        upgradeButton = new Button(this);
        upgradeButton.setText(R.string.upgrade);
        layoutForUpgradeButton = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutForUpgradeButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutForUpgradeButton.topMargin =  (int) (screenHeight * 0.3);
        upgradeButton.setLayoutParams(layoutForUpgradeButton);
        mainLayout.addView(upgradeButton);

        // Opens a market: URI with ACTION_VIEW.
        upgradeButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri
                        .parse("market://details?id=com.example.findinghiddenobjects"));
                startActivity(i);
            }
        });
        

        // Text sizes are applied once all views exist; each base size goes through the screen-size
        // and density adjustment.
        timeTextView.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(12));
        doneButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(17));
        startTextView.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(17));
        slideTextView.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(14));
        statusTextView
                  .setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(14));
        upgradeButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(17));
        
        // 100 marks both networks as placed nowhere before any ad callback can read the flags.
        millennialTopOrBottom = 100;
        axonixTopOrBottom = 100;
       
        
        // The handler must exist before the runnable runs, since the runnable's last step posts
        // itself to adsHandler. The first run happens here, after every game view exists.
        // loadAdBanners relays the menu buttons and rebuilds the picture, and it opens the
        // full-screen house-ad list for the first time.
        adsHandler = new Handler();
        adsRunnable.run();
        
        // If building or requesting the AdMob view throws, the top slot falls back to a Millennial
        // request made for the top.
        try
        {
             loadAdMob();
        }
        catch(Exception e)
        {
             adMobCrashed = 1;
             loadMillennial(0);
        }
        
        //pick Millennial or LeadBolt at random for the bottom banner
       if(new Random().nextInt(100) > 50 && adMobCrashed == 0)
       {
            // nextInt(100) yields 0 to 99, so values 51 to 99, 49 chances in 100, send Millennial
            // to the bottom. All other rolls, and every run where AdMob threw, load LeadBolt. A
            // crash has already built the Millennial view for the top, and loadMillennial builds
            // its view only once.
            loadMillennial(1);
       }
       else
       {
            loadLeadBolt();
       }
      
       // Applies the easy highlight: black text at base size 18 while the other two get grey at
       // 16.
       setButtons(0);
    }
    
    /**
     * Stops the house-banner rotation, which would otherwise keep re-posting itself and hold on to
     * this activity.
     */
    @Override
    protected void onDestroy()
    {
        adsHandler.removeCallbacks(adsRunnable);
        super.onDestroy();
    }


    /**
     * Creates the top and bottom house-ad buttons on first use, then gives each a random house ad
     * every call. The first build of the top button also opens the full-screen list once and
     * relays the top-dependent views. Sizes are raw pixels, not dp: 728 x 90 when the screen is at
     * least 728 px wide, else 320 x 50.
     */
    public void loadAdBanners()
    {
        if(topAdsImageButton == null)
        {
            topAdsImageButton = new ImageButton(this);
            layoutTopBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutTopBanner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutTopBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if(screenWidth > 727)
            {
                layoutTopBanner.height = 90;
                layoutTopBanner.width = 728;
            }
            else
            {
                layoutTopBanner.height = 50;
                layoutTopBanner.width = 320;
            }
            topAdsImageButton.setLayoutParams(layoutTopBanner);
            
            
            // Callbacks can reach this before or without onCreate's lookup having set layout, so
            // it is fetched again if null.
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            layout.addView(topAdsImageButton);

            // Reads currentNumberForTop at tap time, so the opened link matches the ad shown after
            // later rotations.
            topAdsImageButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v)
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(getAdLink(currentNumberForTop));
                    startActivity(i);
                }
            });


            randomNumberForTopInitialized = new Random();
            
            // The first caller to get here opens the full-screen list. The ad-load callbacks test
            // the same flag, so only one of them can do it.
            if(adsVeryFirstTime == 0)
            {
                adsVeryFirstTime = 1;
                showFullscreenBanners();
            }
            
            // Moves the menu buttons below the top banner and rebuilds the level picture for the
            // current top height.
            resetPositionsBecauseTopAds();
        }

        // nextInt(18) gives 0 to 17, exactly the cases below, so the default branch is not reached
        // while the array keeps 18 names. The top and bottom picks are independent and can land on
        // the same ad.
        currentNumberForTop = randomNumberForTopInitialized.nextInt(stringArrayPad.length);

        // Each case picks the wide "pad" artwork at 728 px and above, else the "phone" artwork,
        // matching the banner sizes chosen when the button was built.
        switch (currentNumberForTop)
        {
            case 0: 
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.annoyingpad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.annoyingphone);
                }
                break;
            }
            case 1: 
            {
              if(screenWidth > 727)    
               {
                   topAdsImageButton.setBackgroundResource(R.drawable.stupidpad);
               }
               else
               {
                   topAdsImageButton.setBackgroundResource(R.drawable.stupidphone);
               }
                break;
            }
            case 2:
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.illusionpad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.illusionphone);
                }
                break;
            }
            case 3: 
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.sleeppad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.sleepphone);
                }
                break;
            }
            case 4:    
            {
              if(screenWidth > 727)    
               {
                   topAdsImageButton.setBackgroundResource(R.drawable.agepad);
               }
               else
               {
                   topAdsImageButton.setBackgroundResource(R.drawable.agephone);
               }
                break;
            }
            case 5: 
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.moodpad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.moodphone);
                }
                break;
            }
            case 6: 
            {
               if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.relaxpad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.relaxphone);
                }
                break;
            }
            case 7:    
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.differencespad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.differencesphone);
                }
                break;
            }
            case 8: 
            {
                if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.dimwitpad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.dimwitphone);
                }
                break;
            }
            case 9: 
            {
                 if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.doodlepad);
                }
                else
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.doodlephone);
                }
                break;
            }
            case 10: 
            {
                 if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.lovepad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.lovephone);
                }
                break;
            }
            case 11: 
            {
                 if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.insertpad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.insertphone);
                }
                break;
            }
            case 12: 
            {
                 if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.captionpad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.captionphone);
                }
                break;
            } 
            case 13:    
            {
               if(screenWidth > 727)    
                {
                    topAdsImageButton.setBackgroundResource(R.drawable.quickpad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.quickphone);
                }
                break;
            }
            case 14:    
            {
               if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.fairytalepad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.fairytalephone);
                }
                break;
            }
            case 15:    
            {
               if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.zombiepad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.zombiephone);
                }
                break;
            }
            case 16: 
            {
               if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.happypad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.happyphone);
                }
                break;
            }
            case 17:    
            {
               if(screenWidth > 727)    
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.americanpad);
                }
                else
                {
                     topAdsImageButton.setBackgroundResource(R.drawable.americanphone);
                }
                break;
            }
            default:
            {
                break;
            }
        }
        
        
        
         // Same construction for the bottom slot, aligned to the parent's bottom. It does not open
         // the full-screen list.
         if(bottomAdsImageButton == null)
        {
             bottomAdsImageButton = new ImageButton(this);
             layoutBottomBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
             
             layoutBottomBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
             layoutBottomBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
             if(screenWidth > 727)
             {
                 layoutBottomBanner.height = 90;
                 layoutBottomBanner.width = 728;
             }
             else
             {
                 layoutBottomBanner.height = 50;
                 layoutBottomBanner.width = 320;
             }
             bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
             
             if(layout == null)
             {
                 layout = findViewById(R.id.mainLayout);
             }
             
             layout.addView(bottomAdsImageButton);
             
             bottomAdsImageButton.setOnClickListener(new OnClickListener() {
                 public void onClick(View v)
                 {
                     Intent i = new Intent(Intent.ACTION_VIEW);
                     i.setData(getAdLink(currentNumberForBottom));
                     startActivity(i);
                 }
             });
             
             // Separate generator for the bottom slot; its values are drawn independently of the
             // top one.
             randomNumberForBottomInitialized = new Random();
             
             // Lifts the target preview, Done button and sound icon above the bottom banner.
             resetPositionsBecauseBottomAds();
        }
        
        // Same 0 to 17 range and same index-to-art mapping as the top slot.
        currentNumberForBottom = randomNumberForBottomInitialized.nextInt(stringArrayPad.length);
        
        switch (currentNumberForBottom)
        {
            case 0: 
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.annoyingpad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.annoyingphone);
                }
                break;
            }
            case 1: 
            {
              if(screenWidth > 727)    
               {
                   bottomAdsImageButton.setBackgroundResource(R.drawable.stupidpad);
               }
               else
               {
                   bottomAdsImageButton.setBackgroundResource(R.drawable.stupidphone);
               }
                break;
            }
            case 2:
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.illusionpad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.illusionphone);
                }
                break;
            }
            case 3: 
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.sleeppad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.sleepphone);
                }
                break;
            }
            case 4:    
            {
              if(screenWidth > 727)    
               {
                   bottomAdsImageButton.setBackgroundResource(R.drawable.agepad);
               }
               else
               {
                   bottomAdsImageButton.setBackgroundResource(R.drawable.agephone);
               }
                break;
            }
            case 5: 
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.moodpad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.moodphone);
                }
                break;
            }
            case 6: 
            {
               if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.relaxpad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.relaxphone);
                }
                break;
            }
            case 7:    
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.differencespad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.differencesphone);
                }
                break;
            }
            case 8: 
            {
                if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.dimwitpad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.dimwitphone);
                }
                break;
            }
            case 9: 
            {
                 if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.doodlepad);
                }
                else
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.doodlephone);
                }
                break;
            }
            case 10: 
            {
                 if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.lovepad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.lovephone);
                }
                break;
            }
            case 11: 
            {
                 if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.insertpad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.insertphone);
                }
                break;
            }
            case 12: 
            {
                 if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.captionpad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.captionphone);
                }
                break;
            } 
            case 13:    
            {
               if(screenWidth > 727)    
                {
                    bottomAdsImageButton.setBackgroundResource(R.drawable.quickpad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.quickphone);
                }
                break;
            }
            case 14:    
            {
               if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.fairytalepad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.fairytalephone);
                }
                break;
            }
            case 15:    
            {
               if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.zombiepad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.zombiephone);
                }
                break;
            }
            case 16: 
            {
               if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.happypad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.happyphone);
                }
                break;
            }
            case 17:    
            {
               if(screenWidth > 727)    
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.americanpad);
                }
                else
                {
                     bottomAdsImageButton.setBackgroundResource(R.drawable.americanphone);
                }
                break;
            }
            default:
            {
                break;
            }
        }
        
    }
    
    /**
     * Sender 0 shows the top house banner and non-zero hides it; callers pass 1 when a network ad
     * takes the slot. A missing button is created first via loadAdBanners. Only the show branch
     * relays the views below the banner, while hiding leaves that to the caller.
     */
    public void hideTopAdBanners(int sender)
    {   
        if(topAdsImageButton == null)
        {
            loadAdBanners();
        }
        
        if(sender == 0)
        {
            topAdsImageButton.setVisibility(View.VISIBLE);
            layoutTopBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutTopBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if(screenWidth > 727)
            {
                topBannerHeight = 90;
                layoutTopBanner.height = 90;
                layoutTopBanner.width = 728;
                // In this branch topBannerHeight is set to the house banner height, 90 or 50 px,
                // and the banner is pinned to the top edge.
                layoutTopBanner.topMargin = 0;
            }
            else
            {
                topBannerHeight = 50;
                layoutTopBanner.height = 50;
                layoutTopBanner.width = 320;
                layoutTopBanner.topMargin = 0;
            }
            topAdsImageButton.setLayoutParams(layoutTopBanner);
            
            resetPositionsBecauseTopAds();
        }
        else
        {
            // Hidden as GONE and also moved up by its own height (−90 or −50 px), fully above the
            // screen.
            topAdsImageButton.setVisibility(View.GONE);
            layoutTopBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if(screenWidth > 727)
            {
                layoutTopBanner.height = 90;
                layoutTopBanner.width = 728;
                layoutTopBanner.topMargin = -90;
            }
            else
            {
                layoutTopBanner.height = 50;
                layoutTopBanner.width = 320;
                layoutTopBanner.topMargin = -50;
            }
            topAdsImageButton.setLayoutParams(layoutTopBanner);
        }
    }
    
    
    
    /**
     * Bottom-slot twin of hideTopAdBanners: 0 shows the house banner and any other value hides it.
     * Hidden, it sits at a top margin of screenHeight, just below the visible area.
     */
    public void hideBottomAdBanners(int sender)
    {
        if(bottomAdsImageButton == null)
        {
            loadAdBanners();
        }
        
        if(sender == 0)
        {
            bottomAdsImageButton.setVisibility(View.VISIBLE);
            layoutBottomBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutBottomBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if(screenWidth > 727)
            {
                bottomBannerHeight = 90;
                layoutBottomBanner.height = 90;
                layoutBottomBanner.width = 728;
                // Positioned by top margin rather than a bottom rule: on a 1280 px screen a 90 px
                // banner starts at 1190.
                layoutBottomBanner.topMargin = screenHeight - 90;
            }
            else
            {
                bottomBannerHeight = 50;
                layoutBottomBanner.height = 50;
                layoutBottomBanner.width = 320;
                layoutBottomBanner.topMargin = screenHeight - 50;
            }
            bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
            
            resetPositionsBecauseBottomAds();
        }
        else
        {
            bottomAdsImageButton.setVisibility(View.GONE);
            layoutBottomBanner = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if(screenWidth > 727)
            {
                layoutBottomBanner.height = 90;
                layoutBottomBanner.width = 728;
                layoutBottomBanner.topMargin = screenHeight;
            }
            else
            {
                layoutBottomBanner.height = 50;
                layoutBottomBanner.width = 320;
                layoutBottomBanner.topMargin = screenHeight;
            }
            bottomAdsImageButton.setLayoutParams(layoutBottomBanner);
        }
    }
    
    
    /**
     * Builds and requests the AdMob smart banner once; later calls do nothing because adMobView is
     * then non-null. Placement is decided in the listener: AdMob owns the top slot when it loads,
     * and it moves above the screen when loading fails.
     */
    public void loadAdMob()
    {
        
        if(adMobView == null)
        {
            
            adMobView = new AdView(this);
            adMobView.setAdSize(AdSize.SMART_BANNER);
            adMobView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            layout.addView(adMobView);

            AdRequest adRequest = new AdRequest.Builder().build();
            
            adMobView.loadAd(adRequest);
            
            adMobView.setAdListener(new AdListener()
            {
                // Marks AdMob as the top banner and hides the top house banner. It then takes any
                // Millennial view off the top and moves a top Axonix view down or removes it, and
                // finally relays the top-dependent views. Resizing and first-time opening of the
                // full-screen list are posted to run after the current callback.
                public void onAdLoaded()
                {
                    Log.e("mine", "AdMob Loaded");
                        adMobIsShowing = 1;
                        
                        if(fullScreenBannerIsShowing == 1)
                        {
                            adMobView.post(new Runnable()
                            {
                                public void run()
                                {
                                    resizeFullscreenBanners();
                                }
                            });
                        }
                        
                        if(adsVeryFirstTime == 0)
                        {
                            adsVeryFirstTime = 1;
                            adMobView.post(new Runnable()
                            {
                                public void run()
                                {
                                    showFullscreenBanners();
                                }
                            });
                        }
                        
                        hideTopAdBanners(1);

                        layoutAdMobView = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutAdMobView.topMargin = 0;
                        layoutAdMobView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        adMobView.setLayoutParams(layoutAdMobView);  
                        
                        // When Millennial held the top, it moves to the bottom. There it replaces
                        // LeadBolt outright and sends a bottom Axonix off screen, so only one
                        // network holds each slot.
                        if(millennialTopOrBottom == 0 && millennialIsShowing == 1)
                        {
                            if(leadBoltIsShowing == 1)
                            {
                                leadBoltView.destroyAd();
                                leadBoltView = null;
                                leadBoltIsShowing = 0;
                                leadBoltBannerHeight = 0;
                            }
                            if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
                            {
                                moveAxonix(3);
                            }
                            
                            moveMillennial(1);
                        }
                   
                    // An Axonix view left at the top moves to the bottom when LeadBolt is not
                    // there; otherwise, since this else-branch differs only by LeadBolt showing,
                    // it is removed. Neither branch runs if Millennial already holds the bottom.
                    if(leadBoltIsShowing == 0 && axonixTopOrBottom == 0 && 
                            axonixIsShowing == 1 && millennialTopOrBottom != 1)
                    {
                        moveAxonix(1);
                    }
                    else if(axonixTopOrBottom == 0 && axonixIsShowing == 1 && millennialTopOrBottom != 1)
                    {
                        moveAxonix(3);
                    }
                    
                    resetPositionsBecauseTopAds();
                }

                // Frees the top slot: shows the top house banner and asks another network to fill
                // it. Millennial is tried unless Axonix already holds the top; otherwise Axonix is
                // tried unless Millennial holds the top. The AdMob view is then pushed up by its
                // measured height so it is off screen.
                public void onAdFailedToLoad(int errorCode)
                {
                    Log.e("mine", "AdMob Failed");
                    
                    adMobIsShowing = 0;
                    hideTopAdBanners(0);
                    
                    if(millennialIsShowing == 0 && axonixTopOrBottom != 0)
                    {
                        // The value 10 marks this as a top request; requestCompleted checks it to
                        // place the view.
                        loadMillennial(10);//10 top
                    }
                    else if(axonixIsShowing == 0 && millennialTopOrBottom != 0)
                    {
                        loadAxonix(10);
                    }

                    
                    layoutAdMobView = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, 
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Negative margin equal to the view's current height lifts it just above the
                    // top edge. If the view has not been measured, its height is 0 and the margin
                    // is 0.
                    layoutAdMobView.topMargin  = -adMobView.getHeight();
                    layoutAdMobView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adMobView.setLayoutParams(layoutAdMobView); 
                    
                    

                    if(fullScreenBannerIsShowing == 1)
                    {
                        adsList.post(new Runnable()
                        {
                            public void run()
                            {
                                resizeFullscreenBanners();
                            }
                        });
                    }
                    
                    resetPositionsBecauseTopAds();
                    
                }

                public void onAdOpened(){}
                public void onAdClosed(){}
                public void onAdLeftApplication(){}
            });
        }
    }
    
    /**
     * Records which slot is wanted (0 or 10 top, 1 or 30 bottom) and builds and requests the
     * Millennial view on the first call only. A later call, while the view exists, only updates
     * millennialWasCalledFrom and sends no new request. The listener then places the view, or
     * frees its slot and asks another network.
     */
    public void loadMillennial(int sender)
    {
        millennialWasCalledFrom = sender;
        
        if(millennialView == null)
        {
            MMSDK.initialize(this);
            millennialView = new MMAdView(this);
            millennialView.setApid("MILLENNIAL_APID");
            requestMillennial = new MMRequest();
            millennialView.setMMRequest(requestMillennial);
            millennialView.setId(MMSDK.getDefaultAdId());
            
            millennialWidth = 320;
            millennialHeight = 50;
            // Picks the largest standard banner whose dp width fits the screen. For a 720 px
            // screen at density 2.0, 728 dp (1456 px) and 480 dp (960 px) do not fit, so 320 x 50
            // dp is used, which is 640 x 100 px.
            if (canFit(728))
            {
                millennialWidth = 728;
                millennialHeight = 90;
            }
            else if (canFit(480))
            {
                millennialWidth = 480;
                millennialHeight = 60;
            }
            
            
            millennialView.setWidth(millennialWidth);
            millennialView.setHeight(millennialHeight);
            
            layoutParamsMillennial = 
                    new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialWidth, 
                            getResources().getDisplayMetrics()), 
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialHeight, 
                            getResources().getDisplayMetrics()));
            
            
            // Parked just below the screen until a request completes and moveMillennial places it.
            layoutParamsMillennial.topMargin = screenHeight;
            
            millennialView.setLayoutParams(layoutParamsMillennial);
            
            // From here on the two fields hold pixels. millennialHeight is read as the slot height
            // in pixels by the relayout methods.
            millennialWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialWidth, 
                    getResources().getDisplayMetrics());
                    
            millennialHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialHeight, 
                    getResources().getDisplayMetrics());
            
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            
            layout.addView(millennialView);
            millennialView.getAd();
            
            millennialView.setListener(
                    new RequestListener() {
                        @Override
                        public void MMAdOverlayLaunched(MMAd mmAd) {}
                        @Override
                        public void onSingleTap(MMAd mmAd) {}
                        @Override
                        public void MMAdOverlayClosed(MMAd mmAd) {}
                        @Override
                        public void MMAdRequestIsCaching(MMAd mmAd) {}
                        @Override
                        public void requestCompleted(MMAd mmAd) {
                            Log.e("mine", "Millennial Loaded");
                            millennialIsShowing = 1;
                            millennialHasAds = 1;
                            
                            if(millennialWasCalledFrom == 10 || millennialWasCalledFrom == 0)
                            {
                                //top
                                
                                if(axonixTopOrBottom == 0 && axonixIsShowing == 1)
                                {
                                    if(leadBoltIsShowing == 0)
                                    {
                                        moveAxonix(1);
                                    }
                                    else if(axonixTopOrBottom == 0 && axonixIsShowing == 1)
                                    {
                                        moveAxonix(3);
                                    }
                                }
                                
                                moveMillennial(0);
                            }
                            else if(millennialWasCalledFrom == 1 || millennialWasCalledFrom == 30)
                            {
                                //bottom
                                
                                if(leadBoltIsShowing == 1)
                                {
                                    leadBoltView.destroyAd();
                                    leadBoltView = null;
                                    leadBoltBannerHeight = 0;
                                    leadBoltIsShowing = 0;
                                }
                                    
                                if(axonixTopOrBottom == 1 && axonixIsShowing == 1)
                                {
                                    if(adMobIsShowing == 0)
                                    {
                                        moveAxonix(0);
                                    }
                                    else
                                    {
                                        moveAxonix(3);
                                    }
                                }
                                
                                moveMillennial(1);
                            }
                            
                            // Resizing and the first full-screen opening are posted so they run
                            // after this callback, reading the heights of the views just
                            // repositioned.
                            if(fullScreenBannerIsShowing == 1)
                            {
                                millennialView.post(new Runnable()
                                {
                                    public void run()
                                    {
                                        resizeFullscreenBanners();
                                    }
                                });                 
                            }
                           
                            if(adsVeryFirstTime == 0)
                            {
                                adsVeryFirstTime = 1;
                                millennialView.post(new Runnable()
                                {
                                    public void run()
                                    {
                                        showFullscreenBanners();
                                    }
                                });
                            }
                       }
                        
                        @Override
                        public void requestFailed(MMAd mmAd,
                                MMException e)
                        {
                            Log.e("mine", "Millennial Failed");
                            millennialHasAds = 0;
                            
                            if(millennialTopOrBottom == 0)
                            {
                                hideTopAdBanners(0);
                            }
                            else if(millennialTopOrBottom == 1)
                            {
                                hideBottomAdBanners(0);
                            }
                                                        
                            if(millennialTopOrBottom == 0)//top
                            {
                               
                                    if(axonixIsShowing == 0 && adMobIsShowing == 0)
                                    {
                                        loadAxonix(0);
                                    }
                                
                            }
                            else if(millennialTopOrBottom == 1)//bottom
                            {
                               
                                    // At the bottom LeadBolt is preferred, unless Axonix already
                                    // holds that slot. Otherwise Axonix is asked, when neither it
                                    // nor LeadBolt is showing.
                                    if(leadBoltIsShowing == 0 &&  axonixTopOrBottom != 1)
                                    {
                                        loadLeadBolt();
                                    }
                                    else if(axonixIsShowing == 0 &&  leadBoltIsShowing == 0)
                                    {
                                        loadAxonix(1);
                                    }
                               
                            }
                            
                            moveMillennial(3);//3 moves it off screen
                            
                            if(fullScreenBannerIsShowing == 1)
                            {
                                adsList.post(new Runnable()
                                {
                                    public void run()
                                    {
                                        resizeFullscreenBanners();
                                    }
                                });
                            }
                        }
                    });

        }
    }
    
    
    /**
     * Places the Millennial view: 0 top, 1 bottom, 3 off screen (the slot flag becomes 100). Each
     * call starts again from 320 x 50 dp before the fit checks and the pixel conversion, so
     * repeated calls do not compound the conversion. New params are built each time, so rules from
     * an earlier placement do not linger.
     */
    public void moveMillennial(int sender)
    {
        millennialWidth = 320;
        millennialHeight = 50;
        if (canFit(728))
        {
            millennialWidth = 728;
            millennialHeight = 90;
        }
        else if (canFit(480))
        {
            millennialWidth = 480;
            millennialHeight = 60;
        }
        
        
        millennialView.setWidth(millennialWidth);
        millennialView.setHeight(millennialHeight);
        
        layoutParamsMillennial = 
                new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialWidth, 
                        getResources().getDisplayMetrics()), 
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialHeight, 
                        getResources().getDisplayMetrics()));
                
        millennialWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialWidth, 
                getResources().getDisplayMetrics());
                
        millennialHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, millennialHeight, 
                getResources().getDisplayMetrics());
        
        if(sender == 0)//top
        {
            millennialTopOrBottom = 0;
            millennialIsShowing = 1;
            
            // The house banner is hidden before the relayout. resetPositionsBecauseTopAds reads
            // millennialHeight rather than a measured height, so it can run before the new params
            // are applied at the end.
            hideTopAdBanners(1);
            
            layoutParamsMillennial.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParamsMillennial.addRule(RelativeLayout.CENTER_HORIZONTAL);
            
            resetPositionsBecauseTopAds();
        }
        else if(sender == 1)//bottom
        {
            millennialTopOrBottom = 1;
            millennialIsShowing = 1;
            
            hideBottomAdBanners(1);
            
            layoutParamsMillennial.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsMillennial.addRule(RelativeLayout.CENTER_HORIZONTAL);
            
            resetPositionsBecauseBottomAds();
        }
        else if(sender == 3)//not available
        {
            // Off-screen params carry no alignment rule, so a top margin of screenHeight puts the
            // view just below the visible area.
            millennialIsShowing = 0;
            millennialTopOrBottom = 100;
            //gone
            layoutParamsMillennial.topMargin = screenHeight;
        }
        
        millennialView.setLayoutParams(layoutParamsMillennial);
    }
    
    
    /**
     * Builds and requests the LeadBolt banner when none exists; otherwise it does nothing.
     * leadBoltView is nulled whenever an ad is destroyed, so a later call after that builds a new
     * one. The section string differs for screens 728 px and wider.
     */
    public void loadLeadBolt()
    {
        if(leadBoltView == null)
        {
            // screenWidth is static and stays 0 until measured, so it is measured here if needed,
            // because the section choice depends on it.
            if(screenWidth <= 0)
            {
                getWidthAndHeight(myContext);
            }
            
            if(screenWidth > 727)
            {
                leadBoltString = "LEADBOLT_SECTION_ID_PAD";
            }
            else
            {
                leadBoltString = "LEADBOLT_SECTION_ID_PHONE";
            }
            
           leadBoltView = new AdController(this, leadBoltString , new com.hjwthdeljwb.AdListener(){

                @Override
                public void onAdLoaded(){
                    Log.e("mine", "LeadBolt Received Ad");
                    
                    //Millennial moves from the bottom to the top when AdMob isn't showing
                    if(millennialIsShowing == 1 && millennialTopOrBottom == 1 && adMobIsShowing == 0)
                    {
                        // A top Axonix has to leave before Millennial takes the top slot. A top
                        // value of 0 implies the view exists, because moveAxonix(3) nulls the view
                        // while setting the flag to 100.
                        if(axonixTopOrBottom == 0)
                        {
                            moveAxonix(3);
                        }
                        
                        moveMillennial(0);
                        
                        resetPositionsBecauseTopAds();
                    }
                    
                    if(millennialTopOrBottom != 1)
                    {
                        Log.e("mine", "LeadBolt Loaded");
                        leadBoltIsShowing = 1;
                        
                        hideBottomAdBanners(1);
                        
                        if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
                        {
                            moveAxonix(3);
                        }
                            
                        // The recorded height matches the house banner sizes for the same width
                        // threshold, 90 or 50 px.
                        if(screenWidth > 727)
                        {
                            leadBoltBannerHeight = 90;
                        }
                        else
                        {
                            leadBoltBannerHeight = 50;
                        }

                        resetPositionsBecauseBottomAds();
                    }
                    else
                    {
                        leadBoltView.destroyAd();
                        leadBoltView = null;
                        leadBoltBannerHeight = 0;
                        leadBoltIsShowing = 0;
                    }
                    
                   
                    
                    if(fullScreenBannerIsShowing == 1)
                    {
                        adsList.post(new Runnable()
                        {
                            public void run()
                            {
                                resizeFullscreenBanners();
                            }
                        });
                    }
                }
                     
                @Override
                public void onAdCached() {
                }

                @Override
                public void onAdFailed(){      
                    Log.e("mine", "LeadBolt Failed");
                    leadBoltIsShowing = 0;
                    
                    leadBoltBannerHeight = 0;
                    
                    hideBottomAdBanners(0);
                    
                    if(millennialTopOrBottom == 100 && millennialHasAds == 1)
                    {
                        //top
                        if(axonixTopOrBottom == 1 && axonixIsShowing == 1)
                        {
                            if(adMobIsShowing == 0)
                            {
                                moveAxonix(0);
                            }
                            else
                            {
                                moveAxonix(3);
                            }
                        }
                        
                        //bottom
                        moveMillennial(1);
                    }
                    else if(millennialIsShowing == 0 && axonixTopOrBottom != 1)
                    {
                        // The value 30 marks a bottom request. If the Millennial view already
                        // exists, loadMillennial only records this and sends no new request.
                        loadMillennial(30);//30 bottom
                    }
                    else if(axonixIsShowing == 0 && millennialTopOrBottom != 1)
                    {
                        loadAxonix(30);//30 bottom
                    }
                                    
                   
                    if(fullScreenBannerIsShowing == 1)
                    {
                        adsList.post(new Runnable()
                        {
                            public void run()
                            {
                                resizeFullscreenBanners();
                            }
                        });
                    }
                }

                @Override
                public void onAdClicked() {
                }

				@Override
				public void onAdClosed() {
				}
               });
           
           leadBoltView.loadAd();
             
             
       }
    }
    
    
    /**
     * Records the wanted slot (0 or 10 top, 1 or 30 bottom) and, when no Axonix view exists,
     * builds one, parks it below the screen and requests an ad. moveAxonix(3) destroys and nulls
     * the view, so the next call after that builds a fresh one.
     */
    public void loadAxonix(int sender)
    {
        axonixWasCalledFrom = sender;
        if(axonixView == null)
        {
            axonixView = new MobclixMMABannerXLAdView(this);
            axonixView.addMobclixAdViewListener(new MobclixAdViewListener(){
                   
                    @Override
                    public boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode) {
                        return false;
                    }

                    @Override
                    public void onAdClick(MobclixAdView view) {

                    }

                    @Override
                    public String keywords() {

                        return null;
                    }

                    @Override
                    public void onSuccessfulLoad(MobclixAdView view) {
                        Log.e("mine", "Axonix Loaded");
                      if(fullScreenBannerIsShowing == 1)
                      {
                          axonixView.post(new Runnable()
                          {
                              public void run()
                              {
                                  resizeFullscreenBanners();
                              }
                          });
                      }
                       
                      if(adsVeryFirstTime == 0)
                      {
                          adsVeryFirstTime = 1;
                          axonixView.post(new Runnable()
                          {
                              public void run()
                              {
                                  showFullscreenBanners();
                              }
                          });
                      }

                      if(axonixWasCalledFrom == 10 || axonixWasCalledFrom == 0)//top
                      {
                          if(adMobIsShowing == 0 && millennialTopOrBottom != 0)
                          {
                              moveAxonix(0);
                          }
                          else
                          {
                              moveAxonix(3);
                          }
                      }
                      else if(axonixWasCalledFrom == 1 || axonixWasCalledFrom == 30)//bottom
                      {
                          
                          if(leadBoltIsShowing == 0 && millennialTopOrBottom != 1)
                          {
                              moveAxonix(1);
                          }
                          else
                          {
                              moveAxonix(3);
                          }
                      }
                    }

                    @Override
                    public void onFailedLoad(MobclixAdView view, int errorCode) {
                        Log.e("mine", "Axonix Failed");
                        
                        if(axonixTopOrBottom == 0)//top
                        {
                            hideTopAdBanners(0);
                            
                            // An idle Millennial view that already has ads is moved straight into
                            // the top; a new Millennial request is made only when it has none and
                            // AdMob is absent.
                            if(millennialHasAds == 1 && millennialTopOrBottom == 100 && adMobIsShowing == 0)
                            {
                                moveMillennial(0);
                            }
                            else
                            {
                                if(millennialHasAds == 0 && adMobIsShowing == 0)
                                {
                                    loadMillennial(0);
                                }
                            }
                        }
                        else if(axonixTopOrBottom == 1)//bottom
                        {
                            hideBottomAdBanners(0);
                            
                            if(millennialHasAds == 1 && millennialTopOrBottom == 100 && leadBoltIsShowing == 0)
                            {
                                moveMillennial(1);
                            }
                            else
                            {
                                if(millennialHasAds == 0 && leadBoltIsShowing == 0)
                                {
                                    loadMillennial(1);
                                }
                                else
                                {
                                    if(leadBoltIsShowing == 0)
                                    {
                                        loadLeadBolt();
                                    }
                                }
                            }
                        }
                        
                        moveAxonix(3);
                       
                        if(fullScreenBannerIsShowing == 1)
                        {
                            adsList.post(new Runnable()
                            {
                                public void run()
                                {
                                    resizeFullscreenBanners();
                                }
                            });
                        }
                    }

                   @Override
                    public String query() {

                        return null;
                    }

                    @Override
                    public void onCustomAdTouchThrough(MobclixAdView view,
                            String string) {

                        
                    }
                 });

            layoutAxonix = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Parked below the screen until onSuccessfulLoad decides on a slot.
            layoutAxonix.topMargin = screenHeight;
            axonixView.setLayoutParams(layoutAxonix);
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            layout.addView(axonixView);
            axonixView.getAd();
        }
    }
    
    
    /**
     * Sets the Axonix placement: 0 top and 1 bottom (each hiding that slot's house banner and
     * relaying the views around it), 3 off screen. Sender 3 also destroys the view and nulls it,
     * so callers must not touch axonixView afterwards until loadAxonix rebuilds it.
     */
    public void moveAxonix(int sender)
    {
        if(sender == 0)//top
        {
            axonixTopOrBottom = 0;
            axonixIsShowing = 1;
            hideTopAdBanners(1);
            
            layoutAxonix = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutAxonix.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutAxonix.addRule(RelativeLayout.CENTER_HORIZONTAL);
            axonixView.setLayoutParams(layoutAxonix);     
            
            resetPositionsBecauseTopAds();
            
        }
        else if(sender == 1)//bottom
        {
            axonixTopOrBottom = 1;
            axonixIsShowing = 1;
            hideBottomAdBanners(1);
            
            layoutAxonix = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutAxonix.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutAxonix.addRule(RelativeLayout.CENTER_HORIZONTAL);
            axonixView.setLayoutParams(layoutAxonix); 
            
            resetPositionsBecauseBottomAds();
        }
        else if(sender == 3)//not available
        {
            // Flag 100 and the nulled view go together, so later tests of axonixTopOrBottom for 0
            // or 1 never reach a null view.
            axonixTopOrBottom = 100;
            axonixIsShowing = 0;
            //gone
            layoutAxonix = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutAxonix.topMargin = screenHeight;
            axonixView.setLayoutParams(layoutAxonix); 
            axonixView.destroy();
            axonixView = null;
        }
    }
    
    
    /**
     * Refits the open full-screen list between whatever currently fills the top and bottom slots,
     * then posts a re-placement of its close button. The slot heights come from the same order of
     * preference as the relayout methods. Top: AdMob, then Millennial, then Axonix, else the house
     * banner size. Bottom: LeadBolt, then Millennial, then Axonix, else the house banner size.
     */
    public void resizeFullscreenBanners()
    {
        if(adMobIsShowing == 1)
        {
            topBannerHeight = adMobView.getHeight();
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0)
        {
            topBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 0)
        {
            topBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                topBannerHeight = 90;
            }
            else
            {
                topBannerHeight = 50;
            }
        }
        
        if(leadBoltIsShowing == 1)
        {
            bottomBannerHeight = leadBoltBannerHeight;
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1)
        {
            bottomBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
        {
            bottomBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                bottomBannerHeight = 90;
            }
            else
            {
                bottomBannerHeight = 50;
            }
        }
        
  
        layoutForAds = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        
        // The list height is the screen minus both banner heights, placed under the top one. With
        // a 1280 px screen, a 100 px top and a 100 px bottom, the list is 1080 px tall with a 100
        // px top margin. A top height of 0 (an unmeasured view) gets a fixed 25 px gap instead.
        if(bottomBannerHeight == 0)
        {
            layoutForAds.height = screenHeight;
            
            if(topBannerHeight > 0)
            {
                layoutForAds.height -= topBannerHeight;
                layoutForAds.topMargin = topBannerHeight;
            }
            else
            {
                //has margin at the top
                layoutForAds.height -= 25;
                layoutForAds.topMargin = 25;
            }
        }
        else
        {
            layoutForAds.height = screenHeight;
            if(topBannerHeight > 0)
            {
                layoutForAds.height -= bottomBannerHeight + topBannerHeight;
                layoutForAds.topMargin = topBannerHeight;
            }
            else
            {
                //has margin at the top
                layoutForAds.height -= bottomBannerHeight + topBannerHeight + 25;
                layoutForAds.topMargin = topBannerHeight + 25;
            }
        }
        
       
        // The wide 728 px list needs both a width over 727 px and a height of at least 500 px;
        // anything else gets 320 px.
        if(screenWidth > 727 && screenHeight >= 500)
        {
            layoutForAds.width = 728;
        }
        else
        {
            layoutForAds.width = 320;
        }
        
        
        layoutForAds.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        adsList.setLayoutParams(layoutForAds);
        
        // Posted so the list's new bounds are read after the params above have had a chance to
        // apply. The button starts half its size left of the list's right edge and steps left
        // until it fits on screen. Example on a 720 px phone with a centred 320 px list ending at
        // 520: 505, then 504, since 504 + 30 ≤ 720; leftMargin 502, and top is 15 px above the
        // list.
        adsList.postDelayed(new Runnable()
        {
            public void run()
            {
                layoutForAds = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                
                if(screenWidth > 727 && screenHeight >= 500)
                {
                    layoutForAds.width = 50;
                    layoutForAds.height = 50;
                    closeButtonLeftMargin = adsList.getRight() - 25;
                    // A do-while, so at least one step is taken even when the button already fits.
                    do
                    {
                        closeButtonLeftMargin--;
                    }
                    while(closeButtonLeftMargin + 50 > screenWidth);
                     layoutForAds.leftMargin = closeButtonLeftMargin - 5;
                     layoutForAds.topMargin = adsList.getTop() - 25;
                }
                else
                {
                    layoutForAds.width = 30;
                    layoutForAds.height = 30;

                    closeButtonLeftMargin = adsList.getRight() - 15;
                    do
                    {
                        closeButtonLeftMargin--;
                    }
                    while(closeButtonLeftMargin + 30 > screenWidth);
                     layoutForAds.leftMargin = closeButtonLeftMargin - 2;
                     layoutForAds.topMargin = adsList.getTop() - 15;
                }

                adsImageButton.setLayoutParams(layoutForAds);
            }
         }, 1);

        // Brings the list and then its close button to the front, so the button draws above the
        // list and both cover the ad views added earlier.
        adsList.bringToFront();
        adsImageButton.bringToFront();
       
    }
    
    
    /**
     * Opens the full-screen house-ad list between the current banners. The first call creates the
     * list, its adapter, the close button and the fade animation, and later calls reuse them and
     * only refit. The list starts at item 5 and, a second later, scrolls smoothly to the top while
     * the close button moves onto its corner. Tapping an item opens the store link for that
     * position.
     */
    public void showFullscreenBanners()
    {
        if(adsList == null)
        {
            adsList = new ListView(this);
            adsList.setId(777);
        }
        adsList.setBackgroundColor(Color.parseColor("#000000"));
        
        // Same slot-height order of preference as resizeFullscreenBanners and the relayout
        // methods.
        if(adMobIsShowing == 1)
        {
            topBannerHeight = adMobView.getHeight();
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0)
        {
            topBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 0)
        {
            topBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                topBannerHeight = 90;
            }
            else
            {
                topBannerHeight = 50;
            }
        }
        
        if(leadBoltIsShowing == 1)
        {
            bottomBannerHeight = leadBoltBannerHeight;
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1)
        {
            bottomBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
        {
            bottomBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                bottomBannerHeight = 90;
            }
            else
            {
                bottomBannerHeight = 50;
            }
        }
        
        layoutForAds = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        
        if(bottomBannerHeight == 0)
        {
            layoutForAds.height = screenHeight;
            
            if(topBannerHeight > 0)
            {
                layoutForAds.height -= topBannerHeight;
                layoutForAds.topMargin = topBannerHeight;
            }
            else
            {
                //has margin at the top
                layoutForAds.height -= 25;
                layoutForAds.topMargin = 25;
            }
        }
        else
        {
            layoutForAds.height = screenHeight;
            if(topBannerHeight > 0)
            {
                layoutForAds.height -= bottomBannerHeight + topBannerHeight;
                layoutForAds.topMargin = topBannerHeight;
            }
            else
            {
                //has margin at the top
                layoutForAds.height -= bottomBannerHeight + topBannerHeight + 25;
                layoutForAds.topMargin = topBannerHeight + 25;
            }
        }
        
       
        if(screenWidth > 727 && screenHeight >= 500)
        {
            layoutForAds.width = 728;
        }
        else
        {
            layoutForAds.width = 320;
        }
        
        
        layoutForAds.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        // The adapter and the addView happen once. Because the pad adapter gets stringArrayPad,
        // item positions line up with getAdLink's cases.
        if(adAdapter == null)
        {
            if(screenWidth > 727 && screenHeight >= 500)
            {
                adAdapter = new AdsAdapterPad(this, stringArrayPad);
            }
            else
            {
                adAdapter = new AdsAdapterPhone(this, stringArrayPhone);
            }
            
            adsList.setAdapter(adAdapter);
            
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            
            layout.addView(adsList, layoutForAds);
            
          }
        else
        {
            adsList.setLayoutParams(layoutForAds);
        }
        
        // Set before the ad callbacks can see it, so any banner change while the list is open
        // refits it.
        fullScreenBannerIsShowing = 1;
        
        // The animation is built once and reused: a 700 ms fade from transparent to opaque,
        // restarted on every call.
        if(fadeIn == null)
        {
            fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(700);
            adAnimation = new AnimationSet(false);
            adAnimation.addAnimation(fadeIn);
            adsList.setAnimation(adAnimation);
        }
        
        adsList.startAnimation(adAnimation);
        
        fadeIn.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation){        }
            @Override
            public void onAnimationRepeat(Animation animation){        }
            @Override
            public void onAnimationStart(Animation animation){        }
        });
        
        
        // Created off the right edge (leftMargin = screenWidth) and moved into place by the
        // delayed runnable below.
        if(adsImageButton == null)
        {
            adsImageButton = new ImageButton(this);
            adsImageButton.setBackgroundResource(R.drawable.x);

            layoutForAds = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            
            layoutForAds.leftMargin = screenWidth;
            adsImageButton.setLayoutParams(layoutForAds);
           
            
            if(layout == null)
            {
                layout = findViewById(R.id.mainLayout);
            }
            
             layout.addView(adsImageButton);
            
        }
        
        // Jumps to item 5 so the delayed smoothScrollToPosition(0) produces a visible scroll back
        // to the top.
        adsList.setSelection(5);
        
        // Runs one second later: same close-button placement as in resizeFullscreenBanners, then
        // the scroll to the first item.
        adsList.postDelayed(new Runnable()
        {
            public void run()
            {
                    layoutForAds = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, 
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    
                    if(screenWidth > 727 && screenHeight >= 500)
                    {
                        layoutForAds.width = 50;
                        layoutForAds.height = 50;
                        closeButtonLeftMargin = adsList.getRight() - 25;
                        do
                        {
                            closeButtonLeftMargin--;
                        }
                        while(closeButtonLeftMargin + 50 > screenWidth);
                         layoutForAds.leftMargin = closeButtonLeftMargin - 5;
                         layoutForAds.topMargin = adsList.getTop() - 25;
                    }
                    else
                    {
                        layoutForAds.width = 30;
                        layoutForAds.height = 30;

                        closeButtonLeftMargin = adsList.getRight() - 15;
                        do
                        {
                            closeButtonLeftMargin--;
                        }
                        while(closeButtonLeftMargin + 30 > screenWidth);
                         layoutForAds.leftMargin = closeButtonLeftMargin - 2;
                         layoutForAds.topMargin = adsList.getTop() - 15;
                    }

                    adsImageButton.setLayoutParams(layoutForAds);

             
                adsList.smoothScrollToPosition(0);
            }
         }, 1000);
        
        // Closing moves the button and the list off the right edge instead of removing them, so
        // the next showFullscreenBanners only refits them. The selection is reset to 5 for the
        // next opening's scroll.
        adsImageButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                fullScreenBannerIsShowing = 0;
                
                layoutForAds = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                
                if(screenWidth > 727)
                {
                    layoutForAds.leftMargin = screenWidth;
                }
                else
                {
                    layoutForAds.leftMargin = screenWidth;
                }
                adsImageButton.setLayoutParams(layoutForAds);
                adsList.setLayoutParams(layoutForAds);
                
                adsImageButton.post(new Runnable()
                {
                    public void run()
                    {
                        adsList.setSelection(5);
                    }
                });
            }
        });

        // The tapped row's position is the key for getAdLink, so the adapter's order must match
        // the name arrays.
        adsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)  
            {  
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(getAdLink(position));
                    startActivity(i);
         }  
      });
        
        adsList.bringToFront();
        adsImageButton.bringToFront();

    }
    
    
   /**
    * Maps a house-ad index from 0 to 17 to its store URI, with the same order as the name arrays.
    * Any other index returns null.
    */
   public Uri getAdLink(int number)
   {
       Uri uri = null;       
       switch(number)
       {
           case 0: {uri=(Uri.parse("market://details?id=com.example.annoyingsoundsfree"));break;}
           case 1: {uri=(Uri.parse("market://details?id=com.example.stupidtestfree"));break;}
           case 2: {uri=(Uri.parse("market://details?id=com.example.illusionscarelite"));break;}
           case 3: {uri=(Uri.parse("market://details?id=com.example.sleepsoundsandmelodiesfree"));break;}
           case 4: {uri=(Uri.parse("market://details?id=com.example.ageyourfacefree"));break;}
           case 5: {uri=(Uri.parse("market://details?id=com.example.moodanalyzerfree"));break;}
           case 6: {uri=(Uri.parse("market://details?id=com.example.relaxingsoundsfree"));break;}
           case 7: {uri=(Uri.parse("market://details?id=com.example.findingdifferencesfree"));break;}
           case 8: {uri=(Uri.parse("market://details?id=com.example.dimwitquiz"));break;}
           case 9: {uri=(Uri.parse("market://details?id=com.example.doodleassassinfree"));break;}
           case 10: {uri=(Uri.parse("market://details?id=com.example.lovetouchlite"));break;}
           case 11: {uri=(Uri.parse("market://details?id=com.example.insertphotopranksfree"));break;}
           case 12: {uri=(Uri.parse("market://details?id=com.example.insertcaptionsfree"));break;}
           case 13: {uri=(Uri.parse("market://details?id=com.example.areyoufastenoughfree"));break;}
           case 14: {uri=(Uri.parse("market://details?id=com.example.fairytalesniperfree"));break;}
           case 15: {uri=(Uri.parse("market://details?id=com.example.zombieassassinfree"));break;}
           case 16: {uri=(Uri.parse("market://details?id=com.example.happysoundsfree"));break;}
           case 17: {uri=(Uri.parse("market://details?id=com.example.americanbrainteaserlite"));break;} 
           default: {break;}
       }
       return uri;
   }

   
    /**
     * Converts a banner width in dp to pixels with the current density and checks it against the
     * display's pixel width. At density 1.5, 480 dp is 720 px, so a 720 px wide display fits it.
     */
    protected boolean canFit(int adWidth)
    {
        int adWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adWidth, getResources().getDisplayMetrics());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels >= adWidthPx;
    }


    /**
     * Recomputes the top slot height, pushes the three difficulty buttons down by it, and rebuilds
     * the current level's picture, whose container and cover also start below the top banner.
     * Every ad placement change at the top ends here.
     */
    void resetPositionsBecauseTopAds()
    {
        // Top slot order of preference: AdMob's measured height, then Millennial's pixel height,
        // then Axonix's measured height, else 90 or 50 px for the house banner.
        if(adMobIsShowing == 1)
        {
            topBannerHeight = adMobView.getHeight();
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0)
        {
            topBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 0)
        {
            topBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                topBannerHeight = 90;
            }
            else
            {
                topBannerHeight = 50;
            }
        }
        layouteasyButton = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layouteasyButton.height = (int) (screenHeight * 0.065);
        layouteasyButton.width = (int) (screenWidth * 0.33);
        layouteasyButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Buttons sit 0.5% of the screen height below the banner: with a 1280 px screen and a 100
        // px banner the margin is 6 + 100 = 106 px.
        layouteasyButton.topMargin = (int) (screenHeight * 0.005) + topBannerHeight;
        easyButton.setLayoutParams(layouteasyButton);
        
        layoutmediumButton = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutmediumButton.height = (int) (screenHeight * 0.065);
        layoutmediumButton.width = (int) (screenWidth * 0.33);
        layoutmediumButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutmediumButton.topMargin = (int) (screenHeight * 0.005) + topBannerHeight;
        mediumButton.setLayoutParams(layoutmediumButton);
             
        
        layouthardButton = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layouthardButton.height = (int) (screenHeight * 0.065);
        layouthardButton.width = (int) (screenWidth * 0.33);
        layouthardButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layouthardButton.topMargin = (int) (screenHeight * 0.005) + topBannerHeight;
        hardButton.setLayoutParams(layouthardButton);
        
        // This replaces bgImageView and targetImageView with new views. The pan and the target's
        // place are carried over to them, so a top-banner change mid-round leaves both as they were.
        int scrollX = bgImageView.getScrollX();
        int scrollY = bgImageView.getScrollY();
        // setHiddenImage lays out the container and cover with the topBannerHeight just computed,
        // so this must run after the height update above. It also swaps in a fresh target view,
        // which is why the target is placed again afterwards.
        setHiddenImage(currentLevel);
        bgImageView.scrollTo(scrollX, scrollY);
        targetImageView.setX(targetPositionX - scrollX);
        targetImageView.setY(targetPositionY - scrollY);
    }
    
    /**
     * Recomputes the bottom slot height and lifts the target preview, Done button and sound icon
     * to sit just above it. Every bottom placement change ends here. Bottom order of preference:
     * LeadBolt, then Millennial's pixel height, then Axonix's measured height, else 90 or 50 px.
     */
    void resetPositionsBecauseBottomAds()
    {
        if(leadBoltIsShowing == 1)
        {
            bottomBannerHeight = leadBoltBannerHeight;
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1)
        {
            bottomBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
        {
            bottomBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                bottomBannerHeight = 90;
            }
            else
            {
                bottomBannerHeight = 50;
            }
        }
        
        layoutTargetShow = new LayoutParams(LayoutParams.WRAP_CONTENT,
                  LayoutParams.WRAP_CONTENT);
        layoutTargetShow.height =(int) (screenHeight * 0.08);
        layoutTargetShow.width = (int) (screenHeight * 0.08);
        // The preview is a square 8% of the screen height, placed right above the banner. For 1280
        // px and a 100 px banner: 1280 − 102.4 − 100 = 1077.6, cast to 1077.
        layoutTargetShow.topMargin = (int) (screenHeight - (screenHeight * 0.08) - bottomBannerHeight);
        layoutTargetShow.addRule(RelativeLayout.CENTER_HORIZONTAL);
        targetShowImageView.setLayoutParams(layoutTargetShow);
        
        layoutdoneButton = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutdoneButton.height = (int) (screenHeight * 0.06);
        layoutdoneButton.width = (int) (screenWidth * 0.25);
        // The Done button sits 6% of the screen height above the banner, on the left; the sound
        // icon uses 5% on the right. For 1280 px with a 100 px banner the Done button's top is
        // 1103.
        layoutdoneButton.topMargin = (int) (screenHeight - (screenHeight * 0.06) - bottomBannerHeight);
         layoutdoneButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        doneButton.setLayoutParams(layoutdoneButton);
        
        layoutSound = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutSound.height = (int)(screenHeight * 0.05);
        layoutSound.width = (int)(screenHeight * 0.05);
        layoutSound.topMargin = (int) (screenHeight - (screenHeight * 0.05) - bottomBannerHeight);
        layoutSound.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        soundImageView.setLayoutParams(layoutSound);
        
    }


    /**
     * Handles every touch on the level picture: a press records the start, moves pan the picture
     * with the target kept pinned to it, and a release judges a hit or a miss. The picture view is
     * the only one given this listener, and the target view has no listener of its own, so hits
     * are decided purely from coordinates.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {

                // Start point of a possible tap or pan; fingerMovement is reset so each gesture is
                // judged on its own moves.
                downX = event.getX();
                downY = event.getY();

                fingerMovement = 0;
                break;
            }
            // The box tested is the target's on-screen bounds grown by touchSize on each side. For
            // a target at x = 100 with width 47, downX must be above 60 and below 187. downX here
            // is the last move position, or the press position for a pure tap.
            case MotionEvent.ACTION_UP:
            {

                //a hit if the touch went down within touchSize of the target
                if (downX > (targetImageView.getX() - touchSize)
                        && downX < (targetImageView.getX()
                                + targetImageView.getWidth() + touchSize)
                        && downY > (targetImageView.getY() - touchSize)
                        && downY < (targetImageView.getY()
                                + targetImageView.getHeight() + touchSize))
                {
                    // stopRepeatingTask brings the cover back and writes the "incomplete" texts,
                    // so setStatusTextView(1) has to follow it to replace them with the win
                    // message.
                    if(timerIsActive == 1)
                    {
                        stopRepeatingTask();
                    }
                    setStatusTextView(1);
                    
                   if(soundIsOn == 1)
                    {
                        // A new player per clip, found by resource name at runtime and released
                        // when playback completes.
                        mPlayer = MediaPlayer.create(this, getResources().getIdentifier("correct", "raw", getPackageName()));
                        mPlayer.setOnCompletionListener(MediaPlayer::release);
                        mPlayer.start();
                    }
                    
                    // Records the win for currentLevel under the current difficulty and refreshes
                    // that difficulty's check marks.
                    switch (easyMediumHard)
                    {
                        case 0:
                        {
                            setEasyCheckMarks(currentLevel);
                            break;
                        }
                        case 1:
                        {
                            setMediumCheckMarks(currentLevel);
                            break;
                        }
                        case 2:
                        {
                            setHardCheckMarks(currentLevel);
                            break;
                        }
                        default:
                        {

                            break;
                        }
                    }
                    
                }
                else
                {
                    // Fewer than 3 move events counts as a tap, so only taps away from the target
                    // end the round as a miss; a pan that ends elsewhere does nothing.
                    if(fingerMovement < 3)
                    {
                        setStatusTextView(0);
                        if(timerIsActive == 1)
                        {
                            stopRepeatingTask();
                        }
                        if(soundIsOn == 1)
                        {
                            mPlayer = MediaPlayer.create(this, getResources().getIdentifier("wrong", "raw", getPackageName()));
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            mPlayer.start();
                        }
                    }
                }

                break;    
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Panning proceeds only while the scroll lies inside 0 to (picture size minus
                // container size) on both axes. The edge checks below clamp any overshoot, so the
                // next move passes this test again.
                if ((bgImageView.getScrollY() >= 0)&&(bgImageView.getScrollY() <= bgImageView.getHeight() - webView.getHeight())
                        && (bgImageView.getScrollX() >= 0) && (bgImageView.getScrollX() <= bgImageView.getWidth() - webView.getWidth()))
                {
                    fingerMovement++;
                    
                    // Applies the step stored by the previous move, then re-places the target at
                    // its picture coordinates minus the new scroll so it moves with the picture.
                    bgImageView.scrollBy(scrollByX,scrollByY);
                    targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
                    targetImageView.setY(targetPositionY - bgImageView.getScrollY());
                    
                    currentX = event.getX();
                    currentY = event.getY();
                    // Step equals the previous point minus the current one. A finger moving 10 px
                    // left gives +10, and scrolling by +10 shows content further right, so the
                    // picture follows the finger.
                    scrollByX = (int) (downX - currentX);
                    scrollByY = (int) (downY - currentY);
                    downX = currentX;
                    downY = currentY;

                }

                //in case it scrolls outside of the area of the image
                if (bgImageView.getScrollY() < 0)
                {
                    bgImageView.scrollTo(bgImageView.getScrollX(), 0);
                    targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
                    targetImageView.setY(targetPositionY - bgImageView.getScrollY());
                }
                // Largest vertical scroll is the picture height minus the container height. For a
                // 900 px picture in an 850 px container that is 50 px, and anything at or above it
                // is set back to 50.
                if (bgImageView.getScrollY() >= bgImageView.getHeight()
                        - webView.getHeight())
                {
                    bgImageView.scrollTo(bgImageView.getScrollX(),
                            bgImageView.getHeight() - webView.getHeight());
                    targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
                    targetImageView.setY(targetPositionY - bgImageView.getScrollY());
                }

                if (bgImageView.getScrollX() < 0)
                {
                    bgImageView.scrollTo(0, bgImageView.getScrollY());
                    targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
                    targetImageView.setY(targetPositionY - bgImageView.getScrollY());
                }
                // Same clamp horizontally. A 1282 px picture in a 705 px container allows up to
                // 577 px. A picture narrower than 98% of the screen gets a container of its own
                // width, so the range is 0.
                if (bgImageView.getScrollX() >= bgImageView.getWidth()
                        - webView.getWidth())
                {
                    bgImageView.scrollTo(bgImageView.getWidth()
                            - webView.getWidth(), bgImageView.getScrollY());
                    targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
                    targetImageView.setY(targetPositionY - bgImageView.getScrollY());
                }

                break;
            }

        }
        
        // Returning true claims the gesture, so the following move and up events are delivered
        // here.
        return true;  
    }

    /**
     * Dispatches by view id. 100 to 102 switch difficulty and refresh the thumbnails and check
     * marks. 200 to 204 open a level. 60 (Done) returns to the menu. 50 (Start) begins a round. 44
     * toggles sound. The last three act only while inGameMode is 1.
     */
    public void onClick(View v)
    {
     
        switch (v.getId())
        {
            case 100:
            {
                setButtons(0);
                setLevelButtons(0);
                // Passing 100 matches no level case, so the check marks are only reloaded from
                // preferences for the new difficulty, not written.
                setEasyCheckMarks(100);
                break;
            }
            case 101:
            {
                setButtons(1);
                setLevelButtons(1);
                setMediumCheckMarks(100);
                break;
            }
            case 102:
            {
                setButtons(2);
                setLevelButtons(2);
                setHardCheckMarks(100);
                break;
            }
            default:
            {
                break;
            }
        }
        
        // All five thumbnail ids, 200 to 204, lie within each difficulty's bound here, so any
        // thumbnail opens its level.
        if (v.getId() >= 200 && v.getId() <= 216)
        {
            if( (easyMediumHard == 0 && v.getId() <= 200 + 14)
             || (easyMediumHard == 1 && v.getId() <= 200 + 15)
             || (easyMediumHard == 2 && v.getId() <= 200 + 10)  
            )
            {
                  // Builds the picture and target for the level, hides the menu and thumbnails,
                  // and shows the cover sized to the picture with empty status text. currentLevel
                  // is set after setHiddenImage, which takes the index as an argument.
                  // setTargetImagePosition later reads currentLevel when Start is pressed.
                  setHiddenImage(v.getId() - 200);
                  setMainView(0);
                  setLevelButtons(4);
                  currentLevel = v.getId() - 200;
                  putGameCoverOnScreen(2);
                  setStatusTextView(2);
                  timeBar.setImageResource(R.drawable.bar0);
                  inGameMode = 1;
            }
        }
        
        // Leaving a level opens the full-screen house-ad list, brings the menu back with the
        // current difficulty's thumbnails, and stops a running timer. Stopping also reshows the
        // cover with the "try again" texts.
        if (v.getId() == 60 && inGameMode == 1)
        {
            inGameMode = 0;
            showFullscreenBanners();
            setMainView(1);
            setLevelButtons(easyMediumHard);
            
            if(timerIsActive == 1)
            {
                stopRepeatingTask();
            }
        }
        
        // A new random spot is chosen before the cover fades, so the target is in place when the
        // picture appears. startRepeatingTask then shows bar0 at once and ticks every timerSpeed
        // ms.
        if(v.getId() == 50  && inGameMode == 1)
        {
            setTargetImagePosition();
            timeBar.setImageResource(R.drawable.bar0);
            putGameCoverOnScreen(0);
            startRepeatingTask();
        }
        
        if (v.getId() == 44 && inGameMode == 1)
        {
            // setSound(0) turns sound on, so the current state picks the opposite value.
            if (soundIsOn == 0)
            {
                setSound(0);
            }
            else
            {
                setSound(1);
            }
        }
         
        
        
    }
    

    /**
     * Positions the start cover over the level picture. Sender 0 fades it out and moves it away to
     * start play, 1 fades it back in after a round ends, and 2 places it without fading when a
     * level opens. The cover's height follows the same rule as the container in
     * getHiddenImageWidthAndHeight, so the two stay aligned.
     */
    void putGameCoverOnScreen(int sender)
    {
        if(adMobIsShowing == 1)
        {
            topBannerHeight = adMobView.getHeight();
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 0)
        {
            topBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 0)
        {
            topBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                topBannerHeight = 90;
            }
            else
            {
                topBannerHeight = 50;
            }
        }
        
        if(leadBoltIsShowing == 1)
        {
            bottomBannerHeight = leadBoltBannerHeight;
        }
        else if(millennialIsShowing == 1 && millennialHasAds == 1 && millennialTopOrBottom == 1)
        {
            bottomBannerHeight = millennialHeight;
        }
        else if(axonixIsShowing == 1 && axonixTopOrBottom == 1)
        {
            bottomBannerHeight = axonixView.getHeight();
        }
        else
        {
            if(screenWidth > 727)
            {
                bottomBannerHeight = 90;
            }
            else
            {
                bottomBannerHeight = 50;
            }
        }
        
        
        
        //Create intro game screen
        gameCoverLayoutHeight = (int) ( (screenHeight * 0.8) - topBannerHeight);

        // Sender 0: the Start and slide texts leave at once, and the cover fades over one second
        // before leaving too.
        if (sender == 0)//fade the cover out and start the game
        {
            fadeAnimation = new AlphaAnimation(1, 0);
            fadeAnimation.setDuration(1000);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener()
                    {
                        public void onAnimationStart(Animation animation){}

                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            layoutGameCover = new LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // An AlphaAnimation without fillAfter leaves the view opaque when it
                            // ends, so the cover is moved below the screen. That keeps it hidden
                            // and stops it catching taps meant for the picture.
                            layoutGameCover.topMargin = screenHeight;
                            gameCoverLayout.setLayoutParams(layoutGameCover);
                        }

                    });
            
            gameCoverLayout.startAnimation(fadeAnimation);

            layoutslideTextView = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutslideTextView.topMargin = screenHeight;
            slideTextView.setLayoutParams(layoutslideTextView);

            layoutstartTextView = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutstartTextView.topMargin = screenHeight;
            startTextView.setLayoutParams(layoutstartTextView);

        }

        if (sender == 1)
        {
            // Cover height is the smaller of (picture height − top banner) and (80% of the screen
            // − top banner). With a 900 px picture, a 50 px banner and a 1280 px screen, 850 <
            // 974, so it is 850 px. The width block below applies the same height rule again, so
            // its params are the ones that stay.
            if((largeBGImageHeight - topBannerHeight) < screenHeight * 0.8)
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height = (int) (largeBGImageHeight - topBannerHeight);
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01  + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            else
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height =  (int) ( (screenHeight * 0.8) - topBannerHeight);
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            
            // A picture narrower than 98% of the screen gets a cover of the picture's own width,
            // centred. Otherwise the cover takes 98% of the width, the same as the container.
            if(largeBGImageWidth < (screenWidth * 0.98))
            {

                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height = (int) (largeBGImageHeight  - topBannerHeight);

                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                {
                    layoutGameCover.height = (int) (largeBGImageHeight  - topBannerHeight);
                }
                else
                {
                    layoutGameCover.height = (int) ((screenHeight * 0.8) - topBannerHeight);
                }
                
                layoutGameCover.width = (int) (largeBGImageWidth);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01  + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            else
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                {
                    layoutGameCover.height = (int) (largeBGImageHeight  - topBannerHeight);
                }
                else
                {
                    layoutGameCover.height = (int) ((screenHeight * 0.8) - topBannerHeight);
                }
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            
 
            // Sender 1 fades the cover back in over one second, and the listener has no end work.
            // The cover texts are then placed at 3% and 50% of gameCoverLayoutHeight, which was
            // computed at the top of this method.
            fadeAnimation = new AlphaAnimation(0, 1);
            fadeAnimation.setDuration(1000);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                public void onAnimationStart(Animation animation){}
                @Override
                public void onAnimationRepeat(Animation animation){}
  
                @Override
                public void onAnimationEnd(Animation animation){}
                
            });
            gameCoverLayout.startAnimation(fadeAnimation);

            layoutslideTextView = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutslideTextView.width = (int) (screenWidth * 0.98);
            layoutslideTextView.topMargin = (int) (gameCoverLayoutHeight * 0.03);
            layoutslideTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
            slideTextView.setLayoutParams(layoutslideTextView);

            layoutstartTextView = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutstartTextView.height = (int) (screenHeight * 0.08);
            layoutstartTextView.width = (int) (screenWidth * 0.47);
             layoutstartTextView.topMargin = (int) (this.gameCoverLayoutHeight * 0.5);
             layoutstartTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
             startTextView.setLayoutParams(layoutstartTextView);
        }

        // Sender 2 uses the same size rules as sender 1 but with no animation, because the menu
        // has just been hidden and the cover only needs to be in place.
        if (sender == 2)
        {
            if((largeBGImageHeight - topBannerHeight)  < screenHeight * 0.8)
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height = (int) ((largeBGImageHeight - topBannerHeight));
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            else
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height = (int) ((screenHeight * 0.8) - topBannerHeight);
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            
            if(largeBGImageWidth < (screenWidth * 0.98))
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutGameCover.height = (int) (largeBGImageHeight  - topBannerHeight);
                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                {
                    layoutGameCover.height = (int) (largeBGImageHeight - topBannerHeight);
                }
                else
                {
                    layoutGameCover.height = (int) ( (screenHeight * 0.8) - topBannerHeight);
                }
                layoutGameCover.width = (int) (largeBGImageWidth);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            else
            {
                layoutGameCover = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                {
                    layoutGameCover.height = (int) (largeBGImageHeight  - topBannerHeight);
                }
                else
                {
                    layoutGameCover.height =  (int) ( (screenHeight * 0.8) - topBannerHeight);
                }
                layoutGameCover.width = (int) (screenWidth * 0.98);
                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameCoverLayout.setLayoutParams(layoutGameCover);
            }
            
                layoutslideTextView = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
               RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutslideTextView.width = (int) (screenWidth * 0.98);
                layoutslideTextView.topMargin = (int) (gameCoverLayoutHeight * 0.03);
                layoutslideTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                slideTextView.setLayoutParams(layoutslideTextView);

                layoutstartTextView = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutstartTextView.height = (int) (screenHeight * 0.08);
                layoutstartTextView.width = (int) (screenWidth * 0.47);
                 layoutstartTextView.topMargin = (int) (this.gameCoverLayoutHeight * 0.5);
                 layoutstartTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                 startTextView.setLayoutParams(layoutstartTextView);
        }
    }
    
     /**
      * 0 shows the incomplete message with a try-again label, 1 the congratulations message with
      * the start label, and 2 clears the status and shows the start label. Other values leave the
      * texts unchanged.
      */
     void setStatusTextView(int sender)
    {
        if(sender == 0)
        {
            statusTextView.setText(R.string.incomplete);
            startTextView.setText(R.string.tryagain);
        }
        else if(sender == 1)
        {
            statusTextView.setText(R.string.congratulations);
            startTextView.setText(R.string.start);
        }
        else if(sender == 2)
        {
            statusTextView.setText("");
            startTextView.setText(R.string.start);
        }
    } 
    

    int levelHeight = 0;
    int levelWidth = 0;

    /**
     * Below 4 the thumbnails, check marks and upgrade button are laid out on the menu. 0, 1 and 2
     * also load the first four thumbnails with that difficulty's images, while 3 keeps the current
     * images. 4 or more moves them all below the screen, which is how a level hides them.
     */
    void setLevelButtons(int sender)
    {
        if(sender < 4)
        {
            if(upgradeButton != null)
            {
                upgradeButton.setText(R.string.upgrade);
                layoutForUpgradeButton = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutForUpgradeButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutForUpgradeButton.topMargin = (int) (screenHeight * 0.3 );
                upgradeButton.setLayoutParams(layoutForUpgradeButton);
            }

            
            for (int i = 0; i < 5; i++)
            {
                levelsViewArray[i].setScaleType(ScaleType.CENTER_INSIDE);
                layoutLevels = new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutLevels.height = levelHeight;
                layoutLevels.width = levelWidth;
                layoutLevels.topMargin = (int) (screenHeight * 0.5);
                // Thumbnails are a quarter of the width apart with a 2% left inset. On a 720 px
                // screen, i = 2 gives 360 + 14.4, cast to 374 px.
                layoutLevels.leftMargin = (int) (((screenWidth / 4 * i ) + (screenWidth * 0.02)));
                levelsViewArray[i].setLayoutParams(layoutLevels);  
            }
    
            for (int i = 0; i < 5; i++)
            {
                // Check marks repeat the thumbnail geometry exactly so each sits over its
                // thumbnail.
                layoutCheckMarkImageViewArray = new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutCheckMarkImageViewArray.height = levelHeight;
                layoutCheckMarkImageViewArray.width = levelWidth;
                layoutCheckMarkImageViewArray.topMargin = (int) (screenHeight * 0.5);
                layoutCheckMarkImageViewArray.leftMargin = (int) (((screenWidth / 4 * i ) + (screenWidth * 0.02)));
                checkMarkImageViewArray[i].setLayoutParams(layoutCheckMarkImageViewArray);
            }
            
            if(sender == 0)
            {
                levelsViewArray[0].setImageResource(R.drawable.levele0);
                levelsViewArray[1].setImageResource(R.drawable.levele1);
                levelsViewArray[2].setImageResource(R.drawable.levele2);
                levelsViewArray[3].setImageResource(R.drawable.levele3);    

            }

            if(sender == 1)
            {
                levelsViewArray[0].setImageResource(R.drawable.levelm0);
                levelsViewArray[1].setImageResource(R.drawable.levelm1);
                levelsViewArray[2].setImageResource(R.drawable.levelm2);
                levelsViewArray[3].setImageResource(R.drawable.levelm3);  

            }
            
            if(sender == 2)
            {
                levelsViewArray[0].setImageResource(R.drawable.levelh0);
                levelsViewArray[1].setImageResource(R.drawable.levelh1);
                levelsViewArray[2].setImageResource(R.drawable.levelh2);
                levelsViewArray[3].setImageResource(R.drawable.levelh3);  
 
            }
        }
        else
        {

            //move off screen
            if(upgradeButton != null)
            {
                layoutForUpgradeButton = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutForUpgradeButton.topMargin = screenHeight;
                upgradeButton.setLayoutParams(layoutForUpgradeButton);
            }

            // One shared params object with a top margin of screenHeight is enough to park every
            // thumbnail and mark below the screen.
            layoutLevels = new LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            layoutLevels.topMargin = screenHeight;
            
            for (int i = 0; i < 5; i++)
            {
                levelsViewArray[i].setScaleType(ScaleType.CENTER_INSIDE);
                levelsViewArray[i].setLayoutParams(layoutLevels);  
            }
            
            layoutCheckMarkImageViewArray = new LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutCheckMarkImageViewArray.topMargin = screenHeight;
            for (int i = 0; i < 5; i++)
            {
                checkMarkImageViewArray[i].setScaleType(ScaleType.CENTER_INSIDE);
                checkMarkImageViewArray[i].setLayoutParams(layoutCheckMarkImageViewArray); 
            }
        }
    }
    

    /**
     * Highlights the chosen difficulty button (black text at base 18 against grey at 16) and sets
     * the difficulty and timer speed. Ten bar steps plus the final empty step give rounds of 15 s
     * on easy, 25 s on medium and 30 s on hard.
     */
    void setButtons(int sender)
    {
        switch (sender)
        {
            case 0:
            {
                easyButton.setTextColor(Color.BLACK);
                mediumButton.setTextColor(Color.parseColor("#4a4a4a"));
                hardButton.setTextColor(Color.parseColor("#4a4a4a"));
                easyButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(18));
                mediumButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
                hardButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
               
                timerSpeed = 1500;
                easyMediumHard = 0;
                break;
            }
            case 1:
            {
                easyButton.setTextColor(Color.parseColor("#4a4a4a"));
                mediumButton.setTextColor(Color.BLACK);
                hardButton.setTextColor(Color.parseColor("#4a4a4a"));
                
                easyButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
                mediumButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(18));
                hardButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
                 timerSpeed = 2500;
                easyMediumHard = 1;
                break;
            }
            case 2:
            {
                easyButton.setTextColor(Color.parseColor("#4a4a4a"));
                mediumButton.setTextColor(Color.parseColor("#4a4a4a"));
                hardButton.setTextColor(Color.BLACK);
                easyButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
                mediumButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(16));
                hardButton.setTextSize(COMPLEX_UNIT_SP, convertTextSizeForDevices(18));
                 timerSpeed = 3000;
                easyMediumHard = 2;
                
                break;
            }
            default:
            {
                break;
            }
        }
    }
    
    /**
     * Replaces the picture view with a new one for the given level under the current difficulty,
     * then replaces the target via setTargetImage. The old view must have a parent, which
     * onCreate's placeholder or an earlier call provides. The new view has no scroll, so callers
     * that need the old pan restore it.
     */
    void setHiddenImage(int sender)
    {
        ((ViewGroup) bgImageView.getParent()).removeView(bgImageView);
        
        // The fresh view gets the touch listener each time; the old listener goes away with the
        // removed view.
        bgImageView = new ImageView(this);
        bgImageView.setId(11111);
        bgImageView.setOnTouchListener(this);
        
        if(easyMediumHard == 0)
        {
            switch (sender)
            {
                case 0: 
                {
                    bgImageView.setImageResource(R.drawable.e0);
                    getHiddenImageWidthAndHeight(0);
                    break;
                }
                case 1: 
                {
                    bgImageView.setImageResource(R.drawable.e1);
                    getHiddenImageWidthAndHeight(1);
                    break;
                }
                case 2:
                {
                    bgImageView.setImageResource(R.drawable.e2);
                    getHiddenImageWidthAndHeight(2);
                    break;
                }
                case 3: 
                {
                    bgImageView.setImageResource(R.drawable.e3);
                    getHiddenImageWidthAndHeight(3);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 1)
        {
            
            switch (sender)
            {
                case 0: 
                {
                    bgImageView.setImageResource(R.drawable.m0);
                    getHiddenImageWidthAndHeight(0);
                    break;
                }
                case 1: 
                {
                    bgImageView.setImageResource(R.drawable.m1);
                    getHiddenImageWidthAndHeight(1);
                    break;
                }
                case 2:
                {
                    bgImageView.setImageResource(R.drawable.m2);
                    getHiddenImageWidthAndHeight(2);
                    break;
                }
                case 3: 
                {
                    bgImageView.setImageResource(R.drawable.m3);
                    getHiddenImageWidthAndHeight(3);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 2)
        {
            switch (sender)
            {
                case 0: 
                {
                    bgImageView.setImageResource(R.drawable.h0);
                    getHiddenImageWidthAndHeight(0);
                    break;
                }
                case 1: 
                {
                    bgImageView.setImageResource(R.drawable.h1);
                    getHiddenImageWidthAndHeight(1);
                    break;
                }
                case 2:
                {
                    bgImageView.setImageResource(R.drawable.h2);
                    getHiddenImageWidthAndHeight(2);
                    break;
                }
                case 3: 
                {
                    bgImageView.setImageResource(R.drawable.h3);
                    getHiddenImageWidthAndHeight(3);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        // Added before setTargetImage adds the target, so the target is the later child and draws
        // above the picture.
        webView.addView(bgImageView);  
        
        setTargetImage(sender);
       
    }
    
    /**
     * Sets the hard-coded pixel size of the level's picture, applies it to the picture view, and
     * sizes the container, cover, time label and time bar to match. These sizes set the scroll
     * range in onTouch, so each table entry must match its drawable. The layout uses the stored
     * topBannerHeight and does not recompute it.
     */
    void getHiddenImageWidthAndHeight(int sender)
    {

        layoutForBGLargeImage = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        
        if(easyMediumHard == 0)
        {
            switch (sender)
            {
                case 0: 
                {
                    largeBGImageWidth = 1282;
                    largeBGImageHeight = 900;
                    break;
                }
                case 1: 
                {
                    largeBGImageWidth = 876;
                    largeBGImageHeight = 900;
                    break;
                }
                case 2:
                {
                    largeBGImageWidth = 1316;
                    largeBGImageHeight = 900;
                    break;
                }
                case 3: 
                {
                    largeBGImageWidth = 700;
                    largeBGImageHeight = 900;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 1)
        {
            switch (sender)
            {
                case 0: 
                {
                    largeBGImageWidth = 700;
                    largeBGImageHeight = 900;
                    break;
                }
                case 1: 
                {
                    largeBGImageWidth = 901;
                    largeBGImageHeight = 900;
                    break;
                }
                case 2:
                {
                    largeBGImageWidth = 1200;
                    largeBGImageHeight = 900;
                    break;
                }
                case 3: 
                {
                    largeBGImageWidth = 1273;
                    largeBGImageHeight = 900;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 2)
        {
            switch (sender)
            {
                case 0: 
                {
                    largeBGImageWidth = 900;
                    largeBGImageHeight = 899;
                    break;
                }
                case 1: 
                {
                    largeBGImageWidth = 1125;
                    largeBGImageHeight = 900;
                    break;
                }
                case 2:
                {
                    largeBGImageWidth = 900;
                    largeBGImageHeight = 900;
                    break;
                }
                case 3: 
                {
                    largeBGImageWidth = 771;
                    largeBGImageHeight = 900;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
            
            // Pixel sizes go straight into the layout params, so the picture is shown at this
            // exact size and is generally larger than the container, which makes it pannable.
            layoutForBGLargeImage.height = (int) largeBGImageHeight;
            layoutForBGLargeImage.width = (int) largeBGImageWidth;
            
            bgImageView.setLayoutParams(layoutForBGLargeImage);

           
            layoutForContainer = new LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Default container: 80% of the screen height minus the top banner,
                            // 98% of the width, starting 1% of the width below the banner. On 720
                            // x 1280 with a 100 px banner that is 705 x 924 px at a 107 px top
                            // margin.
                            layoutForContainer.height = (int) (screenHeight * 0.8 - topBannerHeight);
                            layoutForContainer.width = (int) (screenWidth * 0.98);
                            layoutForContainer.topMargin = (int) (screenWidth * 0.01) + topBannerHeight;
                            layoutForContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            webView.setLayoutParams(layoutForContainer);                
                            layoutGameCover = new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutGameCover.height = (int) (screenHeight * 0.8 - topBannerHeight);
                            layoutGameCover.width = (int) (screenWidth * 0.98);
                            layoutGameCover.topMargin = (int) (screenWidth * 0.01) + topBannerHeight;
                            layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            gameCoverLayout.setLayoutParams(layoutGameCover);
                            layouttimeTextView = new LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layouttimeTextView.height = (int) (screenHeight * 0.02);
                            layouttimeTextView.width = (int) (screenWidth * 0.98);
                            // Time label just under the 80% line, with a 0.5% gap.
                            layouttimeTextView.topMargin = (int) (screenHeight * 0.8 + (screenHeight * 0.005));
                            
                            layouttimeTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            timeTextView.setLayoutParams(layouttimeTextView);
                            timeTextView.setPadding(0, 0, 0, 0);
                            
                            layouttimeBar = new LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layouttimeBar.height = (int) (screenHeight * 0.02);
                            layouttimeBar.width = (int) ((screenWidth * 0.5));
                            // The bar is half the screen wide with a left margin of 50% − 25% of
                            // the width, so it is centred. On a 720 px screen it is 360 px wide at
                            // left 180, placed 2.7% of the height below the 80% line.
                            layouttimeBar.topMargin = (int) ((int) (screenHeight * 0.8) + (screenHeight * 0.007) + (screenHeight * 0.02));
                            layouttimeBar.leftMargin = (int) ((int) (screenWidth * 0.5) - (screenWidth * 0.25)) ;
                            
                            timeBar.setLayoutParams(layouttimeBar);

                            // A picture shorter than the default area shrinks the container and
                            // cover to (picture height − banner), and the time label and bar
                            // follow the shorter edge.
                            if((largeBGImageHeight - topBannerHeight) < screenHeight * 0.8)
                            {
                              
                                layoutForContainer = new LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutForContainer.height = (int) (largeBGImageHeight - topBannerHeight);
                                
                                layoutForContainer.width = (int) (screenWidth * 0.98);
                                layoutForContainer.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                                layoutForContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                webView.setLayoutParams(layoutForContainer);  
                                
                                layoutGameCover = new LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                 layoutGameCover.height = (int) (largeBGImageHeight - topBannerHeight);
                                
                                layoutGameCover.width = (int) (screenWidth * 0.98);
                                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                gameCoverLayout.setLayoutParams(layoutGameCover);
                                
                                layouttimeTextView = new LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layouttimeTextView.height = (int) (screenHeight * 0.02);
                                layouttimeTextView.width = (int) (screenWidth * 0.98);
                                layouttimeTextView.topMargin = (int) (((largeBGImageHeight - topBannerHeight) + (screenHeight * 0.006) + topBannerHeight));
                                
                                layouttimeTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                timeTextView.setLayoutParams(layouttimeTextView);
                                timeTextView.setPadding(0, 0, 0, 0);
                                
                                layouttimeBar = new LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layouttimeBar.height = (int) (screenHeight * 0.02);
                                layouttimeBar.width = (int) ((screenWidth * 0.5));
                                layouttimeBar.topMargin = (int) ((largeBGImageHeight - topBannerHeight) + (screenHeight * 0.007) + (screenHeight * 0.02)) 
                                        + topBannerHeight;
                                layouttimeBar.leftMargin = (int) ((int) ((screenWidth * 0.5)) - (screenWidth * 0.25)) ;
                                timeBar.setLayoutParams(layouttimeBar);
                                
                            }
                            
                            // A picture narrower than 98% of the screen gets a container of its
                            // own width, centred. For a 700 px picture on a 720 px screen, 700 <
                            // 705.6, so the container is 700 px. This keeps the horizontal scroll
                            // range at or above zero.
                            if(largeBGImageWidth < (screenWidth * 0.98))
                            {
                                layoutForContainer = new LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                
                                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                                {
                                    layoutForContainer.height = (int) (largeBGImageHeight - topBannerHeight);
                                }
                                else
                                {
                                    layoutForContainer.height = (int) ((screenHeight * 0.8) - topBannerHeight);
                                }
                                
                                layoutForContainer.width = (int) (largeBGImageWidth);
                                layoutForContainer.topMargin = (int) (screenWidth * 0.01) + topBannerHeight;
                                layoutForContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                webView.setLayoutParams(layoutForContainer);                
                                layoutGameCover = new LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                                
                                if((largeBGImageHeight  - topBannerHeight) < screenHeight * 0.8)
                                {
                                    layoutGameCover.height = (int) (largeBGImageHeight - topBannerHeight);
                                }
                                else
                                {
                                    layoutGameCover.height = (int) ( (screenHeight * 0.8) - topBannerHeight);
                                }
                                
                                layoutGameCover.width = (int) largeBGImageWidth;
                                layoutGameCover.topMargin = (int) (screenWidth * 0.01 + topBannerHeight);
                                layoutGameCover.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                gameCoverLayout.setLayoutParams(layoutGameCover);
                            }
                   
    }
    
    
    
    /**
     * Replaces the target view with a new one showing the level's target image at a fixed pixel
     * size, and shows the same image in the bottom preview. The new view has no position yet;
     * setTargetImagePosition or resetPositionsBecauseTopAds places it.
     */
    void setTargetImage(int sender)
    {
        ((ViewGroup) targetImageView.getParent()).removeView(targetImageView);
        
            targetImageView = new ImageView(this);
        
        // Target sizes are pixels matching each drawable. The hit test adds touchSize around them,
        // so a 29 x 29 target accepts touches within a 109 x 109 px area.
        layoutTarget = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        
        if(easyMediumHard == 0)
        {
            switch (sender)
            {
                case 0: 
                {
                    targetImageView.setImageResource(R.drawable.e0x);
                    targetShowImageView.setImageResource(R.drawable.e0x);
                    layoutTarget.width = 47;
                    layoutTarget.height = 22;
                    break;
                }
                case 1: 
                {
                    targetImageView.setImageResource(R.drawable.e1x);
                    targetShowImageView.setImageResource(R.drawable.e1x);
                    layoutTarget.width = 28;
                    layoutTarget.height = 49;
                    break;
                }
                case 2:
                {
                    targetImageView.setImageResource(R.drawable.e2x);
                    targetShowImageView.setImageResource(R.drawable.e2x);
                    layoutTarget.width = 40;
                    layoutTarget.height = 36;
                    break;
                }
                case 3: 
                {
                    targetImageView.setImageResource(R.drawable.e3x);
                    targetShowImageView.setImageResource(R.drawable.e3x);
                    layoutTarget.width = 34;
                    layoutTarget.height = 30;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 1)
        {           
            switch (sender)
            {
                case 0: 
                {
                    targetImageView.setImageResource(R.drawable.m0x);
                    targetShowImageView.setImageResource(R.drawable.m0x);
                    layoutTarget.width = 55;
                    layoutTarget.height = 50;
                    break;
                }
                case 1: 
                {
                    targetImageView.setImageResource(R.drawable.m1x);
                    targetShowImageView.setImageResource(R.drawable.m1x);
                    layoutTarget.width = 34;
                    layoutTarget.height = 23;
                    break;
                }
                case 2:
                {
                    targetImageView.setImageResource(R.drawable.m2x);
                    targetShowImageView.setImageResource(R.drawable.m2x);
                    layoutTarget.width = 24;
                    layoutTarget.height = 26;
                    break;
                }
                case 3: 
                {
                    targetImageView.setImageResource(R.drawable.m3x);
                    targetShowImageView.setImageResource(R.drawable.m3x);
                    layoutTarget.width = 32;
                    layoutTarget.height = 20;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        if(easyMediumHard == 2)
        {
            
            switch (sender)
            {
                case 0: 
                {
                    targetImageView.setImageResource(R.drawable.h0x);
                    targetShowImageView.setImageResource(R.drawable.h0x);
                    layoutTarget.width = 29;
                    layoutTarget.height = 29;
                    break;
                }
                case 1: 
                {
                    targetImageView.setImageResource(R.drawable.h1x);
                    targetShowImageView.setImageResource(R.drawable.h1x);
                    layoutTarget.width = 21;
                    layoutTarget.height = 21;
                    break;
                }
                case 2:
                {
                    targetImageView.setImageResource(R.drawable.h2x);
                    targetShowImageView.setImageResource(R.drawable.h2x);
                    layoutTarget.width = 39;
                    layoutTarget.height = 39;
                    break;
                }
                case 3: 
                {
                    targetImageView.setImageResource(R.drawable.h3x);
                    targetShowImageView.setImageResource(R.drawable.h3x);
                    layoutTarget.width = 11;
                    layoutTarget.height = 13;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        
        targetImageView.setLayoutParams(layoutTarget);
        

        
        webView.addView(targetImageView);  
    }
    
    /**
     * Picks a random spot for the target from the current level's table, never the same index as
     * the last pick, and places the view relative to the current pan. previousPositionNumber is
     * shared across levels, so after switching levels the first pick still avoids the previous
     * level's last index.
     */
    void setTargetImagePosition()
    {
        random_Number = new Random();
        
        if(easyMediumHard == 0)
        {
            switch(currentLevel)
            {
                case 0:
                {
                    // Re-rolls until the index differs from the last one. With 7 spots each roll
                    // succeeds 6 times in 7, and the loop ends as soon as one does.
                    do
                    {
                        positionNumber = random_Number.nextInt(7);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    // Coordinates are pixels in this level's picture, at the 1282 x 900 size set
                    // in getHiddenImageWidthAndHeight.
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 43; targetPositionY = 467;break;
                        }
                        case 1:
                        {
                            targetPositionX = 37; targetPositionY = 781;break;
                        }
                        case 2:
                        {
                            targetPositionX = 202; targetPositionY = 759;break;
                        }
                        case 3:
                        {
                            targetPositionX = 43; targetPositionY = 467;break;
                        }
                        case 4:
                        {
                            targetPositionX = 375; targetPositionY = 55;break;
                        }
                        case 5:
                        {
                            targetPositionX = 731; targetPositionY = 594;break;
                        }
                        case 6:
                        {
                            targetPositionX = 1032; targetPositionY = 705;break;
                        } 
                    }

                    break;
                }
                case 1:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(7);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 730; targetPositionY = 748;break;
                        }
                        case 1:
                        {
                            targetPositionX = 461; targetPositionY = 746;break;
                        }
                        case 2:
                        {
                            targetPositionX = 20; targetPositionY = 638;break;
                        }
                        case 3:
                        {
                            targetPositionX = 363; targetPositionY = 477;break;
                        }
                        case 4:
                        {
                            targetPositionX = 776; targetPositionY = 408;break;
                        }
                        case 5:
                        {
                            targetPositionX = 385; targetPositionY = 347;break;
                        }
                        case 6:
                        {
                            targetPositionX = 196; targetPositionY = 338;break;
                        }    
                    }  
                    break;
                }
                
                case 2:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(7);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 252; targetPositionY = 189;break;
                        }
                        case 1:
                        {
                            targetPositionX = 150; targetPositionY = 472;break;
                        }
                        case 2:
                        {
                            targetPositionX = 409; targetPositionY = 599;break;
                        }
                        case 3:
                        {
                            targetPositionX = 690; targetPositionY = 115;break;
                        }
                        case 4:
                        {
                            targetPositionX = 1060; targetPositionY = 0;break;
                        }
                        case 5:
                        {
                            targetPositionX = 994; targetPositionY = 566;break;
                        }
                        case 6:
                        {
                            targetPositionX = 481; targetPositionY = 834;break;
                        }    
                    } 
                    break;
                }
                
                
                case 3:    
                {
                    do
                    {
                        // This level has 8 spots, so the bound is 8. Each bound must equal the
                        // number of cases, or some rolls would leave the previous coordinates in
                        // place.
                        positionNumber = random_Number.nextInt(8);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 34; targetPositionY = 30;break;
                        }
                        case 1:
                        {
                            targetPositionX = 230; targetPositionY = 115;break;
                        }
                        case 2:
                        {
                            targetPositionX = 192; targetPositionY = 421;break;
                        }
                        case 3:
                        {
                            targetPositionX = 65; targetPositionY = 677;break;
                        }
                        case 4:
                        {
                            targetPositionX = 346; targetPositionY = 668;break;
                        }
                        case 5:
                        {
                            targetPositionX = 449; targetPositionY = 342;break;
                        }
                        case 6:
                        {
                            targetPositionX = 620; targetPositionY = 775;break;
                        } 
                        case 7:
                        {
                            targetPositionX = 530; targetPositionY = 591;break;
                        }  
                    }  
                    break;
                }
            }   
        }//easy
        
        if(easyMediumHard == 1)
        {
            switch(currentLevel)
            {
                case 0:
                {
                    do
                    {
                        // Medium level 0 has 9 spots in a 700 x 900 picture.
                        positionNumber = random_Number.nextInt(9);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 126; targetPositionY = 113;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 350; targetPositionY = 61;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 575; targetPositionY = 113;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 124; targetPositionY = 217;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 294; targetPositionY = 373;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 574; targetPositionY = 475;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 125; targetPositionY = 787;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 462; targetPositionY = 839;break;   
                        }
                        case 8:
                        {
                            targetPositionX = 14; targetPositionY = 735;break;   
                        } 
                    }
                    break;
                }
                
                case 1:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(8);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 63; targetPositionY = 16;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 414; targetPositionY = 136;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 706; targetPositionY = 11;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 232; targetPositionY = 326;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 600; targetPositionY = 415;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 859; targetPositionY = 137;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 602; targetPositionY = 863;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 150; targetPositionY = 863;break;   
                        }
                    }
                    break;
                }
                
                case 2:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(7);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 194; targetPositionY = 495;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 171; targetPositionY = 276;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 390; targetPositionY = 576;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 571; targetPositionY = 783;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 783; targetPositionY = 437;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 768; targetPositionY = 801;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 1066; targetPositionY = 142;break;   
                        }
                    }
                    break;
                }
                
                case 3:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(7);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 105; targetPositionY = 114;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 248; targetPositionY = 619;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 291; targetPositionY = 819;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 442; targetPositionY = 366;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 679; targetPositionY = 160;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 997; targetPositionY = 196;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 841; targetPositionY = 569;break;   
                        }
                    }
                    break;
                }
                
            }   
        }//medium
        
        if(easyMediumHard == 2)
        {
            switch(currentLevel)
            {
                case 0:
                {
                    do
                    {
                        // Hard level 0 has 10 spots, so the bound is 10.
                        positionNumber = random_Number.nextInt(10);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 150; targetPositionY = 89;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 481; targetPositionY = 29;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 841; targetPositionY = 60;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 752; targetPositionY = 389;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 420; targetPositionY = 390;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 121; targetPositionY = 480;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 150; targetPositionY = 839;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 512; targetPositionY = 839;break;   
                        }
                        case 8:
                        {
                            targetPositionX = 811; targetPositionY = 750;break;   
                        }
                        
                        case 9:
                        {
                            targetPositionX = 210; targetPositionY = 510;break;   
                        }
                    }
                    break;
                }
                
                case 1:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(9);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 113; targetPositionY = 363;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 167; targetPositionY = 678;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 372; targetPositionY = 602;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 884; targetPositionY = 870;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 1040; targetPositionY = 719;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 804; targetPositionY = 286;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 860; targetPositionY = 186;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 461; targetPositionY = 7;break;   
                        }
                        case 8:
                        {
                            targetPositionX = 119; targetPositionY = 371;break;   
                        }
                    }
                    break;
                }
                
                case 2:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(10);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 108; targetPositionY = 39;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 449; targetPositionY = 122;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 725; targetPositionY = 40;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 725; targetPositionY = 325;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 418; targetPositionY = 324;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 107; targetPositionY = 406;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 142; targetPositionY = 694;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 553; targetPositionY = 859;break;   
                        }
                        case 8:
                        {
                            targetPositionX = 762; targetPositionY = 736;break;   
                        }
                        case 9:
                        {
                            targetPositionX = 279; targetPositionY = 530;break;   
                        }
                    }
                    break;
                }
                
                case 3:    
                {
                    do
                    {
                        positionNumber = random_Number.nextInt(9);
                    }
                    while(positionNumber == previousPositionNumber);
                    
                    switch(positionNumber)
                    {
                        case 0:
                        {
                            targetPositionX = 126; targetPositionY = 98;break;   
                        }
                        case 1:
                        {
                            targetPositionX = 293; targetPositionY = 60;break;  
                        }
                        case 2:
                        {
                            targetPositionX = 481; targetPositionY = 107;break;   
                        }
                        case 3:
                        {
                            targetPositionX = 341; targetPositionY = 332;break;   
                        }
                        case 4:
                        {
                            targetPositionX = 143; targetPositionY = 408;break;   
                        }
                        case 5:
                        {
                            targetPositionX = 476; targetPositionY = 483;break;   
                        }
                        case 6:
                        {
                            targetPositionX = 234; targetPositionY = 568;break;   
                        }
                        case 7:
                        {
                            targetPositionX = 388; targetPositionY = 719;break;   
                        }
                        case 8:
                        {
                            targetPositionX = 202; targetPositionY = 802;break;   
                        }
                    }
                    break;
                }
            }   
        }//hard
       
        // Stored so the next call for any level excludes this index.
        previousPositionNumber = positionNumber;
        
        // Screen position is the picture coordinate minus the current scroll: a spot at x = 731
        // with the picture scrolled 300 px right is drawn at 431.
        targetImageView.setX(targetPositionX  - bgImageView.getScrollX());
        targetImageView.setY(targetPositionY - bgImageView.getScrollY());

    }
    
    /**
     * 0 slides the menu layer below the screen to reveal the game; any other value puts it back at
     * the top, covering the game.
     */
    void setMainView(int sender)
    {
        if(sender == 0)
        {
            layoutMain = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutMain.height = screenHeight;
            layoutMain.width = screenWidth;
            layoutMain.topMargin = screenHeight;
            mainLayout.setLayoutParams(layoutMain);
        }
        else
        {
            layoutMain = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutMain.height = screenHeight;
            layoutMain.width = screenWidth;
            layoutMain.topMargin = 0;
            mainLayout.setLayoutParams(layoutMain);

        }
    }
    
    
    
    
        /**
         * Shows the bar image for the current step and advances the step; m_statusChecker calls it
         * once per tick. Step 10 shows the empty bar and calls stopRepeatingTask, which cancels
         * the pending tick, resets the step to 0 and reshows the cover.
         */
        void setTimeBarImage(int sender)
        {
            
            // On easy, bar0 shows at 0 s and bar9 at 13.5 s. The tick at 15 s reaches step 10 and
            // ends the round.
            switch (timeBarNumber)
            {
                case 0:
                {
                    timeBar.setImageResource(R.drawable.bar0);
                    break;
                }
                case 1:
                {
                    timeBar.setImageResource(R.drawable.bar1);
                    break;
                }
                case 2:
                {
                    timeBar.setImageResource(R.drawable.bar2);
                    break;
                }
                case 3:
                {
                    timeBar.setImageResource(R.drawable.bar3);
                    break;
                }
                case 4:
                {
                    timeBar.setImageResource(R.drawable.bar4);
                    break;
                }
                case 5:
                {
                    timeBar.setImageResource(R.drawable.bar5);
                    break;
                }
                case 6:
                {
                    timeBar.setImageResource(R.drawable.bar6);
                    break;
                }
                case 7:
                {
                    timeBar.setImageResource(R.drawable.bar7);
                    break;
                }
                case 8:
                {
                    timeBar.setImageResource(R.drawable.bar8);
                    break;
                }
                case 9:
                {
                    timeBar.setImageResource(R.drawable.bar9);
                    break;
                }
                case 10:
                {
                    timeBar.setImageResource(R.drawable.barempty);
                    stopRepeatingTask();
                    return;
                }
                default:
                {
                    break;
                }
            }
            
            // Counts 0..9 here; step 10 returned above with the counter reset to 0 by
            // stopRepeatingTask, so the next round starts at bar0 again.
            if(timeBarNumber < 10)
            {
                timeBarNumber++;
            }
            else
            {
                timeBarNumber = 0;
            }
        }

        /**
         * The first tick runs right away on the calling thread, showing bar0 and posting the next
         * tick. timerIsActive is set after it returns, which is fine because step 0 never stops
         * the timer.
         */
        void startRepeatingTask()
        {        
            m_statusChecker.run();
            timerIsActive = 1;
        }
        /**
         * Cancels the pending tick and resets the step. It also restores the faded-in cover and
         * the "incomplete / try again" texts, so a caller announcing a win must set its own status
         * afterwards.
         */
        void stopRepeatingTask()
        {
            handlerRepeater.removeCallbacks(m_statusChecker);
            
            timerIsActive = 0;
            timeBarNumber = 0;
           putGameCoverOnScreen(1);
           setStatusTextView(0);
        }
        
        
        
        /**
         * Clears all five marks, records a win for levels 0 to 3 when the argument is one of them,
         * then shows a mark for each easy level with a saved value above zero. Any other argument,
         * such as 100 or level 4, only reloads the marks. The fifth mark is cleared here but never
         * set.
         */
        void setEasyCheckMarks(int sender)
        {
            
            for(int i = 0; i < 5; i++)
            {
                checkMarkImageViewArray[i].setImageResource(0);
            }
            
            
            myPreferences = getSharedPreferences("myPreferences",
                    MODE_PRIVATE);
            editor = myPreferences.edit();
            

            switch(sender)
            {
                case 0:
                {
                    editor.putInt("leveleasy0", 11);
                    break;
                }
                case 1:
                {
                    editor.putInt("leveleasy1", 11);
                    break;
                }
                case 2:
                {
                    editor.putInt("leveleasy2", 21);
                    break;
                }
                case 3:
                {
                    editor.putInt("leveleasy3", 31);
                    break;
                }
            }
                    
         
            // commit writes before returning, so the reads below already see this win.
            editor.commit();
            
            if(myPreferences.getInt("leveleasy0", 0) > 0)
            {
                checkMarkImageViewArray[0].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("leveleasy1", 0) > 0)
            {
                checkMarkImageViewArray[1].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("leveleasy2", 0) > 0)
            {
                checkMarkImageViewArray[2].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("leveleasy3", 0) > 0)
            {
                checkMarkImageViewArray[3].setImageResource(R.drawable.check);
            }

        }

        /**
         * Same as setEasyCheckMarks, using the medium keys.
         */
        void setMediumCheckMarks(int sender)
        {            
            for(int i = 0; i < 5; i++)
            {
                checkMarkImageViewArray[i].setImageResource(0);
            }
            
            
            myPreferences = getSharedPreferences("myPreferences",
                    MODE_PRIVATE);
            editor = myPreferences.edit();
            

            switch(sender)
            {
                case 0:
                {
                    editor.putInt("levelmedium0", 11);
                    break;
                }
                case 1:
                {
                    editor.putInt("levelmedium1", 11);
                    break;
                }
                case 2:
                {
                    editor.putInt("levelmedium2", 21);
                    break;
                }
                case 3:
                {
                    editor.putInt("levelmedium3", 31);
                    break;
                }
            }
      
            editor.commit();
            
            if(myPreferences.getInt("levelmedium0", 0) > 0)
            {
                checkMarkImageViewArray[0].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelmedium1", 0) > 0)
            {
                checkMarkImageViewArray[1].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelmedium2", 0) > 0)
            {
                checkMarkImageViewArray[2].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelmedium3", 0) > 0)
            {
                checkMarkImageViewArray[3].setImageResource(R.drawable.check);
            }

        }
        
        /**
         * Same as setEasyCheckMarks, using the hard keys.
         */
        void setHardCheckMarks(int sender)
        {
            for(int i = 0; i < 5; i++)
            {
                checkMarkImageViewArray[i].setImageResource(0);
            }
            
            
            myPreferences = getSharedPreferences("myPreferences",
                    MODE_PRIVATE);
            editor = myPreferences.edit();
            

            switch(sender)
            {
                case 0:
                {
                    editor.putInt("levelhard0", 11);
                    break;
                }
                case 1:
                {
                    editor.putInt("levelhard1", 11);
                    break;
                }
                case 2:
                {
                    editor.putInt("levelhard2", 21);
                    break;
                }
                case 3:
                {
                    editor.putInt("levelhard3", 31);
                    break;
                }
            }
 
            editor.commit();
            
            if(myPreferences.getInt("levelhard0", 0) > 0)
            {
                checkMarkImageViewArray[0].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelhard1", 0) > 0)
            {
                checkMarkImageViewArray[1].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelhard2", 0) > 0)
            {
                checkMarkImageViewArray[2].setImageResource(R.drawable.check);
            }
            
            if(myPreferences.getInt("levelhard3", 0) > 0)
            {
                checkMarkImageViewArray[3].setImageResource(R.drawable.check);
            }

        }
        
        
        
        /**
         * Creates the five check-mark views over the thumbnail positions and adds them to the root
         * layout, then loads the easy marks. It depends on levelHeight, levelWidth and the screen
         * size, all set earlier in onCreate.
         */
        void declareCheckMarks()
    {
        for (int i = 0; i < 5; i++)
        {
            
            checkMarkImageViewArray[i] = new ImageView(this);         
            checkMarkImageViewArray[i].setScaleType(ScaleType.CENTER_INSIDE);
            
            layoutCheckMarkImageViewArray = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutCheckMarkImageViewArray.height = levelHeight;
            layoutCheckMarkImageViewArray.width = levelWidth;
            layoutCheckMarkImageViewArray.topMargin = (int) (screenHeight * 0.5);
            layoutCheckMarkImageViewArray.leftMargin = (int) (((screenWidth / 4 * i ) + (screenWidth * 0.02)));
            checkMarkImageViewArray[i].setLayoutParams(layoutCheckMarkImageViewArray);
            layout.addView(checkMarkImageViewArray[i]);
        }
        
        setEasyCheckMarks(100);
    }


        /**
         * 0 turns sound on and anything else turns it off. The icon, the in-memory flag and the
         * saved "sound" preference are updated together, so the next launch starts in the same
         * state.
         */
        void setSound(int sender)
        {
            if (sender == 0)
            {
                soundImageView.setBackgroundResource(R.drawable.soundon);
                soundIsOn = 1;
            }
            else
            {
                soundImageView.setBackgroundResource(R.drawable.soundoff);
                soundIsOn = 0;
            }

            myPreferencesSound = getSharedPreferences("myPreferencesSound",
                    MODE_PRIVATE);
            editorSound = myPreferencesSound.edit();
            editorSound.putInt("sound", soundIsOn);
            editorSound.commit();
        }
        
        
        /**
         * Text size in sp from a base size. A shorter screen side under 800 px keeps the base,
         * and 800 px or more adds 4. Then hdpi, xhdpi, xxhdpi and xxxhdpi take 4 off any
         * size of 10 or more; other densities keep it.
         */
        int convertTextSizeForDevices(int sender)
        {
            
            // Below 480 px on the shorter side the base size applies as well.
            fontSize = sender;
            if(screenWidth >= 480 && screenHeight >= screenWidth)
            {
                fontSize = sender;
            }
            else if(screenHeight >= 480 && screenWidth >= screenHeight)
            {
                fontSize = sender;
            }
            
            if(screenWidth >= 800 && screenHeight >= screenWidth)
            {
                fontSize = sender + 4;
            }
            else if(screenHeight >= 800 && screenWidth >= screenHeight)
            {
                fontSize = sender + 4;
            }
            
            if(screenWidth >= 1040 && screenHeight >= screenWidth)
            {
                fontSize = sender + 4;
            }
            else if(screenHeight >= 1040 && screenWidth >= screenHeight)
            {
                fontSize = sender + 4;
            } 

            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            
            // Worked case: base 16 on a 1080 x 1920 screen is 20 after the size step (the 1040
            // check adds nothing more), and xxhdpi takes 4 off, giving 16. The same base on a 480
            // x 800 mdpi screen stays 16.
            switch(metrics.densityDpi)
            {
                case DisplayMetrics.DENSITY_HIGH:
                                  {
                                        if(fontSize >= 10)
                                        {
                                            fontSize = fontSize - 4;
                                        }
                                      break;
                                  }
                case DisplayMetrics.DENSITY_XHIGH:
                                  {
                                      if(fontSize >= 10)
                                      {
                                          fontSize = fontSize - 4;
                                      }
                                      break;
                                  }
                case DisplayMetrics.DENSITY_XXHIGH:
                                  {

                                      if(fontSize >= 10)
                                      {
                                          fontSize = fontSize - 4;
                                      }
                                      break;
                                  }
                case DisplayMetrics.DENSITY_XXXHIGH:
                                  {

                                      if(fontSize >= 10)
                                      {
                                          fontSize = fontSize - 4;
                                      }
                                      break;
                                  }
            }
            
            return fontSize;
        }
        
        
            /**
             * Stores the display's pixel size in the static fields. API 13 and later use
             * Display.getSize, and older versions use the deprecated getWidth and getHeight.
             */
            public static void getWidthAndHeight(Context mContext)
            {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
                 {
                     Point size = new Point();
                     display.getSize(size);
                     screenWidth = size.x;
                     screenHeight = size.y;
                 }
                 else
                 {
                     screenWidth = display.getWidth();
                     screenHeight = display.getHeight();
                 }
            }
            
}
