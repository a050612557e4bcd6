/*
 * Handles a click on the places tab of Select_Background. It turns that tab's text black and every
 * other tab's text white. Then it points AppConstants.categoryJsonPath and categoryDirPath at the
 * places category, makes sure the places directory exists by creating it when absent, and calls
 * loadCategory on the activity.
 */
package com.dalledex.background;

import android.graphics.Color;
import android.view.View;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;

import java.io.File;

class PlacesBackgroundListener implements View.OnClickListener {
    final Select_Background background;

    PlacesBackgroundListener(final Select_Background background) {
        this.background = background;
    }

    public void onClick(final View view) {
        this.background.animalTab.setTextColor(Color.WHITE);
        this.background.cityTab.setTextColor(Color.WHITE);
        this.background.colorfulTab.setTextColor(Color.WHITE);
        this.background.forestTab.setTextColor(Color.WHITE);
        this.background.mountainTab.setTextColor(Color.WHITE);
        this.background.natureTab.setTextColor(Color.WHITE);
        this.background.placesTab.setTextColor(Color.BLACK);
        this.background.sparkleTab.setTextColor(Color.WHITE);
        this.background.sunsetTab.setTextColor(Color.WHITE);
        this.background.techTab.setTextColor(Color.WHITE);
        // The shared path changes before loadCategory so that anything the load starts requests
        // the places JSON.
        AppConstants.categoryJsonPath = "Blender/Places/places.json";
        AppConstants.categoryDirPath = AppConstants.placesDir.getAbsolutePath();
        final File file = new File(AppConstants.categoryDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.background.loadCategory();
    }
}
