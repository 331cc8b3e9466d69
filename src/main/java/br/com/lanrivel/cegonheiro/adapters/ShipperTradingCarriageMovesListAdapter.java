/*
 * Shows a route's carriage actions as rows. Each row gives the kind of action with an arrow, the
 * park's city, the formatted date, the number of cars and how many of those cars carry a
 * limitation. getView reads everything from the CarriageRouteAction at the position. The adapter
 * keeps no state beyond the list and an inflater created on first use.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;

import java.util.List;

public class ShipperTradingCarriageMovesListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<CarriageRouteAction> items;

    public ShipperTradingCarriageMovesListAdapter(Activity activity, List<CarriageRouteAction> items) {
        this.activity = activity;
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
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are recycled; every field below is set or hidden on each call, so no value stays
        // from the previous action.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_carriage_action_route, null);

        TextView textIcon = convertView.findViewById(R.id.text_icon);
        TextView textAction = convertView.findViewById(R.id.text_action);
        TextView textPlace = convertView.findViewById(R.id.text_place);
        TextView textDate = convertView.findViewById(R.id.text_date);
        TextView textCars = convertView.findViewById(R.id.text_cars);
        TextView textCarsDesc = convertView.findViewById(R.id.text_cars_desc);
        TextView textArrow = convertView.findViewById(R.id.text_arrow);

        // getting trading action data for the row
        CarriageRouteAction action = items.get(position);

        // trading action
        if (action.getAction() == CarriageAction.TYPE_GATHERING){
            // TYPE_GATHERING gets an up arrow and its own label; every other action type gets the
            // other label and a down arrow.
            textAction.setText("COLETA");
            textIcon.setText("\u2191");
        }
        else {
            textAction.setText("ENTREGA");
            textIcon.setText("\u2193");
        }

        // The city's name-with-state text is reached through the action's park and that park's
        // address.
        textPlace.setText(action.getPark().getAddress().getCity().getNameAndUf());

        textDate.setText(action.getDateFormatted());
        // The car count is written as text, so for example 3 cars show "3 veículos".
        textCars.setText( action.getCars().size() + " veículos");
        // The limitation note appears only when at least one car has a limitation, for example 2
        // such cars show "(2 c/ limitação)". Otherwise the note is hidden so a recycled row does
        // not keep an old count.
        if (action.getCarsWithLimitation().size() > 0) {
            textCarsDesc.setVisibility(View.VISIBLE);
            textCarsDesc.setText("(" + action.getCarsWithLimitation().size() + " c/ limitação)");
        } else
            textCarsDesc.setVisibility(View.GONE);

        // The arrow is hidden on every row of this list.
        textArrow.setVisibility(View.GONE);

        return convertView;
    }
}
