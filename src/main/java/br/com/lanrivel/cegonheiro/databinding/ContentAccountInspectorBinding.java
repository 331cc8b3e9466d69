/*
 * Gives typed, non-null access to the views of the content_account_inspector layout: a ScrollView
 * root with a signup button and seven text inputs. Either inflate overload inflates that layout
 * and passes its root to bind. bind finds each child by id in a fixed order and calls the private
 * constructor only once all eight are found. The fields are final and set once, so an instance is
 * just a fixed set of view references.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentAccountInspectorBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView to match the cast in bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSignup2;

  @NonNull
  public final EditText inputBirthDate;

  @NonNull
  public final EditText inputCpf;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordConfirm;

  @NonNull
  public final EditText inputPhone;

  private ContentAccountInspectorBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnSignup2, @NonNull EditText inputBirthDate,
      @NonNull EditText inputCpf, @NonNull EditText inputEmail, @NonNull EditText inputName,
      @NonNull EditText inputPassword, @NonNull EditText inputPasswordConfirm,
      @NonNull EditText inputPhone) {
    this.rootView = rootView;
    this.btnSignup2 = btnSignup2;
    this.inputBirthDate = inputBirthDate;
    this.inputCpf = inputCpf;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.inputPhone = inputPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAccountInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAccountInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.content_account_inspector, parent, false);
    // When attaching is requested, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAccountInspectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Only a break leaves this block without returning, so the lines after it run only for a
    // missing view.
    missingId: {
      // Example: if btn_signup2 is present but input_birth_date is not, id stays at
      // R.id.input_birth_date and the six remaining inputs are never searched.
      id = R.id.btn_signup2;
      AppCompatButton btnSignup2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup2 == null) {
        break missingId;
      }

      id = R.id.input_birth_date;
      EditText inputBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthDate == null) {
        break missingId;
      }

      id = R.id.input_cpf;
      EditText inputCpf = ViewBindings.findChildViewById(rootView, id);
      if (inputCpf == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirm;
      EditText inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // A root of any type other than ScrollView throws ClassCastException here.
      return new ContentAccountInspectorBinding((ScrollView) rootView, btnSignup2, inputBirthDate,
          inputCpf, inputEmail, inputName, inputPassword, inputPasswordConfirm, inputPhone);
    }
    // getResourceName gives the package:type/entry name for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
