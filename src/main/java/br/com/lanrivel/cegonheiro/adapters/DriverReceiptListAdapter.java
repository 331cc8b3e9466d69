/*
 * Lists a driver's receipts, each row showing the carriage description, formatted date, value,
 * description and status label. Each row also has a button that opens the receipt's bill file. The
 * button is visible only for receipts whose status equals Constants.STATUS_RECEIPT_PAID.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.config.Constants;
import br.com.lanrivel.cegonheiro.models.DriverReceipt;
import br.com.lanrivel.cegonheiro.util.Native;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class DriverReceiptListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<DriverReceipt> items;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public DriverReceiptListAdapter(Activity activity, List<DriverReceipt> items) {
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
            convertView = inflater.inflate(R.layout.list_row_driver_receipt, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // Declared final so the click listener below can capture it.
        final DriverReceipt receipt = items.get(position);

        TextView title = convertView.findViewById(R.id.title);
        TextView date = convertView.findViewById(R.id.date);
        TextView value = convertView.findViewById(R.id.value);
        TextView description = convertView.findViewById(R.id.description);
        TextView status = convertView.findViewById(R.id.status);
        Button btnBill = convertView.findViewById(R.id.btn_view_bill);

        title.setText(receipt.getCarriageDescription());
        date.setText(receipt.getDateFormatted());
        value.setText(receipt.getValueFormatted());

        description.setText(receipt.getDescription());

        status.setText(receipt.getStatusLabel());

        // Visibility is set on every bind in both directions, so a recycled row that showed the
        // button for a paid receipt hides it for an unpaid one.
        btnBill.setVisibility(receipt.getStatus() == Constants.STATUS_RECEIPT_PAID ? View.VISIBLE : View.GONE);
        // A new listener is installed on each bind, so the button opens the file of the receipt
        // now shown in the row, not the one bound earlier to the recycled view.
        btnBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Native.openFile(receipt.getFileUrl());
            }
        });

        return convertView;
    }

}
