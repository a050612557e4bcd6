/*
 * Styles a preview TextView from the extras it was started with and mirrors the typed text into
 * it. On done it renders the laid-out preview into a bitmap left in Editor_Main.sticker_capture
 * for the caller to pick up. The same extras bundle goes back as the result.
 */
package com.editor.txt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrarix.makeup.salon.Editor_Main;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

/**
 * Text sticker editor: the text is typed in the style the sticker editor sends, drawn into
 * Editor_Main.sticker_capture on done, and the style goes back in the result.
 */
public class Editor_Text extends AppCompatActivity {
    private Bundle style;
    private TextView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_text);
        // A missing extras bundle falls back to an empty one, so every style key takes its
        // default.
        style = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        EditText input = (EditText) findViewById(R.id.txtInput);
        preview = (TextView) findViewById(R.id.txtPreview);
        Button done = (Button) findViewById(R.id.txtDone);

        preview.setTypeface(Typeface.createFromAsset(getAssets(), style.getString("fontName", "font_suit_1.otf")));
        int color = style.getInt("tColor", Color.WHITE);
        // tAlpha is a 0 to 100 percentage scaled to 0 to 255: 50 gives 50*255/100 = 127 in integer
        // arithmetic, and the default 100 gives 255.
        preview.setTextColor(Color.argb(style.getInt("tAlpha", 100) * 255 / 100, Color.red(color), Color.green(color), Color.blue(color)));
        // shadowProg also serves as the shadow radius, and a value of 0 or less means no shadow.
        if (style.getInt("shadowProg", 0) > 0) {
            preview.setShadowLayer(style.getInt("shadowProg", 0), 2, 2, style.getInt("shadowColor", Color.BLACK));
        }
        int bg = style.getInt("bgColor", Color.BLACK);
        // Unlike tAlpha, bgAlpha is used directly as a 0 to 255 alpha, and its default 0 leaves
        // the background transparent.
        preview.setBackgroundColor(Color.argb(style.getInt("bgAlpha", 0), Color.red(bg), Color.green(bg), Color.blue(bg)));
        preview.setRotation(style.getFloat("rotation", 0f));
        input.setText(style.getString("text", ""));
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                preview.setText(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithText();
            }
        });
    }

    private void finishWithText() {
        // Cleared first so that empty text, or a preview with no size yet, leaves null rather than
        // an earlier capture.
        Editor_Main.sticker_capture = null;
        if (preview.getText().length() > 0 && preview.getWidth() > 0 && preview.getHeight() > 0) {
            // The bitmap takes the preview's laid-out size, and draw paints its background and
            // text into it.
            Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            Editor_Main.sticker_capture = bitmap;
        }
        Intent result = new Intent();
        // Hands back the style bundle it received.
        result.putExtras(style);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
