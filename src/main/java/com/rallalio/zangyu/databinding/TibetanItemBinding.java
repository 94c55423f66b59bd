/*
 * Binds the three ImageViews and two TextViews of the tibetan_item layout to typed fields. Both
 * inflate overloads end in bind, which finds each child by ID and throws if any is missing.
 * Otherwise bind passes the checked views to the private constructor, and getRoot then returns the
 * enclosing ConstraintLayout.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

public final class TibetanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor, so every argument has already passed a null check.
   */
  private TibetanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyImg,
      @NonNull ImageView imgCollect, @NonNull ImageView imgPlay, @NonNull TextView text1,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.copyImg = copyImg;
    this.imgCollect = imgCollect;
    this.imgPlay = imgPlay;
    this.text1 = text1;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TibetanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TibetanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the layout root; passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.tibetan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TibetanItemBinding bind(@NonNull View rootView) {
    int id;
    // copyImg is checked first; if it is absent, the later lookups never run and the error names
    // copyImg.
    missingId: {
      id = R.id.copyImg;
      ImageView copyImg = rootView.findViewById(id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new TibetanItemBinding((ConstraintLayout) rootView, copyImg, imgCollect, imgPlay,
          text1, titleTv);
    }
    // id is the last ID assigned before the break, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
