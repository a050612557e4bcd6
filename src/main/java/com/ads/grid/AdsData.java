package com.ads.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of the apps in the ads grid, in the order of their icons.
 */
public class AdsData {
    public static List<String> links = new ArrayList<>();
}
