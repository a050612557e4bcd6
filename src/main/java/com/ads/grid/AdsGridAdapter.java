/*
 * Feeds a grid of ad icons: getView inflates a fresh item layout, loads the String at that
 * position into the icon through Glide with a loader placeholder, tags the icon with the
 * same-index AdsData.links entry as a string, and attaches an AdClickListener built around this
 * adapter.
 */
package com.ads.grid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.util.ArrayList;

public class AdsGridAdapter extends BaseAdapter {
	private Activity activity;
	private int layoutId;
	private LinearLayout adsLayout;
	AdsCallback listener;

	private ImageView adIcon;
	String title;

	/**
	 * Raw list whose elements must be Strings, since getView casts each one before loading it.
	 */
	private ArrayList items;

	public AdsGridAdapter(Activity act, int layoutId, ArrayList items, AdsCallback listener){
		activity = act;
		this.layoutId = layoutId;
		this.listener = listener;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
		
		adsLayout = (LinearLayout) convertView.findViewById(R.id.viewAds);
		adIcon = (ImageView) convertView.findViewById(R.id.adsIcon);
		
		Glide.with(activity.getApplicationContext()).load((String) items.get(position)).placeholder(R.drawable.img_loader_ads).into(adIcon);
		// Requires AdsData.links to hold at least as many entries as items.
		adIcon.setTag(AdsData.links.get(position).toString());
		
		adIcon.setOnClickListener(new AdClickListener(this));

		return convertView;
	}

}
