/*
 * Gives typed access to activity_carriage_action_supervisor_auth_signature, a LinearLayout root
 * holding one required include. Both inflate overloads inflate the layout and hand the root to
 * bind, which finds the include, wraps it in its own binding and stores it with the root. Only one
 * id is looked up, so a failure names content_carriage_action_supervisor_auth_signature, unless
 * the nested bind throws first over a view inside the include.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_carriage_action_supervisor_auth_signature: the included
 * content_carriage_action_supervisor_auth_signature (no toolbar).
 */
public final class ActivityCarriageActionSupervisorAuthSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentCarriageActionSupervisorAuthSignatureBinding contentCarriageActionSupervisorAuthSignature;

  private ActivityCarriageActionSupervisorAuthSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ContentCarriageActionSupervisorAuthSignatureBinding contentCarriageActionSupervisorAuthSignature) {
    this.rootView = rootView;
    this.contentCarriageActionSupervisorAuthSignature = contentCarriageActionSupervisorAuthSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the call return the inflated root instead of parent; the root is attached by
    // hand below only when requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_carriage_action_supervisor_auth_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When the include is missing, the break goes to the throw with id still set to the include's
    // id, so its resource name appears in the message.
    missingId: {
      id = R.id.content_carriage_action_supervisor_auth_signature;
      View contentCarriageActionSupervisorAuthSignature = ViewBindings.findChildViewById(rootView, id);
      if (contentCarriageActionSupervisorAuthSignature == null) {
        break missingId;
      }
      ContentCarriageActionSupervisorAuthSignatureBinding binding_contentCarriageActionSupervisorAuthSignature =
          ContentCarriageActionSupervisorAuthSignatureBinding.bind(contentCarriageActionSupervisorAuthSignature);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityCarriageActionSupervisorAuthSignatureBinding((LinearLayout) rootView,
          binding_contentCarriageActionSupervisorAuthSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
