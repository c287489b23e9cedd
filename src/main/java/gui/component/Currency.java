/*
 * Shows a value with an optional icon and a progress bar by inflating a layout into a private,
 * unattached view and painting it in onDraw. setValue does all the work when an argument changes.
 * It inflates the layout once, fills in the text, icon and progress, and sizes the parts from this
 * view's measured size and the bar's layout height. It then measures and lays out the inflated
 * view by hand and invalidates. Until setValue has run, nothing is drawn.
 */
package gui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldarix.cig2basis.R;

import game.Game;

import gui.Window;

public class Currency extends View
{
    private String text = "";
    /**
     * Default alignment of the value text; the XML gravity attribute can only switch it to center.
     */
    private int gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    private int imageResourceId = 0;
    private int progress = 0;
    private int textColor = Color.YELLOW;
    private ImageView image;
    private ImageView left;
    private ImageView right;
    /**
     * Inflated content, never added as a child; it is measured, laid out and drawn by hand.
     */
    private View view;
    private View bar;
    private TextView value;
    private android.widget.ProgressBar pbar;
    private boolean showPlus;

    public Currency(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public Currency(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Currency);
        // Null when the attribute is absent.
        text = typedArray.getString(R.styleable.Currency_text);
        if ("center".equalsIgnoreCase(typedArray.getString(R.styleable.Currency_gravity))) gravity = Gravity.CENTER;
        typedArray.recycle();

        invalidate();
    }

    public void setTextColor(int color)
    {
        // Only stored; the inner text picks it up on the next setValue call that counts as a
        // change.
        this.textColor = color;
        invalidate();
    }

    public void setValue(String value, int progress, int imageResourceId, boolean showPlus)
    {
        // Strings are compared by reference, so an equal but distinct String object still counts
        // as a change.
        boolean invalidate = value != this.text || progress != this.progress || imageResourceId != this.imageResourceId || showPlus != this.showPlus;

        if (invalidate)
        {
            this.text = value;
            this.progress = progress;
            this.imageResourceId = imageResourceId;
            this.showPlus = showPlus;

            if (view == null)
            {
                // showPlus picks the layout on the first call only; later calls reuse it but still
                // size the right end for the new flag.
                view = Game.instance.inflate(showPlus ? R.layout.currency_plus : R.layout.currency);
                image = view.findViewById(R.id.currency_image);
                bar = view.findViewById(R.id.currency_bar);
                this.value = view.findViewById(R.id.currency_value);
                left = view.findViewById(R.id.currency_left);
                right = view.findViewById(R.id.currency_right);
            }

            Window.setCustomFont(this.value);
            this.value.setGravity(gravity);
            this.value.setTextColor(textColor);
            this.value.setText(value);
            pbar = view.findViewById(R.id.currency_progress);
            // Progress is read against 10000, so 5000 fills half the bar.
            pbar.setMax(10000);

            // Ids of 0 or 1 hide the image; a later real id shows it again.
            if (imageResourceId > 1)
            {
                image.setImageResource(imageResourceId);
                image.setVisibility(View.VISIBLE);
            }
            else
            {
                image.setVisibility(View.GONE);
            }

            // All measurements below are based on a bar height of 60
            int width = getMeasuredWidth();
            // Sizes come from the last measure pass, so a call before measurement works with 0.
            int height = getMeasuredHeight();

            image.getLayoutParams().width = height;
            image.getLayoutParams().height = height;

            int barHeight = bar.getLayoutParams().height;
            int barMargin = ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).leftMargin;

            // Widths scale with the bar height: at barHeight 30 the left end is 10 wide and the
            // right end 10, or 43 with the plus.
            int leftWidth = (barHeight * 20) / 60;
            int rightWidth = (barHeight * (showPlus ? 86 : 20)) / 60;

            // For example, width 300, margin 10 and barHeight 60 without the plus leave 300 - 10 -
            // 20 - 20 = 250 for the progress bar, and the text's right padding is 10 + 20 = 30.
            width = width - barMargin - leftWidth - rightWidth;
            this.value.getLayoutParams().width = getMeasuredWidth();
            this.value.setPadding(0, 0, ((barHeight * 10) / 60) + rightWidth, 0);

            pbar.setProgress(progress);

            left.getLayoutParams().width = leftWidth;
            right.getLayoutParams().width = rightWidth;
            pbar.getLayoutParams().width = width;

            // Lay out the inflated view manually so it can be drawn in onDraw()
            view.setLayoutParams(new ViewGroup.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
            // Unspecified specs let the content take its natural size before it is placed at the
            // origin.
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            invalidate();
        }
    }

    @Override protected void onDraw(Canvas canvas)
    {
        if (view != null)
        {
            view.draw(canvas);
        }
    }
}
