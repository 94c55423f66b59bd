/*
 * Binds fragment_home to a typed object exposing one EditText and five TextViews. inflate creates
 * the tree and hands it to bind, which fetches each view by ID and builds the object only when all
 * six are found.
 */
package com.rallalio.zangyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.zangyu.R;

/** View binding for fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copy1;

  @NonNull
  public final TextView copy2;

  @NonNull
  public final EditText originEt;

  @NonNull
  public final TextView translateButton;

  @NonNull
  public final TextView translateResultTv;

  @NonNull
  public final TextView translateTv;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copy1,
      @NonNull TextView copy2, @NonNull EditText originEt, @NonNull TextView translateButton,
      @NonNull TextView translateResultTv, @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.copy1 = copy1;
    this.copy2 = copy2;
    this.originEt = originEt;
    this.translateButton = translateButton;
    this.translateResultTv = translateResultTv;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent, so the root's XML layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent still supplies
    // layout params; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first gap, so only the first missing view is
      // reported.
      id = R.id.copy1;
      TextView copy1 = rootView.findViewById(id);
      if (copy1 == null) {
        break missingId;
      }

      id = R.id.copy2;
      TextView copy2 = rootView.findViewById(id);
      if (copy2 == null) {
        break missingId;
      }

      id = R.id.originEt;
      // findViewById is generic, so a view of another type under this ID fails here with a
      // ClassCastException instead of at use.
      EditText originEt = rootView.findViewById(id);
      if (originEt == null) {
        break missingId;
      }

      id = R.id.translateButton;
      TextView translateButton = rootView.findViewById(id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.translateResultTv;
      TextView translateResultTv = rootView.findViewById(id);
      if (translateResultTv == null) {
        break missingId;
      }

      id = R.id.translateTv;
      TextView translateTv = rootView.findViewById(id);
      if (translateTv == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root must be a ConstraintLayout
      // for this cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, copy1, copy2, originEt,
          translateButton, translateResultTv, translateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown at bind time, so a layout missing a view fails when the screen is built, not
    // when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
