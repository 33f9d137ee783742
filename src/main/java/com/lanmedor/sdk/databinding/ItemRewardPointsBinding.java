/*
 * Wraps the reward-points list item, whose layout has no child bound by ID, so the binding carries
 * only its root.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;

public final class ItemRewardPointsBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  public ItemRewardPointsBinding(@NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard: a null root fails with the
    // message rootView instead of yielding an empty binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CustomLinearLayout or the cast throws ClassCastException.
    return new ItemRewardPointsBinding((CustomLinearLayout) rootView);
  }
}
