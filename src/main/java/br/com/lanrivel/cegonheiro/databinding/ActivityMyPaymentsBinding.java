/*
 * Holds typed references to the views of activity_my_payments: a DrawerLayout root that is also
 * the drawer, a NavigationView, and a nested binding for the included app_bar_my_payments. inflate
 * inflates the layout and passes the root to bind, which binds the include first, takes the drawer
 * from the root, then looks up nav_view. Construction goes only through these static methods,
 * since the constructor is private.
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
 * Binds activity_my_payments: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_my_payments under the id bar_my_payments.
 */
public final class ActivityMyPaymentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is stored again in drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMyPaymentsBinding barMyPayments;

  /**
   * Set in bind from the root itself through a cast, so it never triggers the missing-view error.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMyPaymentsBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMyPaymentsBinding barMyPayments, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barMyPayments = barMyPayments;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added below instead, which fails
    // with NullPointerException when parent is null and attaching is requested.
    View root = inflater.inflate(R.layout.activity_my_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPaymentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed check jump straight to the error code, with id already
    // holding the id that failed.
    missingId: {
      id = R.id.bar_my_payments;
      View barMyPayments = ViewBindings.findChildViewById(rootView, id);
      if (barMyPayments == null) {
        break missingId;
      }
      // Views missing inside the included layout throw from AppBarMyPaymentsBinding.bind before
      // nav_view is checked.
      AppBarMyPaymentsBinding binding_barMyPayments = AppBarMyPaymentsBinding.bind(barMyPayments);

      // A root of any other type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMyPaymentsBinding((DrawerLayout) rootView, binding_barMyPayments,
          drawerLayout, navView);
    }
    // With nav_view absent, id is R.id.nav_view and the exception text ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
