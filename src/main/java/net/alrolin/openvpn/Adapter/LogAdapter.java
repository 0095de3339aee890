/*
 * Adapts a list of styled log lines to rows of the log_item layout, each row showing one entry's
 * Spanned text with its formatting.
 */
package net.alrolin.openvpn.Adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lite.fakenetvpn.com.xyruss.solution.R;

public class LogAdapter extends ArrayAdapter<Spanned>
{

    public LogAdapter(Context context, ArrayList<Spanned> list)
    {
        super(context, R.layout.log_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // A new row is inflated on every call and convertView is ignored, so each row the list
        // asks for gets a fresh view.
        convertView = inflater.inflate(R.layout.log_item, parent, false);

        TextView log = convertView.findViewById(R.id.log_item_text);

        log.setText(getItem(position));

        return convertView;
    }
}
