/*
 * Lists images by asset name, loading each thumbnail from BlendAssets.loadRawBytes through Glide
 * with caching off and highlighting the tile at selectedPosition in green. Taps go through
 * ImageClickListener, which sets the selection; selectItem sets it from a name instead.
 */
package com.dalledex.effects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalledex.blend.BlendAssets;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Activity activity;
	String[] names;
	LayoutInflater inflater;

	public OnImageClickListener listener;

	/**
	 * -1 means no tile is highlighted.
	 */
	int selectedPosition = -1;

	public ImageListAdapter(Activity ctx, String[] names) {
		this.activity = ctx;
		this.names = names;
		inflater = LayoutInflater.from(ctx);
	}

	public int getItemCount() {
		return names.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindImage((ImageViewHolder) holder, position);
	}

	public void setListener(OnImageClickListener l) {
		this.listener = l;
	}

	public void bindImage(ImageViewHolder holder, int position) {
		if (selectedPosition == position)
			holder.thumbnail.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_color1));
		else
			holder.thumbnail.setBackgroundColor(ContextCompat.getColor(activity, R.color.blend_trans));

		// Bytes are read for names[position] on every bind, since neither Glide cache is used.
		Glide.with(activity.getApplicationContext()).load(BlendAssets.loadRawBytes(activity, names[position])).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).thumbnail(0.1f).dontAnimate().placeholder(R.drawable.eff_no_load)
				.error(R.drawable.eff_no_load).into(holder.thumbnail);
	}

	/**
	 * Highlights the first tile whose name equals filterName and rebinds all tiles. An empty name,
	 * or one not in names, leaves nothing selected; for names {"a","b"} and "b", selectedPosition
	 * becomes 1.
	 */
	public void selectItem(String filterName) {
		selectedPosition = -1;
		if (!filterName.equals("")) {
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(filterName)) {
					selectedPosition = i;
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
		// viewType is ignored; every tile uses item_image.
		return new ImageViewHolder(this, inflater.inflate(R.layout.item_image, parent, false));
	}

}
