/*
 * Shows a small grey circle as the right-hand compound drawable whenever the field holds text, and
 * empties the field when a touch is released over that circle. A TextWatcher adds or removes the
 * mark after each edit and keeps the left, top and bottom drawables. onTouchEvent claims only that
 * release and leaves every other touch to the normal EditText handling.
 */
package com.galralin.cartwash.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear mark at its right end while it holds text; a tap on the mark empties it.
 */
public class EditTextClearable extends AppCompatEditText {
    private final Drawable clearMark;

    public EditTextClearable(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.LTGRAY);
        // This is 18 dp in pixels, e.g. 36 px at density 2.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mark.setSize(size, size);
        // setCompoundDrawables draws the drawable at the bounds it already has, so without these
        // bounds the mark would have no size.
        mark.setBounds(0, 0, size, size);
        clearMark = mark;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for the setText("") in onTouchEvent, which removes the mark
                // again.
                showClearMark(s.length() > 0);
            }
        });
    }

    private void showClearMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the right padding plus the mark's width. With a width of 300, padding of
        // 12 and a 36 px mark, any release at x of 252 or more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
