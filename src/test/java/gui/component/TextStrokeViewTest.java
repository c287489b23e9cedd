/*
 * Checks the TextStrokeView inflated from the game layout: a black shadow of radius 2 drawn around
 * the text, the regular font, and a red strike-through line that can be switched on and off.
 */
package gui.component;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.soldarix.cig2basis.R;

import game.Game;

import managers.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStrokeViewTest
{
    /**
     * Draws the view into a bitmap of its own size and counts the pure red pixels along the middle
     * row, where the strike-through line is expected to run.
     */
    private static int redPixelsAcrossTheMiddle(TextStrokeView view)
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
        {
            // Only pixels exactly equal to Color.RED count, so blended edge pixels are ignored; a
            // view 40 px high is sampled on row 20.
            if (bitmap.getPixel(x, bitmap.getHeight() / 2) == Color.RED) red++;
        }
        return red;
    }

    @Test public void strokeFontAndStrikeThrough()
    {
        TextStrokeView view = Robolectric.buildActivity(Game.class).setup().get().findViewById(R.id.game_text);
        assertEquals(Color.BLACK, view.getShadowColor());
        assertEquals(2f, view.getShadowRadius(), 0);
        assertEquals(ResourceManager.getFont(), view.getTypeface());

        assertEquals(0, redPixelsAcrossTheMiddle(view));
        view.setStrikeThrough(true);
        // With the line on, every pixel of the middle row must be red, so the count equals the
        // view width.
        assertEquals(view.getWidth(), redPixelsAcrossTheMiddle(view));
        view.setStrikeThrough(false);
        // Turning the line off must remove it completely, bringing the count back to 0.
        assertEquals(0, redPixelsAcrossTheMiddle(view));
    }
}
