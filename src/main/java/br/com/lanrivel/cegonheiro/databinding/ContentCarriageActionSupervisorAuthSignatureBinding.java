/*
 * Gives typed, non-null access to the content_carriage_action_supervisor_auth_signature layout.
 * The layout is a LinearLayout root with cancel, OK and reset buttons, three text views and a
 * nested LinearLayout named signatureView. Either inflate overload hands the inflated root to
 * bind. bind resolves the seven children by id in a fixed order and builds the binding only when
 * all of them exist. The fields are final and set once.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentCarriageActionSupervisorAuthSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView shipperName;

  /**
   * Typed as LinearLayout, so the view with id signature_view must be a LinearLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout signatureView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and has already confirmed that every argument is non-null.
   */
  private ContentCarriageActionSupervisorAuthSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatButton btnReset, @NonNull TextView description,
      @NonNull TextView shipperName, @NonNull LinearLayout signatureView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnReset = btnReset;
    this.description = description;
    this.shipperName = shipperName;
    this.signatureView = signatureView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthSignatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthSignatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.content_carriage_action_supervisor_auth_signature, parent, false);
    // An attachToParent of true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthSignatureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Control leaves this block without returning only through a break, so the lines after it run
    // only for a missing view.
    missingId: {
      // Example: if btn_cancel and btn_ok are present but btn_reset is absent, id stays at
      // R.id.btn_reset and the remaining four lookups are skipped.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.shipper_name;
      TextView shipperName = ViewBindings.findChildViewById(rootView, id);
      if (shipperName == null) {
        break missingId;
      }

      id = R.id.signature_view;
      LinearLayout signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the bound view is of another
      // type.
      return new ContentCarriageActionSupervisorAuthSignatureBinding((LinearLayout) rootView,
          btnCancel, btnOk, btnReset, description, shipperName, signatureView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
