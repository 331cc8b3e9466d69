/*
 * Wraps one inflated list_row_inspection_item row in typed, final references to its RelativeLayout
 * root and nine child views, including the two status buttons, the photo indicators and the name
 * text. Control runs from either inflate overload into bind, which finds every child by id and
 * only then calls the private constructor, so a binding exists only when all nine views were
 * found.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ListRowInspectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStatusDamaged;

  @NonNull
  public final Button btnStatusOk;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView icon;

  @NonNull
  public final RelativeLayout icons;

  @NonNull
  public final LinearLayout inspectionItemHasPhoto;

  @NonNull
  public final TextView inspectionItemName;

  @NonNull
  public final TextView inspectionItemNoPhoto;

  @NonNull
  public final TextView textIconArrowRight;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null;
   * the parameter order must match the call in bind.
   */
  private ListRowInspectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStatusDamaged, @NonNull Button btnStatusOk, @NonNull LinearLayout buttons,
      @NonNull TextView icon, @NonNull RelativeLayout icons,
      @NonNull LinearLayout inspectionItemHasPhoto, @NonNull TextView inspectionItemName,
      @NonNull TextView inspectionItemNoPhoto, @NonNull TextView textIconArrowRight) {
    this.rootView = rootView;
    this.btnStatusDamaged = btnStatusDamaged;
    this.btnStatusOk = btnStatusOk;
    this.buttons = buttons;
    this.icon = icon;
    this.icons = icons;
    this.inspectionItemHasPhoto = inspectionItemHasPhoto;
    this.inspectionItemName = inspectionItemName;
    this.inspectionItemNoPhoto = inspectionItemNoPhoto;
    this.textIconArrowRight = textIconArrowRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than parent, which is what
    // bind needs, while a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.list_row_inspection_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowInspectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before testing for null, so breaking out of this block
    // leaves id naming the first missing view. For example, if btn_status_damaged is found but
    // btn_status_ok is not, the break after the second lookup leaves id at R.id.btn_status_ok and
    // the exception names that resource.
    missingId: {
      id = R.id.btn_status_damaged;
      Button btnStatusDamaged = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusDamaged == null) {
        break missingId;
      }

      id = R.id.btn_status_ok;
      Button btnStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusOk == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.inspection_item_has_photo;
      LinearLayout inspectionItemHasPhoto = ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemHasPhoto == null) {
        break missingId;
      }

      id = R.id.inspection_item_name;
      TextView inspectionItemName = ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemName == null) {
        break missingId;
      }

      id = R.id.inspection_item_no_photo;
      TextView inspectionItemNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemNoPhoto == null) {
        break missingId;
      }

      id = R.id.text_icon_arrow_right;
      TextView textIconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (textIconArrowRight == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ListRowInspectionItemBinding((RelativeLayout) rootView, btnStatusDamaged,
          btnStatusOk, buttons, icon, icons, inspectionItemHasPhoto, inspectionItemName,
          inspectionItemNoPhoto, textIconArrowRight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
