/*
 * Handles a click on the tech tab of Select_Background. It sets that tab's text black and all
 * others white to show the selection. The shared AppConstants fields are then pointed at the
 * "Technology" JSON path and technologyDir, the directory is created if absent, and the activity
 * loads the category.
 */
package com.dalledex.background;

import android.graphics.Color;
import android.view.View;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;

import java.io.File;

class TechBackgroundListener implements View.OnClickListener {
    final Select_Background background;

    TechBackgroundListener(final Select_Background background) {
        this.background = background;
    }

    public void onClick(final View view) {
        this.background.animalTab.setTextColor(Color.WHITE);
        this.background.cityTab.setTextColor(Color.WHITE);
        this.background.colorfulTab.setTextColor(Color.WHITE);
        this.background.forestTab.setTextColor(Color.WHITE);
        this.background.mountainTab.setTextColor(Color.WHITE);
        this.background.natureTab.setTextColor(Color.WHITE);
        this.background.placesTab.setTextColor(Color.WHITE);
        this.background.sparkleTab.setTextColor(Color.WHITE);
        this.background.sunsetTab.setTextColor(Color.WHITE);
        this.background.techTab.setTextColor(Color.BLACK);
        // Assigned ahead of loadCategory so that anything the load starts reads this category's
        // path instead of the previous tab's.
        AppConstants.categoryJsonPath = "Blender/Technology/tech.json";
        AppConstants.categoryDirPath = AppConstants.technologyDir.getAbsolutePath();
        final File file = new File(AppConstants.categoryDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.background.loadCategory();
    }
}
