package com.zenrevio.ultimate.editor.photo.blender.double_.exposure;

import android.os.Environment;

import java.io.File;

/**
 * Values shared between the screens: the background server, the chosen category and its folder,
 * and the background picked for the blend screen.
 */
public class AppConstants {
    /**
     * Base URL of the background server, ending in "/"; this setting points at this machine.
     */
    public static String fallbackServerKey = "http://127.0.0.1:8099/";
    public static String categoryJsonPath = "Blender/Animal/animal.json";
    public static String categoryDirPath;
    /**
     * The background file chosen in Select_Background, read by the blend screen.
     */
    public static String pendingPath = "";

    public static File rootDir = new File(Environment.getExternalStorageDirectory(), "Blender");
    public static File animalDir = new File(rootDir, "Animal");
    public static File cityDir = new File(rootDir, "City");
    public static File colorfulDir = new File(rootDir, "Colorful");
    public static File forestDir = new File(rootDir, "Forest");
    public static File mountainDir = new File(rootDir, "Mountain");
    public static File natureDir = new File(rootDir, "Nature");
    public static File placesDir = new File(rootDir, "Places");
    public static File sparkleDir = new File(rootDir, "Sparkle");
    public static File sunsetDir = new File(rootDir, "Sunset");
    public static File technologyDir = new File(rootDir, "Technology");
}
