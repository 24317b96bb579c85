/*
 * Backs a ListView with a mixed array whose entries must each be a ChkRow or an IconRow. The
 * entry's class picks the layout, the view type and whether the row can be disabled. Each inflated
 * view keeps its holder in its tag, so a recycled view is rebound without new lookups, and screens
 * and tests read rows back through that tag.
 */
package com.kb.Carrom3D.Settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.kb.Carrom3D.R;

/**
 * One list row per IconRow or ChkRow. Each row view carries its view holder as its tag.
 */
public class GenericRowAdapter extends BaseAdapter
{
	public static class IconRowViewHolder
	{
		public ImageView icon;
		public TextView text;
		public TextView text02;
	}

	public static class ChkRowViewHolder
	{
		public TextView text;
		public TextView desc;
		public CheckBox checkBox;
		public boolean checked;

		public boolean checked()
		{
			return checked;
		}

		/**
		 * Flips only this holder and its checkbox; the ChkRow keeps its old value and the next
		 * getView resets both from it, so callers must update row.checked as well.
		 */
		public void toggle()
		{
			checked = !checked;
			checkBox.setChecked(checked);
		}
	}

	private final Context context;
	private final Object[] rows;

	public GenericRowAdapter(Context context, Object[] rows, Object unused)
	{
		this.context = context;
		this.rows = rows;
	}

	@Override public int getCount() { return rows.length; }
	@Override public Object getItem(int position) { return rows[position]; }
	@Override public long getItemId(int position) { return position; }
	@Override public int getViewTypeCount() { return 2; }
	/**
	 * ChkRow is type 1 and everything else is type 0, both below the count of 2, so a recycled
	 * view only goes to a row of the same kind and its tag casts correctly.
	 */
	@Override public int getItemViewType(int position) { return rows[position] instanceof ChkRow ? 1 : 0; }
	@Override public boolean areAllItemsEnabled() { return false; }

	@Override
	public boolean isEnabled(int position)
	{
		// Only an IconRow can be disabled; a ChkRow always counts as enabled.
		return !(rows[position] instanceof IconRow) || ((IconRow) rows[position]).enabled;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		if( rows[position] instanceof ChkRow )
		{
			ChkRow row = (ChkRow) rows[position];
			if( view == null )
			{
				view = inflater.inflate(R.layout.row_chk, parent, false);
				ChkRowViewHolder h = new ChkRowViewHolder();
				h.text = (TextView) view.findViewById(R.id.rowText);
				h.desc = (TextView) view.findViewById(R.id.rowText02);
				h.checkBox = (CheckBox) view.findViewById(R.id.rowCheck);
				view.setTag(h);
			}
			ChkRowViewHolder h = (ChkRowViewHolder) view.getTag();
			h.text.setText(row.textRes);
			h.desc.setVisibility(row.descRes == 0 ? View.GONE : View.VISIBLE);
			if( row.descRes != 0 )
				h.desc.setText(row.descRes);
			h.checked = row.checked;
			h.checkBox.setChecked(row.checked);
			return view;
		}

		IconRow row = (IconRow) rows[position];
		if( view == null )
		{
			view = inflater.inflate(R.layout.row_icon, parent, false);
			IconRowViewHolder h = new IconRowViewHolder();
			h.icon = (ImageView) view.findViewById(R.id.rowIcon);
			h.text = (TextView) view.findViewById(R.id.rowText);
			h.text02 = (TextView) view.findViewById(R.id.rowText02);
			view.setTag(h);
		}
		IconRowViewHolder h = (IconRowViewHolder) view.getTag();
		// A missing icon (-1) is made INVISIBLE and keeps its space, while a null second line
		// below is made GONE.
		h.icon.setVisibility(row.icon == -1 ? View.INVISIBLE : View.VISIBLE);
		if( row.icon != -1 )
			h.icon.setImageResource(row.icon);
		h.text.setText(row.text);
		h.text02.setVisibility(row.text02 == null ? View.GONE : View.VISIBLE);
		h.text02.setText(row.text02);
		// Set on every bind because a recycled view may still carry the 0.4 alpha of a disabled
		// row it showed before.
		view.setAlpha(row.enabled ? 1f : 0.4f);
		return view;
	}
}
