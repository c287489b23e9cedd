/*
 * Tests the custom Button inflated from the game layout: its default look, the pressed background
 * while touched, the guard that ignores repeated clicks within 200 ms, colour choice by name, and
 * green as the default. Each test launches a fresh activity and attaches a listener that counts
 * clicks in the clicks field.
 */
package gui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;

import com.soldarix.cig2basis.R;

import game.Game;

import managers.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest
{
    private Button button;
    private int clicks;

    @Before public void launch()
    {
        button = Robolectric.buildActivity(Game.class).setup().get().findViewById(R.id.game_button);
        button.setOnClickListener(v -> clicks++);
    }

    private int background()
    {
        // Backgrounds are compared by the drawable resource id they were created from, not by
        // their pixels.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private void touch(int action)
    {
        // Each event lands at (10, 10) inside the view with both times set to 0, so only the
        // action differs between calls.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test public void tapShowsThePressedBackgroundAndClicksOnce()
    {
        assertEquals(R.drawable.button_green_inactive, background());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(Gravity.CENTER, button.getGravity());
        assertEquals(ResourceManager.getFont(), button.getTypeface());

        touch(MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.button_green_pressed, background());
        touch(MotionEvent.ACTION_UP);
        // A click from ACTION_UP is delivered through a runnable posted to the main looper, so the
        // looper must be idled before the count and background are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.button_green_inactive, background());
        assertEquals(1, clicks);
    }

    @Test public void clicksWithin200msCountOnce() throws InterruptedException
    {
        // Two back-to-back clicks fall inside the 200 ms window, so the second must be dropped.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks);
        // After the 200 ms sleep the window has passed, so the third click counts and the total
        // becomes 2.
        Thread.sleep(200);
        button.performClick();
        assertEquals(2, clicks);
    }

    @Test public void setColorIgnoresCaseAndAnUnknownNameKeepsTheBackground()
    {
        button.setColor("BLUE");
        assertEquals(R.drawable.button_blue_inactive, background());
        button.setSelected(true);
        assertEquals(R.drawable.button_blue_pressed, background());
        // "BLUE" matched blue above, but "purple" matches nothing, so the blue pressed background
        // and the selected state must both stay.
        button.setColor("purple");
        assertEquals(R.drawable.button_blue_pressed, background());
    }

    @Test public void withoutTheColorAttributeTheButtonIsGreen()
    {
        // An attribute set with no attributes at all, so the green default has to come from the
        // constructor itself.
        button = new Button(button.getContext(), Robolectric.buildAttributeSet().build());
        assertEquals(R.drawable.button_green_inactive, background());
    }
}
