/*
 * Builds button backgrounds from one color: grey while disabled, blended 30% toward black while
 * pressed, and the plain color otherwise.
 */
package com.pribelor.punchinandout.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.ColorUtils;

/**
 * Button backgrounds made from one color: darker while pressed, grey while disabled.
 */
public class ButtonDrawableSelector {
    private static final int DISABLED_COLOR = 0xFF757575;

    public static Drawable getDrawableForColor(int color) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so this entry comes first
        // and a pressed but disabled button stays grey.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(DISABLED_COLOR));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ColorUtils.blendARGB(color, Color.BLACK, 0.3f)));
        // An empty state set matches every state, so this fallback has to be added last or it
        // would hide the two entries above.
        drawable.addState(new int[]{}, new ColorDrawable(color));
        return drawable;
    }
}
