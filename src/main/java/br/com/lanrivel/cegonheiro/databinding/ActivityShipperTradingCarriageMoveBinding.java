/*
 * Holds typed references to the views of activity_shipper_trading_carriage_move: a LinearLayout
 * root, its toolbar, and a nested binding for the included content layout. Both inflate overloads
 * return the result of bind on the freshly inflated root; bind locates the include, binds it
 * through ContentShipperTradingCarriageMoveBinding.bind, then locates the toolbar. Only these two
 * ids are checked here; the included layout's own views are checked by its binding.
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
 * Binds activity_shipper_trading_carriage_move: the toolbar above a ScrollView holding the
 * included content_shipper_trading_carriage_move.
 */
public final class ActivityShipperTradingCarriageMoveBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Gives typed access to the included layout's views through its own fields.
   */
  @NonNull
  public final ContentShipperTradingCarriageMoveBinding contentShipperTradingCarriageMove;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShipperTradingCarriageMoveBinding(@NonNull LinearLayout rootView,
      @NonNull ContentShipperTradingCarriageMoveBinding contentShipperTradingCarriageMove,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentShipperTradingCarriageMove = contentShipperTradingCarriageMove;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipperTradingCarriageMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipperTradingCarriageMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that bind runs on the same root either way; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_shipper_trading_carriage_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipperTradingCarriageMoveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out with id holding the id just searched, since each step sets id
    // before its lookup.
    missingId: {
      id = R.id.content_shipper_trading_carriage_move;
      // The lookup searches each child's subtree, so the include is found even though it sits
      // inside another view rather than directly under the root.
      View contentShipperTradingCarriageMove = ViewBindings.findChildViewById(rootView, id);
      if (contentShipperTradingCarriageMove == null) {
        break missingId;
      }
      ContentShipperTradingCarriageMoveBinding binding_contentShipperTradingCarriageMove =
          ContentShipperTradingCarriageMoveBinding.bind(contentShipperTradingCarriageMove);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after both lookups have succeeded.
      return new ActivityShipperTradingCarriageMoveBinding((LinearLayout) rootView,
          binding_contentShipperTradingCarriageMove, toolbar);
    }
    // If the include is missing, id is R.id.content_shipper_trading_carriage_move and its full
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
