/*
 * Turns a list of JSON objects into rows of the promo_item layout, and serves both the closed
 * spinner view and its drop-down. Each row shows the object's "Name" string. When that name
 * matches one of a fixed chain of tests, the row swaps in a background drawable, a hint line and a
 * short white tag. Names that match no test show the raw name in all three text views over the
 * layout's default background.
 */
package net.alrolin.openvpn.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lite.fakenetvpn.com.xyruss.solution.R;

import org.json.JSONObject;

public class networkAdapter extends ArrayAdapter<JSONObject>
{

	public networkAdapter(Context context, ArrayList<JSONObject> data) {
		super(context, R.layout.promo_item, data);
	}

	/**
	 * Only delegates to ArrayAdapter.getItem and adds no behaviour.
	 */
	@Override
	public JSONObject getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return view(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return view(position, convertView, parent);
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView. The row is returned even
	 * when reading the JSON fails.
	 */
	public View view(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		convertView = inflater.inflate(R.layout.promo_item, parent, false);

		TextView promo_nameTV = convertView.findViewById(R.id.promo_name);
		TextView infodTV = convertView.findViewById(R.id.infod);
		TextView xyrussTV = convertView.findViewById(R.id.xyruss);
		LinearLayout category_bg = convertView.findViewById(R.id.category_bg);

		JSONObject promoJSON = getItem(position);
		
		try 
		{	
			// A missing "Name" key makes getString throw before any text is set, and a null item
			// fails here too. Both are caught below and leave the inflated layout's default texts
			// and background.
			String name = promoJSON.getString("Name");
			
			// All three views start with the raw name; a matching branch below overwrites the
			// second and third.
			promo_nameTV.setText(name);
			infodTV.setText(name);
			xyrussTV.setText(name);
			
			// The tests run in order and the first match wins, so a name that fits two tests takes
			// the earlier branch's look.
			if (name.startsWith("SUN")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use Sun Network");
				xyrussTV.setText("1 to 2GB");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("FSUN")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use Sun Network");
				xyrussTV.setText("8GB ADAY");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("Default")){
				category_bg.setBackgroundResource(R.drawable.lodi_def);
				infodTV.setText("Default Network");
				xyrussTV.setText("DIRECT");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("TM")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use TM Network");
				xyrussTV.setText("NO BLOCKING");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("TNT")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use TNT Network");
				xyrussTV.setText("MY BLOCKING");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.contains("GTM")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use Globe or TM Network");
				xyrussTV.setText("NO BLOCKING");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("SMART")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use Smart Network");
				xyrussTV.setText("MY BLOCKING");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("GLOBE")){
				category_bg.setBackgroundResource(R.drawable.lodi_ph);
				infodTV.setText("Use Globe Network");
				xyrussTV.setText("NO BLOCKING");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("DTAC")){
				category_bg.setBackgroundResource(R.drawable.lodi_th);
				infodTV.setText("Use Dtac Network");
				xyrussTV.setText("THAILAND");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("TRUE")){
				category_bg.setBackgroundResource(R.drawable.lodi_th);
				infodTV.setText("Use True Network");
				xyrussTV.setText("THAILAND");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("AIS")){
				category_bg.setBackgroundResource(R.drawable.lodi_th);
				infodTV.setText("Use AIS Network");
				xyrussTV.setText("THAILAND");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("Ooredoo")){
				category_bg.setBackgroundResource(R.drawable.lodi_myanmar);
				infodTV.setText("Use Ooredoo Network");
				xyrussTV.setText("MYANMAR");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("MecTel")){
				category_bg.setBackgroundResource(R.drawable.lodi_myanmar);
				infodTV.setText("Use MecTel Network");
				xyrussTV.setText("MYANMAR");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("MyTel")){
				category_bg.setBackgroundResource(R.drawable.lodi_myanmar);
				infodTV.setText("Use MyTel Network");
				xyrussTV.setText("MYANMAR");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("Telenor")){
				category_bg.setBackgroundResource(R.drawable.lodi_myanmar);
				infodTV.setText("Use Telenor Network");
				xyrussTV.setText("MYANMAR");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("MPT")){
				category_bg.setBackgroundResource(R.drawable.lodi_myanmar);
				infodTV.setText("Use MPT Network");
				xyrussTV.setText("MYANMAR");
				xyrussTV.setTextColor(Color.WHITE);
			}
			
			else if (name.startsWith("1MTN")){
				// The two branches whose prefixes differ only in the leading digit share a
				// background and hint line and change only the tag text.
				category_bg.setBackgroundResource(R.drawable.lodi_sa);
				infodTV.setText("Use MTN Network");
				xyrussTV.setText("100MB ADAY");
				xyrussTV.setTextColor(Color.WHITE);
			}
			
			else if (name.startsWith("2MTN")){
				category_bg.setBackgroundResource(R.drawable.lodi_sa);
				infodTV.setText("Use MTN Network");
				xyrussTV.setText("200MB ADAY");
				xyrussTV.setTextColor(Color.WHITE);
			}
			
			else if (name.startsWith("TELKOM")){
				category_bg.setBackgroundResource(R.drawable.lodi_sa);
				infodTV.setText("Use TELKOM Network");
				xyrussTV.setText("10GB");
				xyrussTV.setTextColor(Color.WHITE);
			}
			
			
			else if (name.startsWith("DU")){
				// startsWith is case-sensitive, so a name whose prefix is written in different
				// case skips this branch and keeps the plain name.
				category_bg.setBackgroundResource(R.drawable.lodi_uae);
				infodTV.setText("Use DU Network or Wifi");
				xyrussTV.setText("Unli");
				xyrussTV.setTextColor(Color.WHITE);
			}else if (name.startsWith("ETISALAT")){
				category_bg.setBackgroundResource(R.drawable.lodi_uae);
				infodTV.setText("Use Etisalat Network or Wifi");
				xyrussTV.setText("Unli");
				xyrussTV.setTextColor(Color.WHITE);
			}
		
			
		} 
		catch (Exception e)
		{
			// The exception is only printed. The row is still returned, with whatever texts and
			// background had been set before the failure.
			e.printStackTrace();
		}


		return convertView;
	}
}
