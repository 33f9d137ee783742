/*
 * Wraps the inflated header_diagonal_toolbar root as a RelativeLayout; both inflate overloads
 * funnel into bind, which checks for null and casts.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbeza.testzapp.R;

/**
 * Binding for header_diagonal_toolbar, which exposes only its root and no child views.
 */
public final class HeaderDiagonalToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public HeaderDiagonalToolbarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new view itself, not the parent, so bind
    // gets the layout's root. The parent still supplies layout params, and the view is added
    // afterwards if asked.
    View root = inflater.inflate(R.layout.header_diagonal_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime; a null rootView would otherwise give a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new HeaderDiagonalToolbarBinding((RelativeLayout) rootView);
  }
}
