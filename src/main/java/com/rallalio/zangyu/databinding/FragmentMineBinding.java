/*
 * Binds fragment_mine to a typed object holding its root and seventeen views: seven LinearLayouts,
 * three ImageViews and seven TextViews. inflate creates the tree and passes it to bind. bind looks
 * up every view by ID in a fixed order and builds the object only when all are found, so each
 * public field can be used without a null check.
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

/** View binding for fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is public and final: the constructor sets it once and callers read it
   * directly.
   */
  @NonNull
  public final LinearLayout adRemoveLayout;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout tuiJianLayout;

  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView zhanghaozhuxiao;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has passed.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adRemoveLayout, @NonNull LinearLayout customerLayout,
      @NonNull ImageView imgSlide, @NonNull ImageView imgUserIcon, @NonNull TextView linkTv,
      @NonNull LinearLayout loginLayout, @NonNull TextView mTvExpiredTime,
      @NonNull LinearLayout privacyLayout, @NonNull LinearLayout tuiJianLayout,
      @NonNull ImageView tuiJianSlide, @NonNull TextView tvCustomerService,
      @NonNull TextView tvLoginOut, @NonNull TextView tvLoginState, @NonNull TextView tvVersion,
      @NonNull LinearLayout userAgreementLayout, @NonNull LinearLayout vipLayout,
      @NonNull TextView zhanghaozhuxiao) {
    this.rootView = rootView;
    this.adRemoveLayout = adRemoveLayout;
    this.customerLayout = customerLayout;
    this.imgSlide = imgSlide;
    this.imgUserIcon = imgUserIcon;
    this.linkTv = linkTv;
    this.loginLayout = loginLayout;
    this.mTvExpiredTime = mTvExpiredTime;
    this.privacyLayout = privacyLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvCustomerService = tvCustomerService;
    this.tvLoginOut = tvLoginOut;
    this.tvLoginState = tvLoginState;
    this.tvVersion = tvVersion;
    this.userAgreementLayout = userAgreementLayout;
    this.vipLayout = vipLayout;
    this.zhanghaozhuxiao = zhanghaozhuxiao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflater cannot turn the root's layout attributes into layout
    // params; callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflating and attaching apart. parent only shapes the layout params
    // here, and attachToParent alone decides whether addView runs, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the error path after it can still read the last
    // ID tried.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw.
    missingId: {
      // Views are looked up in alphabetical order of their IDs. A break at any step leaves the
      // later ones unchecked, so only the first missing view is reported.
      id = R.id.adRemoveLayout;
      LinearLayout adRemoveLayout = rootView.findViewById(id);
      if (adRemoveLayout == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      LinearLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      // The generic findViewById casts to ImageView on assignment, so a different view type under
      // this ID throws ClassCastException here instead of being reported as missing.
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = rootView.findViewById(id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = rootView.findViewById(id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianLayout;
      LinearLayout tuiJianLayout = rootView.findViewById(id);
      if (tuiJianLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvLoginState;
      TextView tvLoginState = rootView.findViewById(id);
      if (tvLoginState == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.zhanghaozhuxiao;
      TextView zhanghaozhuxiao = rootView.findViewById(id);
      if (zhanghaozhuxiao == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly, because several share a
      // type and a swap would still compile. The root is cast to ConstraintLayout, so a different
      // root type throws.
      return new FragmentMineBinding((ConstraintLayout) rootView, adRemoveLayout, customerLayout,
          imgSlide, imgUserIcon, linkTv, loginLayout, mTvExpiredTime, privacyLayout, tuiJianLayout,
          tuiJianSlide, tvCustomerService, tvLoginOut, tvLoginState, tvVersion,
          userAgreementLayout, vipLayout, zhanghaozhuxiao);
    }
    // getResourceName gives the package:type/name form of the ID, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, while the screen is built, stops a layout that lacks a view from surfacing
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
