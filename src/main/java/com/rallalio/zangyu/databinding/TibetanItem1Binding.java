/*
 * Gives typed references to the views in the tibetan_item1 layout: a Barrier, two ImageViews and
 * seven TextViews under a root ConstraintLayout. inflate builds the tree and passes it to bind.
 * bind looks up the ten children in the order they are declared and constructs the instance only
 * when every one is found; otherwise it throws an error naming the first missing ID. The fields
 * are final and assigned once, so an instance always refers to the tree it was bound to.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

public final class TibetanItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper rather than a visible widget, yet bind still requires it to
   * be present by ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView titleTv;

  private TibetanItem1Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imgCollect, @NonNull ImageView imgPlay, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imgCollect = imgCollect;
    this.imgPlay = imgPlay;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TibetanItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TibetanItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tibetan_item1, parent, false);
    // Precondition: parent is non-null when attachToParent is true, otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root because inflate above was called with false.
    return bind(root);
  }

  @NonNull
  public static TibetanItem1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; if text3 is missing, id holds R.id.text3 when control leaves
    // the block, and text4 onward are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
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

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new TibetanItem1Binding((ConstraintLayout) rootView, barrier, imgCollect, imgPlay,
          text1, text2, text3, text4, text5, text6, titleTv);
    }
    // Produces a readable resource name for the failing ID, used only to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
