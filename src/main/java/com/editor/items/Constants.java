package com.editor.items;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Shared editor values: the text font and the colours of the sticker colour strip.
 */
public class Constants {
    /** Index 0 is white and index 2 black: the colour cancel button picks one of them. */
    public static String[] colorCodes = {"#FFFFFF", "#E53935", "#000000", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA"};

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font_suit_1.otf");
    }
}
