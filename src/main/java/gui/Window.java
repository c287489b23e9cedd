/*
 * Gives a text view the platform bold font on tablets and the regular font everywhere else, using
 * Game.isTablet to decide.
 */
package gui;

import android.widget.TextView;

import game.Game;

import managers.ResourceManager;

public class Window
{
    public static void setCustomFont(TextView view)
    {
        view.setTypeface(Game.isTablet() ? ResourceManager.getBoldFont() : ResourceManager.getFont());
    }
}
