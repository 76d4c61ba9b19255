package com.example.xiangqdyb3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.xiangqdyb3.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host would (Robolectric is its host here): the backend stand-in, then
 * MainActivity; once the home reply is in, prints the texts on screen and writes
 * target/screenshot.png. Not a test: run it with mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendStandIn.start();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loader going GONE marks the home reply as handled; printing or drawing earlier would
        // miss the sections.
        TestSupport.waitFor(() -> activity.findViewById(R.id.mkloader_image).getVisibility() == View.GONE);
        View screen = activity.getWindow().getDecorView();
        for (String text : TestSupport.texts(screen)) {
            System.out.println(text);
        }
        // setup() has laid out the decor view at the configured window size; createBitmap throws
        // on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist there.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
