/*
 * Holds typed references into the app_bar_account_inspector layout: its LinearLayout root, the
 * Toolbar and a nested ContentAccountInspectorBinding for the included content. inflate creates
 * the view tree and passes it to bind, which can also be used on a tree that already exists.
 * Children are resolved once in bind, and the fields are final, so the object stays tied to the
 * views it was built from.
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
 * Binds app_bar_account_inspector: the toolbar above the included content_account_inspector.
 */
public final class AppBarAccountInspectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentAccountInspectorBinding contentAccountInspector;

  @NonNull
  public final Toolbar toolbar;

  private AppBarAccountInspectorBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAccountInspectorBinding contentAccountInspector, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentAccountInspector = contentAccountInspector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarAccountInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarAccountInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards gives the root the
    // parent's layout parameters while this method still returns the binding, since the inflater
    // returns the parent rather than the root when it attaches.
    View root = inflater.inflate(R.layout.app_bar_account_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarAccountInspectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_account_inspector;
      View contentAccountInspector = ViewBindings.findChildViewById(rootView, id);
      if (contentAccountInspector == null) {
        break missingId;
      }
      // The included layout gets its own binding, built from the found view before the toolbar is
      // looked up.
      ContentAccountInspectorBinding binding_contentAccountInspector = ContentAccountInspectorBinding.bind(contentAccountInspector);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarAccountInspectorBinding((LinearLayout) rootView,
          binding_contentAccountInspector, toolbar);
    }
    // getResourceName gives the full resource name of the id left in id. For a missing toolbar,
    // for example, the message ends with the package-qualified id/toolbar entry rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
