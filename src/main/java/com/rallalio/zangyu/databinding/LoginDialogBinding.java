/*
 * Gives typed access to the four text views of the login dialog layout. inflate builds the view
 * tree and hands its root to bind. bind checks phoneLogin, qqLogin, title and wxLogin in that
 * order and throws an error naming the first one that is missing, so a returned instance never
 * holds a null field.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView qqLogin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wxLogin;

  /**
   * Called only from bind, after each view has been checked for null.
   */
  private LoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView phoneLogin,
      @NonNull TextView qqLogin, @NonNull TextView title, @NonNull TextView wxLogin) {
    this.rootView = rootView;
    this.phoneLogin = phoneLogin;
    this.qqLogin = qqLogin;
    this.title = title;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // If both qqLogin and wxLogin are missing, the break at qqLogin is reached first, so the error
    // names qqLogin.
    missingId: {
      id = R.id.phoneLogin;
      TextView phoneLogin = rootView.findViewById(id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.qqLogin;
      TextView qqLogin = rootView.findViewById(id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wxLogin;
      TextView wxLogin = rootView.findViewById(id);
      if (wxLogin == null) {
        break missingId;
      }

      return new LoginDialogBinding((ConstraintLayout) rootView, phoneLogin, qqLogin, title,
          wxLogin);
    }
    // Runs only after a break; id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
