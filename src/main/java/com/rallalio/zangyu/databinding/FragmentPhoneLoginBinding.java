/*
 * Holds direct references to the views of the phone login layout so that callers use typed fields
 * instead of repeated ID lookups. A caller can inflate the layout through one of the inflate
 * overloads, which hand the new root to bind. A caller can also pass an already inflated view
 * straight to bind. bind resolves each required child by ID and either builds the instance through
 * the private constructor or throws if any child is absent, so every public field is non-null once
 * an instance exists; getRoot exposes the outermost ConstraintLayout for placing on a screen.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLoginTv;

  @NonNull
  public final ImageView agreeCheck;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ConstraintLayout getCodeLayout;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView phoneIconImg;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userTipsTv;

  @NonNull
  public final ImageView yzmIcon;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragmentPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLoginTv, @NonNull ImageView agreeCheck, @NonNull EditText codeEdit,
      @NonNull ConstraintLayout getCodeLayout, @NonNull TextView getCodeTv,
      @NonNull ImageView imgIcon, @NonNull TextView loginTv, @NonNull EditText phoneEdit,
      @NonNull ImageView phoneIconImg, @NonNull ConstraintLayout phoneLayout,
      @NonNull LinearLayout userAgreementLayout, @NonNull TextView userTipsTv,
      @NonNull ImageView yzmIcon) {
    this.rootView = rootView;
    this.accountLoginTv = accountLoginTv;
    this.agreeCheck = agreeCheck;
    this.codeEdit = codeEdit;
    this.getCodeLayout = getCodeLayout;
    this.getCodeTv = getCodeTv;
    this.imgIcon = imgIcon;
    this.loginTv = loginTv;
    this.phoneEdit = phoneEdit;
    this.phoneIconImg = phoneIconImg;
    this.phoneLayout = phoneLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.userTipsTv = userTipsTv;
    this.yzmIcon = yzmIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the layout's own root
    // rather than parent; a parent, when present, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the one that
    // was not found.
    int id;
    // Each lookup below breaks out of this labeled block on the first null and skips the
    // constructor call; the order of lookups decides which missing view is reported when several
    // are absent.
    missingId: {
      id = R.id.accountLoginTv;
      // findViewById searches rootView and its descendants, so the views may sit at any depth.
      TextView accountLoginTv = rootView.findViewById(id);
      if (accountLoginTv == null) {
        break missingId;
      }

      id = R.id.agreeCheck;
      ImageView agreeCheck = rootView.findViewById(id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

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

      id = R.id.phoneEdit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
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

      id = R.id.userTipsTv;
      TextView userTipsTv = rootView.findViewById(id);
      if (userTipsTv == null) {
        break missingId;
      }

      id = R.id.yzmIcon;
      ImageView yzmIcon = rootView.findViewById(id);
      if (yzmIcon == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded here, but the cast still requires the bound root
      // itself to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, accountLoginTv, agreeCheck,
          codeEdit, getCodeLayout, getCodeTv, imgIcon, loginTv, phoneEdit, phoneIconImg,
          phoneLayout, userAgreementLayout, userTipsTv, yzmIcon);
    }
    // For example, if codeEdit is absent, id still holds R.id.codeEdit and the message ends with
    // the resource name part "id/codeEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
