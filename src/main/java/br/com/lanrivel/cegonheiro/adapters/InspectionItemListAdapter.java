/*
 * Binds each inspection item to a row with OK and damaged buttons, a photo indicator and an icon,
 * and reads and writes the car's inspection record that the owning activity holds. getView finds
 * that record through the activity's carriage car, using the item id and the action given at
 * construction. It paints the row from the record's stored status and wires clicks that change the
 * status and may open the item through the activity's openItem. Status changes are written
 * straight onto the record object, so anything else holding the same carriage car sees them.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.InspectionItemsActivity;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.helpers.InspectionHelper;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.InspectionItem;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.List;

/**
 * The items adapter of the car inspection.
 */
public class InspectionItemListAdapter extends BaseAdapter {

    /** The action. */
    private int action;

    /** The activity. */
    private InspectionItemsActivity activity;

    /** The inflater. */
    private LayoutInflater inflater;

    /** The inspection items. This list are equals items from the current needed inspection items */
    private List<InspectionItem> items;

    /**
     * Instantiates a new inspection item list adapter.
     *
     * @param activity the activity
     * @param items the items
     * @param action the action
     */
    public InspectionItemListAdapter(InspectionItemsActivity activity, List<InspectionItem> items, int action) {
        // The action is kept for lookups, so each row reads the record that matches both the item
        // id and this action.
        this.activity = activity;
        this.items = items;
        this.action = action;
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
        // The position doubles as the id, so an id does not follow its item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // initializing layout inflater
        if (inflater == null) inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are recycled, so every visibility and color set below must be reset on each call to
        // avoid showing a previous item's state.
        if (convertView == null) convertView = inflater.inflate(R.layout.list_row_inspection_item, null);

        final InspectionItem model = items.get(position);
        final CarriageCar carriageCar = activity.getCarriageCar();
        // The record is fetched again each time the row is bound, so the row shows the record's
        // current status rather than anything cached in the view.
        final CarriageCarInspectionItem carriageCarInspectionItem = carriageCar.getCarriageCarInspectionItem(model.getId(), action);

        final TextView iconView = convertView.findViewById(R.id.icon);
        final TextView nameView = convertView.findViewById(R.id.inspection_item_name);
        final TextView textArrowRight = convertView.findViewById(R.id.text_icon_arrow_right);
        final LinearLayout layoutHasPhoto = convertView.findViewById(R.id.inspection_item_has_photo);
        final TextView textNoPhoto = convertView.findViewById(R.id.inspection_item_no_photo);
        final Button btnStatusOK = convertView.findViewById(R.id.btn_status_ok);
        final Button btnStatusDamaged = convertView.findViewById(R.id.btn_status_damaged);

        // Both photo indicators are hidden first so a recycled row cannot keep the previous item's
        // indicator; then one of them is shown, depending on whether the record has an image.
        layoutHasPhoto.setVisibility(View.GONE);
        textNoPhoto.setVisibility(View.GONE);
        if (carriageCarInspectionItem.getImage() == null){
            textNoPhoto.setVisibility(View.VISIBLE);
        }
        else {
            layoutHasPhoto.setVisibility(View.VISIBLE);
        }

        // Buttons start uncolored, and the status check further down recolors them, so a recycled
        // row drops the previous item's colors.
        btnStatusOK.setBackgroundColor(convertView.getResources().getColor(R.color.colorNone));
        btnStatusDamaged.setBackgroundColor(convertView.getResources().getColor(R.color.colorNone));

        // The row view is captured in a final local so the click listeners can reach its
        // resources.
        final View parentView = convertView;
        // Marking OK sets STATUS_NO_DAMAGE, gives the OK button the success color and hides the
        // arrow. It opens the item only when InspectionHelper says a photo is required for this
        // car and record.
        btnStatusOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnStatusOK.setBackgroundColor(parentView.getResources().getColor(R.color.colorSuccess));
                btnStatusDamaged.setBackgroundColor(parentView.getResources().getColor(R.color.colorNone));
                carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_NO_DAMAGE);
                textArrowRight.setVisibility(View.GONE);

                if (InspectionHelper.isPhotoRequired(carriageCar, carriageCarInspectionItem)){
                    activity.openItem(model);
                }
            }
        });

        // Marking damaged sets STATUS_HAS_DAMAGE_OR_MISSING, shows the arrow and, unlike OK,
        // always opens the item.
        View.OnClickListener damagedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnStatusOK.setBackgroundColor(parentView.getResources().getColor(R.color.colorNone));
                btnStatusDamaged.setBackgroundColor(parentView.getResources().getColor(R.color.colorError));

                // The record is looked up again at click time by item id and action, instead of
                // using the one captured when the row was bound.
                CarriageCarInspectionItem carriageCarInspectionItem = carriageCar.getCarriageCarInspectionItem(model.getId(), action);
                carriageCarInspectionItem.setStatus(CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING);
                textArrowRight.setVisibility(View.VISIBLE);

                activity.openItem(model);
            }
        };

        btnStatusDamaged.setOnClickListener(damagedListener);

        // A zero resource id means no drawable matched the item's icon name, so the ic_more
        // drawable is used instead, placed at the left of the text.
        int iconResId = UI.getResourceIdByFilename(model.getIcon());
        iconResId = (iconResId != 0 ? iconResId : UI.getResourceIdByFilename("ic_more"));
        iconView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        nameView.setText(model.getName());

        // A damaged status gets the error color and the arrow, and a no-damage status gets the
        // success color and no arrow. Any other status keeps the uncolored buttons set above and
        // hides the arrow.
        if (carriageCarInspectionItem != null){
            if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_HAS_DAMAGE_OR_MISSING){
                btnStatusOK.setBackgroundColor(convertView.getResources().getColor(R.color.colorNone));
                btnStatusDamaged.setBackgroundColor(convertView.getResources().getColor(R.color.colorError));
                textArrowRight.setVisibility(View.VISIBLE);
            }
            else if (carriageCarInspectionItem.getStatus() == CarriageCarInspectionItem.STATUS_NO_DAMAGE){
                btnStatusOK.setBackgroundColor(convertView.getResources().getColor(R.color.colorSuccess));
                btnStatusDamaged.setBackgroundColor(convertView.getResources().getColor(R.color.colorNone));
                textArrowRight.setVisibility(View.GONE);
            }
            else {
                textArrowRight.setVisibility(View.GONE);
            }
        }
        else {
            textArrowRight.setVisibility(View.GONE);
        }

        // Tapping the row opens the item only once a status has been chosen; a record still at
        // STATUS_NO_INSPECTION ignores the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carriageCarInspectionItem.getStatus() != CarriageCarInspectionItem.STATUS_NO_INSPECTION) {
                    activity.openItem(model);
                }
            }
        });

        return convertView;
    }
}
