package com.dalledex.effects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.a_2;
import androidx.recyclerview.widget.as;
import androidx.recyclerview.widget.by;

import com.a.a.f_2;
import com.dalledex.blend.BlendAssets;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

public class ImageListAdapter extends as {
	Activity activity;
	String[] names;
	LayoutInflater inflater;

	public OnImageClickListener listener;

	/**
	 * -1 means no row is highlighted; bindImage compares each position with this value.
	 */
	int selectedPosition = -1;

	public ImageListAdapter(Activity ctx, String[] names) {
		this.activity = ctx;
		this.names = names;
		inflater = LayoutInflater.from(ctx);
	}

	/**
	 * The row count is names.length, so every position passed to bindImage indexes names directly.
	 */
	public int a() {
		return names.length;
	}

	@Override
	public by a(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void a(by holder, int position) {
		bindImage((ImageViewHolder) holder, position);
	}

	public void setListener(OnImageClickListener l) {
		this.listener = l;
	}

	/**
	 * The selected row gets the green background and every other row the transparent one, so
	 * rebinding after a selection change removes the old highlight.
	 */
	public void bindImage(ImageViewHolder holder, int position) {
		if (selectedPosition == position)
			holder.thumbnail.setBackgroundColor(a_2.c(activity, R.color.green_color1));
		else
			holder.thumbnail.setBackgroundColor(a_2.c(activity, R.color.blend_trans));

		f_2.b(activity.getApplicationContext()).a(BlendAssets.loadRawBytes(activity, names[position])).a(com.a.a.d.b.e.NONE).a(true).a(0.1f).d().a(R.drawable.eff_no_load)
				.b(R.drawable.eff_no_load).a(holder.thumbnail);
	}

	public void selectItem(String filterName) {
		// An empty filterName skips the name search.
		if (!filterName.equals("")) {
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(filterName)) {
					break;
				}
			}
		}
		selectedPosition = -1;
		d();
	}

	public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ImageViewHolder(this, inflater.inflate(R.layout.item_image, parent, false));
	}

}
