/*
 * Binds the content_main layout, a LinearLayout root, to its two required children, a bottom
 * navigation view and a frame container. Both inflate overloads call bind, which checks the two
 * ids in order before calling the private constructor.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  /**
   * Private, so only bind creates instances.
   */
  private ContentMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both ids are missing, bottom_navigation is reported because it is checked first.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after both lookups succeed.
      return new ContentMainBinding((LinearLayout) rootView, bottomNavigation, container);
    }
    // The message carries the full name of the missing id, e.g.
    // "br.com.lanrivel.cegonheiro:id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
