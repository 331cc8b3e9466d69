/*
 * Feeds a list of shippers into an image slider, each page showing the shipper's small square logo
 * and name. Logos are loaded through the app-wide Volley ImageLoader. The list reference is stored
 * as given, so renewItems replaces it while deleteItem and addItem change it in place, and each of
 * them calls notifyDataSetChanged so the slider redraws.
 */
package br.com.lanrivel.cegonheiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.models.Shipper;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShipperLogoSliderAdapter extends SliderViewAdapter<ShipperLogoSliderAdapter.SliderAdapterVH> {

    private Context context;
    private List<Shipper> mSliderItems = new ArrayList<>();
    /**
     * Taken from the application singleton; onBindViewHolder fetches it again if it was null here.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ShipperLogoSliderAdapter(Context context, List<Shipper> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
    }

    public void renewItems(List<Shipper> mSliderItems) {
        this.mSliderItems = mSliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Removes from the same list object the caller passed in, because the constructor and
        // renewItems keep the reference and do not copy it.
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(Shipper item) {
        mSliderItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_shipper_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        final Shipper mSliderItem = mSliderItems.get(position);
        if(imageLoader == null){
            imageLoader = AppController.getInstance().getImageLoader();
        }

        // setImageUrl hands the logo URL and the loader to the NetworkImageView, which loads the
        // image into the page.
        viewHolder.image.setImageUrl(mSliderItem.getLogoSquareSmall(), imageLoader);
        viewHolder.title.setText(mSliderItem.getName());
    }

    @Override
    public int getCount() {
        //return slider count
        return mSliderItems.size();
    }

    /**
     * Holds the thumbnail and title views, looked up once per inflated page so binding only sets
     * their content.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        NetworkImageView image;
        TextView title;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            this.itemView = itemView;
        }
    }

}
