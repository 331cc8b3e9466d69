/*
 * Keeps typed references to the LinearLayout root of the content_shipper_trading_carriage_move
 * layout and to seventeen of its children: a checkbox, three buttons, a list, a nested section,
 * ten text views and a Volley NetworkImageView. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves every child by id in field order and passes all of them to the
 * private constructor, or throws on the first one it cannot find. Because each field is final and
 * checked before construction, callers can use any of them without a null check.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

import com.android.volley.toolbox.NetworkImageView;

public final class ContentShipperTradingCarriageMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox acceptCarriage;

  @NonNull
  public final Button btnVehiclesList;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final Button buttonDoCarriage;

  /**
   * The list's type is the app's own list view class, so the layout must declare that exact class
   * under list_route or the typed lookup will not match.
   */
  @NonNull
  public final ListViewFullHeight listRoute;

  /**
   * A LinearLayout nested inside the root. It is found by id like the other children and is a
   * different view from rootView.
   */
  @NonNull
  public final LinearLayout sectionDoCarriage;

  @NonNull
  public final TextView textBid;

  @NonNull
  public final TextView textCars;

  @NonNull
  public final TextView textCarsDesc;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textObservation;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textRouteActionInstructions;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textValue;

  /**
   * NetworkImageView comes from Volley, so the layout has to declare that class for this field.
   */
  @NonNull
  public final NetworkImageView thumbnail;

  /**
   * The constructor is private, so instances can only come from bind, which checks every argument
   * for null first. The parameter order must match the argument order of the call at the end of
   * bind.
   */
  private ContentShipperTradingCarriageMoveBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox acceptCarriage, @NonNull Button btnVehiclesList,
      @NonNull Button buttonContact, @NonNull Button buttonDoCarriage,
      @NonNull ListViewFullHeight listRoute, @NonNull LinearLayout sectionDoCarriage,
      @NonNull TextView textBid, @NonNull TextView textCars, @NonNull TextView textCarsDesc,
      @NonNull TextView textCompany, @NonNull TextView textFrom, @NonNull TextView textObservation,
      @NonNull TextView textRoute, @NonNull TextView textRouteActionInstructions,
      @NonNull TextView textStatus, @NonNull TextView textValue,
      @NonNull NetworkImageView thumbnail) {
    this.rootView = rootView;
    this.acceptCarriage = acceptCarriage;
    this.btnVehiclesList = btnVehiclesList;
    this.buttonContact = buttonContact;
    this.buttonDoCarriage = buttonDoCarriage;
    this.listRoute = listRoute;
    this.sectionDoCarriage = sectionDoCarriage;
    this.textBid = textBid;
    this.textCars = textCars;
    this.textCarsDesc = textCarsDesc;
    this.textCompany = textCompany;
    this.textFrom = textFrom;
    this.textObservation = textObservation;
    this.textRoute = textRoute;
    this.textRouteActionInstructions = textRouteActionInstructions;
    this.textStatus = textStatus;
    this.textValue = textValue;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShipperTradingCarriageMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching. The caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShipperTradingCarriageMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false here, and the parent is used only for layout params. If
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.content_shipper_trading_carriage_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShipperTradingCarriageMoveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are seventeen lookups, and each one overwrites id before it searches, so at the break
    // id names exactly the view that failed. With text_from and thumbnail both missing, only
    // text_from is reported.
    missingId: {
      id = R.id.accept_carriage;
      CheckBox acceptCarriage = ViewBindings.findChildViewById(rootView, id);
      if (acceptCarriage == null) {
        break missingId;
      }

      id = R.id.btn_vehicles_list;
      Button btnVehiclesList = ViewBindings.findChildViewById(rootView, id);
      if (btnVehiclesList == null) {
        break missingId;
      }

      id = R.id.button_contact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.button_do_carriage;
      Button buttonDoCarriage = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoCarriage == null) {
        break missingId;
      }

      id = R.id.list_route;
      // The result is assigned to the app's list view class, so a plain view under this id would
      // not fit that variable.
      ListViewFullHeight listRoute = ViewBindings.findChildViewById(rootView, id);
      if (listRoute == null) {
        break missingId;
      }

      id = R.id.section_do_carriage;
      LinearLayout sectionDoCarriage = ViewBindings.findChildViewById(rootView, id);
      if (sectionDoCarriage == null) {
        break missingId;
      }

      id = R.id.text_bid;
      TextView textBid = ViewBindings.findChildViewById(rootView, id);
      if (textBid == null) {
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

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_observation;
      TextView textObservation = ViewBindings.findChildViewById(rootView, id);
      if (textObservation == null) {
        break missingId;
      }

      id = R.id.text_route;
      TextView textRoute = ViewBindings.findChildViewById(rootView, id);
      if (textRoute == null) {
        break missingId;
      }

      id = R.id.text_route_action_instructions;
      TextView textRouteActionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textRouteActionInstructions == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      NetworkImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ContentShipperTradingCarriageMoveBinding((LinearLayout) rootView, acceptCarriage,
          btnVehiclesList, buttonContact, buttonDoCarriage, listRoute, sectionDoCarriage, textBid,
          textCars, textCarsDesc, textCompany, textFrom, textObservation, textRoute,
          textRouteActionInstructions, textStatus, textValue, thumbnail);
    }
    // Turns the numeric id into its package:type/entry name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
