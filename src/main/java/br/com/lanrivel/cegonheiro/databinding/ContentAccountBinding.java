/*
 * Gives typed, non-null access to the views of the content_account layout. Its root is a
 * ScrollView that holds four attach buttons with four matching labels, a signup button, nine text
 * inputs and a bank spinner. Callers get an instance through either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind on an already inflated view.
 * bind finds each child by id and passes them all to the private constructor, so an instance
 * exists only when every view was found. The fields are final and set once, so the binding holds
 * nothing beyond these references.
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

public final class ContentAccountBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the layout root to that type; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The view fields are public and final so screens can read them directly; each is present
   * because bind refuses to construct the binding without it.
   */
  @NonNull
  public final Button btnAttachAntt;

  @NonNull
  public final Button btnAttachCarreta;

  @NonNull
  public final Button btnAttachCm;

  @NonNull
  public final Button btnAttachDl;

  @NonNull
  public final AppCompatButton btnSignup2;

  @NonNull
  public final EditText inputBankAccount;

  @NonNull
  public final EditText inputBankAgency;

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

  @NonNull
  public final TextView labelAttachAntt;

  @NonNull
  public final TextView labelAttachCarreta;

  @NonNull
  public final TextView labelAttachCm;

  @NonNull
  public final TextView labelAttachDl;

  @NonNull
  public final Spinner spinnerBank;

  /**
   * Only bind calls this, after confirming every view is non-null; the constructor itself stores
   * the references without checking them.
   */
  private ContentAccountBinding(@NonNull ScrollView rootView, @NonNull Button btnAttachAntt,
      @NonNull Button btnAttachCarreta, @NonNull Button btnAttachCm, @NonNull Button btnAttachDl,
      @NonNull AppCompatButton btnSignup2, @NonNull EditText inputBankAccount,
      @NonNull EditText inputBankAgency, @NonNull EditText inputBirthDate, @NonNull EditText inputCpf,
      @NonNull EditText inputEmail, @NonNull EditText inputName, @NonNull EditText inputPassword,
      @NonNull EditText inputPasswordConfirm, @NonNull EditText inputPhone,
      @NonNull TextView labelAttachAntt, @NonNull TextView labelAttachCarreta,
      @NonNull TextView labelAttachCm, @NonNull TextView labelAttachDl,
      @NonNull Spinner spinnerBank) {
    this.rootView = rootView;
    this.btnAttachAntt = btnAttachAntt;
    this.btnAttachCarreta = btnAttachCarreta;
    this.btnAttachCm = btnAttachCm;
    this.btnAttachDl = btnAttachDl;
    this.btnSignup2 = btnSignup2;
    this.inputBankAccount = inputBankAccount;
    this.inputBankAgency = inputBankAgency;
    this.inputBirthDate = inputBirthDate;
    this.inputCpf = inputCpf;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.inputPhone = inputPhone;
    this.labelAttachAntt = labelAttachAntt;
    this.labelAttachCarreta = labelAttachCarreta;
    this.labelAttachCm = labelAttachCm;
    this.labelAttachDl = labelAttachDl;
    this.spinnerBank = spinnerBank;
  }

  /**
   * Returns the same ScrollView each time and narrows the ViewBinding return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; parent is still passed so the root gets layout parameters generated for that
    // container.
    View root = inflater.inflate(R.layout.content_account, parent, false);
    // Attaching is done here instead; with attachToParent true, parent must be non-null, otherwise
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // The success path returns from inside this labeled block, so control reaches the code after
    // it only through a break, that is, only when a lookup failed.
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the failing id.
      // Example: if btn_attach_antt and btn_attach_carreta are found but btn_attach_cm is absent,
      // id is left at R.id.btn_attach_cm and none of the later views are searched.
      id = R.id.btn_attach_antt;
      // The generic result is checked against Button on assignment, so a view with this id but an
      // unrelated type throws ClassCastException instead of breaking out.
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

      // The unchecked cast means a root that is not a ScrollView fails with ClassCastException
      // here, even after all nineteen children were found.
      return new ContentAccountBinding((ScrollView) rootView, btnAttachAntt, btnAttachCarreta,
          btnAttachCm, btnAttachDl, btnSignup2, inputBankAccount, inputBankAgency, inputBirthDate,
          inputCpf, inputEmail, inputName, inputPassword, inputPasswordConfirm, inputPhone,
          labelAttachAntt, labelAttachCarreta, labelAttachCm, labelAttachDl, spinnerBank);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for a readable
    // message; an id these resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this same exception type, and only the message says which id
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
