/*
 * Holds typed references to the views of activity_main, whose root is a DrawerLayout holding a
 * NavigationView and the included app bar layout. inflate creates the tree and passes its root to
 * bind, which binds the include through AppBarMainBinding.bind, takes the root itself as the
 * drawer, then looks up nav_view. Only bar_main and nav_view are searched by id, so only they can
 * produce the missing-view error.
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
 * Binds activity_main: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_main under the id bar_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; both come from the one root view passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding barMain;

  /**
   * Not found by id: bind fills it with the root itself, so it and getRoot return the same
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding barMain,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barMain = barMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so a break leaves the id of the view that could not be found.
      id = R.id.bar_main;
      View barMain = ViewBindings.findChildViewById(rootView, id);
      if (barMain == null) {
        break missingId;
      }
      AppBarMainBinding binding_barMain = AppBarMainBinding.bind(barMain);

      // The root is the drawer, so it is cast instead of searched for and id is left unchanged; a
      // root of another type throws ClassCastException, not the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_barMain, drawerLayout,
          navView);
    }
    // For example, a layout lacking nav_view reaches here with id equal to R.id.nav_view, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
