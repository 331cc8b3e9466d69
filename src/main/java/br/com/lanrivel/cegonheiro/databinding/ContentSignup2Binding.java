/*
 * Keeps typed references to the ScrollView root of the content_signup2 layout and thirteen of its
 * children: four attach buttons with their matching labels, a cancel button and a submit button,
 * two bank text fields and a bank spinner. Both inflate overloads inflate the layout and go
 * through bind. bind looks up each child by id in field order and builds the binding only when all
 * thirteen are present. Otherwise it throws, naming the first id it could not find. Fields are
 * final and public, so callers read the widgets directly.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentSignup2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAttachAntt;

  @NonNull
  public final Button btnAttachCarreta;

  @NonNull
  public final Button btnAttachCm;

  @NonNull
  public final Button btnAttachDl;

  /**
   * Declared as AppCompatButton, unlike the four attach buttons, which are plain Button. The
   * layout must use a compatible class for each.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSignup2;

  @NonNull
  public final EditText inputBankAccount;

  @NonNull
  public final EditText inputBankAgency;

  @NonNull
  public final TextView labelAttachAntt;

  @NonNull
  public final TextView labelAttachCarreta;

  @NonNull
  public final TextView labelAttachCm;

  @NonNull
  public final TextView labelAttachDl;

  /**
   * A Spinner. Its adapter and choices are not set here, so callers must supply them.
   */
  @NonNull
  public final Spinner spinnerBank;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null. The parameter order must match the argument order of the call at the end of
   * bind.
   */
  private ContentSignup2Binding(@NonNull ScrollView rootView, @NonNull Button btnAttachAntt,
      @NonNull Button btnAttachCarreta, @NonNull Button btnAttachCm, @NonNull Button btnAttachDl,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSignup2,
      @NonNull EditText inputBankAccount, @NonNull EditText inputBankAgency,
      @NonNull TextView labelAttachAntt, @NonNull TextView labelAttachCarreta,
      @NonNull TextView labelAttachCm, @NonNull TextView labelAttachDl,
      @NonNull Spinner spinnerBank) {
    this.rootView = rootView;
    this.btnAttachAntt = btnAttachAntt;
    this.btnAttachCarreta = btnAttachCarreta;
    this.btnAttachCm = btnAttachCm;
    this.btnAttachDl = btnAttachDl;
    this.btnCancel = btnCancel;
    this.btnSignup2 = btnSignup2;
    this.inputBankAccount = inputBankAccount;
    this.inputBankAgency = inputBankAgency;
    this.labelAttachAntt = labelAttachAntt;
    this.labelAttachCarreta = labelAttachCarreta;
    this.labelAttachCm = labelAttachCm;
    this.labelAttachDl = labelAttachDl;
    this.spinnerBank = spinnerBank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true, the root is added to
    // parent on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_signup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignup2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Thirteen checks run in the order of the fields. If btn_attach_cm and spinner_bank were both
    // missing, the break after btn_attach_cm means only that id appears in the error.
    missingId: {
      id = R.id.btn_attach_antt;
      Button btnAttachAntt = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachAntt == null) {
        break missingId;
      }

      id = R.id.btn_attach_carreta;
      Button btnAttachCarreta = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachCarreta == null) {
        break missingId;
      }

      id = R.id.btn_attach_cm;
      Button btnAttachCm = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachCm == null) {
        break missingId;
      }

      id = R.id.btn_attach_dl;
      Button btnAttachDl = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachDl == null) {
        break missingId;
      }

      // btn_cancel is also looked up by the password recovery binding. The id is shared, but each
      // search stays inside its own root, so each binding gets its own button.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_signup2;
      AppCompatButton btnSignup2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup2 == null) {
        break missingId;
      }

      id = R.id.input_bank_account;
      EditText inputBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputBankAccount == null) {
        break missingId;
      }

      id = R.id.input_bank_agency;
      EditText inputBankAgency = ViewBindings.findChildViewById(rootView, id);
      if (inputBankAgency == null) {
        break missingId;
      }

      id = R.id.label_attach_antt;
      TextView labelAttachAntt = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachAntt == null) {
        break missingId;
      }

      id = R.id.label_attach_carreta;
      TextView labelAttachCarreta = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachCarreta == null) {
        break missingId;
      }

      id = R.id.label_attach_cm;
      TextView labelAttachCm = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachCm == null) {
        break missingId;
      }

      id = R.id.label_attach_dl;
      TextView labelAttachDl = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachDl == null) {
        break missingId;
      }

      id = R.id.spinner_bank;
      Spinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBank == null) {
        break missingId;
      }

      // All thirteen views were found. The cast requires the root to be a ScrollView, or it throws
      // ClassCastException.
      return new ContentSignup2Binding((ScrollView) rootView, btnAttachAntt, btnAttachCarreta,
          btnAttachCm, btnAttachDl, btnCancel, btnSignup2, inputBankAccount, inputBankAgency,
          labelAttachAntt, labelAttachCarreta, labelAttachCm, labelAttachDl, spinnerBank);
    }
    // getResourceName gives the full name of the id that stopped the lookups, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
