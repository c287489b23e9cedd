package gui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soldarix.cig2basis.R;

import gui.Window;

public class Button extends TextView
{
    private boolean selected = false;
    private String color = "green";
    /**
     * Time in ms of the last delivered click, shared by the touch and click handlers; starting at
     * 0 lets the first click through.
     */
    private long lastClick = 0;
    private OnClickListener listener;

    public Button(Context context)
    {
        // Created from code alone, the button gets no font, background, centering or click
        // handling, since initView is not called.
        super(context);
    }

    public Button(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Public methods
     */
    @Override public void setSelected(boolean isSelected)
    {
        // Only a real change restyles, so repeated ACTION_DOWN events do not reload the
        // background.
        if (selected != isSelected)
        {
            this.selected = isSelected;
            super.setSelected(isSelected);
            checkStyle();
            invalidate();
        }
    }

    public void setColor(String color)
    {
        if (!this.color.equals(color))
        {
            this.color = color;
            checkStyle();
            invalidate();
        }
    }

    @Override public void setOnClickListener(OnClickListener listener)
    {
        // The listener is kept here, not handed to the framework, whose slot holds the debouncing
        // handler set in initView.
        this.listener = listener;
    }

    /**
     * View setup
     */
    private void initView(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Button);
        if (typedArray.hasValue(R.styleable.Button_color)) color = typedArray.getString(R.styleable.Button_color);
        typedArray.recycle();

        Window.setCustomFont(this);
        checkStyle();

        setGravity(Gravity.CENTER);
        // Returning false lets the view's own touch handling go on, so the framework may also
        // report a click through the handler below.
        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Press shows the pressed background and release restores it.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    setSelected(true);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    setSelected(false);

                    long currentClick = System.currentTimeMillis();
                    // The touch path stamps lastClick first, so a framework click arriving soon
                    // after is dropped: after a release at 1000, a click at 1005 fails the 200 ms
                    // check and the listener fires once.
                    if (currentClick - lastClick >= 200)
                    {
                        lastClick = currentClick;

                        if (listener != null)
                        {
                            listener.onClick(v);
                        }
                    }
                }

                return false;
            }
        });

        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                long currentClick = System.currentTimeMillis();
                if (currentClick - lastClick >= 200)
                {
                    lastClick = currentClick;
                    // Restores the unpressed look when the click arrives without the touch release
                    // above.
                    setSelected(false);
                    if (listener != null)
                    {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    private void checkStyle()
    {
        // Text is always white, with a grey shadow when pressed and a semi-transparent black one
        // when not; a colour outside the four names leaves the background unchanged.
        if (selected)
        {
            setTextColor(Color.WHITE);
            setShadowLayer(3, 3, 3, Color.GRAY);
            if (color.equalsIgnoreCase("green")) setBackgroundResource(R.drawable.button_green_pressed);
            else if (color.equalsIgnoreCase("red")) setBackgroundResource(R.drawable.button_red_pressed);
            else if (color.equalsIgnoreCase("blue")) setBackgroundResource(R.drawable.button_blue_pressed);
            else if (color.equalsIgnoreCase("black")) setBackgroundResource(R.drawable.button_black_pressed);
        }
        else
        {
            setTextColor(Color.WHITE);
            setShadowLayer(3, 3, 3, 0x88000000);
            if (color.equalsIgnoreCase("green")) setBackgroundResource(R.drawable.button_green_inactive);
            else if (color.equalsIgnoreCase("red")) setBackgroundResource(R.drawable.button_red_inactive);
            else if (color.equalsIgnoreCase("blue")) setBackgroundResource(R.drawable.button_blue_inactive);
            else if (color.equalsIgnoreCase("black")) setBackgroundResource(R.drawable.button_black_inactive);
        }
    }
}
