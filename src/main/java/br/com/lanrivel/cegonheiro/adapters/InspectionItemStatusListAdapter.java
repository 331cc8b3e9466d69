/*
 * Lists the possible statuses of the inspection item shown by the owning activity, one checkbox
 * per status. A row is checked when the car's record for that item and the given action already
 * contains the status id. A tap reports the new checked state back through the activity's
 * setInspectionItemStatusSelected.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import br.com.lanrivel.cegonheiro.InspectionItemActivity;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.CarriageCarInspectionItem;
import br.com.lanrivel.cegonheiro.models.InspectionItemStatus;

import java.util.List;

/**
 * The statuses adapter of the car inspection item.
 */
public class InspectionItemStatusListAdapter extends BaseAdapter {

    /** The action. */
    private int action;

    /** The activity. */
    private InspectionItemActivity activity;

    /** The inspection items. This list are equals items from the current needed inspection items */
    private List<InspectionItemStatus> items;

    /** The inflater. */
    private LayoutInflater inflater;

    /**
     * Instantiates a new inspection item status list adapter.
     *
     * @param activity the activity
     * @param items the items
     * @param action the action
     */
    public InspectionItemStatusListAdapter(InspectionItemActivity activity, List<InspectionItemStatus> items, int action) {
        // The action, together with the activity's item id, selects which of the car's records is
        // read.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Rows are recycled; the text, the checked state and the listener are all set again below,
        // so nothing carries over from the previous status.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_inspection_item_status, null);
        }

        final InspectionItemStatus model = items.get(position);
        final CarriageCar carriageCar = activity.getCarriageCar();
        // Every row reads the same record, the one for the activity's current inspection item, not
        // a separate record per status.
        final CarriageCarInspectionItem carriageCarInspectionItem = carriageCar.getCarriageCarInspectionItem(activity.getInspectionItem().getId(), action);

        CheckBox checkBox = convertView.findViewById(R.id.checkbox_item);
        checkBox.setText(model.getName());

        // The checked state comes from whether the record's status collection contains this status
        // id, so it follows the record each time the row is bound.
        checkBox.setChecked(carriageCarInspectionItem.getStatuses().contains(model.getId()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The checkbox has already toggled itself when the click arrives, so isChecked is
                // the new state handed to the activity.
                boolean isChecked = ((CheckBox)view).isChecked();

                activity.setInspectionItemStatusSelected(model, isChecked);
            }
        });

        return convertView;
    }
}
