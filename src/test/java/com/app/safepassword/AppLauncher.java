/*
 * Renders whatever screen the launch Intent opens and writes it out as a PNG, giving a look at the
 * app without a device.
 */
package com.app.safepassword;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: `mvn -q test -Dtest=AppLauncher`. Prints the screen that the splash opens
 * and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends Screens {

    @Test
    public void start() throws Exception {
        Activity screen = open(launch());
        System.out.println(screen.getClass().getName() + ": " + text(screen, R.id.tvtitle));
        View window = screen.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. The qualifiers fix a 360x640 dp
        // screen at xhdpi, so the window is about 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored; try-with-resources closes
            // the stream even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
