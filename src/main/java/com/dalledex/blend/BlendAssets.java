/*
 * Holds static name tables for the blend editor and a helper that reads a raw resource into a byte
 * array. The ten category arrays each hold ten names made of a category prefix and a number from 1
 * to 10. blendModeNames holds fourteen blend mode labels in a fixed order. The static block fills
 * all of them when the class is first used. loadRawBytes resolves a name at run time to a raw
 * resource of the app's own package and returns its contents.
 */
package com.dalledex.blend;

import android.content.Context;

import java.io.InputStream;

public class BlendAssets {
    /**
     * Index k holds "big_animal" followed by k+1, so index 0 is "big_animal1" and index 9 is
     * "big_animal10"; the other nine category arrays follow the same pattern with their own
     * prefix.
     */
    public static String[] bigAnimalNames;
    public static String[] bigCityNames;
    public static String[] bigColorfulNames;
    public static String[] bigForestNames;
    public static String[] bigMountainNames;
    public static String[] bigNatureNames;
    public static String[] bigPlacesNames;
    public static String[] bigSparkleNames;
    public static String[] bigSunsetNames;
    public static String[] bigTechNames;
    public static String[] blendModeNames;

    static {
        BlendAssets.bigAnimalNames = new String[]{"big_animal1", "big_animal2", "big_animal3", "big_animal4", "big_animal5", "big_animal6", "big_animal7", "big_animal8", "big_animal9", "big_animal10"};
        BlendAssets.bigCityNames = new String[]{"big_city1", "big_city2", "big_city3", "big_city4", "big_city5", "big_city6", "big_city7", "big_city8", "big_city9", "big_city10"};
        BlendAssets.bigColorfulNames = new String[]{"big_colorful1", "big_colorful2", "big_colorful3", "big_colorful4", "big_colorful5", "big_colorful6", "big_colorful7", "big_colorful8", "big_colorful9", "big_colorful10"};
        BlendAssets.bigForestNames = new String[]{"big_forest1", "big_forest2", "big_forest3", "big_forest4", "big_forest5", "big_forest6", "big_forest7", "big_forest8", "big_forest9", "big_forest10"};
        BlendAssets.bigMountainNames = new String[]{"big_mountain1", "big_mountain2", "big_mountain3", "big_mountain4", "big_mountain5", "big_mountain6", "big_mountain7", "big_mountain8", "big_mountain9", "big_mountain10"};
        BlendAssets.bigNatureNames = new String[]{"big_nature1", "big_nature2", "big_nature3", "big_nature4", "big_nature5", "big_nature6", "big_nature7", "big_nature8", "big_nature9", "big_nature10"};
        BlendAssets.bigPlacesNames = new String[]{"big_places1", "big_places2", "big_places3", "big_places4", "big_places5", "big_places6", "big_places7", "big_places8", "big_places9", "big_places10"};
        BlendAssets.bigSparkleNames = new String[]{"big_sparkle1", "big_sparkle2", "big_sparkle3", "big_sparkle4", "big_sparkle5", "big_sparkle6", "big_sparkle7", "big_sparkle8", "big_sparkle9", "big_sparkle10"};
        BlendAssets.bigSunsetNames = new String[]{"big_sunset1", "big_sunset2", "big_sunset3", "big_sunset4", "big_sunset5", "big_sunset6", "big_sunset7", "big_sunset8", "big_sunset9", "big_sunset10"};
        BlendAssets.bigTechNames = new String[]{"big_tech1", "big_tech2", "big_tech3", "big_tech4", "big_tech5", "big_tech6", "big_tech7", "big_tech8", "big_tech9", "big_tech10"};
        // Positions are fixed, with index 0 "Normal" and index 13 "Soft Light", so any code that
        // picks a mode by index depends on this order.
        BlendAssets.blendModeNames = new String[]{"Normal", "Color Burn", "Color Dodge", "Darken", "Exclusion", "Hard Light", "Lighten", "Add", "Multiply", "Overlay", "Screen", "Luminosity", "Linear Burn", "Soft Light"};
    }

    /**
     * Returns the bytes of the raw resource with the given name, or an empty array when the lookup
     * or read throws. An unknown name makes getIdentifier return 0, which makes openRawResource
     * throw, so that case ends in the catch.
     */
    public static byte[] loadRawBytes(final Context context, final String name) {
        byte[] bytes = new byte[0];
        try (final InputStream stream = context.getResources().openRawResource(context.getResources().getIdentifier(name, "raw", context.getPackageName()))) {
            // The buffer is sized from available() and filled by one read call; try-with-resources
            // closes the stream on both the return and the catch path.
            bytes = new byte[stream.available()];
            stream.read(bytes);
            return bytes;
        } catch (Exception ex) {
            ex.printStackTrace();
            return bytes;
        }
    }
}
