/*
 * Keeps typed references to the root ConstraintLayout and four child views of the
 * content_my_carriages layout, so callers do not have to repeat id lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id and builds the
 * instance, and it can also wrap a view that was inflated elsewhere. The fields are final and set
 * once, so a binding keeps the same views for its whole life.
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

public final class ContentMyCarriagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle;

  private ContentMyCarriagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListViewFullHeight list, @NonNull TextView textDescription,
      @NonNull TextView textEmpty, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.list = list;
    this.textDescription = textDescription;
    this.textEmpty = textEmpty;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyCarriagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyCarriagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // that fit that parent. Attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_my_carriages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyCarriagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. If text_empty and text_title were both absent, the message would name only text_empty.
    missingId: {
      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ContentMyCarriagesBinding((ConstraintLayout) rootView, list, textDescription,
          textEmpty, textTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
