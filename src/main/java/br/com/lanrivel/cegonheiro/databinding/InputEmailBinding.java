/*
 * Gives typed access to the input_email layout, whose root is a FrameLayout holding one EditText.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up the EditText under
 * the root and either returns a binding or throws with the missing ID, so a returned instance
 * always holds a non-null input.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class InputEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  private InputEmailBinding(@NonNull FrameLayout rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is left to the
    // next lines, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id is set just on the failure path, and the break hands it to the
    // message code after the block.
    missingId: {
      EditText input = ViewBindings.findChildViewById(rootView, R.id.input);
      if (input == null) {
        id = R.id.input;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new InputEmailBinding((FrameLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
