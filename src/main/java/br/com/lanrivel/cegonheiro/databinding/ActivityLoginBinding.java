/*
 * Holds typed references to the views of activity_login: a ScrollView root, the login and signup
 * buttons, the email and password fields, the container_additional layout, the recovery link and
 * the version text. inflate creates the view tree and gives its root to bind, which looks up all
 * seven children by id in a fixed order and throws on the first one missing. Callers reach the
 * views through the public final fields, which are non-null once bind has returned.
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
 * Binds activity_login. container_additional wraps the password field and the recovery link.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, matching the cast done in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignup;

  /**
   * A LinearLayout found by id like the others, so it and the fields nested in it are bound
   * independently of each other.
   */
  @NonNull
  public final LinearLayout containerAdditional;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView linkPasswordRecovery;

  @NonNull
  public final TextView txtVersion;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnSignup, @NonNull LinearLayout containerAdditional,
      @NonNull EditText inputEmail, @NonNull EditText inputPassword,
      @NonNull TextView linkPasswordRecovery, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.containerAdditional = containerAdditional;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.linkPasswordRecovery = linkPasswordRecovery;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when asked; with attachToParent true
    // the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order, each assigning id before it searches, so the first null breaks
    // out with id naming exactly that view.
    missingId: {
      id = R.id.btn_login;
      // The lookup returns a generic type, so this assignment performs the cast; a view with this
      // id of another type throws ClassCastException here.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.container_additional;
      LinearLayout containerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditional == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.link_password_recovery;
      TextView linkPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (linkPasswordRecovery == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // All seven references are known non-null at this point; a root that is not a ScrollView
      // throws ClassCastException on this cast.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnSignup,
          containerAdditional, inputEmail, inputPassword, linkPasswordRecovery, txtVersion);
    }
    // getResourceName returns the full package:type/entry form, so a missing version text would be
    // reported as br.com.lanrivel.cegonheiro:id/txt_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
