/*
 * Gives typed, non-null access to the content_carriage_action_supervisor_auth_password layout: a
 * LinearLayout root with cancel and OK buttons, login and password inputs and three text views.
 * inflate passes the inflated root to bind. bind looks up all seven children by id in a fixed
 * order and only then calls the private constructor; the first absent view aborts with a
 * NullPointerException naming its id. The fields are final and set once.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentCarriageActionSupervisorAuthPasswordBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText inputLogin;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView shipperName;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given; bind is its only caller and has already checked each one for
   * null.
   */
  private ContentCarriageActionSupervisorAuthPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull TextView description, @NonNull EditText inputLogin, @NonNull EditText inputPassword,
      @NonNull TextView shipperName, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.description = description;
    this.inputLogin = inputLogin;
    this.inputPassword = inputPassword;
    this.shipperName = shipperName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_carriage_action_supervisor_auth_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCarriageActionSupervisorAuthPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Only a break exits this block without returning, so the code after it runs only when a view
    // is missing.
    missingId: {
      // Example: if btn_cancel, btn_ok and description are found but input_login is missing, id is
      // left at R.id.input_login and input_password, shipper_name and title are never searched.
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.input_login;
      EditText inputLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.shipper_name;
      TextView shipperName = ViewBindings.findChildViewById(rootView, id);
      if (shipperName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root whose type is not LinearLayout throws ClassCastException at this cast, after all
      // seven lookups succeeded.
      return new ContentCarriageActionSupervisorAuthPasswordBinding((LinearLayout) rootView,
          btnCancel, btnOk, description, inputLogin, inputPassword, shipperName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
