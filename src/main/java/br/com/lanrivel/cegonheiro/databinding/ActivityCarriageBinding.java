/*
 * Gives typed access to activity_carriage: the toolbar and the included content_carriage, wrapped
 * in its own binding. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up content_carriage and then toolbar and throws a NullPointerException naming the first id
 * missing. findChildViewById searches the whole tree below the root, so the include is found even
 * though it sits inside a ScrollView.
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
 * Binds activity_carriage: the toolbar above a ScrollView holding the included content_carriage.
 */
public final class ActivityCarriageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentCarriageBinding contentCarriage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCarriageBinding(@NonNull LinearLayout rootView,
      @NonNull ContentCarriageBinding contentCarriage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCarriage = contentCarriage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarriageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the call return the layout root, not parent; the root is attached below only
    // when asked, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_carriage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarriageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id searched for, so a break names the missing view. Example:
    // content_carriage found, toolbar absent, and the message ends with the toolbar's resource
    // name.
    missingId: {
      id = R.id.content_carriage;
      View contentCarriage = ViewBindings.findChildViewById(rootView, id);
      if (contentCarriage == null) {
        break missingId;
      }
      ContentCarriageBinding binding_contentCarriage = ContentCarriageBinding.bind(contentCarriage);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityCarriageBinding((LinearLayout) rootView, binding_contentCarriage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
