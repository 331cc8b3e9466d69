/*
 * Holds typed references to the views of activity_signup: a ScrollView root, the signup button,
 * six text fields for name, CPF, birth date, phone, password and confirmation, the login link, and
 * the section_password layout. inflate inflates the layout and gives its root to bind, which
 * searches for all nine children by id in a fixed order and throws on the first that is missing.
 * Once bind returns, every public field is final and non-null, so callers need no null checks.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_signup. section_password wraps both password fields.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * getRoot returns this as the ScrollView it was cast to in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EditText inputBirthDate;

  @NonNull
  public final EditText inputCpf;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordConfirm;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final TextView linkLogin;

  /**
   * Found by its own id like the fields it contains, so each of them is bound independently of it.
   */
  @NonNull
  public final LinearLayout sectionPassword;

  /**
   * Private, so the only way to obtain an instance is through inflate or bind, which ensure all
   * nine views exist.
   */
  private ActivitySignupBinding(@NonNull ScrollView rootView, @NonNull Button btnSignup,
      @NonNull EditText inputBirthDate, @NonNull EditText inputCpf, @NonNull EditText inputName,
      @NonNull EditText inputPassword, @NonNull EditText inputPasswordConfirm,
      @NonNull EditText inputPhone, @NonNull TextView linkLogin,
      @NonNull LinearLayout sectionPassword) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.inputBirthDate = inputBirthDate;
    this.inputCpf = inputCpf;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.inputPhone = inputPhone;
    this.linkLogin = linkLogin;
    this.sectionPassword = sectionPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and with
    // attachToParent true a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in source order, each setting id before its search, so a break leaves id
    // naming the earliest view not found.
    missingId: {
      id = R.id.btn_signup;
      // findChildViewById is generic, so the cast to Button happens on this assignment; a view
      // with this id but another type throws ClassCastException instead of reaching the
      // missing-view path.
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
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

      // The confirmation field is looked up by its own id, separate from input_password, so each
      // must exist on its own.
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

      id = R.id.link_login;
      TextView linkLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkLogin == null) {
        break missingId;
      }

      id = R.id.section_password;
      LinearLayout sectionPassword = ViewBindings.findChildViewById(rootView, id);
      if (sectionPassword == null) {
        break missingId;
      }

      // All references are non-null here; a root that is not a ScrollView throws
      // ClassCastException on this cast.
      return new ActivitySignupBinding((ScrollView) rootView, btnSignup, inputBirthDate, inputCpf,
          inputName, inputPassword, inputPasswordConfirm, inputPhone, linkLogin, sectionPassword);
    }
    // For example, with the first eight views present and section_password absent, id is
    // R.id.section_password and the message ends in
    // br.com.lanrivel.cegonheiro:id/section_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
