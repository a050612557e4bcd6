package com.dalledex.background;

import java.util.ArrayList;

/**
 * The current category's backgrounds: the names shown in the list and the file names they use.
 */
public class BackgroundLists {
    public static ArrayList<String> showNames = new ArrayList<>();
    public static ArrayList<String> useNames = new ArrayList<>();
}
