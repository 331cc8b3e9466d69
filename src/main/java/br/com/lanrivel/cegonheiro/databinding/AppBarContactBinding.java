/*
 * Gives typed access to the app_bar_contact layout: the LinearLayout root, its Toolbar and a
 * ContentContactBinding for the included content. Views come in through inflate or directly
 * through bind, and bind checks that both children exist before any binding object is created.
 * Callers then read the public fields and add getRoot() to the screen.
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
 * Binds app_bar_contact: the toolbar above the included content_contact.
 */
public final class AppBarContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentContactBinding contentContact;

  @NonNull
  public final Toolbar toolbar;

  private AppBarContactBinding(@NonNull LinearLayout rootView,
      @NonNull ContentContactBinding contentContact, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContact = contentContact;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout parameters and is attached nowhere; the caller
   * places getRoot() itself.
   */
  @NonNull
  public static AppBarContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Trace: if content_contact is found but toolbar is not, the first check passes, id is
    // reassigned to R.id.toolbar, the second break fires and the exception names toolbar.
    missingId: {
      id = R.id.content_contact;
      View contentContact = ViewBindings.findChildViewById(rootView, id);
      if (contentContact == null) {
        break missingId;
      }
      ContentContactBinding binding_contentContact = ContentContactBinding.bind(contentContact);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what lets the constructor's
      // arguments be marked non-null.
      return new AppBarContactBinding((LinearLayout) rootView, binding_contentContact, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
