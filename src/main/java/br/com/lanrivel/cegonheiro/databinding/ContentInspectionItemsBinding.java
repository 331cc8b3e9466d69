/*
 * Binds the content_inspection_items layout to eight required children under a ScrollView root.
 * Two of those children are ListViewFullHeight lists, and the rest are a finish button and several
 * text views. Both inflate overloads go through bind. bind looks up each id in declaration order
 * and builds the immutable binding through the private constructor.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.ui.ListViewFullHeight;

public final class ContentInspectionItemsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  /**
   * Its id is the camelCase R.id.listOptional rather than snake_case like the other ids, so the
   * field name matches the id as written.
   */
  @NonNull
  public final ListViewFullHeight listOptional;

  @NonNull
  public final ListViewFullHeight listRequired;

  @NonNull
  public final TextView textH1;

  @NonNull
  public final TextView textH2;

  @NonNull
  public final TextView textH3;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textOptional;

  /**
   * Private, so bind is the only way to create an instance. All arguments have already been
   * checked for null.
   */
  private ContentInspectionItemsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnFinish, @NonNull ListViewFullHeight listOptional,
      @NonNull ListViewFullHeight listRequired, @NonNull TextView textH1, @NonNull TextView textH2,
      @NonNull TextView textH3, @NonNull TextView textInstructions, @NonNull TextView textOptional) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.listOptional = listOptional;
    this.listRequired = listRequired;
    this.textH1 = textH1;
    this.textH2 = textH2;
    this.textH3 = textH3;
    this.textInstructions = textInstructions;
    this.textOptional = textOptional;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInspectionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInspectionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.content_inspection_items, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws after the view has already been attached.
    return bind(root);
  }

  /**
   * Lookups follow declaration order. If both listOptional and text_optional are absent,
   * listOptional is the one reported.
   */
  @NonNull
  public static ContentInspectionItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_finish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.listOptional;
      ListViewFullHeight listOptional = ViewBindings.findChildViewById(rootView, id);
      if (listOptional == null) {
        break missingId;
      }

      id = R.id.listRequired;
      ListViewFullHeight listRequired = ViewBindings.findChildViewById(rootView, id);
      if (listRequired == null) {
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

      id = R.id.text_instructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.text_optional;
      TextView textOptional = ViewBindings.findChildViewById(rootView, id);
      if (textOptional == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root of the tree is not a ScrollView.
      return new ContentInspectionItemsBinding((ScrollView) rootView, btnFinish, listOptional,
          listRequired, textH1, textH2, textH3, textInstructions, textOptional);
    }
    // The reported name is the full resource name of the first id not found, e.g.
    // "br.com.lanrivel.cegonheiro:id/listRequired".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
