/*
 * Renders the launch screen for a look: it starts MainActivity on a 720x1280 screen, lets three
 * seconds of the main looper's clock pass, draws the window into a bitmap, and writes it as a PNG.
 * It asserts nothing.
 */
package com.syroto.findinghiddenobjectsfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and saves what its window shows to target/screen.png.
 * Run with: mvn -B test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen
{
    @Test
    public void start() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds lets the animations and delayed work posted at start settle before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View window = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha. NATIVE graphics mode makes draw() produce real
        // pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png")))
        {
            // PNG is lossless, so the quality value is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
