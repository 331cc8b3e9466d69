/*
 * Wraps an inflated app_bar_account layout so callers reach its Toolbar and the included content's
 * binding without looking views up again. Either inflate overload builds the view tree and hands
 * it to bind. bind resolves both children once and stops with an exception if one is absent. The
 * finished object only holds final references, so a replaced view tree needs a new binding.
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
 * Binds app_bar_account: the toolbar above the included content_account.
 */
public final class AppBarAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentAccountBinding contentAccount;

  @NonNull
  public final Toolbar toolbar;

  private AppBarAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAccountBinding contentAccount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentAccount = contentAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the root even when attachToParent is false; with
   * attachToParent true it must be non-null, because addView is called on it.
   */
  @NonNull
  public static AppBarAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found, and the shared exit after the block turns it into the message.
    missingId: {
      id = R.id.content_account;
      View contentAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentAccount == null) {
        break missingId;
      }
      ContentAccountBinding binding_contentAccount = ContentAccountBinding.bind(contentAccount);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type fails with
      // ClassCastException instead of the missing-view message.
      return new AppBarAccountBinding((LinearLayout) rootView, binding_contentAccount, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
