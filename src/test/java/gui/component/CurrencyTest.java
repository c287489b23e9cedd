/*
 * Tests the Currency bar from the game layout and built from attribute sets. setValue fills the
 * text, progress bar, side parts and image, and only after that does drawing produce pixels.
 * Colour, gravity and font come from attributes, setTextColor and the tablet check. Parts are
 * found by id inside the private inner view, and native graphics mode is used so that drawn pixels
 * can be read back.
 */
package gui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldarix.cig2basis.R;

import game.Game;

import managers.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrencyTest
{
    private Game game;
    private Currency currency;

    @Before public void launch()
    {
        game = Robolectric.buildActivity(Game.class).setup().get();
        currency = game.findViewById(R.id.game_currency);
    }

    private static View part(Currency currency, int id)
    {
        // The inner layout lives in a private field named "view", so it is fetched by reflection
        // and then searched by id.
        return ((View) ReflectionHelpers.getField(currency, "view")).findViewById(id);
    }

    private Bitmap draw()
    {
        // The 200 by 40 bitmap matches the size the other test measures its own Currency at.
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        currency.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test public void setValueBuildsTheBarAndDrawsIt()
    {
        Bitmap before = draw();
        // Before setValue nothing is drawn, so the result must equal a freshly created, untouched
        // bitmap.
        assertTrue(before.sameAs(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));

        // The string is shown exactly as given, 5000 is the progress, the drawable id is applied
        // to the bar, and false keeps the image visible.
        currency.setValue("1,250", 5000, R.drawable.button_blue_inactive, false);
        TextView value = (TextView) part(currency, R.id.currency_value);
        assertEquals("1,250", value.getText().toString());
        assertEquals(Color.YELLOW, value.getCurrentTextColor());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, value.getGravity());
        assertEquals(ResourceManager.getFont(), value.getTypeface());
        ProgressBar progress = (ProgressBar) part(currency, R.id.currency_progress);
        // With a maximum of 10000, a progress of 5000 fills half the bar.
        assertEquals(10000, progress.getMax());
        assertEquals(5000, progress.getProgress());
        // The expected width is 200 − 15 − 10 − 10 = 165 px; the two 10s match the left and right
        // part widths checked next.
        assertEquals(200 - 15 - 10 - 10, progress.getWidth());
        assertEquals(10, part(currency, R.id.currency_left).getWidth());
        assertEquals(10, part(currency, R.id.currency_right).getWidth());
        assertEquals(View.VISIBLE, part(currency, R.id.currency_image).getVisibility());
        // After setValue, drawing must put this exact colour at (20, 20), where the blank drawing
        // above had none.
        assertEquals(0xff1e63c8, draw().getPixel(20, 20));
    }

    @Test public void centreGravityPlusCapTextColourAndHiddenImage()
    {
        Currency centred = new Currency(game, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "0").addAttribute(R.attr.gravity, "CENTER").build());
        // This Currency is not attached to any layout, so it is measured by hand to fixed 200 by
        // 40 bounds before setValue runs.
        centred.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        centred.setTextColor(Color.RED);
        // The last argument true must hide the image (GONE) and give the right part a background
        // colour different from the left's.
        centred.setValue("7", 0, 1, true);
        TextView value = (TextView) part(centred, R.id.currency_value);
        assertEquals(Gravity.CENTER, value.getGravity());
        assertEquals(Color.RED, value.getCurrentTextColor());
        assertEquals(View.GONE, part(centred, R.id.currency_image).getVisibility());
        View right = part(centred, R.id.currency_right);
        // In this case the right part must be 43 px wide, instead of the 10 px it has in the
        // layout case.
        assertEquals(43, right.getWidth());
        int plain = ((ColorDrawable) part(centred, R.id.currency_left).getBackground()).getColor();
        assertFalse(plain == ((ColorDrawable) right.getBackground()).getColor());
    }

    @Test public void withoutTheGravityAttributeTheTextIsRightAligned()
    {
        // With no attributes at all, the gravity must fall back to right-aligned and vertically
        // centred.
        Currency plain = new Currency(game, Robolectric.buildAttributeSet().build());
        plain.setValue("3", 0, 0, false);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) part(plain, R.id.currency_value)).getGravity());
    }

    /**
     * The sw600dp qualifier makes smallestScreenWidthDp 600, so Game.isTablet returns true and
     * both the currency text and the button switch to the bold font.
     */
    @Test @Config(qualifiers = "sw600dp") public void aTabletUsesTheBoldFont()
    {
        currency.setValue("1", 0, 0, false);
        assertEquals(ResourceManager.getBoldFont(), ((TextView) part(currency, R.id.currency_value)).getTypeface());
        assertEquals(ResourceManager.getBoldFont(), ((Button) game.findViewById(R.id.game_button)).getTypeface());
    }
}
