package com.dalledex.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.as;
import androidx.recyclerview.widget.by;

import com.a.a.f_2;
import com.dalledex.util.BitmapLoader;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.io.ByteArrayOutputStream;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.l;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.p;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.r;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;
import jp.co.cyberagent.android.gpuimage.z;

/**
 * Shows one 100x100 preview per name in modes, rendered through a single shared gpuImage instance.
 */
public class BlendListAdapter extends as {

	Activity activity;
	a_2 gpuImage;
	
	LayoutInflater inflater;
	
	public OnBlendClickListener listener;

	int selectedPosition = -1;

	/**
	 * Both are 100x100 copies made in setBitmaps; until setBitmaps runs, blendBitmap is null when
	 * loadPreview uses it.
	 */
	Bitmap baseBitmap, blendBitmap;
	String[] modes;

	public BlendListAdapter(Activity ctx, String[] modes) {
		this.activity = ctx;
		// One instance serves every row, and each loadPreview call hands it a newly created filter
		// before rendering.
		this.gpuImage = new a_2(this.activity);
		
		this.modes = modes;
		inflater = LayoutInflater.from(ctx);
	}

	public int a() {
		return modes.length;
	}

	public int a(int position) {
		return position;
	}

	@Override
	public by a(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public void loadPreview(int position, ImageView imgView) {
		try {
			// Names are matched exactly and case-sensitively; an unknown name skips filter setup
			// but still renders.
			String blend = modes[position];

			if (blend.equals("Difference")) {
				jp.co.cyberagent.android.gpuimage.h blenDifference = new jp.co.cyberagent.android.gpuimage.h();
				blenDifference.a(blendBitmap);
				gpuImage.a(blenDifference);
			} else if (blend.equals("Color Burn")) {
				jp.co.cyberagent.android.gpuimage.e blenColorBurn = new jp.co.cyberagent.android.gpuimage.e();
				blenColorBurn.a(blendBitmap);
				gpuImage.a(blenColorBurn);
			} else if (blend.equals("Color Dodge")) {
				jp.co.cyberagent.android.gpuimage.f blenColorDodge = new jp.co.cyberagent.android.gpuimage.f();
				blenColorDodge.a(blendBitmap);
				gpuImage.a(blenColorDodge);
			} else if (blend.equals("Darken")) {
				jp.co.cyberagent.android.gpuimage.g blenDarken = new jp.co.cyberagent.android.gpuimage.g();
				blenDarken.a(blendBitmap);
				gpuImage.a(blenDarken);
			} else if (blend.equals("Exclusion")) {
				j blenDexclusion = new j();
				blenDexclusion.a(blendBitmap);
				gpuImage.a(blenDexclusion);
			} else if (blend.equals("Hard Light")) {
				l blenDhardLight = new l();
				blenDhardLight.a(blendBitmap);
				gpuImage.a(blenDhardLight);
			} else if (blend.equals("Lighten")) {
				m blenDLighten = new m();
				blenDLighten.a(blendBitmap);
				gpuImage.a(blenDLighten);
			} else if (blend.equals("Add")) {
				jp.co.cyberagent.android.gpuimage.d blendDAdd = new jp.co.cyberagent.android.gpuimage.d();
				blendDAdd.a(blendBitmap);
				gpuImage.a(blendDAdd);
			} else if (blend.equals("Divide")) {
				i blendDDivide = new i();
				blendDDivide.a(blendBitmap);
				gpuImage.a(blendDDivide);
			} else if (blend.equals("Multiply")) {
				q blendDdMultiply = new q();
				blendDdMultiply.a(blendBitmap);
				gpuImage.a(blendDdMultiply);
			} else if (blend.equals("Overlay")) {
				r blendDOverlay = new r();
				blendDOverlay.a(blendBitmap);
				gpuImage.a(blendDOverlay);
			} else if (blend.equals("Screen")) {
				x blendDScreen = new x();
				blendDScreen.a(blendBitmap);
				gpuImage.a(blendDScreen);
			} else if (blend.equals("Luminosity")) {
				p blendDLuminosity = new p();
				blendDLuminosity.a(blendBitmap);
				gpuImage.a(blendDLuminosity);
			} else if (blend.equals("Linear Burn")) {
				n blendDLinearBurn = new n();
				blendDLinearBurn.a(blendBitmap);
				gpuImage.a(blendDLinearBurn);
			} else if (blend.equals("Soft Light")) {
				y blendDSoftLight = new y();
				blendDSoftLight.a(blendBitmap);
				gpuImage.a(blendDSoftLight);
			} else if (blend.equals("Subtract")) {
				z blendDSubtract = new z();
				blendDSubtract.a(blendBitmap);
				gpuImage.a(blendDSubtract);
			}
			
			gpuImage.a(blendBitmap);
			gpuImage.a();
			
			// 100 by 100 is requested from resizeBitmap whatever size gpuImage returns.
			Bitmap filterImg = BitmapLoader.resizeBitmap(gpuImage.b(), 100, 100);
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// JPEG at quality 100 gives the image loader a byte array, the same kind of source
			// ImageListAdapter passes for its thumbnails.
			filterImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] image = stream.toByteArray();
			
			f_2.b(activity.getApplicationContext()).a(image).a(com.a.a.d.b.e.NONE).a(true).a(0.1f).d()
			.a(R.drawable.eff_no_load).b(R.drawable.eff_no_load).a(imgView);
		} catch (Error e) {
			e.printStackTrace();
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
		// Both are scaled to exactly 100x100 without filtering, stretching non-square sources; a
		// null bitmap throws here.
		this.baseBitmap = Bitmap.createScaledBitmap(bitmap1, 100, 100, false);
		this.blendBitmap = Bitmap.createScaledBitmap(bitmap2, 100, 100, false);

		d();
	}

	@Override
	public void a(by holder, int position) {
		bindHolder((BlendViewHolder) holder, position);
	}

	public long b(int position) {
		return position;
	}

	public void setListener(OnBlendClickListener l) {
		this.listener = l;
	}

	public void bindHolder(BlendViewHolder holder, int position) {
		// Position 0 is the no-effect tile: a fixed drawable, with no preview rendered and no
		// background set.
		if (position == 0) {
			holder.thumbnail.setImageBitmap(null);
			holder.thumbnail.setImageResource(R.drawable.editor_no_effects);
		} else {
			if (selectedPosition == position) {
				holder.thumbnail.setBackgroundColor(androidx.core.content.a_2.c(activity, R.color.green_color1));
			} else {
				holder.thumbnail.setBackgroundColor(androidx.core.content.a_2.c(activity, R.color.blend_trans));
			}
			// Clears the image a recycled holder showed before the new preview is loaded.
			holder.thumbnail.setImageResource(0);
			loadPreview(position, holder.thumbnail);
		}
	}

	public BlendViewHolder createHolder(ViewGroup parent, int viewType) {
		return new BlendViewHolder(this, inflater.inflate(R.layout.item_adapter, parent, false));
	}
	
}
