/*
 * Feeds a list of AppInfo entries to the grid and keeps a second list of the entries that are
 * currently checked. Item views report taps back through onItemChecked, and setSelectedApps
 * rebuilds that second list from saved rows.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class AppChoiceAdapter extends BaseAdapter implements
		OnItemCheckedListener {
	private Context context;
	private ArrayList items;
	/**
	 * Holds the checked entries in the order they were checked. getSelected hands out this same
	 * list, not a copy.
	 */
	private ArrayList selected;

	public AppChoiceAdapter(Context context, ArrayList items) {

		this.context = context;
		this.items = items;
		selected = new ArrayList();
	}

	/**
	 * Flips the view's check mark and stores the new state on the item. The selected list changes
	 * only through onItemChecked.
	 */
	public final void updateCheckState(View v, int pos) {
		AppItemView av = (AppItemView) v;
		AppInfo ai = (AppInfo) getItem(pos);
		ai.selected = av.toggle();
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		AppInfo ai = (AppInfo) getItem(position);
		AppItemView v = null;
		if (convertView == null) {
			// Only new views get the listener; a recycled view already has it.
			v = new AppItemView(context);
			v.setListener(this);
		} else {
			v = (AppItemView) convertView;
		}
		v.bind(ai);
		return v;
	}

	/**
	 * Null slots stand for saved apps that were not found, and they are skipped.
	 */
	public final void setSelectedApps(AppInfo[] apps) {
		selected.clear();
		for (AppInfo info : apps) {
			if (info != null) {
				onItemChecked(info, true);
			}
		}
	}

	@Override
	public final void onItemChecked(AppInfo info, boolean checked) {
		// Checking adds the entry without testing for a duplicate; unchecking removes one matching
		// entry.
		if (checked)
			selected.add(info);
		else {
			if (selected.contains(info)) {
				selected.remove(info);
			}
		}
	}

	public final ArrayList getSelected() {
		return selected;
	}
}
