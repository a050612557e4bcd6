/*
 * Shows one tile per blend mode name. setBitmaps scales a base and a blend bitmap to 100x100 and
 * rebinds every tile. bindHolder then draws the fixed no-effect drawable at position 0, or calls
 * loadPreview, which picks the GPUImage blend filter matching the mode name, renders it with the
 * shared GPUImage and hands the JPEG bytes to Glide. The selected position is kept here but
 * changed by BlendClickListener, and taps are forwarded to the OnBlendClickListener given to
 * setListener.
 */
package com.dalledex.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalledex.util.BitmapLoader;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.io.ByteArrayOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

public class BlendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Activity activity;
	/**
	 * One GPUImage is reused for every tile; loadPreview replaces its filter and image on each
	 * call, so previews are rendered one after another on the calling thread.
	 */
	GPUImage gpuImage;
	
	LayoutInflater inflater;
	
	public OnBlendClickListener listener;

	/**
	 * Index of the highlighted tile; -1 means none.
	 */
	int selectedPosition = -1;

	/**
	 * Both stay null until setBitmaps is called; after that each is a 100x100 copy.
	 */
	Bitmap baseBitmap, blendBitmap;
	String[] modes;

	public BlendListAdapter(Activity ctx, String[] modes) {
		this.activity = ctx;
		this.gpuImage = new GPUImage(this.activity);
		
		this.modes = modes;
		inflater = LayoutInflater.from(ctx);
	}

	public int getItemCount() {
		return modes.length;
	}

	/**
	 * Giving each position its own view type keeps RecyclerView from reusing a holder across
	 * positions, since recycled holders are pooled per type.
	 */
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	/**
	 * Renders the mode at position as a blend of blendBitmap over baseBitmap and shows it in
	 * imgView. A name matching none of the branches leaves the filter from the previous call on
	 * the shared gpuImage.
	 */
	public void loadPreview(int position, ImageView imgView) {
		try {
			String blend = modes[position];

			if (blend.equals("Difference")) {
				GPUImageDifferenceBlendFilter blenDifference = new GPUImageDifferenceBlendFilter();
				blenDifference.setBitmap(blendBitmap);
				gpuImage.setFilter(blenDifference);
			} else if (blend.equals("Color Burn")) {
				GPUImageColorBurnBlendFilter blenColorBurn = new GPUImageColorBurnBlendFilter();
				blenColorBurn.setBitmap(blendBitmap);
				gpuImage.setFilter(blenColorBurn);
			} else if (blend.equals("Color Dodge")) {
				GPUImageColorDodgeBlendFilter blenColorDodge = new GPUImageColorDodgeBlendFilter();
				blenColorDodge.setBitmap(blendBitmap);
				gpuImage.setFilter(blenColorDodge);
			} else if (blend.equals("Darken")) {
				GPUImageDarkenBlendFilter blenDarken = new GPUImageDarkenBlendFilter();
				blenDarken.setBitmap(blendBitmap);
				gpuImage.setFilter(blenDarken);
			} else if (blend.equals("Exclusion")) {
				GPUImageExclusionBlendFilter blenDexclusion = new GPUImageExclusionBlendFilter();
				blenDexclusion.setBitmap(blendBitmap);
				gpuImage.setFilter(blenDexclusion);
			} else if (blend.equals("Hard Light")) {
				GPUImageHardLightBlendFilter blenDhardLight = new GPUImageHardLightBlendFilter();
				blenDhardLight.setBitmap(blendBitmap);
				gpuImage.setFilter(blenDhardLight);
			} else if (blend.equals("Lighten")) {
				GPUImageLightenBlendFilter blenDLighten = new GPUImageLightenBlendFilter();
				blenDLighten.setBitmap(blendBitmap);
				gpuImage.setFilter(blenDLighten);
			} else if (blend.equals("Add")) {
				GPUImageAddBlendFilter blendDAdd = new GPUImageAddBlendFilter();
				blendDAdd.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDAdd);
			} else if (blend.equals("Divide")) {
				GPUImageDivideBlendFilter blendDDivide = new GPUImageDivideBlendFilter();
				blendDDivide.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDDivide);
			} else if (blend.equals("Multiply")) {
				GPUImageMultiplyBlendFilter blendDdMultiply = new GPUImageMultiplyBlendFilter();
				blendDdMultiply.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDdMultiply);
			} else if (blend.equals("Overlay")) {
				GPUImageOverlayBlendFilter blendDOverlay = new GPUImageOverlayBlendFilter();
				blendDOverlay.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDOverlay);
			} else if (blend.equals("Screen")) {
				GPUImageScreenBlendFilter blendDScreen = new GPUImageScreenBlendFilter();
				blendDScreen.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDScreen);
			} else if (blend.equals("Luminosity")) {
				GPUImageLuminosityBlendFilter blendDLuminosity = new GPUImageLuminosityBlendFilter();
				blendDLuminosity.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDLuminosity);
			} else if (blend.equals("Linear Burn")) {
				GPUImageLinearBurnBlendFilter blendDLinearBurn = new GPUImageLinearBurnBlendFilter();
				blendDLinearBurn.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDLinearBurn);
			} else if (blend.equals("Soft Light")) {
				GPUImageSoftLightBlendFilter blendDSoftLight = new GPUImageSoftLightBlendFilter();
				blendDSoftLight.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDSoftLight);
			} else if (blend.equals("Subtract")) {
				GPUImageSubtractBlendFilter blendDSubtract = new GPUImageSubtractBlendFilter();
				blendDSubtract.setBitmap(blendBitmap);
				gpuImage.setFilter(blendDSubtract);
			}
			
			gpuImage.setImage(baseBitmap);
			gpuImage.requestRender();
			
			// Scales the filtered result to 100x100 for the tile.
			Bitmap filterImg = BitmapLoader.resizeBitmap(gpuImage.getBitmapWithFilterApplied(), 100, 100);
			
			// The bitmap goes to Glide as JPEG bytes at quality 100.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			filterImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] image = stream.toByteArray();
			
			// Memory and disk caches are off, so each bind shows the bytes just rendered rather
			// than a cached tile from earlier bitmaps.
			Glide.with(activity.getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).thumbnail(0.1f).dontAnimate()
			.placeholder(R.drawable.eff_no_load).error(R.drawable.eff_no_load).into(imgView);
		} catch (Error e) {
			e.printStackTrace();
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both inputs must be non-null. Scaling ignores aspect ratio, so a 400x300 bitmap becomes
	 * 100x100, squeezed by 4 across and 3 down; notifyDataSetChanged then rebinds every tile so
	 * all previews are rendered again.
	 */
	public void setBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
		this.baseBitmap = Bitmap.createScaledBitmap(bitmap1, 100, 100, false);
		this.blendBitmap = Bitmap.createScaledBitmap(bitmap2, 100, 100, false);

		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((BlendViewHolder) holder, position);
	}

	public long getItemId(int position) {
		// The id simply mirrors the position.
		return position;
	}

	public void setListener(OnBlendClickListener l) {
		this.listener = l;
	}

	public void bindHolder(BlendViewHolder holder, int position) {
		// Position 0 is the no-effect tile: a fixed drawable on the unselected background, with no
		// preview rendered.
		if (position == 0) {
			holder.thumbnail.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blend_trans));
			holder.thumbnail.setImageBitmap(null);
			holder.thumbnail.setImageResource(R.drawable.editor_no_effects);
		} else {
			// Only non-zero positions can show the green selected background; tile 0 always keeps
			// the unselected color.
			if (selectedPosition == position) {
				holder.thumbnail.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.green_color1));
			} else {
				holder.thumbnail.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blend_trans));
			}
			// Clears the previous drawable before loadPreview sets a new one.
			holder.thumbnail.setImageResource(0);
			loadPreview(position, holder.thumbnail);
		}
	}

	public BlendViewHolder createHolder(ViewGroup parent, int viewType) {
		// viewType is ignored; every tile uses item_adapter.
		return new BlendViewHolder(this, inflater.inflate(R.layout.item_adapter, parent, false));
	}
	
}
