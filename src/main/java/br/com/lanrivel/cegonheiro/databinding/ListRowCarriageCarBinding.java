/*
 * Maps the list_row_carriage_car layout onto ten required fields under a RelativeLayout root:
 * eight TextViews and two nested RelativeLayouts, icons and plateContainer. inflate produces the
 * views and hands them to bind. bind tries each ID in turn, and any miss stops it with an
 * exception naming that ID. Callers thus get either a binding with all ten references set or no
 * binding at all, never a partly filled one.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ListRowCarriageCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView iconChecked;

  @NonNull
  public final TextView iconEmpty;

  @NonNull
  public final TextView iconInspection;

  /**
   * A container layout, kept alongside the icon TextViews so callers can act on the group as a
   * whole.
   */
  @NonNull
  public final RelativeLayout icons;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView plate;

  @NonNull
  public final RelativeLayout plateContainer;

  @NonNull
  public final TextView plateEdit;

  private ListRowCarriageCarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView iconChecked, @NonNull TextView iconEmpty,
      @NonNull TextView iconInspection, @NonNull RelativeLayout icons, @NonNull TextView model,
      @NonNull TextView owner, @NonNull TextView plate, @NonNull RelativeLayout plateContainer,
      @NonNull TextView plateEdit) {
    this.rootView = rootView;
    this.description = description;
    this.iconChecked = iconChecked;
    this.iconEmpty = iconEmpty;
    this.iconInspection = iconInspection;
    this.icons = icons;
    this.model = model;
    this.owner = owner;
    this.plate = plate;
    this.plateContainer = plateContainer;
    this.plateEdit = plateEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowCarriageCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and with no parent-derived LayoutParams, for callers that place
    // the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCarriageCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches. That step is
    // done below, which is why attachToParent true demands a non-null parent.
    View root = inflater.inflate(R.layout.list_row_carriage_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCarriageCarBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the ID of the lookup in progress, so a break reports exactly the view that
    // failed. If the first four views exist but icons does not, control leaves with id set to
    // R.id.icons and the later views are never searched.
    missingId: {
      id = R.id.description;
      // Lookups run through each child of the root and that child's subtree, so views nested in
      // icons or plate_container resolve directly from the root.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      TextView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      TextView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.icon_inspection;
      TextView iconInspection = ViewBindings.findChildViewById(rootView, id);
      if (iconInspection == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.plate_container;
      RelativeLayout plateContainer = ViewBindings.findChildViewById(rootView, id);
      if (plateContainer == null) {
        break missingId;
      }

      id = R.id.plate_edit;
      TextView plateEdit = ViewBindings.findChildViewById(rootView, id);
      if (plateEdit == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top-level view is a
      // RelativeLayout.
      return new ListRowCarriageCarBinding((RelativeLayout) rootView, description, iconChecked,
          iconEmpty, iconInspection, icons, model, owner, plate, plateContainer, plateEdit);
    }
    // Turns the failing ID into a name such as br.com.lanrivel.cegonheiro:id/plate_edit for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
