/*
 * Binds one list_row_vehicle row: a RelativeLayout root and five TextViews for colour,
 * identification, limitation, model and observation text. Either inflate overload inflates the
 * layout and passes the row to bind, which resolves the five views by id in a fixed order and
 * builds the binding only once every one is found; a missing view ends in a NullPointerException
 * naming its id.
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

public final class ListRowVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textIdentification;

  @NonNull
  public final TextView textLimitation;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textObservation;

  /**
   * Callers cannot construct this directly; bind supplies the root and the five views, each
   * already checked for null.
   */
  private ListRowVehicleBinding(@NonNull RelativeLayout rootView, @NonNull TextView textColor,
      @NonNull TextView textIdentification, @NonNull TextView textLimitation,
      @NonNull TextView textModel, @NonNull TextView textObservation) {
    this.rootView = rootView;
    this.textColor = textColor;
    this.textIdentification = textIdentification;
    this.textLimitation = textLimitation;
    this.textModel = textModel;
    this.textObservation = textObservation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent yet returns
    // the row, not parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_row_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; with text_color and
    // text_identification present but text_limitation absent, id holds R.id.text_limitation when
    // the break leaves the block, so the message names text_limitation.
    missingId: {
      id = R.id.text_color;
      TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.text_identification;
      TextView textIdentification = ViewBindings.findChildViewById(rootView, id);
      if (textIdentification == null) {
        break missingId;
      }

      id = R.id.text_limitation;
      TextView textLimitation = ViewBindings.findChildViewById(rootView, id);
      if (textLimitation == null) {
        break missingId;
      }

      id = R.id.text_model;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_observation;
      TextView textObservation = ViewBindings.findChildViewById(rootView, id);
      if (textObservation == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new ListRowVehicleBinding((RelativeLayout) rootView, textColor, textIdentification,
          textLimitation, textModel, textObservation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
