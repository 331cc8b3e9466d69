/*
 * Binds the content_main_inspector layout, whose root is a SwipeRefreshLayout, to a list, a
 * section and an empty-state text. The swiperefreshList field is not found by id; bind fills it by
 * casting the root. Both inflate overloads lead to bind, which checks the three child ids in order
 * and builds the binding through the private constructor.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class ContentMainInspectorBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final LinearLayout sectionAvailableCarriages;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshList;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private ContentMainInspectorBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListViewFullHeight list, @NonNull LinearLayout sectionAvailableCarriages,
      @NonNull SwipeRefreshLayout swiperefreshList, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.sectionAvailableCarriages = sectionAvailableCarriages;
    this.swiperefreshList = swiperefreshList;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the view matching layout params. It is not attached yet.
    View root = inflater.inflate(R.layout.content_main_inspector, parent, false);
    // A true flag with a null parent fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only list, section_available_carriages and text_empty are checked by id, and a missing one is
   * reported in that order.
   */
  @NonNull
  public static ContentMainInspectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.section_available_carriages;
      LinearLayout sectionAvailableCarriages = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvailableCarriages == null) {
        break missingId;
      }

      // A root of any type other than SwipeRefreshLayout fails here with a ClassCastException
      // before text_empty is looked up.
      SwipeRefreshLayout swiperefreshList = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new ContentMainInspectorBinding((SwipeRefreshLayout) rootView, list,
          sectionAvailableCarriages, swiperefreshList, textEmpty);
    }
    // Reached only through a break; reports the full resource name, e.g.
    // "br.com.lanrivel.cegonheiro:id/text_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
