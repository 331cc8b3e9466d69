/*
 * Turns a list adapter into a dropdown whose first entry is a placeholder that cannot be picked:
 * isEnabled rejects position 0, and getDropDownView draws that row gray and every other row black.
 */
package br.com.lanrivel.cegonheiro.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FirstDisabledArrayAdapter extends ArrayAdapter {

    public FirstDisabledArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast needs the layout passed as resource to have a TextView as its root view.
        TextView textView = (TextView) view;

        // Both branches set a color because rows are recycled through convertView, so a reused
        // placeholder view would otherwise stay gray on a real item.
        if (position == 0) {
            textView.setTextColor(Color.GRAY);
        }
        else {
            textView.setTextColor(Color.BLACK);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        }
        else {
            return true;
        }
    }
}
