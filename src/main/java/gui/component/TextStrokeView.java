/*
 * Extends TextView with the shared custom font, an optional thin outline made from a text shadow,
 * and an optional strike-through image painted over the drawn text at the view's full size. The
 * outline comes from XML attributes in initView, while setStrikeThrough toggles the strike at
 * runtime.
 */
package gui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldarix.cig2basis.R;

import gui.Window;

import managers.ResourceManager;

public class TextStrokeView extends TextView
{
    private boolean strikeThrough = false;

    public TextStrokeView(Context context)
    {
        // Created from code alone, the view has neither outline nor custom font.
        super(context);
    }

    public TextStrokeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextStrokeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextStrokeView);
        boolean stroke = typedArray.getBoolean(R.styleable.TextStrokeView_stroke,  false);
        int strokeColor = typedArray.getColor(R.styleable.TextStrokeView_strokeColor,  Color.WHITE);
        typedArray.recycle();
        if (stroke)
        {
            // A radius of 2 with a near-zero offset spreads the shadow evenly round the glyphs,
            // giving the outline; its colour defaults to white.
            setShadowLayer(2, 0.3f, 0.3f, strokeColor);
        }
        Window.setCustomFont(this);
    }

    public void setStrikeThrough(boolean enabled)
    {
        strikeThrough = enabled;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (strikeThrough)
        {
            Bitmap bitmap = ResourceManager.getBitmapUnscaled("images/red_strike.png");
            // The image is stretched to the measured size without keeping its aspect ratio, and it
            // is loaded and scaled again on every draw.
            bitmap = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), true);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
