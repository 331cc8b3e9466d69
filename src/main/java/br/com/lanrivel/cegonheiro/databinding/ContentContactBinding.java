/*
 * Builds a typed holder over the content_contact layout, which has a ConstraintLayout root, three
 * buttons and three text views. inflate creates the tree, optionally adds it to a parent and then
 * calls bind. bind looks up the three buttons and then the three text views in a fixed order. It
 * builds the holder only when all six exist and otherwise throws with the resource name of the
 * first id that was not found.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMail;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final Button btnWhatsapp;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textWhatsapp;

  /**
   * Private, so every instance comes from bind with six views that were found. The parameter list
   * runs three Buttons and then three TextViews, so reordering arguments within either group
   * compiles but pairs fields with the wrong views.
   */
  private ContentContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMail,
      @NonNull Button btnPhone, @NonNull Button btnWhatsapp, @NonNull TextView textMail,
      @NonNull TextView textPhone, @NonNull TextView textWhatsapp) {
    this.rootView = rootView;
    this.btnMail = btnMail;
    this.btnPhone = btnPhone;
    this.btnWhatsapp = btnWhatsapp;
    this.textMail = textMail;
    this.textPhone = textPhone;
    this.textWhatsapp = textWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout's own root is returned for bind to search and cast. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.content_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If btn_phone and text_mail are both absent,
    // the message names only btn_phone, because the block is left at the first null.
    missingId: {
      id = R.id.btn_mail;
      Button btnMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.text_mail;
      TextView textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_whatsapp;
      TextView textWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsapp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six views are found, so a different
      // root type fails with ClassCastException instead.
      return new ContentContactBinding((ConstraintLayout) rootView, btnMail, btnPhone, btnWhatsapp,
          textMail, textPhone, textWhatsapp);
    }
    // The message carries a package:type/entry name, for example one ending in id/btn_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
