/*
 * Gives typed access to activity_inspection_categories: the btn_all button, the toolbar and the
 * included content_inspection_categories, which gets its own binding. Both inflate overloads
 * inflate the tree and hand the root to bind. bind looks the views up in a fixed order, btn_all,
 * then the include, then toolbar, and throws a NullPointerException with the resource name of the
 * first one missing, so that order decides which id a broken layout reports.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_inspection_categories: the toolbar, the btn_all button and the included
 * content_inspection_categories.
 */
public final class ActivityInspectionCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final ContentInspectionCategoriesBinding contentInspectionCategories;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInspectionCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAll,
      @NonNull ContentInspectionCategoriesBinding contentInspectionCategories,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.contentInspectionCategories = contentInspectionCategories;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the call return the inflated root instead of parent; it is attached by hand
    // below only when requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_inspection_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up when a break happens. Example: btn_all present,
    // include absent, so id is R.id.content_inspection_categories and toolbar is never checked.
    missingId: {
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.content_inspection_categories;
      View contentInspectionCategories = ViewBindings.findChildViewById(rootView, id);
      if (contentInspectionCategories == null) {
        break missingId;
      }
      // Binds the include's own views; this call can throw over a view missing inside the include
      // before toolbar is checked.
      ContentInspectionCategoriesBinding binding_contentInspectionCategories =
          ContentInspectionCategoriesBinding.bind(contentInspectionCategories);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityInspectionCategoriesBinding((LinearLayout) rootView,
          btnAll, binding_contentInspectionCategories, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
