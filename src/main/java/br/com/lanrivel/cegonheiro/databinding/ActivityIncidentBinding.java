/*
 * Gives typed access to activity_incident: the toolbar and the included content_incident, wrapped
 * in its own binding. The inflate overloads create the view tree and pass its root to bind, which
 * finds content_incident before toolbar and throws a NullPointerException naming the first id it
 * could not find. The root is kept for getRoot and must be a LinearLayout, or the cast in bind
 * throws ClassCastException.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_incident: the toolbar above the included content_incident.
 */
public final class ActivityIncidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentIncidentBinding contentIncident;

  @NonNull
  public final Toolbar toolbar;

  private ActivityIncidentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentIncidentBinding contentIncident, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentIncident = contentIncident;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the call return the inflated root rather than parent; the root is attached
    // by hand below only when requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the lookup that failed. Example: with content_incident missing, toolbar
    // is never searched and the message ends with the resource name of content_incident.
    missingId: {
      id = R.id.content_incident;
      View contentIncident = ViewBindings.findChildViewById(rootView, id);
      if (contentIncident == null) {
        break missingId;
      }
      // Binds the include's own views; this call can throw over a view missing inside the include
      // before toolbar is checked.
      ContentIncidentBinding binding_contentIncident = ContentIncidentBinding.bind(contentIncident);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityIncidentBinding((LinearLayout) rootView, binding_contentIncident, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
