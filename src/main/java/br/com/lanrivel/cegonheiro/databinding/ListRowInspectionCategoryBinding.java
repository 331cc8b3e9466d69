/*
 * Binds list_row_inspection_category: a RelativeLayout root with four required TextViews and one
 * nested RelativeLayout, icons. inflate creates the views and delegates to bind. bind resolves
 * them in order and aborts with the first missing ID, so a binding always carries five non-null
 * references.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ListRowInspectionCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final RelativeLayout icons;

  @NonNull
  public final TextView inspectionCategoryDamagesCount;

  @NonNull
  public final TextView inspectionCategoryDescription;

  @NonNull
  public final TextView inspectionCategoryName;

  private ListRowInspectionCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView icon,
      @NonNull RelativeLayout icons, @NonNull TextView inspectionCategoryDamagesCount,
      @NonNull TextView inspectionCategoryDescription,
      @NonNull TextView inspectionCategoryName) {
    this.rootView = rootView;
    this.icon = icon;
    this.icons = icons;
    this.inspectionCategoryDamagesCount = inspectionCategoryDamagesCount;
    this.inspectionCategoryDescription = inspectionCategoryDescription;
    this.inspectionCategoryName = inspectionCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowInspectionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and its layout attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowInspectionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done just below and requires
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_inspection_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowInspectionCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the exception path reports the exact view that was
    // missing. For example, if icon and icons are found but inspection_category_damages_count is
    // not, id holds that ID and the last two views are never searched.
    missingId: {
      id = R.id.icon;
      // Searches the subtrees of the root's children, so a view nested inside icons is still found
      // from the root.
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.inspection_category_damages_count;
      TextView inspectionCategoryDamagesCount = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCategoryDamagesCount == null) {
        break missingId;
      }

      id = R.id.inspection_category_description;
      TextView inspectionCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCategoryDescription == null) {
        break missingId;
      }

      id = R.id.inspection_category_name;
      TextView inspectionCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCategoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root view is a RelativeLayout.
      return new ListRowInspectionCategoryBinding((RelativeLayout) rootView, icon, icons,
          inspectionCategoryDamagesCount, inspectionCategoryDescription, inspectionCategoryName);
    }
    // Builds a readable name such as br.com.lanrivel.cegonheiro:id/icon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
