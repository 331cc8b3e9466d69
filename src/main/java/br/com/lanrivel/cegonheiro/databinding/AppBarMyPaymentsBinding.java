/*
 * Holds typed references into the app_bar_my_payments layout: the LinearLayout root, the Toolbar
 * and a ContentMyPaymentsBinding for the included payments content. Views come from inflate, which
 * calls bind, or are passed straight to bind. bind verifies content_my_payments and then toolbar,
 * in that order. It returns a binding whose final fields stay pointed at those views for as long
 * as the binding is kept.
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
 * Binds app_bar_my_payments: the toolbar above the included content_my_payments.
 */
public final class AppBarMyPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMyPaymentsBinding contentMyPayments;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMyPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentMyPaymentsBinding contentMyPayments, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMyPayments = contentMyPayments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a newly found view.
    return rootView;
  }

  @NonNull
  public static AppBarMyPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; if attachToParent is true the root is added as the last child of
    // parent by addView.
    View root = inflater.inflate(R.layout.app_bar_my_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMyPaymentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_my_payments;
      View contentMyPayments = ViewBindings.findChildViewById(rootView, id);
      if (contentMyPayments == null) {
        break missingId;
      }
      // The view found for content_my_payments is the root of the included layout and is handed to
      // that layout's own binding.
      ContentMyPaymentsBinding binding_contentMyPayments = ContentMyPaymentsBinding.bind(contentMyPayments);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMyPaymentsBinding((LinearLayout) rootView, binding_contentMyPayments,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown, so a layout missing a required
    // id fails here and never produces a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
