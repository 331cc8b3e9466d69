/*
 * Keeps a typed reference to the ConstraintLayout root of the content_supervisor_name_alert layout
 * and to its single EditText. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the text field and either returns a binding or throws, naming the missing id.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentSupervisorNameAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText textName;

  private ContentSupervisorNameAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText textName) {
    this.rootView = rootView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSupervisorNameAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSupervisorNameAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens afterwards via addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_supervisor_name_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSupervisorNameAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so a failure here always reports text_name.
    missingId: {
      id = R.id.text_name;
      EditText textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ContentSupervisorNameAlertBinding((ConstraintLayout) rootView, textName);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
