/*
 * Shows the inspection categories of one car, marking each one complete or pending and showing its
 * damage count. The adapter is built with an InspectionCategoriesActivity, which is both the
 * context used to inflate rows and the source of the car being inspected. The action code passed
 * in picks which inspection the completion and damage queries refer to.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.InspectionCategoriesActivity;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.CarriageCar;
import br.com.lanrivel.cegonheiro.models.InspectionCategory;
import br.com.lanrivel.cegonheiro.util.UI;

import java.util.List;

public class InspectionCategoryListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<InspectionCategory> items;
    private InspectionCategoriesActivity inspectionCategoriesActivity;
    /**
     * Action code passed unchanged to the car's completion and damage-count queries.
     */
    private int action;

    public InspectionCategoryListAdapter(InspectionCategoriesActivity activity, List<InspectionCategory> items, int action) {
        this.activity = activity;
        this.items = items;
        this.inspectionCategoriesActivity = activity;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_inspection_category, null);

        InspectionCategory category = items.get(position);

        // The car is read from the activity on every bind, so each row reflects whatever car the
        // activity holds at that moment.
        CarriageCar carriageCar = this.inspectionCategoriesActivity.getCarriageCar();

        TextView icon = convertView.findViewById(R.id.icon);
        TextView name = convertView.findViewById(R.id.inspection_category_name);
        TextView description = convertView.findViewById(R.id.inspection_category_description);
        TextView damagesCount = convertView.findViewById(R.id.inspection_category_damages_count);

        // The category's icon name is turned into a drawable resource id and shown at the start of
        // the row.
        int iconResourceId = UI.getResourceIdByFilename(category.getIcon());

        icon.setCompoundDrawablesWithIntrinsicBounds(iconResourceId, 0, 0, 0);

        name.setText(category.getName());

        Boolean complete = carriageCar.isEVOInspectionCategoryComplete(category.getId(), this.action);
        int countDamages = carriageCar.getInspectionCategoryDamagesCount(category.getId(), this.action);

        description.setText(complete ? "Vistoria completa" : "Vistoria pendente");
        // A complete category reads "Vistoria completa" in the success color; any other reads
        // "Vistoria pendente" in the error color.
        description.setTextColor(complete ? convertView.getResources().getColor(R.color.colorSuccess) : convertView.getResources().getColor(R.color.colorError));

        // The damage label is hidden at zero and shown for any positive count.
        damagesCount.setVisibility(countDamages > 0 ? View.VISIBLE : View.GONE);

        String damagesDescription = "(";
        // A count of 3 gives "(3 avarias)" and a count of 1 gives "(1 avaria)". Every count of 1
        // or less takes the singular text, but it is only visible when the count is positive.
        damagesDescription += countDamages > 1 ? countDamages + " avarias" : "1 avaria";
        damagesDescription += ")";

        damagesCount.setText(damagesDescription);

        return convertView;
    }
}
