/*
 * Gives typed access to the views of the activity_contact layout. Either inflate overload inflates
 * the tree and hands the root to bind, which finds bar_contact and nav_view, wraps the included
 * app bar in its own binding and throws a NullPointerException with the resource name of the first
 * id not found. The root is stored twice, as the private rootView and as the public drawerLayout.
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
 * Binds activity_contact: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_contact under the id bar_contact.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarContactBinding barContact;

  /**
   * The layout root itself, identical to rootView, obtained by a cast in bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityContactBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarContactBinding barContact, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barContact = barContact;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false ensures the call returns the new root and not parent; attachment is done by hand
    // below only when requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break lands on the throw with the missing one.
    // bar_contact is checked first, so when both views are absent only bar_contact is named.
    missingId: {
      id = R.id.bar_contact;
      View barContact = ViewBindings.findChildViewById(rootView, id);
      if (barContact == null) {
        break missingId;
      }
      AppBarContactBinding binding_barContact = AppBarContactBinding.bind(barContact);

      // findChildViewById looks only below the root, so the drawer is cast from it; a root of any
      // other type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityContactBinding((DrawerLayout) rootView, binding_barContact, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
