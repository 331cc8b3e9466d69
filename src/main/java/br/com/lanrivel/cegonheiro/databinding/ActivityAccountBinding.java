/*
 * Gives typed access to the views of the activity_account layout. Both inflate overloads build the
 * view tree and pass its root to bind, which finds each required view by id, wraps the included
 * app bar in its own binding and throws a NullPointerException naming the first id it could not
 * find. The public drawerLayout and the private rootView hold the same object, the layout root.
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
 * Binds activity_account: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_account under the id bar_account.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarAccountBinding barAccount;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityAccountBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarAccountBinding barAccount, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barAccount = barAccount;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params and the inflated
    // root is returned rather than the parent; the addView below does the attaching. Asking to
    // attach with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break reports the view that was missing.
    // Example: bar_account found but nav_view not, so id is R.id.nav_view and the message ends
    // with its resource name, like package:id/nav_view.
    missingId: {
      id = R.id.bar_account;
      View barAccount = ViewBindings.findChildViewById(rootView, id);
      if (barAccount == null) {
        break missingId;
      }
      AppBarAccountBinding binding_barAccount = AppBarAccountBinding.bind(barAccount);

      // findChildViewById searches only below the root, so the drawer, being the root, is cast; a
      // root that is not a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityAccountBinding((DrawerLayout) rootView, binding_barAccount, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
