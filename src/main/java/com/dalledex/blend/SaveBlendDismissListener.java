/*
 * Follows a save: a null savedFile shows error dialog 1, which ErrorRetryListener retries by
 * running the editor's click handler for submitButton; otherwise it toasts the path and opens a
 * share chooser for the JPEG.
 */
package com.dalledex.blend;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

/**
 * Offers the saved picture to other apps, or asks to retry when saving failed.
 */
class SaveBlendDismissListener implements DialogInterface.OnDismissListener {
    final Editor_Blend editor;

    SaveBlendDismissListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.editor.savedFile == null) {
            this.editor.showErrorDialog(1);
            return;
        }
        Toast.makeText(this.editor, "Saved to " + this.editor.savedFile.getPath(), Toast.LENGTH_LONG).show();
        // The authority must match a FileProvider declared for this package with the ".provider"
        // suffix, and the read grant lets the chosen app open the content URI.
        final Uri uri = FileProvider.getUriForFile(this.editor, this.editor.getPackageName() + ".provider", this.editor.savedFile);
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.editor.startActivity(Intent.createChooser(share, "Share"));
    }
}
