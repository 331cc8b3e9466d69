/*
 * Binds the nav_header_main layout: a LinearLayout root holding an ImageView and four TextViews
 * for user email, name, type and version text. Both inflate overloads funnel into bind, which
 * finds each child by id in declaration order and builds the binding only after all five are
 * present. If any is absent, bind throws a NullPointerException carrying the resource name of the
 * first one missing.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView mainMenuUserEmail;

  @NonNull
  public final TextView mainMenuUserName;

  @NonNull
  public final TextView mainMenuUserType;

  @NonNull
  public final TextView mainMenuVersion;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView mainMenuUserEmail, @NonNull TextView mainMenuUserName,
      @NonNull TextView mainMenuUserType, @NonNull TextView mainMenuVersion) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainMenuUserEmail = mainMenuUserEmail;
    this.mainMenuUserName = mainMenuUserName;
    this.mainMenuUserType = mainMenuUserType;
    this.mainMenuVersion = mainMenuVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the header root itself, which bind needs; parent only
    // lends layout params here, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so it still holds the failing id after a break; if
    // imageView and main_menu_user_email are found but main_menu_user_name is not, the exception
    // names main_menu_user_name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.main_menu_user_email;
      TextView mainMenuUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuUserEmail == null) {
        break missingId;
      }

      id = R.id.main_menu_user_name;
      TextView mainMenuUserName = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuUserName == null) {
        break missingId;
      }

      id = R.id.main_menu_user_type;
      TextView mainMenuUserType = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuUserType == null) {
        break missingId;
      }

      id = R.id.main_menu_version;
      TextView mainMenuVersion = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageView, mainMenuUserEmail,
          mainMenuUserName, mainMenuUserType, mainMenuVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
