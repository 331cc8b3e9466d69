/*
 * Binds list_row_carriage_history, a RelativeLayout root with seven required views. These are four
 * TextViews, a nested RelativeLayout and LinearLayout, and a SliderView from the autoimageslider
 * library. inflate creates the tree and routes it to bind. bind finds each view in a set order and
 * throws with the ID of the first missing one, so a binding is returned only with all seven fields
 * non-null.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

import com.smarteist.autoimageslider.SliderView;

public final class ListRowCarriageHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carsCount;

  @NonNull
  public final TextView deliveryDate;

  /**
   * Held as a SliderView so callers can use that library's API without casting.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final RelativeLayout routeContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  private ListRowCarriageHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carsCount, @NonNull TextView deliveryDate, @NonNull SliderView imageSlider,
      @NonNull RelativeLayout routeContainer, @NonNull TextView status,
      @NonNull LinearLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.carsCount = carsCount;
    this.deliveryDate = deliveryDate;
    this.imageSlider = imageSlider;
    this.routeContainer = routeContainer;
    this.status = status;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowCarriageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and its layout attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCarriageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens in the next step and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.list_row_carriage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCarriageHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view about to be found, so a break leaves the failing
    // ID in id. For example, finding cars_count and delivery_date but not imageSlider exits with
    // id equal to R.id.imageSlider.
    missingId: {
      id = R.id.cars_count;
      TextView carsCount = ViewBindings.findChildViewById(rootView, id);
      if (carsCount == null) {
        break missingId;
      }

      id = R.id.delivery_date;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The search covers descendants of the root's children but not the root itself, so these
      // views may sit at any depth below it.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.route_container;
      RelativeLayout routeContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ListRowCarriageHistoryBinding((RelativeLayout) rootView, carsCount, deliveryDate,
          imageSlider, routeContainer, status, thumbnailContainer, title);
    }
    // The resource name, such as br.com.lanrivel.cegonheiro:id/title, tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
