/*
 * Holds typed references to the views of activity_password_recovery: a LinearLayout root, the
 * toolbar and a nested binding for the included content_password_recovery. The inflate overloads
 * create the root and call bind, which finds the include and binds it through
 * ContentPasswordRecoveryBinding.bind, then finds the toolbar, and builds the instance only when
 * both exist. Callers use the final public fields, which are non-null after bind.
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
 * Binds activity_password_recovery: the toolbar and the included content_password_recovery.
 */
public final class ActivityPasswordRecoveryBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a LinearLayout, the type it is cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the included layout's views are reached through its own fields, not found
   * again by id here.
   */
  @NonNull
  public final ContentPasswordRecoveryBinding contentPasswordRecovery;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPasswordRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull ContentPasswordRecoveryBinding contentPasswordRecovery, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentPasswordRecovery = contentPasswordRecovery;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added below only on request; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so the code after this block always reports the
    // first view not found.
    missingId: {
      id = R.id.content_password_recovery;
      View contentPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (contentPasswordRecovery == null) {
        break missingId;
      }
      // Errors from views missing inside the include come from this nested bind, before the
      // toolbar is looked up.
      ContentPasswordRecoveryBinding binding_contentPasswordRecovery = ContentPasswordRecoveryBinding.bind(contentPasswordRecovery);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPasswordRecoveryBinding((LinearLayout) rootView,
          binding_contentPasswordRecovery, toolbar);
    }
    // For example, if the include is present but toolbar is absent, id holds R.id.toolbar and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
