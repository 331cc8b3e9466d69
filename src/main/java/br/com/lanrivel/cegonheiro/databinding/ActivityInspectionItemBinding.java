/*
 * Holds typed references to the views of the activity_inspection_item layout: its LinearLayout
 * root, the toolbar, and a nested binding for the included content layout. Both inflate overloads
 * end in bind, which looks up each required child by id, builds the nested binding through
 * ContentInspectionItemBinding.bind, and only then creates the instance. The constructor is
 * private, so instances come only from inflate or bind.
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
 * Binds activity_inspection_item: the toolbar above the included content_inspection_item.
 */
public final class ActivityInspectionItemBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentInspectionItemBinding contentInspectionItem;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInspectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ContentInspectionItemBinding contentInspectionItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentInspectionItem = contentInspectionItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching is left off and
    // done by hand below; a true attachToParent with a null parent therefore throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_inspection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first view
    // not found, and the lines after the block report that one.
    missingId: {
      id = R.id.content_inspection_item;
      View contentInspectionItem = ViewBindings.findChildViewById(rootView, id);
      if (contentInspectionItem == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from this nested bind, before the toolbar
      // is ever looked up.
      ContentInspectionItemBinding binding_contentInspectionItem =
          ContentInspectionItemBinding.bind(contentInspectionItem);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new ActivityInspectionItemBinding((LinearLayout) rootView,
          binding_contentInspectionItem, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
