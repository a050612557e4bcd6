/*
 * Fetches the current category's JSON on a background thread and fills the shared BackgroundLists
 * name lists from its "Applications" array, taking each entry's "Show" and "Use" strings.
 * doInBackground delegates to loadApplications, and onPostExecute then runs on the UI thread. It
 * builds a BackgroundNameAdapter over the display names, attaches it to the owning
 * Select_Background's list view and dismisses that activity's progress dialog. The request path is
 * read from the static AppConstants.categoryJsonPath, so that value must be set before execute is
 * called.
 */
package com.dalledex.background;

import android.os.AsyncTask;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationsLoadTask extends AsyncTask<String, String, String> {
    /**
     * Holds the parsed "Applications" array; it stays null when the fetch returns null.
     */
    JSONArray applications;
    final Select_Background background;

    public ApplicationsLoadTask(final Select_Background background) {
        this.applications = null;
        this.background = background;
    }

    protected String loadApplications(final String... params) {
        try {
            final JSONObject jsonObject = new JsonFetcher().fetchJson(JsonFetcher.decode(AppConstants.fallbackServerKey) + AppConstants.categoryJsonPath);
            // Once fetchJson returns, both lists are replaced, so a null result leaves them empty
            // instead of holding the previous category's names; index i in showNames pairs with
            // index i in useNames.
            BackgroundLists.showNames = new ArrayList<>();
            BackgroundLists.useNames = new ArrayList<>();
            if (jsonObject != null) {
                this.applications = jsonObject.getJSONArray("Applications");
                for (int i = 0; i < this.applications.length(); ++i) {
                    final JSONObject entry = this.applications.getJSONObject(i);
                    BackgroundLists.showNames.add(entry.getString("Show"));
                    BackgroundLists.useNames.add(entry.getString("Use"));
                }
            }
        } catch (JSONException ex) {
            // A parse failure is only logged: the lists keep any entries added before it, and
            // onPostExecute still builds the adapter from them.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected String doInBackground(final String... params) {
        return loadApplications(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showApplications(final String result) {
        this.background.adapter = new BackgroundNameAdapter(this.background, R.layout.item_txt, BackgroundLists.showNames, this.background);
        this.background.listView.setAdapter(this.background.adapter);
        if (this.background.progressDialog.isShowing()) {
            this.background.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(final String result) {
        showApplications(result);
    }
}
