/*
 * Binds the list_row layout: a RelativeLayout root whose subtree holds nine required views,
 * including text fields, a nested RelativeLayout, a LinearLayout and a Volley NetworkImageView.
 * inflate builds the tree and delegates to bind. bind resolves each view in a fixed order and
 * stops at the first one that is absent, throwing with its ID. A returned binding therefore has
 * all nine references set, and callers read these public fields instead of repeating lookups.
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

import com.android.volley.toolbox.NetworkImageView;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cars;

  @NonNull
  public final TextView limitation;

  @NonNull
  public final TextView route;

  @NonNull
  public final RelativeLayout routeContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textBidIcon;

  /**
   * Only stored here; any image request for this Volley view is set up by whoever holds the
   * binding.
   */
  @NonNull
  public final NetworkImageView thumbnail;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final TextView value;

  private ListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cars,
      @NonNull TextView limitation, @NonNull TextView route,
      @NonNull RelativeLayout routeContainer, @NonNull TextView status,
      @NonNull TextView textBidIcon, @NonNull NetworkImageView thumbnail,
      @NonNull LinearLayout thumbnailContainer, @NonNull TextView value) {
    this.rootView = rootView;
    this.cars = cars;
    this.limitation = limitation;
    this.route = route;
    this.routeContainer = routeContainer;
    this.status = status;
    this.textBidIcon = textBidIcon;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build LayoutParams from. The
    // view is returned detached, for a caller to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row, parent, false);
    // Passing true with a null parent makes this call throw NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it holds the ID that failed. For
    // example, if cars and limitation are found but route is not, id is R.id.route when control
    // leaves the block. With several views absent, only the first in this order is reported.
    missingId: {
      id = R.id.cars;
      // findChildViewById searches the subtrees of the root's children, so nested views such as
      // those inside route_container are found. It does not match the root itself.
      TextView cars = ViewBindings.findChildViewById(rootView, id);
      if (cars == null) {
        break missingId;
      }

      id = R.id.limitation;
      TextView limitation = ViewBindings.findChildViewById(rootView, id);
      if (limitation == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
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

      id = R.id.text_bid_icon;
      TextView textBidIcon = ViewBindings.findChildViewById(rootView, id);
      if (textBidIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      NetworkImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // RelativeLayout.
      return new ListRowBinding((RelativeLayout) rootView, cars, limitation, route, routeContainer,
          status, textBidIcon, thumbnail, thumbnailContainer, value);
    }
    // getResourceName turns the int ID into the package:type/entry form, such as
    // br.com.lanrivel.cegonheiro:id/route, which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
