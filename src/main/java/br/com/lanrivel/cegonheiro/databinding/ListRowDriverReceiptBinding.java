/*
 * Gives typed access to list_row_driver_receipt: a RelativeLayout root containing a Button and
 * five TextViews, all required. inflate builds the tree and delegates to bind. bind searches for
 * each view in order and throws with the first absent ID. A returned binding therefore has all six
 * references set.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ListRowDriverReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnViewBill;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ListRowDriverReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnViewBill, @NonNull TextView date, @NonNull TextView description,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.btnViewBill = btnViewBill;
    this.date = date;
    this.description = description;
    this.status = status;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDriverReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout attributes had no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDriverReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. It uses the parent only for layout params, and the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_driver_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDriverReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so after a break it names the failing view. If
    // btn_view_bill and date resolve but description does not, id is R.id.description.
    missingId: {
      id = R.id.btn_view_bill;
      Button btnViewBill = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBill == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout.
      return new ListRowDriverReceiptBinding((RelativeLayout) rootView, btnViewBill, date,
          description, status, title, value);
    }
    // Converts the ID to a name such as br.com.lanrivel.cegonheiro:id/value for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
