/*
 * Starts the game: onCreate stores the activity in the static instance and only then sets the
 * layout. Because isTablet reads that field, any call to it made while setContentView runs depends
 * on this order.
 */
package game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.view.UnityPlayer;
import com.soldarix.cig2basis.R;

/**
 * The game's activity: the program's start.
 */
public class Game extends Activity
{
    public static Game instance;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        UnityPlayer.request(this);
        setContentView(R.layout.game);
    }

    public View inflate(int layoutId)
    {
        return getLayoutInflater().inflate(layoutId, null);
    }

    public static boolean isTablet()
    {
        // For example, a screen whose shorter side is 600 dp or more counts as a tablet, and one
        // of 599 dp does not.
        return instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
