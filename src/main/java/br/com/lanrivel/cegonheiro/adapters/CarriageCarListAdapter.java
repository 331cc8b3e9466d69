/*
 * Binds each car of one route stop into a row showing plate, model, shipper name, an optional
 * color, a plate-edit link and inspection markers. The car list comes from the route action given
 * to the constructor. The ICarriageAction view decides whether plates are editable and receives
 * the row position when the link is tapped. Inspection markers appear only when UserHelper reports
 * that the current user registers inspections for this carriage, car and stop. After that check,
 * the car's inspection flags and its inspection type choose between a check mark, an empty box, an
 * arrow, a camera or nothing.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.ICarriageAction;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.helpers.InspectionHelper;
import br.com.lanrivel.cegonheiro.helpers.UserHelper;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageRouteAction;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.List;

public class CarriageCarListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<CarriageCar> items;
    private ICarriageAction carriageActionView;
    private Carriage carriage;
    private CarriageRouteAction carriageRouteAction;

    public CarriageCarListAdapter(Activity activity, ICarriageAction carriageActionView, Carriage carriage, CarriageRouteAction carriageRouteAction) {
        this.activity = activity;
        this.carriage = carriage;
        this.carriageRouteAction = carriageRouteAction;
        this.items = carriageRouteAction.getCars();
        this.carriageActionView = carriageActionView;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_carriage_car, null);

        TextView plate = convertView.findViewById(R.id.plate);
        TextView model = convertView.findViewById(R.id.model);
        TextView description = convertView.findViewById(R.id.description);
        TextView owner = convertView.findViewById(R.id.owner);

        TextView textEditPlate = convertView.findViewById(R.id.plate_edit);
        // When plates are editable, the link is underlined and each bind installs a new listener
        // that reports this row's position, which is why position is final.
        if (carriageActionView.isPlateEditable()) {
            textEditPlate.setPaintFlags(textEditPlate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textEditPlate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    carriageActionView.editPlate(position);
                }
            });
        } else {
            textEditPlate.setVisibility(View.GONE);
        }

        TextView checked = convertView.findViewById(R.id.icon_checked);
        TextView unchecked = convertView.findViewById(R.id.icon_empty);

        CarriageCar car = items.get(position);

        plate.setText(car.getIdentifier());
        model.setText(car.getModelDescription());

        owner.setText(car.getShipper().getName());

        // A null color and an empty color both hide the description line.
        if (car.getColor() != null && !car.getColor().isEmpty()) {
            description.setText(car.getColor());
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        TextView inspectionText = convertView.findViewById(R.id.icon_inspection);
        // Full opacity and visibility are restored on every bind because the row view may be a
        // recycled one.
        inspectionText.setAlpha(1);
        inspectionText.setVisibility(View.VISIBLE);
        // Any exception from the lookup is swallowed and leaves the flag false, which takes the
        // last branch and hides every inspection marker.
        boolean registeredFlag = false;
        try {
            registeredFlag = UserHelper.isWhoRegisterInspection(carriage, car, carriageRouteAction);
        } catch (Exception ex) {}

        if (registeredFlag) {
            // A car counts as checked when it has a local inspection flag or an inspection
            // recorded for this stop's action. Only a recorded inspection also hides the
            // inspection link.
            if (car.hasInspectionLocalFlag() || car.hasInspection(carriageRouteAction.getAction())) {

                checked.setVisibility(View.VISIBLE);
                unchecked.setVisibility(View.GONE);

                UI.setTextViewTextColor(checked, R.color.colorSuccess);
                if (car.hasInspection(carriageRouteAction.getAction()))
                    inspectionText.setVisibility(View.GONE);

            } else {
                // Without an inspection, the empty box appears only for cars that need one; other
                // cars show neither marker.
                if (car.needsInspection()) {

                    UI.setTextViewTextColor(unchecked, R.color.colorNone);

                    checked.setVisibility(View.GONE);
                    unchecked.setVisibility(View.VISIBLE);

                } else {
                    checked.setVisibility(View.GONE);
                    unchecked.setVisibility(View.GONE);
                }
            }

            // The EVO and OWN branches only swap the trailing icon and never set visibility, so a
            // link hidden above stays hidden. For example, an EVO car with an inspection recorded
            // for this action gets the arrow icon but its link stays gone.
            if (InspectionHelper.hasInspectionExtended(carriageRouteAction, car)) {
                inspectionText.setVisibility(View.GONE);
            } else if (car.getInspectionType() == Shipper.INSPECTION_TYPE_EVO) {
                inspectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);
            } else if (car.getInspectionType() == Shipper.INSPECTION_TYPE_OWN) {
                inspectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_camera, 0);
            } else {
                inspectionText.setVisibility(View.GONE);
            }
        } else {
            inspectionText.setVisibility(View.GONE);
            checked.setVisibility(View.GONE);
            unchecked.setVisibility(View.GONE);
        }

        return convertView;
    }
}
