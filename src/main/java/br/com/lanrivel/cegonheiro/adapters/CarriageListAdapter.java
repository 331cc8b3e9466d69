/*
 * Binds a mixed list of entries, either full carriages or shipper trading moves, into one row
 * layout. Each row shows a shipper logo, route, vehicle count, limitation count, status, value and
 * a bid marker. getView reads each item's type code and casts it to the matching model, so an
 * item's type code must match its class. An item with any other code leaves the recycled row's
 * contents as they were, apart from the bid marker, which is always hidden first. Logos load
 * through the shared Volley ImageLoader.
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
import br.com.lanrivel.cegonheiro.models.ICarriageListItem;
import br.com.lanrivel.cegonheiro.models.Shipper;
import br.com.lanrivel.cegonheiro.models.ShipperTradingCarriageMove;
import br.com.lanrivel.cegonheiro.models.User;
import br.com.lanrivel.cegonheiro.network.WebServices;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class CarriageListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ICarriageListItem> items;

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CarriageListAdapter(Activity activity, List<ICarriageListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Appends to whatever list the adapter currently holds, which is the caller's own list until
     * clear runs. Neither this method nor clear notifies the list view, so a redraw needs
     * notifyDataSetChanged.
     */
    public void addItems(List<ICarriageListItem> listItems) {
        for (ICarriageListItem item : listItems) {
            items.add(item);
        }
    }

    public void clear() {
        // Swaps in a new empty list instead of emptying the current one, so the list given to the
        // constructor keeps its entries.
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ICarriageListItem getItem(int location) {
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
            convertView = inflater.inflate(R.layout.list_row, null);

        TextView route = convertView.findViewById(R.id.route);
        TextView cars = convertView.findViewById(R.id.cars);
        TextView limitation = convertView.findViewById(R.id.limitation);
        TextView status = convertView.findViewById(R.id.status);
        TextView value = convertView.findViewById(R.id.value);
        TextView txtBid = convertView.findViewById(R.id.text_bid_icon);

        // Hiding the marker at the start of every bind stops a recycled row from keeping the
        // previous item's marker. Each branch below shows it again when the item has non-null
        // "bid" user data.
        txtBid.setVisibility(View.GONE);

        ICarriageListItem listItem = items.get(position);

        // 1 = carriage, 2 = shipper trading move
        if (listItem.getCarriageListItemType() == ICarriageListItem.TYPE_CARRIAGE) {
            Carriage carriage = (Carriage)listItem;
            showShipperLogo(convertView, carriage.getShippers());

            route.setText(carriage.getRouteDescription());

            cars.setText(carriage.getCars().size() + " veículos");

            // Example: three cars with a limitation give "(3 c/ limitação)", and no such cars hide
            // the note.
            if (carriage.getCarsWithLimitation().size() > 0) {
                limitation.setText("(" + carriage.getCarsWithLimitation().size() + " c/ limitação)");
                limitation.setVisibility(View.VISIBLE);
            } else {
                limitation.setVisibility(View.GONE);
            }

            status.setText(carriage.getStatusLabel());

            // The status code is first mapped to a color resource by Carriage.getStatusColor,
            // which is then resolved against the row's resources.
            status.setTextColor(convertView.getResources().getColor(Carriage.getStatusColor(carriage.getStatus())));

            // The value column depends on the logged-in user. Drivers see the price, or "Valor a
            // Combinar" when the value is zero or less. Other users see the assigned driver's
            // name, or nothing without one. With no user, the text is left untouched.
            User user = WebServices.getUser();
            if (user != null) {
                if (user.isDriver()) {
                    if (carriage.getValueCarriage() > 0)
                        value.setText(carriage.getValueCarriageFormatted());
                    else
                        value.setText("Valor a Combinar");
                } else {
                    if (carriage.getDriver() != null)
                        value.setText(carriage.getDriver().getName());
                    else
                        value.setText("");
                }
            }

            if (carriage.hasNotNullUserData("bid")) {
                txtBid.setVisibility(View.VISIBLE);
            }
        }
        else if (listItem.getCarriageListItemType() == ICarriageListItem.TYPE_SHIPPER_TRADING_CARRIAGE_MOVE) {
            // A trading move always shows the choosing-driver status text and color and "Valor a
            // Combinar", whatever the logged-in user.
            ShipperTradingCarriageMove move = (ShipperTradingCarriageMove) listItem;

            // The move's single shipper is wrapped in a one-element list so showShipperLogo can be
            // shared with the carriage branch.
            List<Shipper> shippers = new ArrayList<Shipper>();
            shippers.add(move.getShipperTrading().getShipper());

            showShipperLogo(convertView, shippers);

            route.setText(move.getRouteDescription());

            cars.setText(move.getCars().size() + " veículos");

            if (move.getCarsWithLimitation().size() > 0) {
                limitation.setText("(" + move.getCarsWithLimitation().size() + " c/ limitação)");
                limitation.setVisibility(View.VISIBLE);
            } else {
                limitation.setVisibility(View.GONE);
            }

            status.setText(Carriage.DRIVER_LABEL_FOR_STATUS_CHOOSING_DRIVER);

            status.setTextColor(convertView.getResources().getColor(Carriage.getStatusColor(Carriage.STATUS_CHOOSING_DRIVER)));

            value.setText("Valor a Combinar");

            // aviso de lance
            if (move.hasNotNullUserData("bid")) {
                txtBid.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void showShipperLogo(View convertView, List<Shipper> shippers) {
        // Only the first shipper's small square logo is shown. An empty list clears the thumbnail
        // of a recycled row.
        if (shippers.size() > 0 ) {
            //NetworkImageView
            NetworkImageView thumbnail = convertView
                    .findViewById(R.id.thumbnail);
            thumbnail.setImageUrl(shippers.get(0).getLogoSquareSmall(), imageLoader);
        } else {
            ((NetworkImageView) convertView.findViewById(R.id.thumbnail)).setImageUrl(null, imageLoader);
        }
    }

}
