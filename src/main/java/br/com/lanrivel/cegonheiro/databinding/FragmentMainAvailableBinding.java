/*
 * Binds the fragment_main_available layout, whose root is a SwipeRefreshLayout, to an object
 * holding its scroll view, list, carriage section and empty-state text. Both inflate overloads end
 * in bind, which finds the four children by id. The root itself fills the swipe-refresh field
 * instead of being looked up. An instance is built only when every lookup succeeds, otherwise bind
 * throws with the name of the first missing id.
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

public final class FragmentMainAvailableBinding implements ViewBinding {
  /**
   * This is the same object as swiperefreshList, because bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final ScrollView scrollAvailable;

  @NonNull
  public final LinearLayout sectionAvailableCarriages;

  @NonNull
  public final SwipeRefreshLayout swiperefreshList;

  @NonNull
  public final TextView textEmpty;

  private FragmentMainAvailableBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListViewFullHeight list, @NonNull ScrollView scrollAvailable,
      @NonNull LinearLayout sectionAvailableCarriages,
      @NonNull SwipeRefreshLayout swiperefreshList, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.scrollAvailable = scrollAvailable;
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
  public static FragmentMainAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params. Attaching is done
    // once by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_main_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAvailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so with both list and text_empty missing, the error names
      // list.
      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_available;
      ScrollView scrollAvailable = ViewBindings.findChildViewById(rootView, id);
      if (scrollAvailable == null) {
        break missingId;
      }

      id = R.id.section_available_carriages;
      LinearLayout sectionAvailableCarriages = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvailableCarriages == null) {
        break missingId;
      }

      // The root is not searched for among the children, and it gets no null check. It therefore
      // can never be the view named in the missing-id error, and it fails only through this cast
      // if the root has another class.
      SwipeRefreshLayout swiperefreshList = (SwipeRefreshLayout) rootView;

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new FragmentMainAvailableBinding((SwipeRefreshLayout) rootView, list, scrollAvailable,
          sectionAvailableCarriages, swiperefreshList, textEmpty);
    }
    // Only a break reaches this line. getResourceName turns the id left by the failed lookup into
    // a readable name such as one ending in id/scroll_available.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
