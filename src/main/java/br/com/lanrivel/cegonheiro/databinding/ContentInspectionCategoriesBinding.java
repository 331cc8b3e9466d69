/*
 * Builds typed references to the fourteen named children of the content_inspection_categories
 * layout, and every one of them is required. Both inflate overloads end in bind, and bind can also
 * be given a tree that was inflated elsewhere. bind finds each child by id and passes them all to
 * the private constructor. After that the object only holds final references, and getRoot returns
 * the ScrollView at the top of the tree. A tree whose root is not a ScrollView, or that lacks any
 * one id, cannot be bound.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

import com.google.android.material.textfield.TextInputLayout;

public final class ContentInspectionCategoriesBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, so callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAttachPhoto;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final CheckBox checkboxNoPlate;

  @NonNull
  public final TextInputLayout containerPlate;

  @NonNull
  public final EditText inputKm;

  @NonNull
  public final EditText inputPlate;

  @NonNull
  public final TextView labelAttachPhoto;

  /**
   * Typed as the app's ListViewFullHeight. If the view with id list is of another class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final LinearLayout sectionVehiclePhoto;

  @NonNull
  public final Spinner spinnerTankLevel;

  @NonNull
  public final TextView textH1;

  @NonNull
  public final TextView textH2;

  @NonNull
  public final TextView textH3;

  @NonNull
  public final TextView textInstructions;

  /**
   * Private, so instances come only from bind. Each argument is stored as given, in the same order
   * as the fields.
   */
  private ContentInspectionCategoriesBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAttachPhoto, @NonNull AppCompatButton btnFinish,
      @NonNull CheckBox checkboxNoPlate, @NonNull TextInputLayout containerPlate,
      @NonNull EditText inputKm, @NonNull EditText inputPlate, @NonNull TextView labelAttachPhoto,
      @NonNull ListViewFullHeight list, @NonNull LinearLayout sectionVehiclePhoto,
      @NonNull Spinner spinnerTankLevel, @NonNull TextView textH1, @NonNull TextView textH2,
      @NonNull TextView textH3, @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnFinish = btnFinish;
    this.checkboxNoPlate = checkboxNoPlate;
    this.containerPlate = containerPlate;
    this.inputKm = inputKm;
    this.inputPlate = inputPlate;
    this.labelAttachPhoto = labelAttachPhoto;
    this.list = list;
    this.sectionVehiclePhoto = sectionVehiclePhoto;
    this.spinnerTankLevel = spinnerTankLevel;
    this.textH1 = textH1;
    this.textH2 = textH2;
    this.textH3 = textH3;
    this.textInstructions = textInstructions;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ContentInspectionCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInspectionCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params suited to that parent while
    // leaving the view unattached. Attaching is done separately below.
    View root = inflater.inflate(R.layout.content_inspection_categories, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Checks run in field declaration order. If both btn_attach_photo and btn_finish are absent,
   * only btn_attach_photo appears in the exception.
   */
  @NonNull
  public static ContentInspectionCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and fall through to the
    // shared throw below, with id recording which lookup failed.
    missingId: {
      id = R.id.btn_attach_photo;
      Button btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.checkbox_no_plate;
      CheckBox checkboxNoPlate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoPlate == null) {
        break missingId;
      }

      id = R.id.container_plate;
      TextInputLayout containerPlate = ViewBindings.findChildViewById(rootView, id);
      if (containerPlate == null) {
        break missingId;
      }

      id = R.id.input_km;
      EditText inputKm = ViewBindings.findChildViewById(rootView, id);
      if (inputKm == null) {
        break missingId;
      }

      id = R.id.input_plate;
      EditText inputPlate = ViewBindings.findChildViewById(rootView, id);
      if (inputPlate == null) {
        break missingId;
      }

      id = R.id.label_attach_photo;
      TextView labelAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachPhoto == null) {
        break missingId;
      }

      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.section_vehicle_photo;
      LinearLayout sectionVehiclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sectionVehiclePhoto == null) {
        break missingId;
      }

      id = R.id.spinner_tank_level;
      Spinner spinnerTankLevel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTankLevel == null) {
        break missingId;
      }

      id = R.id.text_h1;
      TextView textH1 = ViewBindings.findChildViewById(rootView, id);
      if (textH1 == null) {
        break missingId;
      }

      id = R.id.text_h2;
      TextView textH2 = ViewBindings.findChildViewById(rootView, id);
      if (textH2 == null) {
        break missingId;
      }

      id = R.id.text_h3;
      TextView textH3 = ViewBindings.findChildViewById(rootView, id);
      if (textH3 == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree itself to be a ScrollView. Any other root
      // type fails here with a ClassCastException, even when every child was found.
      return new ContentInspectionCategoriesBinding((ScrollView) rootView, btnAttachPhoto,
          btnFinish, checkboxNoPlate, containerPlate, inputKm, inputPlate, labelAttachPhoto, list,
          sectionVehiclePhoto, spinnerTankLevel, textH1, textH2, textH3, textInstructions);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // gives the full name, e.g. "br.com.lanrivel.cegonheiro:id/btn_attach_photo", so the message names
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
