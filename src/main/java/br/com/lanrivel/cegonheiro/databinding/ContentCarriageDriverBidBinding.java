/*
 * Builds a typed holder over the content_carriage_driver_bid layout, which has a ConstraintLayout
 * root and four views: three EditText fields and one TextView. inflate creates the tree,
 * optionally adds it to a parent and then calls bind. bind checks text_date, text_hour,
 * text_inspection_validation_title and text_slots in that order. It builds the holder only if all
 * four are found and otherwise throws with the name of the first missing id.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentCarriageDriverBidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText textDate;

  @NonNull
  public final EditText textHour;

  @NonNull
  public final TextView textInspectionValidationTitle;

  @NonNull
  public final EditText textSlots;

  /**
   * Private, so instances only come from bind after all four lookups have succeeded. textDate,
   * textHour and textSlots are all EditText, so a swapped argument would still compile.
   */
  private ContentCarriageDriverBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText textDate, @NonNull EditText textHour,
      @NonNull TextView textInspectionValidationTitle, @NonNull EditText textSlots) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textHour = textHour;
    this.textInspectionValidationTitle = textInspectionValidationTitle;
    this.textSlots = textSlots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCarriageDriverBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCarriageDriverBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout's own root comes back. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_carriage_driver_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCarriageDriverBidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_date;
      EditText textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_hour;
      EditText textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.text_inspection_validation_title;
      TextView textInspectionValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionValidationTitle == null) {
        break missingId;
      }

      id = R.id.text_slots;
      EditText textSlots = ViewBindings.findChildViewById(rootView, id);
      if (textSlots == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups. A different root type throws
      // ClassCastException even though every child was found.
      return new ContentCarriageDriverBidBinding((ConstraintLayout) rootView, textDate, textHour,
          textInspectionValidationTitle, textSlots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
