/*
 * Fills rows of a carriage history list with the route description, car count, last delivery date,
 * status label and a slider of shipper logos. getView binds the text fields and hands the slider
 * to initSlider, which installs a new logo adapter on every bind.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.Carriage;
import br.com.lanrivel.cegonheiro.models.Shipper;

import com.android.volley.toolbox.ImageLoader;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

public class CarriageHistoryListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Carriage> items;
    /**
     * Taken from the application singleton when the adapter is created; getView fetches it again
     * if it is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CarriageHistoryListAdapter(Activity activity, List<Carriage> items) {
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

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_carriage_history, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        TextView title = convertView.findViewById(R.id.title);
        TextView carsCount = convertView.findViewById(R.id.cars_count);
        TextView deliveryDate = convertView.findViewById(R.id.delivery_date);
        TextView status = convertView.findViewById(R.id.status);

        final Carriage carriage = items.get(position);

        // The slider is rebuilt on every bind, so a recycled row shows this carriage's shippers
        // rather than those of the row bound before.
        initSlider(convertView, carriage.getShippers());

        title.setText(carriage.getRouteDescription());
        carsCount.setText(carriage.getCars().size() + " carros");
        deliveryDate.setText(carriage.getLastDeliveryDate());
        status.setText(carriage.getStatusLabel());

        return convertView;
    }

    /**
     * Gives the slider a new ShipperLogoSliderAdapter over this carriage's shippers, hides its
     * page indicator and sets the scroll time to 3 seconds.
     */
    private void initSlider(View convertView, List<Shipper> shippers) {
        SliderView sliderView = convertView.findViewById(R.id.imageSlider);
        //Inicializando Provider da Logo
        sliderView.setSliderAdapter(new ShipperLogoSliderAdapter(activity, shippers));

        sliderView.setIndicatorVisibility(false);
        sliderView.setIndicatorRadius(0);
        sliderView.setScrollTimeInSec(3);

        //caso tenha mais de um cara de mídia
        if (shippers.size() > 1){
            // Auto-cycling is turned on only when there are two or more shippers; a single logo
            // stays still.
            sliderView.setAutoCycle(true);
            sliderView.startAutoCycle();
        }
    }

}
