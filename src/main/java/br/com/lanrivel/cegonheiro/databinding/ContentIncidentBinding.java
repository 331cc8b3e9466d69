/*
 * Builds a typed holder over the content_incident layout, which has a ScrollView root and ten
 * views: four buttons, two LinearLayout containers, an EditText, a TextView and two Spinners.
 * inflate creates the tree, optionally adds it to a parent and then calls bind. bind looks up all
 * ten ids in a fixed order and builds the holder only if each is found. Otherwise it throws with
 * the resource name of the first id that is absent. The binding only holds references and sets no
 * adapters, listeners or text.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ContentIncidentBinding implements ViewBinding {
  /**
   * Returned by getRoot. ScrollView accepts only one direct child, so the bound views sit inside
   * that child rather than directly under the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAttachPhoto;

  @NonNull
  public final Button btnCheckAll;

  @NonNull
  public final Button btnCheckNone;

  /**
   * btnSend is typed as AppCompatButton, unlike the other three buttons. The view at btn_send must
   * therefore be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Only the two containers themselves are bound. Any views added inside them later have no fields
   * here and must be found through the container.
   */
  @NonNull
  public final LinearLayout containerPhoto;

  @NonNull
  public final LinearLayout containerVehicles;

  @NonNull
  public final EditText inputObservation;

  @NonNull
  public final TextView labelAttachPhoto;

  /**
   * Both spinners come back exactly as inflated. bind sets no adapter or selection, so that must
   * happen on the fields after binding.
   */
  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Private, so instances only come from bind with ten views that were found. btnAttachPhoto,
   * btnCheckAll and btnCheckNone share the Button type, so swapping them at the call compiles but
   * wires the wrong views.
   */
  private ContentIncidentBinding(@NonNull ScrollView rootView, @NonNull Button btnAttachPhoto,
      @NonNull Button btnCheckAll, @NonNull Button btnCheckNone, @NonNull AppCompatButton btnSend,
      @NonNull LinearLayout containerPhoto, @NonNull LinearLayout containerVehicles,
      @NonNull EditText inputObservation, @NonNull TextView labelAttachPhoto,
      @NonNull Spinner spinnerReason, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCheckAll = btnCheckAll;
    this.btnCheckNone = btnCheckNone;
    this.btnSend = btnSend;
    this.containerPhoto = containerPhoto;
    this.containerVehicles = containerVehicles;
    this.inputObservation = inputObservation;
    this.labelAttachPhoto = labelAttachPhoto;
    this.spinnerReason = spinnerReason;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the ScrollView itself is returned for bind. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.content_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentIncidentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. If both btn_send and spinner_type are absent, the message
    // names btn_send, which is checked fourth.
    missingId: {
      id = R.id.btn_attach_photo;
      Button btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btn_check_all;
      Button btnCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.btn_check_none;
      Button btnCheckNone = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckNone == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.container_photo;
      LinearLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.container_vehicles;
      LinearLayout containerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (containerVehicles == null) {
        break missingId;
      }

      id = R.id.input_observation;
      EditText inputObservation = ViewBindings.findChildViewById(rootView, id);
      if (inputObservation == null) {
        break missingId;
      }

      id = R.id.label_attach_photo;
      TextView labelAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachPhoto == null) {
        break missingId;
      }

      id = R.id.spinner_reason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after all ten lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ContentIncidentBinding((ScrollView) rootView, btnAttachPhoto, btnCheckAll,
          btnCheckNone, btnSend, containerPhoto, containerVehicles, inputObservation,
          labelAttachPhoto, spinnerReason, spinnerType);
    }
    // getResourceName turns the last assigned id into a package:type/entry string, so a missing
    // spinner_reason gives a message that ends in id/spinner_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
