/*
 * Activity that shows one category of online backgrounds at a time. Each tab listener points the
 * shared AppConstants paths at its category and calls loadCategory, which shows the progress
 * dialog and starts ApplicationsLoadTask. Tapping a row calls fetchBackground, which downloads
 * that file on a worker thread into the category folder, sets AppConstants.pendingPath and
 * RESULT_OK, and finishes the activity once the file is on disk.
 */
package com.dalledex.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lists the online backgrounds of the chosen category tab. A tapped background is fetched into
 * the category's folder and its path handed back through AppConstants.pendingPath.
 */
public class Select_Background extends Activity {
    TextView animalTab;
    TextView cityTab;
    TextView colorfulTab;
    TextView forestTab;
    TextView mountainTab;
    TextView natureTab;
    TextView placesTab;
    TextView sparkleTab;
    TextView sunsetTab;
    TextView techTab;
    ListView listView;
    BackgroundNameAdapter adapter;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_background);
        this.animalTab = findViewById(R.id.animalTab);
        this.cityTab = findViewById(R.id.cityTab);
        this.colorfulTab = findViewById(R.id.colorfulTab);
        this.forestTab = findViewById(R.id.forestTab);
        this.mountainTab = findViewById(R.id.mountainTab);
        this.natureTab = findViewById(R.id.natureTab);
        this.placesTab = findViewById(R.id.placesTab);
        this.sparkleTab = findViewById(R.id.sparkleTab);
        this.sunsetTab = findViewById(R.id.sunsetTab);
        this.techTab = findViewById(R.id.techTab);
        this.listView = findViewById(R.id.listView);
        // The dialog is built before any tab is clicked, because the click at the end of onCreate
        // leads into loadCategory, which shows it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.blend_plzwait));
        this.progressDialog.setCancelable(false);
        this.animalTab.setOnClickListener(new AnimalBackgroundListener(this));
        this.cityTab.setOnClickListener(new CityBackgroundListener(this));
        this.colorfulTab.setOnClickListener(new ColorfulBackgroundListener(this));
        this.forestTab.setOnClickListener(new ForestBackgroundListener(this));
        this.mountainTab.setOnClickListener(new MountainBackgroundListener(this));
        this.natureTab.setOnClickListener(new NatureBackgroundListener(this));
        this.placesTab.setOnClickListener(new PlacesBackgroundListener(this));
        this.sparkleTab.setOnClickListener(new SparkleBackgroundListener(this));
        this.sunsetTab.setOnClickListener(new SunsetBackgroundListener(this));
        this.techTab.setOnClickListener(new TechBackgroundListener(this));
        // Opening on the animal tab runs its listener, so the shared paths and the list start on
        // that category.
        this.animalTab.performClick();
    }

    void loadCategory() {
        this.progressDialog.show();
        new ApplicationsLoadTask(this).execute();
    }

    /**
     * Fetches the background at the position, from the folder of the category's JSON, into the
     * category folder, then returns to the screen that opened this one.
     */
    void fetchBackground(final int position) {
        final String name = BackgroundLists.useNames.get(position);
        // The file sits beside the category JSON on the server: for "Blender/Animal/animal.json"
        // the part kept is "Blender/Animal/", so the url is the server base, then that folder,
        // then the name.
        final String url = JsonFetcher.decode(AppConstants.fallbackServerKey) + AppConstants.categoryJsonPath.substring(0, AppConstants.categoryJsonPath.lastIndexOf('/') + 1) + name;
        final File file = new File(AppConstants.categoryDirPath, name);
        this.progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failure after the stream opens leaves a partial file; the resource is closed
                // before the catch runs, so the delete there can remove it.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(JsonFetcher.fetchBytes(url));
                    AppConstants.pendingPath = file.getAbsolutePath();
                    setResult(RESULT_OK);
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                }
                // Back on the UI thread the dialog closes either way; a file still on disk marks a
                // finished download, so only then does the activity finish and hand back its
                // result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (file.exists()) {
                            finish();
                        }
                    }
                });
            }
        }).start();
    }
}
