/*
 * Both buttons open the same image chooser, and the request code records which one was pressed.
 * The result turns the picked uri into a file path, which is passed to the matching editor as
 * "imagePath".
 */
package com.zenrevio.ultimate.editor.photo.blender.double_.exposure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alrarix.makeup.salon.Editor_Main;
import com.dalledex.blend.Editor_Blend;
import com.dalledex.util.BitmapLoader;

/**
 * The start screen: pick a photo, then open it in the blend editor or the sticker editor.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    static final int PICK_FOR_BLEND = 1;
    static final int PICK_FOR_STICKERS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        findViewById(R.id.homeBlend).setOnClickListener(this);
        findViewById(R.id.homeStickers).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        // Any view other than homeBlend is treated as the stickers button.
        startActivityForResult(Intent.createChooser(pick, getString(R.string.blend_select_pic)),
                view.getId() == R.id.homeBlend ? PICK_FOR_BLEND : PICK_FOR_STICKERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data or uri, opens nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // getPathFromUri may first copy content that has no file of its own into the cache.
        String path = BitmapLoader.getPathFromUri(data.getData(), this);
        // Any request code other than PICK_FOR_BLEND opens the sticker editor.
        Class<?> editor = requestCode == PICK_FOR_BLEND ? Editor_Blend.class : Editor_Main.class;
        startActivity(new Intent(this, editor).putExtra("imagePath", path));
    }
}
