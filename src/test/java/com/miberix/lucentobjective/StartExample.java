package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: opens splash as the launcher does, lets its delay pass, opens each screen
 * that the app starts in turn, and writes a PNG of the screen it ends on (target/start.png, or the
 * path in -Dstart.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void splashOpensHome() throws Exception {
        Activity current = Robolectric.buildActivity(splash.class).setup().get();
        // splash's DeferredTask starts home once its 2 s delay has passed, not before.
        idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(current).peekNextStartedActivity());
        idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 5; i++) {
            if (shadowOf(current).peekNextStartedActivity() == null) break;
            current = start(current);
            idleFor(Duration.ofSeconds(3));
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("start.png", "target/start.png")))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue("ended on " + current.getClass().getSimpleName(), current instanceof home);
        assertEquals(16, ((androidx.recyclerview.widget.RecyclerView) current.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
