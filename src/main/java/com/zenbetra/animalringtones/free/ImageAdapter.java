/*
 * Backs a grid with two parallel lists, showing images.get(position) as an image resource above
 * names.get(position) as the label of each cell, and rebinding recycled cells rather than
 * inflating new ones.
 */
package com.zenbetra.animalringtones.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter: one cell per sound, the image over the name, in the order fillData fills them.
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Sets the item count; images must hold at least as many entries, or getView throws for the
	 * extra positions.
	 */
	private final ArrayList<String> names;
	private final ArrayList<Integer> images;

	public ImageAdapter(Context context, ArrayList<String> names, ArrayList<Integer> images) {
		this.context = context;
		this.names = names;
		this.images = images;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the lists keep their
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// Inflates only when the grid offers no recycled cell; a reused cell still gets both views
		// rebound below, so no stale image or name survives.
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
		}
		((ImageView) cell.findViewById(R.id.grid_item_image)).setImageResource(images.get(position));
		((TextView) cell.findViewById(R.id.grid_item_label)).setText(names.get(position));
		return cell;
	}
}
