/*
 * Gives typed access to the views of the activity_carriage_action layout: the toolbar and the
 * included content_carriage_action, wrapped in its own binding. The inflate overloads create the
 * tree and hand its root to bind; bind checks content_carriage_action first and then toolbar, and
 * throws a NullPointerException naming the first one it could not find. The root must be a
 * LinearLayout, or the cast in bind throws ClassCastException.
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
 * Binds activity_carriage_action: the toolbar above the included content_carriage_action.
 */
public final class ActivityCarriageActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentCarriageActionBinding contentCarriageAction;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCarriageActionBinding(@NonNull LinearLayout rootView,
      @NonNull ContentCarriageActionBinding contentCarriageAction, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCarriageAction = contentCarriageAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarriageActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarriageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root, not parent; attaching happens
    // below, and only when asked. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_carriage_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarriageActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the break lands on the throw with the missing view's
    // id. Example: content present, toolbar absent, and the message ends with the toolbar's
    // resource name; with both absent, content_carriage_action is named.
    missingId: {
      id = R.id.content_carriage_action;
      View contentCarriageAction = ViewBindings.findChildViewById(rootView, id);
      if (contentCarriageAction == null) {
        break missingId;
      }
      // Binds the included layout's own views; this call can throw for a view missing inside the
      // include before toolbar is checked.
      ContentCarriageActionBinding binding_contentCarriageAction =
          ContentCarriageActionBinding.bind(contentCarriageAction);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCarriageActionBinding((LinearLayout) rootView,
          binding_contentCarriageAction, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
