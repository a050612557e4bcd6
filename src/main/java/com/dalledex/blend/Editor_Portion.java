/*
 * Runs a full-screen crop screen. It reads an image path and a deleted flag from the launching
 * intent and loads the image sized to the screen. The image is shown in a CropImageView that
 * starts locked to 1:1. Each ratio button gets a small listener that changes the crop view's
 * aspect ratio, and the submit listener encodes the chosen rectangle and returns it as the
 * activity result. The listeners work by reading this activity's package-private fields, and
 * onDestroy releases the bitmap and views.
 */
package com.dalledex.blend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalledex.crop.CropImageView;
import com.dalledex.util.BitmapLoader;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

public class Editor_Portion extends Activity {
    /**
     * Bitmap shown in the crop view; CropSubmitListener divides by its width and height, so it
     * must be the same bitmap that was passed to setImageBitmap.
     */
    Bitmap bitmap;
    CropImageView cropView;
    Button customButton;
    /**
     * Copied from the launching intent and passed back unchanged in the result intent.
     */
    boolean deleted = false;
    RelativeLayout headerLayout;
    /**
     * Path from the launching intent; CropSubmitListener appends the crop fractions to it before
     * returning it.
     */
    String imagePath = "";
    RelativeLayout relativeLayout;
    Button ratio12Button;
    Button ratio53Button;
    Button ratio54Button;
    Button ratio56Button;
    Button ratio57Button;
    Button ratio916Button;
    Button ratio169Button;
    Button ratio21Button;
    Button ratio23Button;
    Button ratio32Button;
    Button ratio34Button;
    Button ratio35Button;
    Button ratio43Button;
    Button ratio45Button;
    Button ratio47Button;
    RelativeLayout cropLayout;
    Button squareButton;
    ImageView submitImage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_crop);
        this.headerLayout = findViewById(R.id.blendHeader);
        this.cropLayout = findViewById(R.id.cropView1);
        this.relativeLayout = findViewById(R.id.linBtns);
        this.cropView = findViewById(R.id.cropImgViews);
        this.submitImage = findViewById(R.id.cropBtnSubmit);
        this.customButton = findViewById(R.id.clickCustom);
        this.squareButton = findViewById(R.id.clickSquare);
        this.ratio12Button = findViewById(R.id.click12);
        this.ratio21Button = findViewById(R.id.click21);
        this.ratio23Button = findViewById(R.id.click23);
        this.ratio32Button = findViewById(R.id.click32);
        this.ratio34Button = findViewById(R.id.click34);
        this.ratio35Button = findViewById(R.id.click35);
        this.ratio43Button = findViewById(R.id.click43);
        this.ratio45Button = findViewById(R.id.click45);
        this.ratio47Button = findViewById(R.id.click47);
        this.ratio53Button = findViewById(R.id.click53);
        this.ratio54Button = findViewById(R.id.click54);
        this.ratio56Button = findViewById(R.id.click56);
        this.ratio57Button = findViewById(R.id.click57);
        this.ratio916Button = findViewById(R.id.click916);
        this.ratio169Button = findViewById(R.id.click169);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int widthPixels = displayMetrics.widthPixels;
        // Without extras nothing is loaded, but the listeners below are still attached to an empty
        // crop view.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            try {
                // Usable height is the screen height minus the blend_size_45 dimension; for
                // example, 1920 minus 135 gives 1785.
                int heightPixels = displayMetrics.heightPixels - (int) this.getResources().getDimension(R.dimen.blend_size_45);
                this.imagePath = extras.getString("imagePath");
                this.deleted = extras.getBoolean("isDeleted");
                // The crop starts locked to 1:1, the same setting the square button applies.
                this.cropView.setFixedAspectRatio(true);
                this.cropView.setAspectRatio(1, 1);
                // Load using the larger screen dimension as the size limit
                this.bitmap = BitmapLoader.loadBitmap(this.imagePath, this, widthPixels > heightPixels ? widthPixels : heightPixels);
                // A bitmap is only resized when it is smaller than the area in both directions.
                // For example, 500x400 on a 1080x1785 area goes to resizeBitmap, while 1200x400
                // already reaches the width and is kept as loaded.
                if (this.bitmap.getWidth() < widthPixels && this.bitmap.getHeight() < heightPixels) {
                    this.bitmap = BitmapLoader.resizeBitmap(this.bitmap, widthPixels, heightPixels);
                }
                this.cropView.setImageBitmap(this.bitmap);
            } catch (Error exception) {
                exception.printStackTrace();
                this.finish();
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                this.finish();
                return;
            }
        }
        // Each listener keeps a reference to this activity and reads its fields, such as cropView,
        // bitmap and imagePath, at click time rather than at construction.
        this.findViewById(R.id.cropBtnBack).setOnClickListener(new CropBackListener(this));
        this.submitImage.setOnClickListener(new CropSubmitListener(this));
        this.customButton.setOnClickListener(new CropFreeListener(this));
        this.squareButton.setOnClickListener(new CropRatio11Listener(this));
        this.ratio12Button.setOnClickListener(new CropRatio12Listener(this));
        this.ratio21Button.setOnClickListener(new CropRatio21Listener(this));
        this.ratio23Button.setOnClickListener(new CropRatio23Listener(this));
        this.ratio32Button.setOnClickListener(new CropRatio32Listener(this));
        this.ratio34Button.setOnClickListener(new CropRatio34Listener(this));
        this.ratio35Button.setOnClickListener(new CropRatio35Listener(this));
        this.ratio43Button.setOnClickListener(new CropRatio43Listener(this));
        this.ratio45Button.setOnClickListener(new CropRatio45Listener(this));
        this.ratio47Button.setOnClickListener(new CropRatio47Listener(this));
        this.ratio53Button.setOnClickListener(new CropRatio53Listener(this));
        this.ratio54Button.setOnClickListener(new CropRatio54Listener(this));
        this.ratio56Button.setOnClickListener(new CropRatio56Listener(this));
        this.ratio57Button.setOnClickListener(new CropRatio57Listener(this));
        this.ratio916Button.setOnClickListener(new CropRatio916Listener(this));
        this.ratio169Button.setOnClickListener(new CropRatio169Listener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cropView != null) {
            // The bitmap is detached from the view before it is recycled, so the view is no longer
            // drawing it.
            this.cropView.setImageBitmap((Bitmap) null);
            this.cropView = null;
        }
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.headerLayout = null;
        this.cropLayout = null;
        // Finalization and garbage collection are requested after the references above are
        // cleared, so the memory they held can be reclaimed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
