package com.dalledex.blend;

import android.os.Environment;

import java.io.File;

/**
 * Deletes the camera's temporary picture once the editor closes.
 */
class CleanupRunnable implements Runnable {
    final Editor_Blend editor;

    CleanupRunnable(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        new File(Environment.getExternalStorageDirectory(), ".temp.jpg").delete();
    }
}
