/*
 * Gives typed access to the views of the birthdate-editing layout. inflate builds the view tree
 * and passes its root to bind, which finds each required child by ID and hands all of them to the
 * constructor, so every field is set once and is never null. If any child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomImageView;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;
import com.lanmedor.sdk.ui.customview.CustomTextView;

public final class ActivityEditBirthdateBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout dobTextLL;

  @NonNull
  public final CustomTextView etDDDate;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomTextView tvSave;

  public ActivityEditBirthdateBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout dobTextLL, @NonNull CustomTextView etDDDate,
      @NonNull CustomImageView ivBack, @NonNull CustomTextView tvSave) {
    this.rootView = rootView;
    this.dobTextLL = dobTextLL;
    this.etDDDate = etDDDate;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself below, so parent only
    // supplies layout params here. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_edit_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBirthdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dobTextLL;
      CustomLinearLayout dobTextLL = ViewBindings.findChildViewById(rootView, id);
      if (dobTextLL == null) {
        break missingId;
      }

      id = R.id.etDDDate;
      CustomTextView etDDDate = ViewBindings.findChildViewById(rootView, id);
      if (etDDDate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The layout root must be a CustomLinearLayout; any other root type throws
      // ClassCastException here rather than the missing-ID exception.
      return new ActivityEditBirthdateBinding((CustomLinearLayout) rootView, dobTextLL, etDDDate,
          ivBack, tvSave);
    }
    // id still holds the ID whose lookup failed. For example, if dobTextLL is found but etDDDate
    // is not, id is R.id.etDDDate, and getResourceName turns it into a name of the form
    // package:id/etDDDate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
