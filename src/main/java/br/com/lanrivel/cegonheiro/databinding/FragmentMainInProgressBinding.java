/*
 * Binds the fragment_main_in_progress layout, rooted at a SwipeRefreshLayout, to an object holding
 * its list, scroll view, carriage section and empty-state text. Both inflate overloads inflate the
 * layout and then call bind, which finds each child by id. The root itself fills the swipe-refresh
 * field. The ids section_available_carriages and text_empty are also used by the
 * available-carriages binding, but each bind searches only under the root it was given, so the two
 * layouts never share views.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class FragmentMainInProgressBinding implements ViewBinding {
  /**
   * This is identical to swiperefreshList: bind passes the same cast root for both, and getRoot
   * returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListViewFullHeight listCurrent;

  @NonNull
  public final ScrollView scrollCurrent;

  @NonNull
  public final LinearLayout sectionAvailableCarriages;

  @NonNull
  public final SwipeRefreshLayout swiperefreshList;

  @NonNull
  public final TextView textEmpty;

  private FragmentMainInProgressBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListViewFullHeight listCurrent, @NonNull ScrollView scrollCurrent,
      @NonNull LinearLayout sectionAvailableCarriages,
      @NonNull SwipeRefreshLayout swiperefreshList, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.listCurrent = listCurrent;
    this.scrollCurrent = scrollCurrent;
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
  public static FragmentMainInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is always false. Attaching
    // happens solely in the addView step below.
    View root = inflater.inflate(R.layout.fragment_main_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainInProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break carries the failed id out of the block.
    // With list_current present but scroll_current missing, the message names scroll_current and
    // the later lookups are skipped.
    missingId: {
      id = R.id.list_current;
      ListViewFullHeight listCurrent = ViewBindings.findChildViewById(rootView, id);
      if (listCurrent == null) {
        break missingId;
      }

      id = R.id.scroll_current;
      ScrollView scrollCurrent = ViewBindings.findChildViewById(rootView, id);
      if (scrollCurrent == null) {
        break missingId;
      }

      id = R.id.section_available_carriages;
      LinearLayout sectionAvailableCarriages = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvailableCarriages == null) {
        break missingId;
      }

      // No lookup is made for the root itself, so swiperefreshList cannot trigger the missing-id
      // error. If the root is not a SwipeRefreshLayout, this cast throws ClassCastException
      // instead.
      SwipeRefreshLayout swiperefreshList = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new FragmentMainInProgressBinding((SwipeRefreshLayout) rootView, listCurrent,
          scrollCurrent, sectionAvailableCarriages, swiperefreshList, textEmpty);
    }
    // Reached only through a break. The numeric id is turned into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
