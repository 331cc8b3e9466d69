/*
 * Keeps typed references to the ScrollView root of the content_password_recovery layout, its two
 * buttons and its email field. inflate creates the view tree and hands it to bind. bind checks for
 * each child in order and stops at the first one that is missing. Callers reach the widgets
 * through the public final fields and the whole tree through getRoot.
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

public final class ContentPasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRecoverPassword;

  @NonNull
  public final EditText inputEmail;

  private ContentPasswordRecoveryBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRecoverPassword,
      @NonNull EditText inputEmail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRecoverPassword = btnRecoverPassword;
    this.inputEmail = inputEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is always inflated detached and
    // then added with addView, so the tree is complete before bind runs either way.
    View root = inflater.inflate(R.layout.content_password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPasswordRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the checks decides which id is reported. For example, with both buttons
    // missing, the message names btn_cancel, because the break happens before btn_recover_password
    // is tried.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_recover_password;
      AppCompatButton btnRecoverPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPassword == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ContentPasswordRecoveryBinding((ScrollView) rootView, btnCancel,
          btnRecoverPassword, inputEmail);
    }
    // By this point id holds the id of the view that could not be found. It is resolved to its
    // resource name so the NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
