/*
 * Keeps typed references to the root ConstraintLayout of the content_my_payments layout and to two
 * of its children, a list and an empty-state text view. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up both children by id and either returns a binding or
 * throws naming the first missing view.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class ContentMyPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final TextView textEmpty;

  private ContentMyPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListViewFullHeight list, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root for that container.
    // addView then attaches it only on request, so a null parent must come with attachToParent
    // false.
    View root = inflater.inflate(R.layout.content_my_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyPaymentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ids list and text_empty are also used by the carriages layout. The search is limited to
    // this root's views, so the two layouts never see each other's children.
    missingId: {
      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast fails if the root is not a
      // ConstraintLayout.
      return new ContentMyPaymentsBinding((ConstraintLayout) rootView, list, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
