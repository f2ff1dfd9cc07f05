// Stand-in for FloatingView (com.imuxuan.floatingview), which no registry serves here: the
// floating button itself, a round blue badge with a word on it.
package com.imuxuan.floatingview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A fixed round badge only: unlike the library's view, it cannot be dragged and does not snap to
 * the screen edge.
 */
public class FloatingMagnetView extends FrameLayout {
    MagnetViewListener listener;

    public FloatingMagnetView(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        setBackground(circle);
        TextView word = new TextView(context);
        word.setText("客服");
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(FloatingMagnetView.this);
                }
            }
        });
    }
}
