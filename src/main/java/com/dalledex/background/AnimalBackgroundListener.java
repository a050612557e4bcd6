package com.dalledex.background;

import android.view.View;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;

import java.io.File;

/**
 * Animal tab click handler. It gives every tab white text and the animal tab black, then points the
 * shared static paths at the animal category.
 */
class AnimalBackgroundListener implements View.OnClickListener {
    final Select_Background background;

    AnimalBackgroundListener(final Select_Background background) {
        this.background = background;
    }

    public void onClick(final View view) {
        // -1 is opaque white and -16777216 is opaque black.
        this.background.animalTab.setTextColor(-16777216);
        this.background.cityTab.setTextColor(-1);
        this.background.colorfulTab.setTextColor(-1);
        this.background.forestTab.setTextColor(-1);
        this.background.mountainTab.setTextColor(-1);
        this.background.natureTab.setTextColor(-1);
        this.background.placesTab.setTextColor(-1);
        this.background.sparkleTab.setTextColor(-1);
        this.background.sunsetTab.setTextColor(-1);
        this.background.techTab.setTextColor(-1);
        AppConstants.animalJsonPath = "Blender/Animal/animal.json";
        AppConstants.selectedJsonPath = AppConstants.animalDir.getAbsolutePath();
        final File file = new File(AppConstants.selectedJsonPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both paths are set and the folder exists before loadCategory runs, so anything it reads
        // from AppConstants sees animal.
        this.background.loadCategory();
    }
}
