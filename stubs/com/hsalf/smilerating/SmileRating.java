/*
 * Stand-in for the SmileRating view (com.hsalf.smilerating): the library is not served anywhere
 * reachable from here. A row of five tappable labels, Terrible, Bad, Okay, Good, Great; a tap
 * selects one (shown bold, the others dimmed). getSelectedSmile() gives its index, 0 (Terrible)
 * to 4 (Great), or -1 before any tap.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    /**
     * Only GOOD and GREAT here; the library also names TERRIBLE, BAD, OKAY and NONE.
     */
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final int NONE = -1;
    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private int selectedSmile = NONE;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            final int smile = i;
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, padding, 0, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smile);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    private void select(int smile) {
        selectedSmile = smile;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == smile);
            label.setTypeface(null, i == smile ? Typeface.BOLD : Typeface.NORMAL);
            label.setAlpha(i == smile ? 1f : 0.6f);
        }
    }
}
