/*
 * Gives typed access to the profile communities screen: a coordinator, a back image, a page title,
 * a RecyclerView and SwipeRefreshLayout, a card, and several empty-state containers. inflate
 * builds the tree from activity_profile_communities and passes the root to bind, which looks up
 * nine children by ID and only then calls the constructor. The constructor is public too, so a
 * caller holding the views can build one directly without any lookup. Once built, the binding only
 * holds final references and never changes them.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomCardView;
import com.lanmedor.sdk.ui.customview.CustomImageView;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;
import com.lanmedor.sdk.ui.customview.CustomTextView;

public final class ActivityProfileCommunitiesBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to CustomLinearLayout; getRoot returns it as
   * the view to install.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorMainCommunities;

  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomLinearLayout llMyProfileEmptyScreen;

  /**
   * Declared as a CustomCardView, so code using it gets card methods, not CustomLinearLayout ones.
   */
  @NonNull
  public final CustomCardView llNewCommunity;

  @NonNull
  public final CustomLinearLayout llNoCommunity;

  @NonNull
  public final CustomLinearLayout llOtherProfileEmptyScreen;

  @NonNull
  public final RecyclerView rvCommunities;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCommunities;

  @NonNull
  public final CustomTextView tvPageTitle;

  public ActivityProfileCommunitiesBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorMainCommunities, @NonNull CustomImageView ivBack,
      @NonNull CustomLinearLayout llMyProfileEmptyScreen, @NonNull CustomCardView llNewCommunity,
      @NonNull CustomLinearLayout llNoCommunity,
      @NonNull CustomLinearLayout llOtherProfileEmptyScreen, @NonNull RecyclerView rvCommunities,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCommunities,
      @NonNull CustomTextView tvPageTitle) {
    this.rootView = rootView;
    this.coordinatorMainCommunities = coordinatorMainCommunities;
    this.ivBack = ivBack;
    this.llMyProfileEmptyScreen = llMyProfileEmptyScreen;
    this.llNewCommunity = llNewCommunity;
    this.llNoCommunity = llNoCommunity;
    this.llOtherProfileEmptyScreen = llOtherProfileEmptyScreen;
    this.rvCommunities = rvCommunities;
    this.swipeRefreshLayoutCommunities = swipeRefreshLayoutCommunities;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the new root itself; attaching through the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_profile_communities, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCommunitiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.coordinatorMainCommunities;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment:
      // an element with the right ID but another class throws ClassCastException, not the
      // missing-view exception.
      CoordinatorLayout coordinatorMainCommunities = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainCommunities == null) {
        break missingId;
      }

      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMyProfileEmptyScreen;
      CustomLinearLayout llMyProfileEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llMyProfileEmptyScreen == null) {
        break missingId;
      }

      id = R.id.llNewCommunity;
      CustomCardView llNewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNewCommunity == null) {
        break missingId;
      }

      id = R.id.llNoCommunity;
      CustomLinearLayout llNoCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llNoCommunity == null) {
        break missingId;
      }

      id = R.id.llOtherProfileEmptyScreen;
      CustomLinearLayout llOtherProfileEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtherProfileEmptyScreen == null) {
        break missingId;
      }

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCommunities;
      SwipeRefreshLayout swipeRefreshLayoutCommunities = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutCommunities == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      CustomTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The nine lookups have all succeeded by this point; the root itself must be a
      // CustomLinearLayout or the cast throws.
      return new ActivityProfileCommunitiesBinding((CustomLinearLayout) rootView,
          coordinatorMainCommunities, ivBack, llMyProfileEmptyScreen, llNewCommunity, llNoCommunity,
          llOtherProfileEmptyScreen, rvCommunities, swipeRefreshLayoutCommunities, tvPageTitle);
    }
    // Only the first failure is reported. If both rvCommunities and tvPageTitle are missing, the
    // block exits at rvCommunities, so the message names it and tvPageTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
