/*
 * Gives typed access to the three child views of the content_vehicle_photo_instructions layout,
 * whose root is a LinearLayout holding a header text, an image and a body text. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. bind looks up
 * each child by id and builds an instance only when all three are found, so every field of a
 * returned instance is non-null.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

public final class ContentVehiclePhotoInstructionsBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertHeader;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertText;

  private ContentVehiclePhotoInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertHeader, @NonNull ImageView alertImage, @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertHeader = alertHeader;
    this.alertImage = alertImage;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVehiclePhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from any parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVehiclePhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params. Attaching is left
    // to the explicit addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.content_vehicle_photo_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVehiclePhotoInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first absent
    // view. For example, if alert_image is missing, the message ends in id/alert_image and
    // alert_text is never looked up.
    missingId: {
      id = R.id.alert_header;
      TextView alertHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertHeader == null) {
        break missingId;
      }

      id = R.id.alert_image;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      // If the bound root is not a LinearLayout, this cast throws ClassCastException even though
      // all three children were found.
      return new ContentVehiclePhotoInstructionsBinding((LinearLayout) rootView, alertHeader,
          alertImage, alertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
