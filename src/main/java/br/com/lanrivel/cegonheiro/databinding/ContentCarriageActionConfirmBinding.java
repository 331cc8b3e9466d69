/*
 * Gives typed, non-null access to the content_carriage_action_confirm layout: a ConstraintLayout
 * root with two text inputs and three text views. Callers go through inflate, which passes the
 * inflated root to bind, or call bind on an existing view. bind searches for the five children by
 * id in a fixed order and builds the binding only when all are found. The fields are final and set
 * once.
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

public final class ContentCarriageActionConfirmBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast that bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText textIdOpposite;

  @NonNull
  public final TextView textInspectionConfirmDescription;

  @NonNull
  public final TextView textInspectionResume;

  @NonNull
  public final TextView textInspectionValidationTitle;

  @NonNull
  public final EditText textPinOpposite;

  /**
   * Private, so every instance comes from bind, which has already rejected any null view.
   */
  private ContentCarriageActionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText textIdOpposite, @NonNull TextView textInspectionConfirmDescription,
      @NonNull TextView textInspectionResume, @NonNull TextView textInspectionValidationTitle,
      @NonNull EditText textPinOpposite) {
    this.rootView = rootView;
    this.textIdOpposite = textIdOpposite;
    this.textInspectionConfirmDescription = textInspectionConfirmDescription;
    this.textInspectionResume = textInspectionResume;
    this.textInspectionValidationTitle = textInspectionValidationTitle;
    this.textPinOpposite = textPinOpposite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCarriageActionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCarriageActionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned view the layout root; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.content_carriage_action_confirm, parent, false);
    // An attachToParent of true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCarriageActionConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // The block is left without returning only by a break, so the exception below is reached only
    // for a missing view.
    missingId: {
      // Example: if text_id_opposite and text_inspection_confirm_description exist but
      // text_inspection_resume does not, id ends at R.id.text_inspection_resume and the last two
      // views go unsearched.
      id = R.id.text_id_opposite;
      EditText textIdOpposite = ViewBindings.findChildViewById(rootView, id);
      if (textIdOpposite == null) {
        break missingId;
      }

      id = R.id.text_inspection_confirm_description;
      TextView textInspectionConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionConfirmDescription == null) {
        break missingId;
      }

      id = R.id.text_inspection_resume;
      TextView textInspectionResume = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionResume == null) {
        break missingId;
      }

      id = R.id.text_inspection_validation_title;
      TextView textInspectionValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionValidationTitle == null) {
        break missingId;
      }

      id = R.id.text_pin_opposite;
      EditText textPinOpposite = ViewBindings.findChildViewById(rootView, id);
      if (textPinOpposite == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ContentCarriageActionConfirmBinding((ConstraintLayout) rootView, textIdOpposite,
          textInspectionConfirmDescription, textInspectionResume, textInspectionValidationTitle,
          textPinOpposite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
