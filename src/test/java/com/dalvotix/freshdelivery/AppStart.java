package com.dalvotix.freshdelivery;

import android.graphics.Bitmap;
import android.view.View;

import com.dalvotix.freshdelivery.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): runs the app under Robolectric, its host here, against the backend stand-in;
 * prints the activity shown and its texts, and writes the screen to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BaseAppTest {

    @Test
    public void start() throws IOException {
        HomeActivity home = startApp();
        View screen = home.getWindow().getDecorView();
        System.out.println("Backend stand-in: " + backend.url());
        System.out.println("Showing: " + home.getClass().getName());
        System.out.println("Texts: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
