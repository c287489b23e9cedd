/*
 * Launches the game activity twice under Robolectric to check first-launch handling. The first
 * launch must register the static instance, inflate the currency view, store false under "first"
 * in the "System" preferences and show no toast. The second launch must bring the toast count to
 * two, with both toasts carrying the same non-blank text and the later one shown long.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Toast;

import com.soldarix.cig2basis.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    @Test public void firstLaunchStoresTheFlagAndLaterLaunchesShowTheMessageTwice()
    {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        assertEquals(game, Game.instance);
        assertNotNull(game.findViewById(R.id.game_currency));
        // The default true is returned only when the key is absent, so reading false proves the
        // launch wrote the flag.
        assertFalse(game.getSharedPreferences("System", Context.MODE_PRIVATE).getBoolean("first", true));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(0, toasts.size());

        Robolectric.buildActivity(Game.class).setup();
        assertEquals(2, toasts.size());
        // The shown text is not exposed publicly, so it is read by reflection from the toast
        // shadow's "text" field.
        String text = ReflectionHelpers.getField(shadowOf(toasts.get(0)), "text");
        assertFalse(text.trim().isEmpty());
        assertEquals(text, ReflectionHelpers.getField(shadowOf(toasts.get(1)), "text"));
        assertEquals(Toast.LENGTH_LONG, toasts.get(1).getDuration());
    }
}
