/*
 * Gives typed access to activity_carriage_action_supervisor_auth_password, whose ScrollView root
 * holds a single required include. The inflate overloads inflate the layout and pass the root to
 * bind; bind finds the include, wraps it in its own binding and keeps the root. Because only one
 * id is looked up, a failed bind can name only content_carriage_action_supervisor_auth_password in
 * its NullPointerException, unless the nested bind throws first for a view inside the include.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_carriage_action_supervisor_auth_password: a ScrollView holding the included
 * content_carriage_action_supervisor_auth_password (no toolbar).
 */
public final class ActivityCarriageActionSupervisorAuthPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContentCarriageActionSupervisorAuthPasswordBinding contentCarriageActionSupervisorAuthPassword;

  private ActivityCarriageActionSupervisorAuthPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ContentCarriageActionSupervisorAuthPasswordBinding contentCarriageActionSupervisorAuthPassword) {
    this.rootView = rootView;
    this.contentCarriageActionSupervisorAuthPassword = contentCarriageActionSupervisorAuthPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view as the layout root rather than parent; attachment is done
    // by the addView below. Requesting attachment with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_carriage_action_supervisor_auth_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarriageActionSupervisorAuthPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing include breaks to the throw, where id still holds the include's id, so the message
    // ends with its resource name.
    missingId: {
      id = R.id.content_carriage_action_supervisor_auth_password;
      View contentCarriageActionSupervisorAuthPassword = ViewBindings.findChildViewById(rootView, id);
      if (contentCarriageActionSupervisorAuthPassword == null) {
        break missingId;
      }
      ContentCarriageActionSupervisorAuthPasswordBinding binding_contentCarriageActionSupervisorAuthPassword =
          ContentCarriageActionSupervisorAuthPasswordBinding.bind(contentCarriageActionSupervisorAuthPassword);

      // The cast needs the layout root to be a ScrollView, or it throws ClassCastException.
      return new ActivityCarriageActionSupervisorAuthPasswordBinding((ScrollView) rootView,
          binding_contentCarriageActionSupervisorAuthPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
