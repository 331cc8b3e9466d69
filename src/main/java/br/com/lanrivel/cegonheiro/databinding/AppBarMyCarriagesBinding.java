/*
 * Connects the app_bar_my_carriages layout to code: a LinearLayout root, its Toolbar and a
 * ContentMyCarriagesBinding for the included carriage content. inflate creates the views and calls
 * bind. bind requires both children and reports the first missing one by resource name. The
 * returned object keeps only references and does no further searching, so reading its fields costs
 * nothing after bind.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds app_bar_my_carriages: the toolbar above the included content_my_carriages.
 */
public final class AppBarMyCarriagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMyCarriagesBinding contentMyCarriages;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMyCarriagesBinding(@NonNull LinearLayout rootView,
      @NonNull ContentMyCarriagesBinding contentMyCarriages, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMyCarriages = contentMyCarriages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMyCarriagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form is the one that does the work; the one-argument overload calls it with
   * a null parent and false.
   */
  @NonNull
  public static AppBarMyCarriagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_my_carriages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMyCarriagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup; moving a lookup above its assignment would make the error
    // name the wrong view.
    missingId: {
      id = R.id.content_my_carriages;
      View contentMyCarriages = ViewBindings.findChildViewById(rootView, id);
      if (contentMyCarriages == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so any failure inside it
      // surfaces before the toolbar is checked.
      ContentMyCarriagesBinding binding_contentMyCarriages = ContentMyCarriagesBinding.bind(contentMyCarriages);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be the LinearLayout at the top of app_bar_my_carriages; the cast here
      // does not search for it.
      return new AppBarMyCarriagesBinding((LinearLayout) rootView, binding_contentMyCarriages,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
