/*
 * Shows cars of any Car subtype as rows with identifier, model, color and optional limitation and
 * observation lines. The inflater comes from the application context through AppController, so the
 * adapter needs only the item list to be built. Optional lines are shown only when their text is
 * non-empty and are hidden otherwise.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.Car;

import java.util.List;

public class SimpleCarriageCarListAdapter extends BaseAdapter {

    /** The inflater. */
    private LayoutInflater inflater;

    /** The items. */
    private List<? extends Car> items;

    /**
     * Instantiates a new simple carriage car list adapter.
     *
     * @param items the items
     */
    public <T extends Car> SimpleCarriageCarListAdapter(List<T> items) {
        // The generic constructor accepts a list of any Car subtype and stores it under a wildcard
        // type, so rows read each entry only as Car.
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // initializing layout inflater
        if (inflater == null) {
            // Without an application context no inflater can be made, and getView returns null for
            // the row. The inflater stays null, so the next call tries again.
            Context appContext = AppController.getAppContext();
            if (appContext != null)
                inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            else
                return null;
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_vehicle, null);
        }

        // The views are looked up on every call. Further down, a null color is written as empty
        // text, so a recycled row does not keep the previous car's color.
        TextView txtIdentification = convertView.findViewById(R.id.text_identification);
        TextView txtModel = convertView.findViewById(R.id.text_model);
        TextView txtColor = convertView.findViewById(R.id.text_color);
        TextView txtLimitation = convertView.findViewById(R.id.text_limitation);
        TextView txtObservation = convertView.findViewById(R.id.text_observation);

        // getting item data for the row
        Car car = items.get(position);

        // identifier
        txtIdentification.setText(car.getIdentifier());
        // model
        txtModel.setText(car.getModelDescription());
        // color
        txtColor.setText(car.getColor() != null ? car.getColor() : "");
        // limitation
        String limitation = car.getLimitation();
        // A null or empty limitation hides the line, which also keeps a recycled row from showing
        // the previous car's value; the observation below follows the same rule.
        if (limitation != null && !limitation.isEmpty()) {
            txtLimitation.setVisibility(View.VISIBLE);
            txtLimitation.setText(limitation);
        } else {
            txtLimitation.setVisibility(View.GONE);
        }

        String observation = car.getObservation();
        if (observation != null && !observation.isEmpty()) {
            txtObservation.setVisibility(View.VISIBLE);
            txtObservation.setText(observation);
        } else {
            txtObservation.setVisibility(View.GONE);
        }

        // Showing or hiding the optional lines can change the row's height, so a new layout pass
        // is requested.
        convertView.requestLayout();

        return convertView;
    }
}
