/*
 * Gives typed access to the views of the activity_account_inspector layout. Either inflate
 * overload inflates the tree and passes the root to bind, which looks up bar_account_inspector and
 * then nav_view, builds the included bar's own binding, and throws a NullPointerException with the
 * resource name of the first missing id. The root serves twice, as rootView and as drawerLayout.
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
 * Binds activity_account_inspector: the drawer (its root, drawer_layout), the navigation view and the
 * included app_bar_account_inspector under the id bar_account_inspector.
 */
public final class ActivityAccountInspectorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarAccountInspectorBinding barAccountInspector;

  /**
   * Same object as rootView; it is the layout root, so bind casts it instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityAccountInspectorBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarAccountInspectorBinding barAccountInspector,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barAccountInspector = barAccountInspector;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from returning parent in place of the new root; the root
    // is added by hand below only when attachToParent is true, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInspectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id on the
    // view that was missing and the message names it. With both views absent, only
    // bar_account_inspector is reported, as it is checked first.
    missingId: {
      id = R.id.bar_account_inspector;
      View barAccountInspector = ViewBindings.findChildViewById(rootView, id);
      if (barAccountInspector == null) {
        break missingId;
      }
      AppBarAccountInspectorBinding binding_barAccountInspector = AppBarAccountInspectorBinding.bind(barAccountInspector);

      // The root is not among the views findChildViewById searches, so it is cast; a
      // non-DrawerLayout root throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityAccountInspectorBinding((DrawerLayout) rootView,
          binding_barAccountInspector, drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
