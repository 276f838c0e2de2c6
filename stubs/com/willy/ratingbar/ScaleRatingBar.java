// Stand-in for com.willy.ratingbar.ScaleRatingBar of SimpleRatingBar 1.5.1 (JitPack only, not served by the
// registry). The library's version animates the stars' scale; this one is the plain star row of BaseRatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
