/*
 * Binds the content_main_backup layout, whose root is a SwipeRefreshLayout, to typed fields for
 * two lists, two sections and an empty-state text. The swiperefreshList field is not looked up by
 * id; it is the root itself, cast to its type. Both inflate overloads route into bind, which
 * checks each child id in order and then calls the private constructor. Any missing id ends in a
 * NullPointerException naming that id.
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

public final class ContentMainBackupBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final ListViewFullHeight listCurrent;

  @NonNull
  public final LinearLayout sectionAvailableCarriages;

  @NonNull
  public final LinearLayout sectionCurrentCarriage;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * searching for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshList;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private, so instances come only from bind.
   */
  private ContentMainBackupBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListViewFullHeight list, @NonNull ListViewFullHeight listCurrent,
      @NonNull LinearLayout sectionAvailableCarriages,
      @NonNull LinearLayout sectionCurrentCarriage,
      @NonNull SwipeRefreshLayout swiperefreshList, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.listCurrent = listCurrent;
    this.sectionAvailableCarriages = sectionAvailableCarriages;
    this.sectionCurrentCarriage = sectionCurrentCarriage;
    this.swiperefreshList = swiperefreshList;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the false flag keeps the view detached here.
    View root = inflater.inflate(R.layout.content_main_backup, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only five ids are checked. The swipe refresh field needs no lookup, so it can never be the
   * missing id.
   */
  @NonNull
  public static ContentMainBackupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_current;
      ListViewFullHeight listCurrent = ViewBindings.findChildViewById(rootView, id);
      if (listCurrent == null) {
        break missingId;
      }

      id = R.id.section_available_carriages;
      LinearLayout sectionAvailableCarriages = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvailableCarriages == null) {
        break missingId;
      }

      id = R.id.section_current_carriage;
      LinearLayout sectionCurrentCarriage = ViewBindings.findChildViewById(rootView, id);
      if (sectionCurrentCarriage == null) {
        break missingId;
      }

      // Taken from the root, so a root of another type fails here with a ClassCastException before
      // text_empty is checked.
      SwipeRefreshLayout swiperefreshList = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Casts the same root a second time, so rootView and swiperefreshList hold one object.
      return new ContentMainBackupBinding((SwipeRefreshLayout) rootView, list, listCurrent,
          sectionAvailableCarriages, sectionCurrentCarriage, swiperefreshList, textEmpty);
    }
    // Only reached via a break; the message names the full resource, e.g.
    // "br.com.lanrivel.cegonheiro:id/list_current".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
