/*
 * Builds one list row per pickup or delivery stop of a carriage route, reading the stops from the
 * carriage given to the constructor. getView reuses a recycled row when the list supplies one. It
 * fills in the action label and arrow, the city, the formatted date, a short car summary and a
 * vehicle count. It then colors or trims the row depending on whether the carriage allows route
 * details, and that same carriage object decides this branch for every row.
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
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageAction;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;

import java.util.ArrayList;
import java.util.List;

public class CarriageActionRouteListAdapter extends BaseAdapter {
    /**
     * Upper bound on plate identifiers listed in a row's car summary; any further cars are
     * signalled only by a trailing ellipsis.
     */
    private final int MAX_CARS_IN_DESC = 3;

    private Activity activity;
    private LayoutInflater inflater;
    private List<CarriageRouteAction> items;
    private Carriage carriage;

    public CarriageActionRouteListAdapter(Activity activity, Carriage carriage) {
        this.activity = activity;
        this.items = carriage.getCarriageRouteActions();
        this.carriage = carriage;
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
        // The inflater is fetched from the activity on the first bind and kept for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_carriage_action_route, null);

        TextView textIcon = convertView.findViewById(R.id.text_icon);
        TextView textAction = convertView.findViewById(R.id.text_action);
        TextView textPlace = convertView.findViewById(R.id.text_place);
        TextView textDate = convertView.findViewById(R.id.text_date);
        TextView textCars = convertView.findViewById(R.id.text_cars);
        TextView textChevron = convertView.findViewById(R.id.text_arrow);

        CarriageRouteAction action = items.get(position);

        // 1 = pickup, otherwise delivery
        if (action.getAction() == CarriageAction.TYPE_GATHERING) {
            textAction.setText("COLETA");
            textIcon.setText("↑");
        }
        else {
            textAction.setText("ENTREGA");
            textIcon.setText("↓");
        }

        textPlace.setText(action.getPark().getAddress().getCity().getNameAndUf());

        //Schedule textDate = getDateFormatted()
        textDate.setText(action.getDateFormatted());

        List<CarriageCar> cars = action.getCars();
        List<String> identifiers = new ArrayList<String>();
        int extraCars = 0;

        // Collects at most MAX_CARS_IN_DESC identifiers in list order and leaves the loop as soon
        // as the limit is reached.
        for (CarriageCar carriageCar : cars) {
            if (identifiers.size() < MAX_CARS_IN_DESC) {
                identifiers.add(carriageCar.getIdentifier());
            } else {
                break;
            }
        }

        // Can be zero or negative: 2 cars give -1 and 5 cars give 2, and only a positive result
        // adds the ellipsis.
        extraCars = cars.size() - MAX_CARS_IN_DESC;

        TextView textCarsDesc = convertView.findViewById(R.id.text_cars_desc);

        String descCars = String.join(", ", identifiers);
        if (extraCars > 0) {
            descCars += ", ...";
        }
        // Worked example: cars A, B, C, D give "(A, B, C, ...)", while a stop with no cars gives
        // "()".
        descCars = "("+ descCars +")";

        textCarsDesc.setText(descCars);

        //Cars textCars = getCars().size
        if (action.getCars().size() == 1) {
            // Only exactly one car takes the singular; a stop with zero cars reads "0 veículos".
            textCars.setText("1 veículo");
        }
        else {
            textCars.setText(action.getCars().size() + " veículos");
        }

        // Every row takes the same branch because the carriage is shared by all rows. A recycled
        // row therefore never needs its chevron shown again or its colors reset. With route
        // details, the label and arrow turn to the success color once the stop is done and to the
        // neutral color otherwise.
        if (carriage.canSeeRouteDetails()) {
            if (action.isDone()) {
                textAction.setTextColor(parent.getResources().getColor(R.color.colorSuccess));
                textIcon.setTextColor(parent.getResources().getColor(R.color.colorSuccess));
            } else {
                textAction.setTextColor(parent.getResources().getColor(R.color.colorNone));
                textIcon.setTextColor(parent.getResources().getColor(R.color.colorNone));
            }
        } else {
            textChevron.setVisibility(View.GONE);
            convertView.setAlpha(1);
        }
        return convertView;

    }
}
