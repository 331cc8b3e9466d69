/*
 * Binds the fragment_carriage_action_action layout to one object whose public fields reference its
 * views: a FrameLayout root with four buttons, a register container, a vehicle list and step and
 * instruction texts. The one-argument inflate forwards to the three-argument one, which inflates
 * the layout and then calls bind. bind also works on a view inflated elsewhere. The constructor is
 * called only from bind, after all thirteen children have been found, so every field of a returned
 * instance is non-null.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class FragmentCarriageActionActionBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to FrameLayout, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonFrustration;

  @NonNull
  public final Button buttonInspectionDebug;

  @NonNull
  public final LinearLayout containerRegister;

  /**
   * Declared as ListViewFullHeight, so the view with id list_vehicles must be of that class.
   * Otherwise the assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ListViewFullHeight listVehicles;

  @NonNull
  public final TextView textActionInstructions;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textInspectionInstructions;

  @NonNull
  public final TextView textInspectionRequired;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textStepAction;

  @NonNull
  public final TextView textStepInspection;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private FragmentCarriageActionActionBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonCancel, @NonNull Button buttonFrustration,
      @NonNull Button buttonInspectionDebug, @NonNull LinearLayout containerRegister,
      @NonNull ListViewFullHeight listVehicles, @NonNull TextView textActionInstructions,
      @NonNull TextView textDone, @NonNull TextView textInspectionInstructions,
      @NonNull TextView textInspectionRequired, @NonNull TextView textRegister,
      @NonNull TextView textStepAction, @NonNull TextView textStepInspection) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.buttonFrustration = buttonFrustration;
    this.buttonInspectionDebug = buttonInspectionDebug;
    this.containerRegister = containerRegister;
    this.listVehicles = listVehicles;
    this.textActionInstructions = textActionInstructions;
    this.textDone = textDone;
    this.textInspectionInstructions = textInspectionInstructions;
    this.textInspectionRequired = textInspectionRequired;
    this.textRegister = textRegister;
    this.textStepAction = textStepAction;
    this.textStepInspection = textStepInspection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarriageActionActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarriageActionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens only in the addView step, and bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_carriage_action_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarriageActionActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still holding that lookup's id. Lookups run in field order, so only the first missing view
    // is reported. For example, if both button_cancel and text_done are absent, the exception
    // names button_cancel and the remaining views are not searched.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_frustration;
      Button buttonFrustration = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrustration == null) {
        break missingId;
      }

      id = R.id.button_inspection_debug;
      Button buttonInspectionDebug = ViewBindings.findChildViewById(rootView, id);
      if (buttonInspectionDebug == null) {
        break missingId;
      }

      id = R.id.container_register;
      LinearLayout containerRegister = ViewBindings.findChildViewById(rootView, id);
      if (containerRegister == null) {
        break missingId;
      }

      id = R.id.list_vehicles;
      // Assigning to the ListViewFullHeight type is where a view of the wrong class would be
      // rejected. A null result is checked before any cast can matter.
      ListViewFullHeight listVehicles = ViewBindings.findChildViewById(rootView, id);
      if (listVehicles == null) {
        break missingId;
      }

      id = R.id.text_action_instructions;
      TextView textActionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textActionInstructions == null) {
        break missingId;
      }

      id = R.id.text_done;
      TextView textDone = ViewBindings.findChildViewById(rootView, id);
      if (textDone == null) {
        break missingId;
      }

      id = R.id.text_inspection_instructions;
      TextView textInspectionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionInstructions == null) {
        break missingId;
      }

      id = R.id.text_inspection_required;
      TextView textInspectionRequired = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionRequired == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.text_step_action;
      TextView textStepAction = ViewBindings.findChildViewById(rootView, id);
      if (textStepAction == null) {
        break missingId;
      }

      id = R.id.text_step_inspection;
      TextView textStepInspection = ViewBindings.findChildViewById(rootView, id);
      if (textStepInspection == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a FrameLayout, even when all
      // thirteen children were found.
      return new FragmentCarriageActionActionBinding((FrameLayout) rootView, buttonAction,
          buttonCancel, buttonFrustration, buttonInspectionDebug, containerRegister, listVehicles,
          textActionInstructions, textDone, textInspectionInstructions, textInspectionRequired,
          textRegister, textStepAction, textStepInspection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message ends in something like id/button_cancel instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
