/*
 * Maps the content_inspection_item layout, whose root is a ScrollView, to typed fields for its
 * thirteen required children. Both inflate overloads lead into bind. bind resolves each child by
 * id in the order the fields are declared and builds the object through the private constructor.
 * bind also works on a tree inflated elsewhere. No field changes after construction.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class ContentInspectionItemBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView. It is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAttachPhoto;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayout damageSection;

  /**
   * A separate reference from noDamage. This class does not group the two buttons or track which
   * one is checked.
   */
  @NonNull
  public final RadioButton hasDamage;

  @NonNull
  public final TextView labelAttachPhoto;

  /**
   * Declared as ListViewFullHeight. A view of another class under id list makes bind fail with a
   * ClassCastException rather than return.
   */
  @NonNull
  public final ListViewFullHeight list;

  @NonNull
  public final RadioButton noDamage;

  @NonNull
  public final TextView textH1;

  @NonNull
  public final TextView textH2;

  @NonNull
  public final TextView textH3;

  @NonNull
  public final TextView textH4;

  @NonNull
  public final EditText textObservation;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ContentInspectionItemBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAttachPhoto, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull LinearLayout damageSection,
      @NonNull RadioButton hasDamage, @NonNull TextView labelAttachPhoto,
      @NonNull ListViewFullHeight list, @NonNull RadioButton noDamage, @NonNull TextView textH1,
      @NonNull TextView textH2, @NonNull TextView textH3, @NonNull TextView textH4,
      @NonNull EditText textObservation) {
    this.rootView = rootView;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.damageSection = damageSection;
    this.hasDamage = hasDamage;
    this.labelAttachPhoto = labelAttachPhoto;
    this.list = list;
    this.noDamage = noDamage;
    this.textH1 = textH1;
    this.textH2 = textH2;
    this.textH3 = textH3;
    this.textH4 = textH4;
    this.textObservation = textObservation;
  }

  /**
   * Returns the root with its concrete ScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static ContentInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. The false flag
    // keeps the view out of parent at this point.
    View root = inflater.inflate(R.layout.content_inspection_item, parent, false);
    // A true flag with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so a missing child still leaves it inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * When several ids are absent, the exception names only the earliest one in this order. For
   * example, btn_cancel is reported ahead of text_observation.
   */
  @NonNull
  public static ContentInspectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every failed lookup breaks out of this block to the shared throw, with id left at the value
    // that failed.
    missingId: {
      id = R.id.btn_attach_photo;
      Button btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.damage_section;
      LinearLayout damageSection = ViewBindings.findChildViewById(rootView, id);
      if (damageSection == null) {
        break missingId;
      }

      id = R.id.has_damage;
      RadioButton hasDamage = ViewBindings.findChildViewById(rootView, id);
      if (hasDamage == null) {
        break missingId;
      }

      id = R.id.label_attach_photo;
      TextView labelAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachPhoto == null) {
        break missingId;
      }

      id = R.id.list;
      ListViewFullHeight list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_damage;
      RadioButton noDamage = ViewBindings.findChildViewById(rootView, id);
      if (noDamage == null) {
        break missingId;
      }

      id = R.id.text_h1;
      TextView textH1 = ViewBindings.findChildViewById(rootView, id);
      if (textH1 == null) {
        break missingId;
      }

      id = R.id.text_h2;
      TextView textH2 = ViewBindings.findChildViewById(rootView, id);
      if (textH2 == null) {
        break missingId;
      }

      id = R.id.text_h3;
      TextView textH3 = ViewBindings.findChildViewById(rootView, id);
      if (textH3 == null) {
        break missingId;
      }

      id = R.id.text_h4;
      TextView textH4 = ViewBindings.findChildViewById(rootView, id);
      if (textH4 == null) {
        break missingId;
      }

      id = R.id.text_observation;
      EditText textObservation = ViewBindings.findChildViewById(rootView, id);
      if (textObservation == null) {
        break missingId;
      }

      // The root itself must be a ScrollView, or this cast throws after all the lookups have
      // passed.
      return new ContentInspectionItemBinding((ScrollView) rootView, btnAttachPhoto, btnCancel,
          btnOk, damageSection, hasDamage, labelAttachPhoto, list, noDamage, textH1, textH2,
          textH3, textH4, textObservation);
    }
    // Only reached by a break; the message carries the full resource name, e.g.
    // "br.com.lanrivel.cegonheiro:id/btn_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
