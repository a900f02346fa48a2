/*
 * Reports a released touch on one of the field's compound drawables to a single listener and
 * consumes it. Every other touch, and every touch while no listener is set, goes to the normal
 * EditText handling.
 */
package com.app.custom_ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that tells its DrawableClickListener when a touch is released on one of its compound drawables.
 */
public class CustomEditText extends EditText {

    private DrawableClickListener clickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables(); // left, top, right, bottom
            float x = event.getX(), y = event.getY();
            DrawableClickListener.DrawablePosition target = null;
            // Zones are tested in the order left, right, top, bottom, so a release in a corner
            // that falls in two zones counts as LEFT or RIGHT. A zone is the total padding on that
            // side, which includes the drawable: with a width of 300 and a total right padding of
            // 48, any x from 252 up counts as RIGHT.
            if (drawables[0] != null && x <= getTotalPaddingLeft())
                target = DrawableClickListener.DrawablePosition.LEFT;
            else if (drawables[2] != null && x >= getWidth() - getTotalPaddingRight())
                target = DrawableClickListener.DrawablePosition.RIGHT;
            else if (drawables[1] != null && y <= getTotalPaddingTop())
                target = DrawableClickListener.DrawablePosition.TOP;
            else if (drawables[3] != null && y >= getHeight() - getTotalPaddingBottom())
                target = DrawableClickListener.DrawablePosition.BOTTOM;
            if (target != null) {
                clickListener.onClick(target);
                // Returning true skips super, so this release never reaches EditText's own
                // handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
