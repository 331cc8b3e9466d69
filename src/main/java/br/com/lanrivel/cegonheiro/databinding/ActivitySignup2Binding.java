/*
 * Holds typed references to the views of activity_signup2: a LinearLayout root and a nested
 * binding for the included content_signup2. inflate creates the root and passes it to bind, which
 * finds the single include by id and wraps it with ContentSignup2Binding.bind.
 */
package br.com.lanrivel.cegonheiro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanrivel.cegonheiro.R;

/**
 * Binds activity_signup2, which includes content_signup2 under the id content_signup2.
 */
public final class ActivitySignup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentSignup2Binding contentSignup2;

  /**
   * Private; instances come only from inflate or bind.
   */
  private ActivitySignup2Binding(@NonNull LinearLayout rootView,
      @NonNull ContentSignup2Binding contentSignup2) {
    this.rootView = rootView;
    this.contentSignup2 = contentSignup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_signup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignup2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one id is searched here, so any missing-view error thrown by this block names
    // content_signup2; missing views inside the include throw from ContentSignup2Binding.bind
    // instead.
    missingId: {
      id = R.id.content_signup2;
      View contentSignup2 = ViewBindings.findChildViewById(rootView, id);
      if (contentSignup2 == null) {
        break missingId;
      }
      ContentSignup2Binding binding_contentSignup2 = ContentSignup2Binding.bind(contentSignup2);

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new ActivitySignup2Binding((LinearLayout) rootView, binding_contentSignup2);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
