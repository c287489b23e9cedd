package managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import game.Game;

/**
 * The game's fonts and images. No font file is named, so the fonts are the platform's own.
 */
public class ResourceManager
{
    public static Typeface getFont()
    {
        return Typeface.DEFAULT;
    }

    public static Typeface getBoldFont()
    {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Decodes an image from the game's assets at its own size.
     */
    public static Bitmap getBitmapUnscaled(String path)
    {
        try (InputStream in = Game.instance.getAssets().open(path))
        {
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e)
        {
            throw new RuntimeException(path, e);
        }
    }
}
