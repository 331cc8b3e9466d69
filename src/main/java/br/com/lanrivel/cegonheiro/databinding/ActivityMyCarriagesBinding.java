/*
 * Holds typed references to the views of activity_my_carriages, a DrawerLayout root containing a
 * NavigationView and the included app_bar_my_carriages. Both inflate overloads end in bind, which
 * binds the include through AppBarMyCarriagesBinding.bind, takes the root as the drawer, and
 * searches for nav_view, throwing as soon as one of the two searched ids is missing. Each public
 * field is final and non-null once construction succeeds.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_my_carriages: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_my_carriages under the id bar_my_carriages.
 */
public final class ActivityMyCarriagesBinding implements ViewBinding {
  /**
   * The value getRoot returns; it is the same DrawerLayout that drawerLayout holds.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding over the included view, giving access to its children through their own typed
   * fields.
   */
  @NonNull
  public final AppBarMyCarriagesBinding barMyCarriages;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMyCarriagesBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMyCarriagesBinding barMyCarriages, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barMyCarriages = barMyCarriages;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarriagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarriagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always sees a detached root; it is added to parent below
    // only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_my_carriages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarriagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every search sets id first, so leaving the block by break carries the id of the view that
    // was not found.
    missingId: {
      id = R.id.bar_my_carriages;
      View barMyCarriages = ViewBindings.findChildViewById(rootView, id);
      if (barMyCarriages == null) {
        break missingId;
      }
      AppBarMyCarriagesBinding binding_barMyCarriages = AppBarMyCarriagesBinding.bind(barMyCarriages);

      // The root is reused as the drawer rather than looked up, so this step can fail only with
      // ClassCastException, never with the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMyCarriagesBinding((DrawerLayout) rootView, binding_barMyCarriages,
          drawerLayout, navView);
    }
    // For instance, if bar_my_carriages is absent the first check breaks with id equal to
    // R.id.bar_my_carriages, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
