/*
 * Gives field access to the eight required views of list_row_carriage_action_route: a LinearLayout
 * thumbnail container plus seven TextViews, under a RelativeLayout root. inflate builds the tree,
 * attaching it to a parent only on request, then calls bind. bind checks the views in declaration
 * order, and the first missing one aborts with an exception naming it. A binding exists only when
 * every view was found.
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

public final class ListRowCarriageActionRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerThumbnail;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textArrow;

  @NonNull
  public final TextView textCars;

  @NonNull
  public final TextView textCarsDesc;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textPlace;

  private ListRowCarriageActionRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerThumbnail, @NonNull TextView textAction,
      @NonNull TextView textArrow, @NonNull TextView textCars, @NonNull TextView textCarsDesc,
      @NonNull TextView textDate, @NonNull TextView textIcon, @NonNull TextView textPlace) {
    this.rootView = rootView;
    this.containerThumbnail = containerThumbnail;
    this.textAction = textAction;
    this.textArrow = textArrow;
    this.textCars = textCars;
    this.textCarsDesc = textCarsDesc;
    this.textDate = textDate;
    this.textIcon = textIcon;
    this.textPlace = textPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowCarriageActionRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCarriageActionRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here so the inflater only borrows the parent for layout params. The
    // addView that follows performs the attach, and it needs parent non-null.
    View root = inflater.inflate(R.layout.list_row_carriage_action_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCarriageActionRouteBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, and a null result breaks out with that ID
    // still in place. For example, a layout lacking text_date breaks with id equal to
    // R.id.text_date after the first five views succeeded.
    missingId: {
      id = R.id.container_thumbnail;
      // The search covers descendants of the root's children, however deep, but not the root view
      // itself.
      LinearLayout containerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (containerThumbnail == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_arrow;
      TextView textArrow = ViewBindings.findChildViewById(rootView, id);
      if (textArrow == null) {
        break missingId;
      }

      id = R.id.text_cars;
      TextView textCars = ViewBindings.findChildViewById(rootView, id);
      if (textCars == null) {
        break missingId;
      }

      id = R.id.text_cars_desc;
      TextView textCarsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCarsDesc == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_icon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout.
      return new ListRowCarriageActionRouteBinding((RelativeLayout) rootView, containerThumbnail,
          textAction, textArrow, textCars, textCarsDesc, textDate, textIcon, textPlace);
    }
    // The numeric ID becomes a readable name such as br.com.lanrivel.cegonheiro:id/text_date, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
