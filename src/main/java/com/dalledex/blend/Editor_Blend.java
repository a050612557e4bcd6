/*
 * Shows a picture in a zoomable view, lays a texture bitmap over it in an image view, and can
 * blend that texture with a snapshot of the view through GPUImage blend filters. Three bottom tabs
 * switch between texture categories, user-photo import and the effect list; the top buttons save
 * or leave. Slow work (loading the picture or a texture, applying an effect, saving) runs on a new
 * thread behind a non-cancelable progress dialog, and a dismiss-listener class picks up when that
 * dialog closes. Camera, album and online picks return through onActivityResult; texture imports
 * pass through Editor_Portion under IMPORT_CROP before loadTexture. effectName, snapshotBitmap,
 * overlayBitmap and baseBitmap are the shared state that these steps read and replace.
 */
package com.dalledex.blend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalledex.background.Select_Background;
import com.dalledex.effects.BlendListAdapter;
import com.dalledex.effects.ImageListAdapter;
import com.dalledex.scaleimg.ScaleImageListener;
import com.dalledex.scaleimg.SubsamplingScaleImageView;
import com.dalledex.util.BitmapLoader;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Single activity that is its own click, seek bar and scale-image listener, so one onClick switch
 * and one onProgressChanged serve every registered view.
 */
@SuppressLint("ClickableViewAccessibility")
public class Editor_Blend extends Activity implements SeekBar.OnSeekBarChangeListener, ScaleImageListener, View.OnClickListener {
	
	/**
	 * Static, so it outlives this instance; onDestroy recycles it and sets it to null, which
	 * affects any other holder of the same bitmap.
	 */
	public static Bitmap cachedBitmap;
	public static Bitmap previewBitmap;
	
	/**
	 * Zoomable view that holds the source picture; captureSnapshot draws its current pan and zoom
	 * into snapshotBitmap, which is the base input of every blend.
	 */
	SubsamplingScaleImageView blendView;
	/**
	 * Shows overlayBitmap alone, or the blend result once an effect is chosen; its alpha follows
	 * the opacity seek bar.
	 */
	ImageView textureImage;
	SeekBar opacitySeekBar;
	/**
	 * Horizontal list of the textures in the selected category, filled by selectTextureCategory.
	 */
	RecyclerView textureList;
	
	/**
	 * initiate all the required views in this activity, also it will set the listener for the effects list adapter
	 */
	private void initViews() {
		
		// The three bottom panels; onClick shows one of them and hides the other two, and
		// onBackPressed hides them one press at a time.
		textureItemsLayout = (LinearLayout) findViewById(R.id.linTextureItems);
		userLayout = (LinearLayout) findViewById(R.id.userLin);
		effectsLayout = (LinearLayout) findViewById(R.id.linEffects);
		
		saveButton = (RelativeLayout) findViewById(R.id.blendSave);
		submitButton = (ImageView) findViewById(R.id.imgTopSubmit);
		blendView = (SubsamplingScaleImageView) findViewById(R.id.blendBitmap);
		// Registering this activity routes the view's touch, scale and rotate callbacks to the
		// onScale…, onRotate… and onTouch… methods below.
		blendView.setScaleImageListener(this);
		
		textureImage = (ImageView) findViewById(R.id.blendTexture);
		
		submitButton.setOnClickListener(this);
		findViewById(R.id.imgTopBack).setOnClickListener(this);
		
		textureButton = (RelativeLayout) findViewById(R.id.btnRelTexture);
		userButton = (RelativeLayout) findViewById(R.id.btnRelUser);
		effectsButton = (RelativeLayout) findViewById(R.id.btnRelEffects);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.blendMain);
		
		userAlbumLayout = (LinearLayout) findViewById(R.id.userLinAlbum);
		userCameraLayout = (LinearLayout) findViewById(R.id.userLinCamera);
		onlineTextureLayout = (LinearLayout) findViewById(R.id.textureOnline);
		cameraTextureLayout = (LinearLayout) findViewById(R.id.textureCamera);
		albumTextureLayout = (LinearLayout) findViewById(R.id.textureAlbum);
		
		userAlbumLayout.setOnClickListener(this);
		userCameraLayout.setOnClickListener(this);
		onlineTextureLayout.setOnClickListener(this);
		cameraTextureLayout.setOnClickListener(this);
		albumTextureLayout.setOnClickListener(this);
		
		LinearLayoutManager rvManager = new LinearLayoutManager(this);
		rvManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		effectsList = (RecyclerView) findViewById(R.id.recycleEffects);
		effectsList.setHasFixedSize(true);
		effectsList.setLayoutManager(new LinearLayoutManager(this));
		
		rvManager = new LinearLayoutManager(this);
		rvManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		effectsList.setLayoutManager(rvManager);
		
		// The list is built from BlendAssets.blendModeNames, and the strings it reports must match
		// the names that applyBlendMode compares against exactly, including case and spaces.
		effectAdapter = new BlendListAdapter(this, BlendAssets.blendModeNames);
		effectsList.setAdapter(effectAdapter);
		
		// EffectSelectedListener receives this activity so that a picked mode can reach effectName
		// and the apply methods.
		effectAdapter.setListener(new EffectSelectedListener(this));
		
		textureButton.setOnClickListener(this);
		userButton.setOnClickListener(this);
		effectsButton.setOnClickListener(this);
		
		// Touches on the main layout go to MainTouchListener, and the save button uses a touch
		// listener rather than a click listener.
		mainLayout.setOnTouchListener(new MainTouchListener(this));
		
		saveButton.setOnTouchListener(new SaveTouchListener(this));
		
		opacitySeekBar = (SeekBar) findViewById(R.id.seekbarTextureOpacity);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		// Setting the progress fires onProgressChanged when the value changes, which passes it
		// straight to setImageAlpha on the 0 to 255 scale, so 90 starts the texture at about 35%
		// opacity.
		opacitySeekBar.setProgress(90);
		
		// This container is hidden while the blend view is pressed and shown again on release.
		textureItemsContainer = (RelativeLayout) findViewById(R.id.relTextureItems);
	}
	
	/**
	 * called when the submit button from the top menu is clicked,
	 * the blend is saved on a background thread while a progress dialog is shown
	 */
	private void saveBlend() {
		
		// The dialog is modal and cannot be canceled, which blocks further input until the save
		// work closes it.
		final ProgressDialog prgDialog = ProgressDialog.show(this, "", this.getString(R.string.blend_plzwait), true);
		prgDialog.setCancelable(false);
		
		// SaveBlendRunnable gets the dialog so the background work can close it; what follows the
		// save runs in SaveBlendDismissListener.
		Thread thread = new Thread(new SaveBlendRunnable(this, prgDialog));
		thread.start();
		
		prgDialog.setOnDismissListener(new SaveBlendDismissListener(this));
	}
	
	String[] extraNames = null;
	
	/**
	 * name of the selected blend mode, blank (i.e=> "") if no Effect is used
	 **/
	String effectName = "";
	/**
	 * the selected texture key with its category prefix, ex: "big_sunset2"
	 **/
	String textureKey = "";
	/**
	 * the texture category shown first, passed with the starting intent
	 **/
	int categoryPosition = 0;
	/**
	 * the source picture decoded into a bitmap
	 **/
	Bitmap baseBitmap = null;
	/**
	 * this bitmap represents the entire blend view and it will be passed to the effects list adapter for previewing
	 **/
	Bitmap snapshotBitmap = null;
	/**
	 * the selected texture decoded into a bitmap
	 **/
	Bitmap overlayBitmap = null;
	/**
	 * the name of the selected texture, highlighted in the texture list
	 **/
	String SelectedBlend = "mou_tm1";
	
	/**
	 * colors in the form of "#ffffff"
	 **/
	String[] arrBackgrounds = {
    		"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
    		"#ffee90", "#ffd700", "#daa520", "#b8860b",
    		"#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
    		"#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
    		"#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"
	};
	
	int selectedColor = Color.parseColor("#ffffff");
	int defaultColor = Color.parseColor("#ffffff");
	int largeSize = 200;
	int smallSize = 25;
	String selectedId = "0";
	int textColor = Color.BLACK;
	
	/**
	 * request codes passed to startActivityForResult and checked in onActivityResult
	 **/
	public static final int TEXTURE_CAMERA = 1923;
	/**
	 * Two of these codes lead to a new source picture (TEXTURE_CAMERA, TEXTURE_ALBUM) and three
	 * lead to a new texture (IMPORT_CAMERA, IMPORT_ALBUM, ONLINE_TEXTURE), despite the names.
	 */
	public static final int TEXTURE_ALBUM = 1924;
	public static final int ONLINE_TEXTURE = 1925;
	public static final int IMPORT_CAMERA = 1926;
	public static final int IMPORT_ALBUM = 1927;
	/**
	 * Result code of the Editor_Portion step; every texture import ends here and its result goes
	 * to loadTexture.
	 */
	public static final int IMPORT_CROP = 1921;
	
	int progressChanged = 0;
	int selectedPosition = 0;
	RelativeLayout textureItemsContainer;
	
	int noIndex = -1;
	/**
	 * the screen width, the textures are resized according to this
	 **/
	float richPicWidth;
	/**
	 * the screen height adjusted by the bottom layout sizes
	 **/
	float richPicHeight;
	/**
	 * the texture list adapter, replaced when a category name is selected
	 **/
	ImageListAdapter textureAdapter = null;
	int BackgroundColor = -1;
	
	int maxProgress = 100;
	
	/**
	 * Parallel arrays filled in onCreate, index 0 texture, 1 user, 2 effects; highlightTab reads
	 * every slot, so it must not run before they are filled.
	 */
	ImageView[] tabIcons = new ImageView[3];
	TextView[] tabLabels = new TextView[3];
	
	/**
	 * the texture category labels
	 **/
	TextView[] textureLabels = new TextView[10];
	/**
	 * the texture category item views
	 **/
	RelativeLayout[] textureItemViews = new RelativeLayout[10];
	
	int selectedCategory = 0;
	/**
	 * the texture names of the currently selected category
	 **/
	String[] currentTextures = null;
	
	float xDiff = 0.0F;
	boolean refresh = false;
	/**
	 * Set each time either camera button starts a capture and read back in onActivityResult; both
	 * buttons use the same file, so the most recent launch wins.
	 */
	private File cameraFile = null;
	/**
	 * the file the last save wrote, shared once saving is done
	 **/
	File savedFile = null;
	
	public void onCenterXY(View v) {
		
	}
	
	public void onCenterX(View v) {
		
	}
	
	public void onCenterY(View v) {
		
	}
	
	/**
	 * called when the blend view has been pressed
	 **/
	public void onScaleImageTouchDown(View v) {
		// Hides the texture strip so it does not cover the picture while the user pans or zooms
		// it.
		textureItemsContainer.setVisibility(View.GONE);
	}
	
	/**
	 * called when the blend view has been released, the selected Effect is applied again
	 **/
	public void onScaleImageTouchUp(View v) {
		textureItemsContainer.setVisibility(View.VISIBLE);
		
		// The plain texture does not depend on the picture, so only a chosen effect needs to be
		// run again after the view has moved.
		if (!effectName.equals("")) {
			applyEffect();
		}
	}
	
	/**
	 * Does the same as onScaleImageTouchUp: shows the texture strip and, when an effect is chosen,
	 * runs applyEffect.
	 */
	public void onWorkCompleted(View v) {textureItemsContainer.setVisibility(View.VISIBLE);if (!effectName.equals("")) {applyEffect();}}
	
	public void onScaleDown(View v) {setViewBorder(v, "viewboder");}
	
	public void onRotateDown(View v) {setViewBorder(v, "viewboder");}
	
	public void onTouchDown(View v) {setViewBorder(v, "hideboder");}
	
	public void onOtherXY(View v) {
		
	}
	
	public void onRotateMove(View v) {updateTouch(v);}
	
	public void onScaleMove(View v) {updateTouch(v);}
	
	public void onTouchMove(View v) {updateTouch(v);}
	
	public void onRotateUp(View v) {finishTouch(v);}
	
	public void onScaleUp(View v) {finishTouch(v);}
	
	public void onTouchUp(View v) {finishTouch(v);}
	
	private void setViewBorder(View v, String viewType) {
		
	}
	
	/**
	 * the Parent LinearLayout for the texture items
	 **/
	RecyclerView effectsList;
	/**
	 * the effect list adapter
	 **/
	BlendListAdapter effectAdapter;
	/**
	 * the layout for the texture items, its visibility is changed from the bottom menu
	 **/
	LinearLayout textureItemsLayout;
	/**
	 * the button layout for showing the textureItems layout
	 **/
	RelativeLayout textureButton;
	/**
	 * the button layout for showing the userLayout layout
	 **/
	RelativeLayout userButton;
	/**
	 * the button layout for showing the effectsLayout layout
	 **/
	RelativeLayout effectsButton;
	/**
	 * Panel with the album and camera buttons for a new source picture.
	 */
	LinearLayout userLayout;
	/**
	 * the button layout for taking a picture with the camera for the texture
	 **/
	LinearLayout cameraTextureLayout;
	/**
	 * the button layout for choosing an online background for the texture
	 **/
	LinearLayout onlineTextureLayout;
	/**
	 * the button layout for choosing a picture from the album for the texture
	 **/
	LinearLayout albumTextureLayout;
	/**
	 * the button layout for choosing the user picture from the album
	 **/
	LinearLayout userAlbumLayout;
	/**
	 * the button layout for taking the user picture with the camera
	 **/
	LinearLayout userCameraLayout;
	/**
	 * Panel that holds the effect list.
	 */
	LinearLayout effectsLayout;
	RelativeLayout saveButton;
	/**
	 * Clicking it clears all tab highlights and starts saveBlend.
	 */
	ImageView submitButton;
	
	@Override
	public void onCreate(Bundle savedState) {
		
		super.onCreate(savedState);
		// Full screen, so the display metrics read below cover the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.editor_blend);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// The screen width serves as both target width and height wherever a bitmap is fitted, so
		// textures and the blend result work to a square of this size.
		richPicWidth = metrics.widthPixels;
		// Each dimension is truncated to whole pixels before it is added; for example, a
		// 1920-pixel screen with 135 and 150 pixel dimensions gives 1920 - 135 + 150 = 1935.
		richPicHeight = metrics.heightPixels - (int) getResources().getDimension(R.dimen.blend_size_45) + (int) getResources().getDimension(R.dimen.blend_size_50);
		
		// Views must exist before the picture load starts, since that load ends by touching
		// blendView, the effect adapter and the texture image.
		initViews();
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			String importImagePath = extras.getString("imagePath");
			// Any launch that carries extras fixes the starting texture key to "big_sunset2",
			// whatever the intent holds; only the category position is read from it.
			textureKey = "big_sunset2";
			categoryPosition = extras.getInt("cateNamePosition", 0);
			// isCreateTemp is true only for this first load; pictures picked later pass false.
			loadBlendImage(importImagePath, true);
		}
		
		tabIcons[0] = (ImageView) findViewById(R.id.btnImgTexture);
		tabIcons[1] = (ImageView) findViewById(R.id.btnImgUser);
		tabIcons[2] = (ImageView) findViewById(R.id.btnImgEffects);
		tabLabels[0] = (TextView) findViewById(R.id.btnTxtTexture);
		tabLabels[1] = (TextView) findViewById(R.id.btnTxtUser);
		tabLabels[2] = (TextView) findViewById(R.id.btnTxtEffects);
		// Must follow the six assignments above, because highlightTab calls getId on every slot.
		highlightTab(R.id.btnImgTexture);
		
		// The index order, 0 animal through 9 tech, matches the catPos values in
		// selectTextureCategory and the onClick cases, and highlightTextureItem needs all ten
		// slots filled.
		textureItemViews[0] = (RelativeLayout) findViewById(R.id.relTextureAnimal);
		textureItemViews[1] = (RelativeLayout) findViewById(R.id.relTextureCity);
		textureItemViews[2] = (RelativeLayout) findViewById(R.id.relTextureColorful);
		textureItemViews[3] = (RelativeLayout) findViewById(R.id.relTextureForest);
		textureItemViews[4] = (RelativeLayout) findViewById(R.id.relTextureMountain);
		textureItemViews[5] = (RelativeLayout) findViewById(R.id.relTextureNature);
		textureItemViews[6] = (RelativeLayout) findViewById(R.id.relTexturePlaces);
		textureItemViews[7] = (RelativeLayout) findViewById(R.id.relTextureSparkle);
		textureItemViews[8] = (RelativeLayout) findViewById(R.id.relTextureSunset);
		textureItemViews[9] = (RelativeLayout) findViewById(R.id.relTextureTech);
		textureLabels[0] = (TextView) findViewById(R.id.txtTextureAnimal);
		textureLabels[1] = (TextView) findViewById(R.id.txtTextureCity);
		textureLabels[2] = (TextView) findViewById(R.id.txtTextureColorful);
		textureLabels[3] = (TextView) findViewById(R.id.txtTextureForest);
		textureLabels[4] = (TextView) findViewById(R.id.txtTextureMountain);
		textureLabels[5] = (TextView) findViewById(R.id.txtTextureNature);
		textureLabels[6] = (TextView) findViewById(R.id.txtTexturePlaces);
		textureLabels[7] = (TextView) findViewById(R.id.txtTextureSparkle);
		textureLabels[8] = (TextView) findViewById(R.id.txtTextureSunset);
		textureLabels[9] = (TextView) findViewById(R.id.txtTextureTech);
		
		textureList = (RecyclerView) findViewById(R.id.recycleTexture);
		textureList.setHasFixedSize(true);
		textureList.setLayoutManager(new LinearLayoutManager(this));
		
		LinearLayoutManager rvManager = new LinearLayoutManager(this);
		rvManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		textureList.setLayoutManager(rvManager);
		
		// A key with the "big_" prefix is highlighted under that name, as the texture list names
		// it. Without extras textureKey stays "", and the default "mou_tm1" is kept.
		if (textureKey.contains("big_")) {
			SelectedBlend = textureKey;
		}
		
		// Needs textureList and the category arrays set first, as it highlights a category and
		// puts an adapter on the list.
		selectTextureCategory(categoryPosition);
		
		HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.catNameArrays);
		
		// Categories from 4 (mountain) on may lie past the visible part of the strip; posting
		// defers the scroll until the scroll view has been laid out and knows its width.
		if (categoryPosition > 3) {
			scrollView.post(new ScrollToEndRunnable(this, scrollView));
		}
		
		int[] colors = new int[arrBackgrounds.length];
		
		int i = 0;
		while (i < colors.length) {
			colors[i] = Color.parseColor(arrBackgrounds[i]);
			i += 1;
		}
	}
	
	/**
	 * asks whether to leave without saving
	 */
	private void confirmExit() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Are you sure want to exit without saving?");
		alert.setCancelable(true);
		// "Yes" goes to ExitDialogConfirmListener; "No" to CancelDialogListener, and the dialog
		// can also be dismissed by back or by an outside tap.
		alert.setPositiveButton("Yes", new ExitDialogConfirmListener(this));
		
		alert.setNegativeButton("No", new CancelDialogListener(this));
		
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * this method will be called only while changing the progress from the opacity seek bar
	 **/
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int seekBarId = seekBar.getId();
		
		// This listener serves only the opacity bar; progress from any other seek bar is ignored.
		if (seekBarId == R.id.seekbarTextureOpacity) {
			textureImage.setImageAlpha(progress);
		}
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	private void finishTouch(View v) {
	
	}
	
	private void updateTouch(View v) {
	
	}
	
	/**
	 * blends the texture with the selected blend mode and shows the result in the texture image
	 */
	public void applyBlendMode(String selectedEffect) {
		
		// Both bitmaps are needed; if either is missing the method returns without changing
		// textureImage.
		if (snapshotBitmap != null && overlayBitmap != null) {
			
			// A new GPUImage is made on each call, so no filter is carried over from an earlier
			// choice.
			jp.co.cyberagent.android.gpuimage.GPUImage myBlendEffect = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
			
			// The name is compared exactly against sixteen modes; if it matches none of them, no
			// blend filter is set here.
			if (selectedEffect.equals("Difference")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Color Burn")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Color Dodge")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Darken")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Exclusion")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Hard Light")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			else if (selectedEffect.equals("Lighten")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Add")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Divide")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Multiply")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Overlay")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Screen")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Luminosity")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Linear Burn")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Soft Light")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			else if (selectedEffect.equals("Subtract")) {
				
				jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter blnd = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter();
				blnd.setBitmap(overlayBitmap);
				myBlendEffect.setFilter(blnd);
			}
			
			// GPUImage two-input blend filters take the image set here as the base and the bitmap
			// given to setBitmap as the blend layer, so for order-sensitive modes such as
			// Subtract, Divide or Color Burn, swapping the two would change the result.
			myBlendEffect.setImage(snapshotBitmap);
			myBlendEffect.requestRender();
			
			Bitmap blendResult = null;
			
			try {
				// Renders offscreen at the snapshot's size; a large snapshot can run out of
				// memory, which is why Error is caught below as well as Exception.
				blendResult = myBlendEffect.getBitmapWithFilterApplied();
				// Brought to the screen-width square, the same target as overlayBitmap in
				// applyTexture.
				blendResult = BitmapLoader.resizeBitmap(blendResult, (int) richPicWidth, (int) richPicWidth);
				
				textureImage.setImageBitmap(blendResult);
			} catch (Error e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * decodes the selected texture, resizes it to the screen width and shows it (with the selected Effect if any)
	 **/
	public void applyTexture(String textureName) {
		
		// The texture's bytes come from BlendAssets by name and are decoded with default options,
		// then fitted to the screen-width square.
		byte[] bs = BlendAssets.loadRawBytes(Editor_Blend.this, textureName);
		
		overlayBitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length, new BitmapFactory.Options());
		overlayBitmap = BitmapLoader.resizeBitmap(overlayBitmap, (int) richPicWidth, (int) richPicWidth);
		
		// The effect list gets both bitmaps, presumably for its previews, only once a snapshot
		// exists; before the first capture the adapter is not updated.
		if (snapshotBitmap != null && overlayBitmap != null) {
			effectAdapter.setBitmaps(snapshotBitmap, overlayBitmap);
		}
		
		// With an effect chosen the new texture is shown blended; otherwise it is shown as it is.
		if (!effectName.equals("")) {
			applyBlendMode(effectName);
		} else {
			textureImage.setImageBitmap(overlayBitmap);
		}
	}
	
	/**
	 * highlights the category at the given position and fills the texture list with its textures
	 **/
	private void selectTextureCategory(int catPos) {
		
		// The old adapter is dropped before the new list is built.
		textureList.setAdapter(null);
		
		// A catPos outside 0 to 9 leaves the highlight and currentTextures as they were, so the
		// previous list (if any) is rebuilt.
		if (catPos == 0) {
			highlightTextureItem(R.id.relTextureAnimal);
			currentTextures = BlendAssets.bigAnimalNames;
		} else if (catPos == 1) {
			highlightTextureItem(R.id.relTextureCity);
			currentTextures = BlendAssets.bigCityNames;
		} else if (catPos == 2) {
			highlightTextureItem(R.id.relTextureColorful);
			currentTextures = BlendAssets.bigColorfulNames;
		} else if (catPos == 3) {
			highlightTextureItem(R.id.relTextureForest);
			currentTextures = BlendAssets.bigForestNames;
		} else if (catPos == 4) {
			highlightTextureItem(R.id.relTextureMountain);
			currentTextures = BlendAssets.bigMountainNames;
		} else if (catPos == 5) {
			highlightTextureItem(R.id.relTextureNature);
			currentTextures = BlendAssets.bigNatureNames;
		} else if (catPos == 6) {
			highlightTextureItem(R.id.relTexturePlaces);
			currentTextures = BlendAssets.bigPlacesNames;
		} else if (catPos == 7) {
			highlightTextureItem(R.id.relTextureSparkle);
			currentTextures = BlendAssets.bigSparkleNames;
		} else if (catPos == 8) {
			highlightTextureItem(R.id.relTextureSunset);
			currentTextures = BlendAssets.bigSunsetNames;
		} else if (catPos == 9) {
			highlightTextureItem(R.id.relTextureTech);
			currentTextures = BlendAssets.bigTechNames;
		}
		
		if (currentTextures != null) {
			
			textureAdapter = new ImageListAdapter(this, currentTextures);
			textureList.setAdapter(textureAdapter);
			
			textureAdapter.setListener(new TextureSelectedListener(this));
			
			// Marks the current texture name in the new list, so the highlight survives a change
			// of category.
			textureAdapter.selectItem(SelectedBlend);
		}
	}
	
	/**** implementing onClick for all the elements with click event ****/
	
	@Override
	public void onClick(View v) {
		
		// Resource ids act as case labels here.
		switch (v.getId()) {
			
			// ANIMAL
			case R.id.relTextureAnimal:
				// Each category case passes the index that matches its slot in textureItemViews.
				selectTextureCategory(0);
				break;
			
			// CITY
			case R.id.relTextureCity:
				selectTextureCategory(1);
				break;
			
			// COLORFUL
			case R.id.relTextureColorful:
				selectTextureCategory(2);
				break;
			
			// FOREST
			case R.id.relTextureForest:
				selectTextureCategory(3);
				break;
			
			// MOUNTAIN
			case R.id.relTextureMountain:
				selectTextureCategory(4);
				break;
			
			// NATURE
			case R.id.relTextureNature:
				selectTextureCategory(5);
				break;
			
			// PLACES
			case R.id.relTexturePlaces:
				selectTextureCategory(6);
				break;
			
			// SPARKLE
			case R.id.relTextureSparkle:
				selectTextureCategory(7);
				break;
			
			// SUNSET
			case R.id.relTextureSunset:
				selectTextureCategory(8);
				break;
			
			// TECH
			case R.id.relTextureTech:
				selectTextureCategory(9);
				break;
			
			// btn-online "online_texture"
			case R.id.textureOnline: {
				
				// Select_Background returns its choice through AppConstants.pendingPath rather
				// than the result intent, which is why ONLINE_TEXTURE is handled below even with
				// null data.
				Intent backgroundIntent = new Intent(Editor_Blend.this, Select_Background.class);
				startActivityForResult(backgroundIntent, ONLINE_TEXTURE);
				break;
			}
			
			// btn-camera "texture_camera"
			case R.id.textureCamera: {
				
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				// A fixed hidden file at the root of external storage; each capture overwrites the
				// same file.
				cameraFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
				
				if (cameraFile != null) {
					
					// The authority must match a FileProvider declared for this package with the
					// ".provider" suffix, or getUriForFile throws.
					Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
							getApplicationContext().getPackageName() + ".provider", cameraFile);
					
					// Write and read access to the content URI is granted to every activity that
					// can handle the capture intent, since the app that takes the photo must write
					// into this file.
					List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					for (ResolveInfo resolveInfo : resInfoList) {
						String packageName = resolveInfo.activityInfo.packageName;
						grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
					
					// With EXTRA_OUTPUT the camera writes the full image into the file and may
					// return no data intent, so onActivityResult accepts null data for camera
					// codes.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					// IMPORT_CAMERA sends the photo through the crop step as a new texture.
					startActivityForResult(intent, IMPORT_CAMERA);
				}
				
				break;
			}
			
			// btn-album "texture_album"
			case R.id.textureAlbum: {
				
				Intent gintent = new Intent();
				gintent.setType("image/*");
				gintent.setAction(Intent.ACTION_PICK);
				// The pick intent is wrapped in a chooser; the result comes back as IMPORT_ALBUM
				// and becomes a texture.
				startActivityForResult(Intent.createChooser(gintent, getResources().getString(R.string.blend_select_pic)), IMPORT_ALBUM);
				
				break;
			}
			
			// btn-camera "user_photo_camera"
			case R.id.userLinCamera: {
				
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Same capture steps as the texture camera, but TEXTURE_CAMERA makes the photo the
				// new source picture.
				cameraFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
				if (cameraFile != null) {
					Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
							getApplicationContext().getPackageName() + ".provider", cameraFile);
					List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					for (ResolveInfo resolveInfo : resInfoList) {
						String packageName = resolveInfo.activityInfo.packageName;
						grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					startActivityForResult(intent, TEXTURE_CAMERA);
				}
				
				break;
			}
			
			// btn-album "user_photo_album"
			case R.id.userLinAlbum: {
				
				Intent gintent = new Intent();
				gintent.setType("image/*");
				gintent.setAction(Intent.ACTION_PICK);
				// TEXTURE_ALBUM makes the picked image the new source picture.
				startActivityForResult(Intent.createChooser(gintent, getResources().getString(R.string.blend_select_pic)), TEXTURE_ALBUM);
				
				break;
			}
			
			// TEXTURES
			case R.id.btnRelTexture: {
				
				// Each tab case colors its own icon and shows only its panel.
				highlightTab(R.id.btnImgTexture);
				
				textureItemsLayout.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.GONE);
				effectsLayout.setVisibility(View.GONE);
				
				break;
			}
			
			// USER PHOTOS
			case R.id.btnRelUser: {
				
				highlightTab(R.id.btnImgUser);
				
				textureItemsLayout.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);
				effectsLayout.setVisibility(View.GONE);
				
				break;
			}
			
			// EFFECTS
			case R.id.btnRelEffects: {
				
				highlightTab(R.id.btnImgEffects);
				
				textureItemsLayout.setVisibility(View.GONE);
				userLayout.setVisibility(View.GONE);
				effectsLayout.setVisibility(View.VISIBLE);
				
				break;
			}
			
			// TOP_MENU_LAYOUT
			case R.id.imgTopBack: {
				// Routed through onBackPressed so the top back button also closes an open panel
				// before offering to exit.
				onBackPressed();
				break;
			}
			
			case R.id.imgTopSubmit: {
				
				// No tab icon has id 0, so every tab is drawn unselected.
				highlightTab(0);
				saveBlend();
				
				break;
			}
			
			default: {
				break;
			}
		}
	}
	
	/**
	 * closes an open bottom layout first, otherwise asks before leaving
	 **/
	@Override
	public void onBackPressed() {
		
		// Checks texture, user and effects panels in that order and hides only the first one that
		// is visible, so leaving can take several presses.
		if (textureItemsLayout.getVisibility() == View.VISIBLE) {
			textureItemsLayout.setVisibility(View.GONE);
			highlightTab(0);
		} else if (userLayout.getVisibility() == View.VISIBLE) {
			userLayout.setVisibility(View.GONE);
			highlightTab(0);
		} else if (effectsLayout.getVisibility() == View.VISIBLE) {
			effectsLayout.setVisibility(View.GONE);
			highlightTab(0);
		} else {
			// The exit prompt appears only when all three panels are hidden.
			confirmExit();
		}
	}
	
	/**
	 * loads the given texture on a background thread while a progress dialog is shown
	 **/
	private void loadTexture(final String selectedTexture, final boolean isImport) {
		
		final ProgressDialog prgDialog = new ProgressDialog(this);
		
		prgDialog.setMessage(getResources().getString(R.string.blend_plzwait));
		prgDialog.setCancelable(false);
		prgDialog.show();
		
		// LoadTextureRunnable gets the path and the dialog; isImport and the path go to
		// LoadTextureDismissListener, which continues after the dialog closes.
		Thread thread = new Thread(new LoadTextureRunnable(this, selectedTexture, prgDialog));
		thread.start();
		
		prgDialog.setOnDismissListener(new LoadTextureDismissListener(this, isImport, selectedTexture));
	}
	
	/**
	 * @param v the imageview id for the tab to highlight (i.e.= TEXTURE, USER, EFFECTS)
	 **/
	public void highlightTab(int v) {
		
		for (int i = 0; i < tabIcons.length; i++) {
			
			// Exactly the matching icon and label turn green; the others get the plain colors, and
			// an id that matches none leaves all three plain.
			if (tabIcons[i].getId() == v) {
				tabIcons[i].setColorFilter(ContextCompat.getColor(Editor_Blend.this, R.color.green_color1));
				tabLabels[i].setTextColor(ContextCompat.getColor(Editor_Blend.this, R.color.green_color1));
			} else {
				tabIcons[i].setColorFilter(ContextCompat.getColor(Editor_Blend.this, R.color.blend_trans));
				tabLabels[i].setTextColor(ContextCompat.getColor(Editor_Blend.this, R.color.blend_black));
			}
		}
	}
	
	/**
	 * @param v the view id of the texture category to highlight
	 **/
	public void highlightTextureItem(int v) {
		
		for (int i = 0; i < textureItemViews.length; i++) {
			// Selected category gets border_1 and accent text, the other nine border_2 and black
			// text.
			if (textureItemViews[i].getId() == v) {
				textureItemViews[i].setBackgroundResource(R.drawable.border_1);
				textureLabels[i].setTextColor(ContextCompat.getColor(Editor_Blend.this, R.color.colorAccent));
			} else {
				textureItemViews[i].setBackgroundResource(R.drawable.border_2);
				textureLabels[i].setTextColor(ContextCompat.getColor(Editor_Blend.this, R.color.blend_black));
			}
		}
	}
	
	/**
	 * applies the selected Effect on a background thread while a progress dialog is shown
	 **/
	private void applyEffect() {
		
		final ProgressDialog prgDialog = ProgressDialog.show(this, "", this.getString(R.string.blend_plzwait), true);
		prgDialog.setCancelable(false);
		
		// ProcessEffectRunnable does the work and closes the dialog; ProcessEffectDismissListener
		// continues after that.
		Thread thread = new Thread(new ProcessEffectRunnable(this, prgDialog));
		thread.start();
		
		prgDialog.setOnDismissListener(new ProcessEffectDismissListener(this));
	}
	
	/**
	 * runs the effect task on a background thread while a progress dialog is shown
	 **/
	public void processEffect() {
		
		// Does the same steps as applyEffect, but is public.
		final ProgressDialog prgDialog = ProgressDialog.show(this, "", this.getString(R.string.blend_plzwait), true);
		prgDialog.setCancelable(false);
		
		Thread thread = new Thread(new ProcessEffectRunnable(this, prgDialog));
		thread.start();
		
		prgDialog.setOnDismissListener(new ProcessEffectDismissListener(this));
	}
	
	/**
	 * draws the blend view into the snapshot bitmap, falls back to the drawing cache if that fails
	 **/
	public void captureSnapshot() {
		
		try {
			// ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1500 view needs 6,480,000 bytes; an
			// unlaid-out view of width or height 0 makes createBitmap throw, which the catch
			// absorbs.
			snapshotBitmap = Bitmap.createBitmap(blendView.getWidth(), blendView.getHeight(), Bitmap.Config.ARGB_8888);
			blendView.draw(new Canvas(snapshotBitmap));
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The fallback runs only when snapshotBitmap is still null, so a failed capture after an
		// earlier success leaves the earlier snapshot in place.
		if (snapshotBitmap == null) {
			try {
				// The cache is enabled only for this copy; createBitmap copies it, so turning the
				// cache off afterwards keeps the snapshot intact.
				blendView.setDrawingCacheEnabled(true);
				snapshotBitmap = Bitmap.createBitmap(blendView.getDrawingCache());
				blendView.setDrawingCacheEnabled(false);
			} catch (Error e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void showErrorDialog(int errorCode) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Oops! Something went wrong!!! Please try again.");
		alert.setCancelable(true);
		// "Yes" hands errorCode to ErrorRetryListener so it can tell which step failed.
		alert.setPositiveButton("Yes", new ErrorRetryListener(this, errorCode));
		alert.setNegativeButton("No", new CancelDialogListener(this));
		
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			
			// Cleanup runs on its own thread so onDestroy does not wait on it.
			Thread cleanThread = new Thread(new CleanupRunnable(this));
			cleanThread.start();
			
			// Glide's memory cache is cleared here on the main thread.
			Glide.get(Editor_Blend.this).clearMemory();
			
			arrBackgrounds = null;
			
			// Each bitmap is recycled and set to null so no later code draws a recycled bitmap; a
			// null field is skipped.
			if (overlayBitmap != null) {
				overlayBitmap.recycle();
				overlayBitmap = null;
			}
			
			if (snapshotBitmap != null) {
				snapshotBitmap.recycle();
				snapshotBitmap = null;
			}
			
			if (baseBitmap != null) {
				baseBitmap.recycle();
				baseBitmap = null;
			}
			
			if (cachedBitmap != null) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
			
			// These calls only ask the runtime to collect; they guarantee nothing.
			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();
			
		} catch (OutOfMemoryError E) {
			E.printStackTrace();
			
		} catch (Exception E) {
			E.printStackTrace();
		}
	}
	
	/**
	 * loads the source picture on a background thread while a progress dialog is shown
	 **/
	private void loadBlendImage(final String srcImagePath, final boolean isCreateTemp) {
		
		final ProgressDialog prgDialog = new ProgressDialog(Editor_Blend.this);
		prgDialog.setMessage(getResources().getString(R.string.blend_plzwait));
		prgDialog.setCancelable(false);
		prgDialog.show();
		
		// LoadBlendImageRunnable does the decode; isCreateTemp and the path go to
		// LoadBlendImageDismissListener, which continues after the dialog closes.
		Thread thread = new Thread(new LoadBlendImageRunnable(this, srcImagePath, isCreateTemp, prgDialog));
		thread.start();
		
		prgDialog.setOnDismissListener(new LoadBlendImageDismissListener(this, isCreateTemp, srcImagePath));
		
	}
	
	/**
	 * shows the source picture in the blend view with its exif orientation, scaled to the screen width
	 **/
	public void loadBaseImage(String srcImagePath) throws IOException {
		
		final float screenWidth = richPicWidth;
		
		// Resets the rotation from the previous picture before the new one is set.
		blendView.setOrientation(0);
		
		// baseBitmap must already be decoded, as its width and height are read here; the fitted
		// size is within the screen-width square.
		float[] size = BitmapLoader.getFitSize(baseBitmap.getWidth(), baseBitmap.getHeight(), (int) screenWidth, (int) screenWidth);
		blendView.setImage(ImageSource.uri(Uri.fromFile(new File(srcImagePath))));
		final ExifInterface exif = new ExifInterface(srcImagePath);
		
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		
		// Only the three rotations change the view; both flips keep the 0 set above, and any other
		// value also falls to 0.
		switch (orientation) {
			
			case ExifInterface.ORIENTATION_ROTATE_90: {
				blendView.setOrientation(90);
				break;
			}
			
			case ExifInterface.ORIENTATION_ROTATE_180: {
				blendView.setOrientation(180);
				break;
			}
			
			case ExifInterface.ORIENTATION_ROTATE_270: {
				blendView.setOrientation(270);
				break;
			}
			
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				break;
			
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				break;
			
			default:
				blendView.setOrientation(0);
				
				break;
		}
		
		// xScale > yScale only when size[0] < size[1], so the smaller fitted side is chosen and
		// the picture fills the square; for a 1080 screen and a 1080 by 720 fit, xScale 1 is not
		// above yScale 1.5, so 720 is used and the scale is 1080 / 720 = 1.5.
		float xScale = screenWidth / size[0];
		float yScale = screenWidth / size[1];
		float finalScale = xScale > yScale ? size[0] : size[1];
		finalScale = screenWidth / finalScale;
		// Zooms in place about the view's current center.
		blendView.setScaleAndCenter(finalScale, blendView.getCenter());
		// center crop
		blendView.setMinimumScaleType(2);
		
		// As in applyTexture, the effect list gets fresh bitmaps and the chosen effect is shown on
		// the new picture.
		if (snapshotBitmap != null && overlayBitmap != null) {
			effectAdapter.setBitmaps(snapshotBitmap, overlayBitmap);
		}
		
		if (!effectName.equals("")) {
			applyBlendMode(effectName);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Data may be null only for the two camera codes, which write to cameraFile, and for
		// ONLINE_TEXTURE, whose path travels in AppConstants.
		if (resultCode == RESULT_OK && (data != null || requestCode == TEXTURE_CAMERA || requestCode == Editor_Blend.IMPORT_CAMERA || requestCode == Editor_Blend.ONLINE_TEXTURE)) {
			
			//...... User Picture Camera .........
			
			if (requestCode == TEXTURE_CAMERA) {
				
				// The picture is read back from the fixed capture file; errors in reading it are
				// silently ignored.
				if (cameraFile != null) {
					
					try {
						
						Uri imageUri = Uri.fromFile(cameraFile);
						
						String imagePath = BitmapLoader.getPathFromUri(imageUri, Editor_Blend.this);
						
						if (imagePath != null && !imagePath.equals("")) {
							// false marks a picture picked after launch, unlike the true from
							// onCreate.
							loadBlendImage(imagePath, false);
						}
						
					} catch (Exception e) {}
				}
			}
			
			//...... User Picture Album .........
			
			if (requestCode == TEXTURE_ALBUM) {
				
				try {
					
					// The outer check guarantees data is not null for this code.
					Uri selectedImageUri = data.getData();
					
					if (selectedImageUri != null) {
						
						String imagePath = BitmapLoader.getPathFromUri(selectedImageUri, Editor_Blend.this);
						
						if (imagePath != null && !imagePath.equals("")) {
							loadBlendImage(imagePath, false);
						}
					}
					
				} catch (Exception e) {}
			}
			
			//.........Import Texture Camera......................
			
			if (requestCode == Editor_Blend.IMPORT_CAMERA) {
				
				if (cameraFile != null) {
					
					try {
						
						Uri imageUri = Uri.fromFile(cameraFile);
						String importImagePath = BitmapLoader.getPathFromUri(imageUri, Editor_Blend.this);
						
						if (importImagePath != null && !importImagePath.equals("")) {
							
							// The camera import sends isDeleted true and the album import false;
							// Editor_Portion returns the flag, and it reaches loadTexture as
							// isImport.
							Intent importIntent = new Intent(Editor_Blend.this, Editor_Portion.class);
							importIntent.putExtra("imagePath", importImagePath);
							importIntent.putExtra("isDeleted", true);
							startActivityForResult(importIntent, IMPORT_CROP);
						}
					} catch (Exception e) {
						
					}
				}
			}
			
			//............Import Texture Album..........................
			
			if (requestCode == Editor_Blend.IMPORT_ALBUM) {
				
				if (data != null) {
					
					try {
						Uri selectedImageUri = data.getData();
						
						if (selectedImageUri != null) {
							
							String importImagePath = BitmapLoader.getPathFromUri(selectedImageUri, Editor_Blend.this);
							
							if (importImagePath != null && !importImagePath.equals("")) {
								
								Intent importIntent = new Intent(Editor_Blend.this, Editor_Portion.class);
								importIntent.putExtra("imagePath", importImagePath);
								importIntent.putExtra("isDeleted", false);
								startActivityForResult(importIntent, IMPORT_CROP);
							}
						}
					} catch (Exception e) {}
				}
			}
			
			//.....Cropped Texture.........................
			
			if (requestCode == IMPORT_CROP) {
				
				// Both the cropped path and the flag come from Editor_Portion's result extras.
				try {
					Bundle extras = data.getExtras();
					String croppedImagePath = extras.getString("imagePath");
					boolean isDeleted = extras.getBoolean("isDeleted");
					
					loadTexture(croppedImagePath, isDeleted);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//.....Online Texture.........................
		
		if (requestCode == ONLINE_TEXTURE) {
			
			// Runs outside the RESULT_OK check, so a canceled background picker still looks at
			// pendingPath.
			try {
				
				String onlineTextureName = AppConstants.pendingPath;
				
				// An empty or null pendingPath leads to no crop step.
				if (!onlineTextureName.equals("") && onlineTextureName != null) {
					
					Intent importIntent = new Intent(Editor_Blend.this, Editor_Portion.class);
					importIntent.putExtra("imagePath", AppConstants.pendingPath);
					importIntent.putExtra("isDeleted", false);
					startActivityForResult(importIntent, IMPORT_CROP);
					
					// Cleared after the crop screen starts, so a later result does not import the
					// same path again.
					AppConstants.pendingPath = null;
				}
				
			} catch (Exception e) {}
		}
		
	}

}
