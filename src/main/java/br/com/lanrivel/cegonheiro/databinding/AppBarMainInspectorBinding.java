/*
 * Wraps the app_bar_main_inspector layout so code can use its Toolbar and the nested
 * ContentMainInspectorBinding directly. Construction runs in one direction: inflate produces the
 * views, bind locates content_main_inspector and toolbar, and the private constructor stores what
 * bind found. Because the constructor is private, bind is the only path to an instance, and it
 * never returns one with a missing child.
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
 * Binds app_bar_main_inspector: the toolbar above the included content_main_inspector.
 */
public final class AppBarMainInspectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding rather than a View, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ContentMainInspectorBinding contentMainInspector;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainInspectorBinding(@NonNull LinearLayout rootView,
      @NonNull ContentMainInspectorBinding contentMainInspector, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMainInspector = contentMainInspector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; passing true here instead would make the
    // inflater return the parent and break the bind call below.
    View root = inflater.inflate(R.layout.app_bar_main_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainInspectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets both failed lookups share one exit: break skips the return and falls
    // through to the lines that build the error.
    missingId: {
      id = R.id.content_main_inspector;
      View contentMainInspector = ViewBindings.findChildViewById(rootView, id);
      if (contentMainInspector == null) {
        break missingId;
      }
      ContentMainInspectorBinding binding_contentMainInspector = ContentMainInspectorBinding.bind(contentMainInspector);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainInspectorBinding((LinearLayout) rootView, binding_contentMainInspector,
          toolbar);
    }
    // Uses the root's resources to turn the integer id into a name; this runs only on failure, so
    // the successful path does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
