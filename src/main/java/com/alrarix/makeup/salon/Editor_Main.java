/*
 * Runs an editing screen where bitmap and text stickers are laid over a base photo and then moved,
 * recolored, faded, erased, duplicated or saved. Every sticker is a StickerView child of
 * stickerContainer, and no field stores the selection: handlers scan the container for the child
 * whose border visibility is true, and erase tools also require that child's edit mode. Selecting
 * a sticker swaps the bottom bar for the sticker toolbar and copies the sticker's alpha, color,
 * hue and brush size into the controls, while seek bar and picker callbacks write back to the
 * first bordered sticker. Erase mode zooms canvasLayout around the chosen sticker and hands it the
 * crop of the base image beneath it; leaving erase mode, or clearing the selection, scales the
 * canvas back to 1. onCreate must run in full first, since it binds views, builds the pagers and
 * color picker, starts the background image load and prepares the interstitial ad.
 */
package com.alrarix.makeup.salon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.editor.items.Constants;
import com.editor.items.RepeatListener;
import com.editor.txt.Editor_Text;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alrarix.makeup.pager.adapter.FirstPagerAdapter;
import com.alrarix.makeup.pager.adapter.SecondPagerAdapter;
import com.alrarix.makeup.pager.sliding.tab.strip.PagerSlidingTabStrip;
import com.bramerel.sticker.view.ComponentInfo;
import com.bramerel.sticker.view.StickerListener;
import com.bramerel.sticker.view.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implementing the click, seek bar, sticker and editor callbacks on the activity lets one instance
 * receive every toolbar tap, slider change and sticker gesture. The lint suppression covers touch
 * listeners here that never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class Editor_Main extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerListener, EditorCallback {

    /**
     * Created and given its ad unit in onCreate right before loadInterstitialAd, which
     * dereferences it without a null check, so that order has to stay. showInterstitialAd does
     * check for null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Group that erase mode scales and translates. setStickerEditMode casts its parent to
     * RelativeLayout, so the layout must keep that parent type. The stickerHide action also
     * captures this group into sticker_capture.
     */
    RelativeLayout canvasLayout;
    /**
     * toolIcons and toolLabels are parallel arrays that bindViews fills in the order move, color,
     * opacity, eraser. highlightTool walks both by index and the erase code colors index 3
     * directly, so that order must not change.
     */
    private ImageView[] toolIcons = new ImageView[4];
    private TextView[] toolLabels = new TextView[4];
    /**
     * redoButton calls commitEdit and undoButton calls finishEdit on the sticker returned by
     * getSelectedSticker. Both do nothing when no sticker is in edit mode.
     */
    private Button redoButton;
    /**
     * Shown only in erase mode. Each tap flips the selected sticker between the erase panel and
     * adjusting, and its label swaps between the stickererase and stickeradjust strings to match.
     */
    private Button lockButton;
    private RelativeLayout eraseLayout;
    private Button undoButton;
    /**
     * The three seek bars share onProgressChanged, which tells them apart by view id.
     * selectSticker sets all three from the sticker being selected.
     */
    private SeekBar opacitySeekBar;
    LinearLayout opacityPanel;
    /**
     * A fragment that showFragment places into framesPanel during bindViews. init receives the
     * sticker container, the panel and the toggle button before the fragment is added.
     */
    public StickerHelper stickerController;
    public FrameLayout framesPanel;
    ImageView userImageView;
    /**
     * Holds one StickerView per sticker. Every loop over it skips children that are not
     * StickerView, and the 1019 result in onActivityResult addresses stickers by their child index
     * here.
     */
    FrameLayout stickerContainer;
    public Button toggleButton;
    ImageView submitIcon;
    LinearLayout movePanel, colorPanel;
    private SeekBar colorSeekBar;
    private SeekBar eraseSeekBar;

    /**
     * The four tool tabs of the sticker toolbar. Their clicks go to onClick, which shows at most
     * one of the opacity, move and color panels at a time.
     */
    RelativeLayout moveLayout, eraserLayout, colorLayout, opacityLayout;


    private ViewPager firstViewPager;
    FirstPagerAdapter firstPagerAdapter;
    SecondPagerAdapter secondPagerAdapter;
    private ViewPager secondViewPager;
    PagerSlidingTabStrip firstTabStrip;
    PagerSlidingTabStrip secondTabStrip;


    /**
     * Copied into each ComponentInfo that addSticker builds. Text results and colored picks set it
     * to "colored" before calling addSticker; other picks take the type passed to onStickerChosen.
     */
    String stickerType;
    /**
     * Static, so one bitmap is shared by every instance of this class and stays referenced after
     * the activity finishes. onActivityResult adds it as a sticker after a 908 result when it is
     * non-null, and the stickerHide action overwrites it with a capture of canvasLayout.
     */
    public static Bitmap sticker_capture;
    /**
     * Passed as the first two arguments to the RepeatListener on each of the four arrow buttons
     * set up in onCreate.
     */
    int touchInterval = 200;
    int touchStep = 25;


    /**
     * Set in onCreate. width is the screen width in pixels, and height is the screen height minus
     * the svalue55 and svalue51 dimensions. For a 1920 px tall screen with those dimensions at 150
     * and 140 px, height is 1630.
     */
    float width;
    float height;
    /**
     * Sticker picker overlay. Its touch listener consumes every touch while it is shown, and back
     * closes it first. Its visibility also decides whether onActivityResult forwards results to
     * the pagers.
     */
    RelativeLayout stickerBacks;

    /**
     * tattooItems shows stickerListData and hides stickerData. onActivityResult forwards to the
     * first pager when stickerListData is visible and to the second pager otherwise.
     */
    RelativeLayout stickerListData, stickerData;

    private Typeface typeface, typeface2;


    /**
     * Holds every name under the image_editor asset folder until loadThumbAssets replaces it with
     * only the thumbnail paths, each prefixed with the folder.
     */
    String str_filters[];
    private boolean isload = false;
    RecyclerView filtersList;
    FilterLoader filterLoader;
    /**
     * Default thumbnail. loadStickerImage treats any path containing "show_00001" as the choice
     * with no overlay and shows the plain base image.
     */
    String selectedThumb = "thumb_show_00001";
    RelativeLayout filtersLayout;
    private RelativeLayout tattooFiltersLayout;
    private RelativeLayout tattooEditorsLayout;
    private ImageView closeImage;
    private LinearLayout layoutbottombottom;
    private LinearLayout resetScreenTouch;

    /**
     * rotation and the style fields below hold the last text style. openTextEditor sends them to
     * Editor_Text and a 908 result overwrites them, so each new text sticker starts from the
     * previous one's style.
     */
    float rotation = 0;
    int bgColor = Color.BLACK, shadowColor = Color.BLACK, selectedColor = Color.parseColor("#ffffff");
    int txtColor = Color.WHITE, txtAlpha = 100, shadowProg = 0, bgAlpha = 0;
    String fontName = "font_suit_1.otf", textContent = "", bgDrawable = "0";

    /**
     * Assigned in onCreate only after bindViews and setupPagers. selectSticker and setStickerColor
     * read it, so they depend on onCreate having got that far.
     */
    private LineColorPicker lineColorPicker;

    private RelativeLayout tvTattooItems, tvTattooText, tvTattooSave;
    /**
     * Sticker toolbar. The code keeps it opposite layoutbottombottom: where one is hidden the
     * other is shown, and resetScreenTouch follows layoutButtons.
     */
    RelativeLayout layoutButtons;

    /**
     * A non-null overlay is merged over baseImageBitmap by BitmapMerger and the result is shown;
     * null shows the base alone. baseImageBitmap is never reassigned here, so each call starts
     * from the same base instead of stacking on earlier results.
     */
    private void updatePreview(Bitmap bitmap) {
        if (bitmap != null)
            userImageView.setImageBitmap(BitmapMerger.merge(Editor_Main.this, baseImageBitmap, bitmap));
        else
            userImageView.setImageBitmap(baseImageBitmap);
    }

    /**
     * Stays null until the background load started by loadImageWithDialog fills it. The dialog's
     * dismiss listener checks for null, while updatePreview and cropStickerToBitmap read it
     * directly.
     */
    Bitmap baseImageBitmap = null;

    private void onStickerMove(View selectedView) {

    }

    /**
     * Enabling zooms canvasLayout so the sticker, with room for its handle icons, fills the
     * shorter side of the parent and sits at its center. Disabling returns the canvas to scale 1
     * and undoes the sticker's zoom. Example: in a 1080 x 1600 parent, a 300 x 400 sticker at
     * scale factor 1 has diagonal 500. With an icon allowance of 150 the scale is 1080 / 350,
     * about 3.09. The other stickers are then updated by setOtherStickersEnabled.
     */
    private void setStickerEditMode(View stickerView, boolean isEditEnabled) {
        StickerView stickerComponent = (StickerView) stickerView;
        stickerComponent.setMode(isEditEnabled);
        stickerComponent.setEnableButtons(isEditEnabled);

        // Center of the sticker in canvasLayout's coordinates. Width and height are ints, so
        // halving truncates: 301 gives 150.
        float centerX = stickerView.getX() + stickerView.getWidth() / 2;
        float centerY = stickerView.getY() + stickerView.getHeight() / 2;

        RelativeLayout parentLayout = (RelativeLayout) canvasLayout.getParent();
        float minDimension = Math.min(parentLayout.getWidth(), parentLayout.getHeight());

        float stickerDiagonal = (float) Math.sqrt((stickerView.getWidth() * stickerView.getWidth()) + (stickerView.getHeight() * stickerView.getHeight()));

        // Shift that brings the sticker center to the parent center, less canvasLayout's own
        // offset. A parent width of 1080, centerX 300 and canvas x 0 give 540 - 300 = 240.
        float translateX = (parentLayout.getWidth() / 2 - centerX) - canvasLayout.getX();
        float translateY = (parentLayout.getHeight() / 2 - centerY) - canvasLayout.getY();

        if (isEditEnabled) {
            // Allowance for the handles: twice svalue41 plus twice svalue10. The sticker diagonal
            // minus this is the span that must fit.
            float iconSize = 2 * getResources().getDimension(R.dimen.svalue41) + 2 * getResources().getDimension(R.dimen.svalue10);
            float parentScale = minDimension / (stickerDiagonal * stickerComponent.getmScaleFactor() - iconSize);

            // Only zooming in is applied. A sticker already too large for a scale of at least 1
            // leaves the canvas and its parent scale as they were.
            if (parentScale >= 1.0f) {
                transformGroup(canvasLayout, parentScale, parentScale, centerX, centerY, translateX, translateY);
                // The factor is stored on the sticker so the disabling branch and
                // resetStickerSelection can later zoom it by the reciprocal and reset the stored
                // scale to 1.
                stickerComponent.zoomBy(parentScale, false);
                stickerComponent.setParentScale(parentScale);
            }
        } else {
            // At scale 1 the pivot has no effect, so passing the sticker center still restores the
            // untransformed canvas with zero translation.
            transformGroup(canvasLayout, 1.0f, 1.0f, centerX, centerY, 0, 0);
            stickerComponent.zoomBy(1.0f / stickerComponent.getParentScale(), false);
            stickerComponent.setParentScale(1.0f);
        }

        setOtherStickersEnabled(stickerView, isEditEnabled);
    }

    private void transformGroup(ViewGroup group, float scaleX, float scaleY, float pivotX, float pivotY, float translateX, float translateY) {
        group.setScaleX(scaleX);
        group.setScaleY(scaleY);
        group.setPivotX(pivotX);
        group.setPivotY(pivotY);
        group.setTranslationX(translateX);
        group.setTranslationY(translateY);
        group.invalidate();
    }

    /**
     * Builds a square ComponentInfo centered in canvasLayout and turns it into a selected
     * StickerView, showing the sticker toolbar first when it is hidden. The side is the svalue202
     * dimension capped at the canvas height. With a 600 px side and a 1080 x 900 canvas, x = 540 -
     * 300 = 240 and y = 450 - 300 = 150; a 500 px tall canvas caps the side at 500.
     */
    @SuppressLint("NewApi")
    private void addSticker(String stickercurrentpath, Bitmap stickerbitmap) {
        if (layoutButtons.getVisibility() == View.GONE) {
            layoutbottombottom.setVisibility(View.GONE);
            layoutButtons.setVisibility(View.VISIBLE);
            resetScreenTouch.setVisibility(View.VISIBLE);
        }
        // setProgress fires onProgressChanged only when the value changes. This runs before
        // resetStickerSelection, so such a change reaches whichever sticker is still bordered,
        // setting its color type to colored and its hue to 1.
        colorSeekBar.setProgress(1);
        resetStickerSelection();
        ComponentInfo ci = new ComponentInfo();

        int height = (int) getResources().getDimension(R.dimen.svalue202);
        if (height > canvasLayout.getHeight()) {
            height = canvasLayout.getHeight();
        }
        int width = height;
        int x = (int) ((canvasLayout.getWidth()) / 2 - width / 2);
        int y = (int) ((canvasLayout.getHeight()) / 2 - width / 2);

        ci.setX(x);
        ci.setY(y);
        ci.setWidth(width);
        ci.setHeight(height);
        ci.setRotation(0);
        ci.setImagePath(stickercurrentpath);
        ci.setBitmap(stickerbitmap);
        ci.setStickerType(stickerType);
        ci.setCategory("STICKER");
        ci.setAlpha(255);
        ci.setColor(Color.WHITE);
        ci.setExtraInfo("");
        // Read back from the seek bar just set, so every new sticker starts at hue progress 1.
        ci.setHueProgress(colorSeekBar.getProgress());
        ci.setMatrixValues(null);
        ci.setClipCoords("0,0");
        ci.setScale(1.0f);
        // The same svalue41 dimension that setStickerEditMode counts twice in its handle
        // allowance.
        ci.setStrokeWidth(getResources().getDimension(R.dimen.svalue41));

        // The listener and canvas size are set before restoreComponent, so the sticker already has
        // its callbacks and bounds when it applies the stored state.
        StickerView stickerView = new StickerView(Editor_Main.this);
        stickerView.setListener(Editor_Main.this);
        stickerView.setMainSize(canvasLayout.getWidth(), canvasLayout.getHeight());
        stickerView.restoreComponent(ci, true);

        // generateViewId exists from API 17, which is what the NewApi suppression on this method
        // covers.
        int id = View.generateViewId();
        stickerView.setId(id);
        if (null != stickerContainer) {
            stickerContainer.addView(stickerView);

        }
        // A visible border makes this the sticker that every bordered-child scan finds.
        // selectSticker with "visible" then only syncs the controls, because resetStickerSelection
        // has already cleared the other borders.
        stickerView.setBorderVisibility(true);
        selectSticker(stickerView, "visible");
        onStickerRelease(stickerView);
    }

    /**
     * With "hideboder", every other sticker loses its border, edit flag and mode; any other action
     * string leaves them alone. A StickerView then has its alpha, color, hue and brush size copied
     * into the controls, and the sticker toolbar is shown. Those setProgress calls reach
     * onProgressChanged, which writes the value to the first bordered child. When the selected
     * sticker is the only bordered one, that is the value just read.
     */
    private void selectSticker(View selectedView, String action) {

        if (action.equals("hideboder")) {
            int count = stickerContainer.getChildCount();
            for (int c = 0; c < count; c++) {
                View child = stickerContainer.getChildAt(c);
                if (child instanceof StickerView) {
                    if (child != selectedView) {

                        StickerView stickerImageView = (StickerView) child;
                        stickerImageView.setBorderVisibility(false);
                        stickerImageView.setEditStickerMode(false);
                        stickerImageView.setMode(false);
                    }
                }
            }
        }

        if (selectedView instanceof StickerView) {
            StickerView stickerView = (StickerView) selectedView;
            opacitySeekBar.setProgress(stickerView.getAlphaProg());
            selectedColor = stickerView.getColor();
            // "white" is set by setStickerColor and by the 1019 result when a solid color is
            // applied, and "colored" is set by the hue slider, so the control restored is the one
            // that matches.
            if (stickerView.getColorType().equals("white")) {
                lineColorPicker.setSelectedColor(selectedColor);
            } else {
                colorSeekBar.setProgress(stickerView.getHueProg());
            }
            eraseSeekBar.setProgress(stickerView.getChangeBrushSize());

            if (layoutButtons.getVisibility() == View.GONE) {
                layoutbottombottom.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.VISIBLE);
                resetScreenTouch.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onStickerRelease(View selectedView) {

    }

    /**
     * For every sticker except the given one, touch listeners are cleared in both directions. Only
     * on disabling do stickers with lock status "UNLOCKED" get their unlocked state set again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOtherStickersEnabled(View stickerView, boolean isEditEnabled) {
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof StickerView && child != stickerView) {
                if (!isEditEnabled) {
                    StickerView stickerComponent = (StickerView) child;
                    if (stickerComponent.getLockUnlockStatus().equals("UNLOCKED"))
                        stickerComponent.setUnlockedState(true);
                }
                ((StickerView) child).setOnTouchListener(null);
            }
        }
    }

    /**
     * Adds rather than replaces, under the tag "fragment", into the stickerFrames container. The
     * commit is asynchronous, so the fragment's views appear after the current call returns.
     * Called once, from bindViews.
     */
    private void showFragment(Fragment fragment) {

        FragmentManager frMan = getSupportFragmentManager();
        FragmentTransaction fragTran = frMan.beginTransaction();

        int id = R.id.stickerFrames;
        String tag = "fragment";
        fragTran.add(id, fragment, tag);
        fragTran.commit();
    }

    /**
     * Maps a thumbnail path to its full image by removing "thumb_" and replacing "jpg" with "png",
     * so "image_editor/thumb_a.jpg" loads "image_editor/a.png". replace acts on every occurrence
     * in the path, not only the extension. The loaded bitmap goes to updatePreview.
     */
    void loadStickerImage(String file_path) {
        if (file_path.contains("show_00001")) {
            updatePreview(null);
        } else {
            Bitmap stickerBitmap = ImageAssetLoader.loadBitmap(Editor_Main.this, new int[]{512, 512}, file_path.replace("thumb_", "").replace("jpg", "png"));
            updatePreview(stickerBitmap);
        }
    }

    // Cuts the part of the base image under the sticker and hands it to the sticker for erasing.
    private void cropStickerToBitmap(View stickerView) {
        // Example: a 200 x 200 sticker at (850, 100) with scale 1.5 covers 300 x 300 from (800,
        // 50). Against a 1000 x 800 image, the crop width is cut to 200. So 200 x 300 pixels are
        // copied to the top-left of a 300 x 300 transparent bitmap, which is then scaled to 200 x
        // 200. The sticker's view position is used directly as a pixel position in
        // baseImageBitmap.
        StickerView stickerComponent = (StickerView) stickerView;
        float scaleX = stickerComponent.getScaleX();
        float scaleY = stickerComponent.getScaleY();
        float scaledWidth = stickerView.getWidth() * scaleX;
        float scaledHeight = stickerView.getHeight() * scaleY;

        // A view's scale pivots on its center by default, so the scaled box grows by half the
        // difference on each side and its left edge moves left by that amount.
        float offsetX = (scaledWidth - stickerView.getWidth()) / 2;
        float offsetY = (scaledHeight - stickerView.getHeight()) / 2;

        float x = stickerView.getX() - offsetX;
        float y = stickerView.getY() - offsetY;

        float imageWidth = baseImageBitmap.getWidth();
        float imageHeight = baseImageBitmap.getHeight();

        float cropX = x;
        float cropY = y;
        float cropWidth = scaledWidth;
        float cropHeight = scaledHeight;

        // The clamps keep the source rectangle inside the image, since Bitmap.createBitmap with a
        // region throws IllegalArgumentException when the region leaves the source.
        if (x < 0) {
            cropX = 0;
        }

        if (y < 0) {
            cropY = 0;
        }

        if ((cropX + cropWidth) > imageWidth) {
            cropWidth = imageWidth - cropX;
        }

        if ((cropY + cropHeight) > imageHeight) {
            cropHeight = imageHeight - cropY;
        }

        // The output is the full scaled size, so areas outside the image stay transparent instead
        // of shifting the copied pixels.
        Bitmap croppedBitmap = Bitmap.createBitmap(Math.round(scaledWidth), Math.round(scaledHeight), Bitmap.Config.ARGB_8888);
        Bitmap sourceBitmap = Bitmap.createBitmap(baseImageBitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight));

        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        // Where the copied region lands. It is nonzero only when clamping moved cropX or cropY.
        float canvasX = cropX - x;
        float canvasY = cropY - y;

        canvas.drawBitmap(sourceBitmap, canvasX, canvasY, paint);

        // Scaled back to the view's unscaled size, so the bitmap matches the sticker's own width
        // and height.
        Bitmap finalBitmap = Bitmap.createScaledBitmap(croppedBitmap, stickerView.getWidth(), stickerView.getHeight(), true);
        stickerComponent.setCropeUserImageBitmap(finalBitmap);
    }

    /**
     * Shows a non-cancelable progress dialog and hands it, with the activity, to ImageLoadRunnable
     * on a new thread. Whenever the dialog is dismissed, a loaded baseImageBitmap is shown in
     * userImageView.
     */
    private void loadImageWithDialog(String path) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loadingdialog));
        dialog.setCancelable(false);
        dialog.show();

        Thread thread = new Thread(new ImageLoadRunnable(this, dialog));
        thread.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (baseImageBitmap != null) {
                    userImageView.setImageBitmap(baseImageBitmap);
                }
            }
        });
    }

    /**
     * Draws the view at its current layout size into a new ARGB_8888 bitmap. A view that has not
     * been laid out has size 0, which Bitmap.createBitmap rejects with IllegalArgumentException;
     * the finally block still runs and the exception propagates.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } finally {
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Keeps the image_editor assets whose names contain "thumb_" and prefixes the folder, so
     * ["thumb_a.jpg", "a.png"] becomes ["image_editor/thumb_a.jpg"]. If listing throws, the error
     * is printed; while str_filters is still null, no layout listener is registered.
     */
    private void loadThumbAssets() {
        try {
            str_filters = getAssets().list("image_editor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (str_filters != null) {
            List<String> thumbs = new ArrayList<>();
            for (String asset : str_filters) {
                if (asset.contains("thumb_")) {
                    thumbs.add("image_editor/" + asset);
                }
            }
            str_filters = thumbs.toArray(new String[thumbs.size()]);

            // ThumbsLayoutListener is registered only after str_filters holds the thumbnail paths,
            // so it sees the filtered array.
            filtersList.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbsLayoutListener(this));
        }
    }

    /**
     * Passes a FilterLoadCallback bound to this activity to filterLoader.
     */
    final void loadFilterThumbs() {
        filterLoader.load(new FilterLoadCallback(Editor_Main.this));
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated editor_photo layout.
     * It must also run before setupPagers, which uses the typeface assigned here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {

        typeface = Constants.getTypeface(this);
        framesPanel = (FrameLayout) findViewById(R.id.stickerFrames);
        tattooEditorsLayout = (RelativeLayout) findViewById(R.id.tattooEditors);
        layoutButtons = (RelativeLayout) findViewById(R.id.stickerOPacity2);
        canvasLayout = (RelativeLayout) findViewById(R.id.tattooEditors2);
        userImageView = (ImageView) findViewById(R.id.userBitmaps1);
        stickerContainer = (FrameLayout) findViewById(R.id.stickerViews);

        tvTattooItems = (RelativeLayout) findViewById(R.id.tattooItems);
        tvTattooSave = (RelativeLayout) findViewById(R.id.tattooSave);
        tvTattooText = (RelativeLayout) findViewById(R.id.tattooText);


        stickerBacks = (RelativeLayout) findViewById(R.id.stickerBacks);
        layoutbottombottom = (LinearLayout) findViewById(R.id.tattooBtnContainers);
        resetScreenTouch = (LinearLayout) findViewById(R.id.containerStickerTouch);

        opacityPanel = (LinearLayout) findViewById(R.id.stickerOpacityLins);
        movePanel = (LinearLayout) findViewById(R.id.stickerMove2);
        colorPanel = (LinearLayout) findViewById(R.id.seekbarColorView);
        eraseLayout = (RelativeLayout) findViewById(R.id.stickerErase);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekOPacitys);
        colorSeekBar = (SeekBar) findViewById(R.id.seekBarColorMains);
        eraseSeekBar = (SeekBar) findViewById(R.id.seekstickerErase);
        // Range 0 to 40, starting at 10. The limit and progress are set before the listener is
        // attached, so no callback fires. onProgressChanged raises values under 5 to 5.
        eraseSeekBar.setMax(40);
        eraseSeekBar.setProgress(10);
        eraseSeekBar.setOnSeekBarChangeListener(this);


        eraserLayout = (RelativeLayout) findViewById(R.id.stickerEraser);
        colorLayout = (RelativeLayout) findViewById(R.id.stickerColor);
        opacityLayout = (RelativeLayout) findViewById(R.id.stickerOPacity);
        moveLayout = (RelativeLayout) findViewById(R.id.stickerMove);
        eraserLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        opacityLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        // Also set before its listener is attached a few statements later, so it updates no
        // sticker.
        colorSeekBar.setProgress(1);

        opacitySeekBar.setOnSeekBarChangeListener(this);
        colorSeekBar.setOnSeekBarChangeListener(this);
        submitIcon = (ImageView) findViewById(R.id.ivTattooSubmit);
        submitIcon.setVisibility(View.GONE);
        toggleButton = (Button) findViewById(R.id.btnLoc);
        lockButton = (Button) findViewById(R.id.btnLocks);
        undoButton = (Button) findViewById(R.id.stickerEraseUndo);
        redoButton = (Button) findViewById(R.id.stickerEraseRedo);
        lockButton.setText(Editor_Main.this.getResources().getString(R.string.stickererase));


        submitIcon.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        tvTattooItems.setOnClickListener(this);
        tvTattooSave.setOnClickListener(this);
        tvTattooText.setOnClickListener(this);
        tattooEditorsLayout.setOnClickListener(this);

        toolIcons[0] = (ImageView) findViewById(R.id.ivStickerMove);
        toolIcons[1] = (ImageView) findViewById(R.id.ivStickerColor);
        toolIcons[2] = (ImageView) findViewById(R.id.ivStickerOPacity);
        toolIcons[3] = (ImageView) findViewById(R.id.ivStickerEraser);

        toolLabels[0] = (TextView) findViewById(R.id.txtStickerMove);
        toolLabels[1] = (TextView) findViewById(R.id.txtStickerColor);
        toolLabels[2] = (TextView) findViewById(R.id.txtStickerOPacity);
        toolLabels[3] = (TextView) findViewById(R.id.txtStickerEraser);

        // Starts with the Move tab highlighted and the other three dimmed.
        highlightTool(R.id.ivStickerMove);

        stickerListData = (RelativeLayout) findViewById(R.id.relstickerItems);
        stickerData = (RelativeLayout) findViewById(R.id.stickerItems);

        // init runs before the fragment is added, so its references are in place when the fragment
        // is attached.
        stickerController = new StickerHelper();
        stickerController.init(stickerContainer, framesPanel, toggleButton);
        showFragment(stickerController);

        // Returning false lets canvas touches pass on to other handlers.
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View view, final MotionEvent motionEvent) {

                return false;
            }
        });

        // Returning true consumes every touch on the toolbar, so taps on its background do not
        // reach views beneath it.
        layoutButtons.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Both pagers are built with the platform getFragmentManager rather than the support one. Each
     * tab strip is bound after its pager has an adapter, and both pagers open on page 0.
     */
    private void setupPagers() {
        firstTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagersticker);
        secondTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStripsticker);
        firstViewPager = (ViewPager) findViewById(R.id.viewPagersticker);
        secondViewPager = (ViewPager) findViewById(R.id.viewpagersticker);

        firstPagerAdapter = new FirstPagerAdapter(this, getFragmentManager());
        firstViewPager.setAdapter(firstPagerAdapter);
        firstTabStrip.setViewPager(firstViewPager);
        firstViewPager.setCurrentItem(0);

        secondPagerAdapter = new SecondPagerAdapter(this, getFragmentManager());
        secondViewPager.setAdapter(secondPagerAdapter);
        secondTabStrip.setViewPager(secondViewPager);
        secondTabStrip.a(typeface, 0);
        secondViewPager.setCurrentItem(0);
    }

    /**
     * Starts Editor_Text with request code 908, an empty text and the last text style. It also
     * sends the same centered square that addSticker uses, here sized against stickerContainer.
     * onActivityResult handles the reply.
     */
    private void openTextEditor() {
        Intent intent = new Intent(Editor_Main.this, Editor_Text.class);
        Bundle extras = new Bundle();
        int width = (int) getResources().getDimension(R.dimen.svalue202);
        if (width > stickerContainer.getHeight()) {
            width = stickerContainer.getHeight();
        }
        int height = width;
        float x = (stickerContainer.getWidth()) / 2 - width / 2;
        float y = (stickerContainer.getHeight()) / 2 - width / 2;
        extras.putFloat("X", x);
        extras.putFloat("Y", y);
        extras.putInt("wi", width);
        extras.putInt("he", height);
        extras.putString("text", "");
        extras.putString("fontName", fontName);
        extras.putInt("tColor", txtColor);
        extras.putInt("tAlpha", txtAlpha);
        extras.putInt("shadowColor", shadowColor);
        extras.putInt("shadowProg", shadowProg);
        extras.putString("bgDrawable", bgDrawable);
        extras.putInt("bgColor", bgColor);
        extras.putInt("bgAlpha", bgAlpha);
        extras.putFloat("rotation", rotation);
        extras.putString("view", "tattoo");
        intent.putExtras(extras);
        startActivityForResult(intent, 908);
    }

    /**
     * Shows the ad only when one has finished loading; otherwise it does nothing.
     */
    final void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Skips all work when an ad is already loaded. The child-directed configuration is set before
     * initialize and loadAd so the request uses it.
     */
    private void loadInterstitialAd() {
        if (!mInterstitialAd.isLoaded()) {

            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            MobileAds.initialize(Editor_Main.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * getSelectedSticker returns a sticker only when it is both bordered and in edit mode. So this
     * leaves erase mode and undoes its zoom, and does nothing otherwise. It runs before switching
     * to the move, opacity or color tab.
     */
    private void resetStickerMode() {

        View stickerView = getSelectedSticker();
        if (stickerView != null) {
            lockButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitIcon.setVisibility(View.GONE);
            toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
            toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.mantattoo20));
            setStickerEditMode(stickerView, false);
            lockButton.setText(getResources().getString(R.string.stickererase));
        }
    }

    /**
     * Gives every sticker the same bounds through setMainSize.
     */
    public void setParentSize(int width, int height) {
        int childCount = stickerContainer.getChildCount();
        for (int c = 0; c < childCount; c++) {
            View childView = stickerContainer.getChildAt(c);
            if (childView instanceof StickerView) {
                StickerView stickerView = (StickerView) childView;
                stickerView.setMainSize(width, height);
            }
        }
    }

    /**
     * Applies to every bordered sticker, since the loop has no break. The direction is matched
     * against "incrX", "decX", "incrY" and "decY"; any other string moves nothing.
     */
    public void moveSelectedSticker(String direction) {
        int childCount = stickerContainer.getChildCount();
        for (int c = 0; c < childCount; c++) {
            View child = stickerContainer.getChildAt(c);
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                if (stickerView.getBorderVisbilty()) {
                    if (direction.equals("incrX"))
                        stickerView.moveRight();
                    if (direction.equals("decX"))
                        stickerView.moveLeft();
                    if (direction.equals("incrY"))
                        stickerView.moveDown();
                    if (direction.equals("decY"))
                        stickerView.moveUp();
                }
            }
        }
    }

    /**
     * Closes the picker and shows the frames toggle. An empty color keeps the given type and path;
     * any other color adds a "colored" sticker with an empty path. Both cases pass a null bitmap.
     */
    @Override
    public void onStickerChosen(String stickercurrentpath, String stickerType, String stickerColor) {
        stickerBacks.setVisibility(View.GONE);
        toggleButton.setVisibility(View.VISIBLE);

        if (stickerColor.equals("")) {
            this.stickerType = stickerType;
            addSticker(stickercurrentpath, null);
        } else {
            this.stickerType = "colored";
            addSticker("", null);
        }
    }

    /**
     * Delegates to AssetReader.readBytes.
     */
    @Override
    public byte[] readAssetBytes(Context context, String path) {
        return AssetReader.readBytes(context, path);
    }

    /**
     * Colors only the first bordered sticker. The hue bar is reset to 1 first; if that changes its
     * value, onProgressChanged marks the sticker "colored", and the setColorType call after
     * setColor replaces that with "white". With no bordered sticker nothing changes, not even the
     * picker.
     */
    public void setStickerColor(int color) {
        int childCount = stickerContainer.getChildCount();
        int c = 0;

        while (c < childCount) {
            View childView = stickerContainer.getChildAt(c);
            if (childView instanceof StickerView) {
                StickerView stickerView = (StickerView) childView;
                if (stickerView.getBorderVisbilty()) {
                    colorSeekBar.setProgress(1);

                    stickerView.setColor(color);

                    stickerView.setColorType("white");

                    selectedColor = color;
                    lineColorPicker.setSelectedColor(color);
                    break;
                }
            }
            c++;
        }
    }

    /**
     * Highlights the icon whose view id matches and dims the rest. Resource ids are nonzero, so
     * highlightTool(0) dims every tab.
     */
    public void highlightTool(int toolId) {
        for (int c = 0; c < toolIcons.length; c++) {
            if (toolIcons[c].getId() == toolId) {
                toolIcons[c].setColorFilter(getResources().getColor(R.color.green_color2));
                toolLabels[c].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
            } else {
                toolIcons[c].setColorFilter(getResources().getColor(R.color.green_color1));
                toolLabels[c].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color1));
            }
        }
    }


    /**
     * When the sticker toolbar is up, swaps it for the bottom bar. In every case it clears the
     * selection and any erase zoom.
     */
    public void showToolbar() {
        if (layoutButtons.getVisibility() == View.VISIBLE) {
            layoutButtons.setVisibility(View.GONE);
            resetScreenTouch.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitIcon.setVisibility(View.GONE);
            layoutbottombottom.setVisibility(View.VISIBLE);
        }
        resetStickerSelection();
    }

    /**
     * Same toolbar swap as showToolbar, but the sticker selection and zoom are kept.
     */
    @Override
    public void onPanelDismissed() {
        if (layoutButtons.getVisibility() == View.VISIBLE) {
            layoutButtons.setVisibility(View.GONE);
            resetScreenTouch.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitIcon.setVisibility(View.GONE);
            layoutbottombottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deselects every sticker. For any sticker with a parent scale other than 1, it resets
     * canvasLayout and zooms the sticker by the reciprocal, for example 1 / 3 for a scale of 3.
     * Any exception is printed and stops the loop, so later children are left as they were.
     */
    public void resetStickerSelection() {
        try {
            toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color1));
            toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color1));
            int childCount = stickerContainer.getChildCount();
            for (int c = 0; c < childCount; c++) {
                View childView = stickerContainer.getChildAt(c);
                if (childView instanceof StickerView) {
                    ((StickerView) childView).setBorderVisibility(false);
                    ((StickerView) childView).setEditStickerMode(false);
                    ((StickerView) childView).setMode(false);
                    if (((StickerView) childView).getParentScale() != 1.0f) {
                        transformGroup(canvasLayout, 1.0f, 1.0f, canvasLayout.getWidth() / 2, canvasLayout.getHeight() / 2, 0, 0);
                        ((StickerView) childView).zoomBy(1.0f / (((StickerView) childView).getParentScale()), false);
                        ((StickerView) childView).setParentScale(1.0f);

                    }
                    if (((StickerView) childView).getLockUnlockStatus().equals("UNLOCKED"))
                        ((StickerView) childView).setUnlockedState(true);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the index of the last bordered sticker. With none it returns 0, the same as when
     * child 0 is selected.
     */
    public int findSelectedIndex() {
        int selectedIndex = 0;
        int count = stickerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView stickerComponent = (StickerView) child;
                if (stickerComponent.getBorderVisbilty())
                    selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    /**
     * Returns the first sticker that is both bordered and in edit mode, or null, so the erase
     * actions act only in edit mode.
     */
    public View getSelectedSticker() {
        int count = stickerContainer.getChildCount();
        int c = 0;
        while (c < count) {
            View child = stickerContainer.getChildAt(c);
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                if (stickerView.getBorderVisbilty()) {
                    if (stickerView.getEditStickerMode()) {
                        return child;
                    }
                }
            }
            c++;
        }
        return null;
    }

    /**
     * show() does not block. "Yes" shows a loaded ad, sets RESULT_CANCELED with the launching
     * intent and finishes; "No" only closes the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
        saveDialog.setMessage("Are you sure want to back ?");
        saveDialog.setCancelable(true);
        saveDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showInterstitialAd();
                        Intent intent = getIntent();
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                    }
                });

        saveDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        saveDialog.create().show();
    }

    /**
     * On RESULT_OK, the sticker tool views are hidden before the request code is examined.
     * Whatever the result, while the picker is visible the call is then forwarded to the fragment
     * for the current page of the first or second pager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        if (resultCode == Activity.RESULT_OK) {
            layoutButtons.setVisibility(View.GONE);
            resetScreenTouch.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitIcon.setVisibility(View.GONE);


            // A result with no intent changes nothing. Missing extras for 908 throw inside the
            // try and are caught, so no sticker is added.
            if (returnIntent != null && (requestCode == 908 || requestCode == 1018 || requestCode == 1019)) {

                // Stores the returned text style for the next openTextEditor call. Missing keys
                // fall back to the defaults given here, for example bgAlpha 255. A text sticker is
                // then added from sticker_capture only when that static bitmap is set.
                if (requestCode == 908) {
                    try {
                        Bundle extras = returnIntent.getExtras();
                        fontName = extras.getString("fontName", "");
                        txtColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                        shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                        shadowProg = extras.getInt("shadowProg", 0);
                        txtAlpha = extras.getInt("tAlpha", 100);
                        bgDrawable = extras.getString("bgDrawable", "0");
                        bgAlpha = extras.getInt("bgAlpha", 255);
                        rotation = extras.getFloat("rotation", 0f);
                        bgColor = extras.getInt("bgColor", 0);
                        if (sticker_capture != null) {
                            stickerType = "colored";
                            addSticker("", sticker_capture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 1018) {
                    Bundle ext = returnIntent.getExtras();
                    ext.getString("value");

                }

                // The returned index addresses stickerContainer directly. getChildAt returns null
                // when the index is out of range and instanceof then fails, so a bad index skips
                // straight to the toolbar step. A pixel of 0 leaves the color unchanged.
                if (requestCode == 1019) {
                    Bundle ext = returnIntent.getExtras();
                    int colorVal = ext.getInt("pixel");
                    ext.getString("way");
                    int index = ext.getInt("visiblePosition");
                    View child = stickerContainer.getChildAt(index);
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) stickerContainer.getChildAt(index);
                        stickerView.setBorderVisibility(true);

                        if (colorVal != 0 && stickerView.getBorderVisbilty()) {
                            selectedColor = colorVal;
                            stickerView.setColorType("white");
                            stickerView.setColor(colorVal);
                        }
                    }
                    // Shows the toolbar and touch layer here without hiding layoutbottombottom,
                    // unlike addSticker.
                    if (layoutButtons.getVisibility() == View.GONE) {
                        layoutButtons.setVisibility(View.VISIBLE);
                        resetScreenTouch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (stickerBacks.getVisibility() == View.VISIBLE) {
            if (stickerListData.getVisibility() == View.VISIBLE) {
                // The child-count check skips forwarding while the pager has no pages laid out.
                if (firstViewPager.getChildCount() != 0) {
                    firstPagerAdapter.getItem(firstViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, returnIntent);
                }
            } else {
                if (secondViewPager.getChildCount() != 0) {
                    secondPagerAdapter.getItem(secondViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, returnIntent);
                }
            }
        }
    }

    /**
     * Back closes the topmost layer: the picker, then the sticker toolbar, then the frames panel.
     * Only when all are closed does it ask to leave. Any exception falls back to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {

            if (stickerBacks.getVisibility() == View.VISIBLE) {
                stickerBacks.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
            } else if (layoutButtons.getVisibility() == View.VISIBLE) {
                resetStickerSelection();
                layoutButtons.setVisibility(View.GONE);
                resetScreenTouch.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitIcon.setVisibility(View.GONE);
                layoutbottombottom.setVisibility(View.VISIBLE);
            } else if (framesPanel.getVisibility() == View.VISIBLE) {
                // Same slide-out as the frames toggle. FramesToggleRunnable is delayed 200 ms to
                // match the animation duration.
                framesPanel.animate()
                        .translationX(-framesPanel.getRight())
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .start();

                Handler panelHandler = new Handler();
                panelHandler.postDelayed(new FramesToggleRunnable(this), 200);

            } else {
                showExitDialog();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    public void onCenterX(View view) {
    }

    public void onCenterXY(View view) {
    }

    public void onCenterY(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the selection and the sticker toolbar, then toggles the frames panel. A
            // hidden panel is shown and animates its translationX to its left position. A shown
            // panel slides off to the left, and FramesToggleRunnable runs after the 200 ms
            // animation.
            case R.id.btnLoc:
                resetStickerSelection();
                if (layoutButtons.getVisibility() == View.VISIBLE) {
                    layoutbottombottom.setVisibility(View.VISIBLE);
                    layoutButtons.setVisibility(View.GONE);
                    resetScreenTouch.setVisibility(View.GONE);
                    lockButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    submitIcon.setVisibility(View.GONE);
                }

                if (framesPanel.getVisibility() == View.GONE) {
                    toggleButton.setVisibility(View.GONE);
                    stickerController.setExpanded(true);
                    framesPanel.setVisibility(View.VISIBLE);
                    framesPanel.animate()
                            .translationX(framesPanel.getLeft())
                            .setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                } else {
                    framesPanel.setVisibility(View.VISIBLE);
                    framesPanel.animate()
                            .translationX(-framesPanel.getRight())
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();

                    Handler panelHandler = new Handler();
                    panelHandler.postDelayed(new FramesToggleRunnable(this), 200);
                }
                break;
            case R.id.stickerIbBack:
                onBackPressed();
                break;
            // reset() runs first, then getCheckMode picks the branch. When it is true, the erase
            // panel closes and the label returns to stickererase. When it is false, the erase
            // panel opens, the label becomes stickeradjust and the sticker gets a fresh crop of
            // the base image.
            case R.id.btnLocks:
                View editedSticker = getSelectedSticker();
                if (editedSticker != null) {
                    StickerView stickerComponent = (StickerView) editedSticker;
                    stickerComponent.reset();
                    if (stickerComponent.getCheckMode()) {
                        lockButton.setText(getResources().getString(R.string.stickererase));
                        opacityPanel.setVisibility(View.GONE);
                        movePanel.setVisibility(View.GONE);
                        colorPanel.setVisibility(View.GONE);
                        eraseLayout.setVisibility(View.GONE);
                        highlightTool(0);

                    } else {
                        opacityPanel.setVisibility(View.GONE);
                        movePanel.setVisibility(View.GONE);
                        colorPanel.setVisibility(View.GONE);
                        eraseLayout.setVisibility(View.VISIBLE);
                        highlightTool(0);
                        lockButton.setText(getResources().getString(R.string.stickeradjust));
                        toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
                        toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
                        cropStickerToBitmap(editedSticker);
                    }
                }
                break;
            // Each of the move, opacity and color tabs first leaves erase mode, then shows its own
            // panel and hides the others.
            case R.id.stickerMove:
                resetStickerMode();
                opacityPanel.setVisibility(View.GONE);
                movePanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerMove);
                break;
            case R.id.stickerOPacity:
                resetStickerMode();
                opacityPanel.setVisibility(View.VISIBLE);
                movePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerOPacity);
                break;
            case R.id.stickerColor:
                resetStickerMode();
                opacityPanel.setVisibility(View.GONE);
                movePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                eraseLayout.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerColor);
                break;
            // Toggles edit mode on every bordered sticker. A sticker in edit mode leaves it along
            // with its zoom; one not in it enters it and shows lockButton. The submit icon flips
            // visibility on each tap, whether or not a sticker was found.
            case R.id.stickerEraser: {
                opacityPanel.setVisibility(View.GONE);
                movePanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                lockButton.setText(getResources().getString(R.string.stickererase));
                highlightTool(0);
                int childCount = stickerContainer.getChildCount();
                for (int c = 0; c < childCount; c++) {
                    View child = stickerContainer.getChildAt(c);
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) child;
                        if (stickerView.getBorderVisbilty()) {
                            if (stickerView.getEditStickerMode()) {
                                lockButton.setVisibility(View.GONE);
                                eraseLayout.setVisibility(View.GONE);
                                toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color1));
                                toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color1));
                                setStickerEditMode(child, false);
                            } else {
                                eraseLayout.setVisibility(View.GONE);
                                lockButton.setVisibility(View.VISIBLE);
                                toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
                                toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
                                setStickerEditMode(child, true);
                            }
                        }
                    }
                }
                if (submitIcon.getVisibility() == View.VISIBLE) {
                    submitIcon.setVisibility(View.GONE);
                } else {
                    submitIcon.setVisibility(View.VISIBLE);
                }
                break;
            }
            // A canvas scale above 1 means the erase zoom is active, so the tap ends it instead of
            // saving. At scale 1 the tap asks to save through SaveConfirmListener.
            case R.id.ivTattooSubmit:
                if (layoutButtons.getVisibility() == View.VISIBLE) {
                    layoutbottombottom.setVisibility(View.VISIBLE);
                    layoutButtons.setVisibility(View.GONE);
                    resetScreenTouch.setVisibility(View.GONE);
                    lockButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    submitIcon.setVisibility(View.GONE);
                }
                if (canvasLayout.getScaleX() > 1) {
                    lockButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    resetStickerSelection();
                    lockButton.setText(getResources().getString(R.string.stickererase));
                } else {
                    AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
                    saveDialog.setMessage("Are you sure want to save ?");
                    saveDialog.setCancelable(true);
                    saveDialog.setPositiveButton("Yes", new SaveConfirmListener(this));
                    saveDialog.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    saveDialog.create().show();

                }
                break;
            // The selection is cleared before capturing, so the bitmap is taken with every sticker
            // deselected and any erase zoom undone.
            case R.id.stickerHide:
                sticker_capture = null;
                int selectedIndex = findSelectedIndex();
                resetStickerSelection();
                sticker_capture = captureView(canvasLayout);

                break;
            // Clears the selection and tool views and opens the picker on its list view. The
            // frames toggle stays hidden until a pick or back shows it again.
            case R.id.tattooItems:
                resetStickerSelection();
                layoutButtons.setVisibility(View.GONE);
                resetScreenTouch.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitIcon.setVisibility(View.GONE);

                toggleButton.setVisibility(View.GONE);
                stickerData.setVisibility(View.GONE);
                stickerListData.setVisibility(View.VISIBLE);
                stickerBacks.setVisibility(View.VISIBLE);

                break;

            case R.id.tattooSave: {
                AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
                saveDialog.setMessage("Are you sure want to save ?");
                saveDialog.setCancelable(true);
                saveDialog.setPositiveButton("Yes", new SaveConfirmListener(this));
                saveDialog.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                saveDialog.create().show();

                break;
            }
            // Clears the selection and tool views before starting Editor_Text.
            case R.id.tattooText:
                resetStickerSelection();
                layoutButtons.setVisibility(View.GONE);
                resetScreenTouch.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitIcon.setVisibility(View.GONE);
                openTextEditor();
                break;

            // A tap on the editor background clears the selection.
            case R.id.tattooEditors:
                showToolbar();
                break;

            // Undo calls finishEdit and redo calls commitEdit on the sticker in edit mode. With no
            // such sticker, both do nothing.
            case R.id.stickerEraseUndo:
                View undoSticker = getSelectedSticker();
                if (undoSticker != null) {
                    StickerView stickerView = (StickerView) undoSticker;
                    stickerView.finishEdit();
                }
                break;

            case R.id.stickerEraseRedo:
                View redoSticker = getSelectedSticker();
                if (redoSticker != null) {
                    StickerView stickerView = (StickerView) redoSticker;
                    stickerView.commitEdit();
                }
                break;
            // Returns the first bordered sticker to hue mode at progress 1. The picker moves to
            // position 2 when getColorBlackIs is true, and to position 0 otherwise.
            case R.id.ibSeekBarColorCancel: {
                int childCount = stickerContainer.getChildCount();
                int c = 0;
                while (c < childCount) {
                    View child = stickerContainer.getChildAt(c);
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) child;
                        if (stickerView.getBorderVisbilty()) {
                            colorSeekBar.setProgress(1);

                            if (stickerView.getColorBlackIs()) {
                                lineColorPicker.setSelectedColorPosition(2);
                            } else {
                                lineColorPicker.setSelectedColorPosition(0);
                            }
                            stickerView.setColorType("colored");
                            stickerView.setHueProg(1);
                            break;
                        }
                    }
                    c++;
                }
                break;
            }
            // The color dialog opens at selectedColor. OK stores the pick and applies it through
            // setStickerColor; cancel does nothing.
            case R.id.stickerColorIb:
                new AmbilWarnaDialog(this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    public void onOk(AmbilWarnaDialog dialog, int colorcode) {
                        selectedColor = colorcode;
                        setStickerColor(colorcode);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: window flags before setContentView, the ad object before
     * loadInterstitialAd, bindViews before setupPagers and before any use of the bound views, and
     * lineColorPicker before setStickerColor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_photo);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        loadInterstitialAd();

        getSupportActionBar().hide();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float width = displaymetrics.widthPixels;
        float height = getResources().getDimension(R.dimen.svalue55);
        float uiHeight = getResources().getDimension(R.dimen.svalue51);
        float availableHeight = displaymetrics.heightPixels - (uiHeight + height);
        this.width = width;
        this.height = availableHeight;
        bindViews();
        setupPagers();
        typeface2 = Constants.getTypeface(this);

        // Starts the background load of baseImageBitmap. The rest of onCreate continues while the
        // dialog is up.
        loadImageWithDialog("imagePath");

        // Parses each entry of Constants.colorCodes. Color.parseColor throws
        // IllegalArgumentException on a malformed code, which would abort onCreate.
        int[] colors = new int[Constants.colorCodes.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(Constants.colorCodes[i]);
        }
        lineColorPicker = (LineColorPicker) findViewById(R.id.stickerColorPallates);
        lineColorPicker.setColors(colors);
        lineColorPicker.setSelectedColor(selectedColor);
        // Before any sticker is added, this finds no bordered child and changes nothing. Later
        // picker changes recolor the first bordered sticker.
        setStickerColor(lineColorPicker.getColor());

        lineColorPicker.setOnColorChangedListener(new LineColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setStickerColor(c);
            }
        });
        // Consumes every touch on the picker overlay, so taps do not reach the canvas underneath.
        stickerBacks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ImageButton ibstickerLeft = (ImageButton) findViewById(R.id.ibstickerLeft);
        ImageButton ibstickerRight = (ImageButton) findViewById(R.id.ibstickerRight);
        ImageButton ibstickerUp = (ImageButton) findViewById(R.id.ibstickerUp);
        ImageButton ibstickerDown = (ImageButton) findViewById(R.id.ibstickerDown);

        // Holding an arrow repeats moveSelectedSticker. Left and up decrease x and y; right and
        // down increase them.
        ibstickerLeft.setOnTouchListener(new RepeatListener(touchInterval, touchStep, null, new RepeatListener.View_OnClickListener() {
            public void onClick() {
                moveSelectedSticker("decX");
            }
        }));
        ibstickerRight.setOnTouchListener(new RepeatListener(touchInterval, touchStep, null, new RepeatListener.View_OnClickListener() {
            public void onClick() {
                moveSelectedSticker("incrX");
            }
        }));
        ibstickerUp.setOnTouchListener(new RepeatListener(touchInterval, touchStep, null, new RepeatListener.View_OnClickListener() {
            public void onClick() {
                moveSelectedSticker("decY");
            }
        }));
        ibstickerDown.setOnTouchListener(new RepeatListener(touchInterval, touchStep, null, new RepeatListener.View_OnClickListener() {
            public void onClick() {
                moveSelectedSticker("incrY");
            }
        }));

        // Filters panel. The close image and the tattooFilters button swap which of the two views
        // is visible.
        tattooFiltersLayout = (RelativeLayout) findViewById(R.id.tattooFilters);
        filtersLayout = (RelativeLayout) findViewById(R.id.stickerFilters);
        closeImage = (ImageView) findViewById(R.id.closeFilters);
        filtersList = (RecyclerView) findViewById(R.id.recycleFilters);
        filtersList.setLayoutManager(new LinearLayoutManager(Editor_Main.this, RecyclerView.HORIZONTAL, false));
        // FiltersLayoutListener is registered here and loadThumbAssets adds ThumbsLayoutListener,
        // so both run on the list's global layout passes.
        filtersList.getViewTreeObserver().addOnGlobalLayoutListener(new FiltersLayoutListener(this));
        loadThumbAssets();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filtersLayout.setVisibility(View.GONE);
                tattooFiltersLayout.setVisibility(View.VISIBLE);
            }
        });
        tattooFiltersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tattooFiltersLayout.setVisibility(View.GONE);
                filtersLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Clones the state of the given sticker into a new StickerView with its own id. It reapplies
     * the solid color or the hue according to the color type, then marks the copy bordered. The
     * copy does not go through selectSticker, so the controls keep their previous values. The
     * TargetApi annotation covers generateViewId.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDuplicate(View selectedView) {
        resetStickerSelection();
        StickerView duplicatedView = new StickerView(Editor_Main.this);
        duplicatedView.setListener(Editor_Main.this);
        duplicatedView.setMainSize(canvasLayout.getWidth(), canvasLayout.getHeight());
        StickerView selectedSticker = (StickerView) selectedView;
        // Passes false here, where addSticker passes true.
        duplicatedView.restoreComponent(selectedSticker.getComponentInfo(), false);
        int id = View.generateViewId();
        duplicatedView.setId(id);
        stickerContainer.addView(duplicatedView);
        if (selectedSticker.getComponentInfo().getColorType().equals("white")) {
            duplicatedView.setColor(selectedSticker.getComponentInfo().getColor());
        } else {
            duplicatedView.setHueProg(selectedSticker.getComponentInfo().getHueProgress());
        }
        duplicatedView.setBorderVisibility(true);
    }

    public void onOtherXY(View view) {
    }


    /**
     * Each slider writes only to the first bordered sticker. It also fires for programmatic
     * changes, because fromUser is ignored. The erase brush size is floored at 5: progress 3 gives
     * 5, and 12 gives 12.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekOPacitys) {
            int count = stickerContainer.getChildCount();
            for (int c = 0; c < count; c++) {
                View child = stickerContainer.getChildAt(c);
                if (child instanceof StickerView) {
                    StickerView stickerView = (StickerView) child;
                    if (stickerView.getBorderVisbilty()) {
                        stickerView.setAlphaProg(progress);
                        break;
                    }
                }
            }
        } else if (id == R.id.seekBarColorMains) {
            int count = stickerContainer.getChildCount();
            for (int c = 0; c < count; c++) {
                View child = stickerContainer.getChildAt(c);
                if (child instanceof StickerView) {
                    StickerView stickerView = (StickerView) child;
                    if (stickerView.getBorderVisbilty()) {
                        stickerView.setColorType("colored");
                        stickerView.setHueProg(progress);
                        break;
                    }
                }
            }
        } else if (id == R.id.seekstickerErase) {
            int count = stickerContainer.getChildCount();
            for (int c = 0; c < count; c++) {
                View child = stickerContainer.getChildAt(c);
                if (child instanceof StickerView) {
                    StickerView stickerView = (StickerView) child;
                    if (stickerView.getBorderVisbilty()) {
                        if (progress < 5) {
                            stickerView.setChangeBrushSize(5);
                        } else {
                            stickerView.setChangeBrushSize(progress);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * onActivityResult runs before onResume, so returning from Editor_Text shows the bottom bar
     * again, even after a result opened the sticker toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        layoutbottombottom.setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the controls to the sticker being rotated and shows its toolbar, keeping other borders
     * as they are.
     */
    @Override
    public void onRotateDown(View selectedView) {
        selectSticker(selectedView, "viewboder");
    }

    @Override
    public void onRotateMove(View selectedView) {
        onStickerMove(selectedView);
    }

    @Override
    public void onRotateUp(View selectedView) {
        onStickerRelease(selectedView);
    }

    /**
     * Same as onRotateDown, for the scale handle.
     */
    public void onScaleDown(View selectedView) {
        selectSticker(selectedView, "viewboder");
    }

    public void onScaleMove(View selectedView) {
        onStickerMove(selectedView);
    }

    public void onScaleUp(View selectedView) {
        onStickerRelease(selectedView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * When a drag on the erase slider ends, clearCanvas is called on the first bordered sticker.
     * Drags on the other sliders end here with no effect.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if (id == R.id.seekstickerErase) {
            int count = stickerContainer.getChildCount();
            for (int c = 0; c < count; c++) {
                View child = stickerContainer.getChildAt(c);
                if (child instanceof StickerView) {
                    StickerView stickerView = (StickerView) child;
                    if (stickerView.getBorderVisbilty()) {
                        stickerView.clearCanvas();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A plain touch selects the touched sticker and deselects the others. Rotate and scale
     * handles pass "viewboder", which keeps them.
     */
    @Override
    public void onTouchDown(View selectedView) {
        ((StickerView) selectedView).setBorderVisibility(true);
        // The border is set before selectSticker, so once the other borders are hidden this is the
        // only bordered sticker. The seek bar writes inside selectSticker therefore go back to it.
        selectSticker(selectedView, "hideboder");
    }

    @Override
    public void onTouchMove(View selectedView) {
        onStickerMove(selectedView);
    }

    @Override
    public void onTouchUp(View selectedView) {
        onStickerRelease(selectedView);
    }
}
