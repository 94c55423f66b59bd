/*
 * Binds the password login layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind, which looks up nine required children and returns an instance
 * only when all of them are found. Callers that inflate the layout elsewhere can call bind
 * directly with that root. The private constructor only stores the checked views, and getRoot
 * hands back the ConstraintLayout at the top of the tree.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

public final class FragmentPswLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the only view not looked up by ID, since bind receives it as its
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout getCodeLayout;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ImageView phoneIconImg;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final ImageView yzmIcon;

  @NonNull
  public final TextView yzmLoginTv;

  private FragmentPswLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout getCodeLayout, @NonNull TextView getCodeTv,
      @NonNull ImageView imgIcon, @NonNull TextView loginTv, @NonNull ImageView phoneIconImg,
      @NonNull ConstraintLayout phoneLayout, @NonNull LinearLayout userAgreementLayout,
      @NonNull ImageView yzmIcon, @NonNull TextView yzmLoginTv) {
    this.rootView = rootView;
    this.getCodeLayout = getCodeLayout;
    this.getCodeTv = getCodeTv;
    this.imgIcon = imgIcon;
    this.loginTv = loginTv;
    this.phoneIconImg = phoneIconImg;
    this.phoneLayout = phoneLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.yzmIcon = yzmIcon;
    this.yzmLoginTv = yzmLoginTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_psw_login, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPswLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here to the error path with id left at the failing view's ID;
    // reaching the return means all nine views were found.
    missingId: {
      id = R.id.getCodeLayout;
      ConstraintLayout getCodeLayout = rootView.findViewById(id);
      if (getCodeLayout == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = rootView.findViewById(id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneIconImg;
      ImageView phoneIconImg = rootView.findViewById(id);
      if (phoneIconImg == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.yzmIcon;
      ImageView yzmIcon = rootView.findViewById(id);
      if (yzmIcon == null) {
        break missingId;
      }

      id = R.id.yzmLoginTv;
      TextView yzmLoginTv = rootView.findViewById(id);
      if (yzmLoginTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentPswLoginBinding((ConstraintLayout) rootView, getCodeLayout, getCodeTv,
          imgIcon, loginTv, phoneIconImg, phoneLayout, userAgreementLayout, yzmIcon, yzmLoginTv);
    }
    // getResourceName turns the numeric ID into a readable name, such as one ending in
    // "id/loginTv" when loginTv is missing; this name is resolved only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
