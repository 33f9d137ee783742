/*
 * Wraps the activity_edit_community layout so an edit-community screen can reach its views as
 * typed fields instead of calling findViewById. inflate builds the view tree from the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up every required child
 * by ID, casting each one to its field's type, and passes them all to the constructor. The object
 * holds only final references that are set once, so it keeps no state beyond the views themselves.
 * A missing child makes bind throw with that child's resource name, and a root of another type
 * makes its cast fail.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomCardView;
import com.lanmedor.sdk.ui.customview.CustomDpView;
import com.lanmedor.sdk.ui.customview.CustomImageView;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;
import com.lanmedor.sdk.ui.customview.CustomTextView;

/** Holds the views of activity_edit_community. */
public final class ActivityEditCommunityBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind fills it by casting the view it was given, so
   * that view must itself be a CustomLinearLayout.
   */
  @NonNull
  public final CustomLinearLayout rootView;

  /**
   * Like every field below, it is non-null and assigned once in the constructor; bind only reaches
   * the constructor after each of them has been found.
   */
  @NonNull
  public final CustomCardView cardEditBanner;

  /**
   * The image fields from here to ivTwitter are looked up before any layout field, so a missing
   * image view is reported even if layouts are missing too.
   */
  @NonNull
  public final CustomImageView ivBack;

  @NonNull
  public final CustomImageView ivBanner;

  @NonNull
  public final CustomImageView ivBrandLogo;

  @NonNull
  public final CustomImageView ivCustomUrl;

  @NonNull
  public final CustomImageView ivDiscord;

  @NonNull
  public final CustomImageView ivInstagram;

  @NonNull
  public final CustomImageView ivLinkedIn;

  @NonNull
  public final CustomImageView ivReddit;

  @NonNull
  public final CustomImageView ivTwitter;

  @NonNull
  public final CustomLinearLayout llBrand;

  @NonNull
  public final CustomLinearLayout llCategories;

  @NonNull
  public final CustomLinearLayout llCommunityGuideLine;

  @NonNull
  public final CustomLinearLayout llCommunityType;

  @NonNull
  public final CustomLinearLayout llDeletCommunity;

  @NonNull
  public final CustomLinearLayout llDescription;

  @NonNull
  public final CustomLinearLayout llDisplayName;

  /**
   * Declared as CustomDpView, unlike the other ll fields; bind looks it up with that type, so a
   * view of another type under this ID fails the cast.
   */
  @NonNull
  public final CustomDpView llDp;

  @NonNull
  public final CustomLinearLayout llLinks;

  @NonNull
  public final CustomLinearLayout llModerators;

  @NonNull
  public final CustomLinearLayout llUploadBanner;

  @NonNull
  public final CustomLinearLayout llWelcomeLoop;

  @NonNull
  public final CustomLinearLayout llWhoCanCreateLoops;

  /**
   * A plain RelativeLayout, so any RelativeLayout, including a subclass, satisfies the lookup.
   */
  @NonNull
  public final RelativeLayout rlCommunityDp;

  /**
   * The text fields from here on are looked up last, after rlCommunityDp.
   */
  @NonNull
  public final CustomTextView tvActionTitle;

  @NonNull
  public final CustomTextView tvBrandName;

  @NonNull
  public final CustomTextView tvCategories;

  @NonNull
  public final CustomTextView tvCommunityType;

  @NonNull
  public final CustomTextView tvDeleteCommunity;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvDisplayName;

  @NonNull
  public final CustomTextView tvHandle;

  @NonNull
  public final CustomTextView tvOptionTitle;

  /**
   * Stores the views exactly as given and performs no lookups or checks of its own, so any caller
   * other than bind must supply matching views itself.
   */
  public ActivityEditCommunityBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomCardView cardEditBanner,
      @NonNull CustomImageView ivBack,
      @NonNull CustomImageView ivBanner,
      @NonNull CustomImageView ivBrandLogo,
      @NonNull CustomImageView ivCustomUrl,
      @NonNull CustomImageView ivDiscord,
      @NonNull CustomImageView ivInstagram,
      @NonNull CustomImageView ivLinkedIn,
      @NonNull CustomImageView ivReddit,
      @NonNull CustomImageView ivTwitter,
      @NonNull CustomLinearLayout llBrand,
      @NonNull CustomLinearLayout llCategories,
      @NonNull CustomLinearLayout llCommunityGuideLine,
      @NonNull CustomLinearLayout llCommunityType,
      @NonNull CustomLinearLayout llDeletCommunity,
      @NonNull CustomLinearLayout llDescription,
      @NonNull CustomLinearLayout llDisplayName,
      @NonNull CustomDpView llDp,
      @NonNull CustomLinearLayout llLinks,
      @NonNull CustomLinearLayout llModerators,
      @NonNull CustomLinearLayout llUploadBanner,
      @NonNull CustomLinearLayout llWelcomeLoop,
      @NonNull CustomLinearLayout llWhoCanCreateLoops,
      @NonNull RelativeLayout rlCommunityDp,
      @NonNull CustomTextView tvActionTitle,
      @NonNull CustomTextView tvBrandName,
      @NonNull CustomTextView tvCategories,
      @NonNull CustomTextView tvCommunityType,
      @NonNull CustomTextView tvDeleteCommunity,
      @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvDisplayName,
      @NonNull CustomTextView tvHandle,
      @NonNull CustomTextView tvOptionTitle) {
    this.rootView = rootView;
    this.cardEditBanner = cardEditBanner;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivBrandLogo = ivBrandLogo;
    this.ivCustomUrl = ivCustomUrl;
    this.ivDiscord = ivDiscord;
    this.ivInstagram = ivInstagram;
    this.ivLinkedIn = ivLinkedIn;
    this.ivReddit = ivReddit;
    this.ivTwitter = ivTwitter;
    this.llBrand = llBrand;
    this.llCategories = llCategories;
    this.llCommunityGuideLine = llCommunityGuideLine;
    this.llCommunityType = llCommunityType;
    this.llDeletCommunity = llDeletCommunity;
    this.llDescription = llDescription;
    this.llDisplayName = llDisplayName;
    this.llDp = llDp;
    this.llLinks = llLinks;
    this.llModerators = llModerators;
    this.llUploadBanner = llUploadBanner;
    this.llWelcomeLoop = llWelcomeLoop;
    this.llWhoCanCreateLoops = llWhoCanCreateLoops;
    this.rlCommunityDp = rlCommunityDp;
    this.tvActionTitle = tvActionTitle;
    this.tvBrandName = tvBrandName;
    this.tvCategories = tvCategories;
    this.tvCommunityType = tvCommunityType;
    this.tvDeleteCommunity = tvDeleteCommunity;
    this.tvDescription = tvDescription;
    this.tvDisplayName = tvDisplayName;
    this.tvHandle = tvHandle;
    this.tvOptionTitle = tvOptionTitle;
  }

  /**
   * Returns the stored root with its declared CustomLinearLayout type, which is narrower than the
   * View that ViewBinding requires.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityEditCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityEditCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand so that the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required child.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs, such as one inflated elsewhere; the
   * lookups search the views under rootView, and rootView itself must be a CustomLinearLayout for
   * the final cast.
   */
  @NonNull
  public static ActivityEditCommunityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the ID just tried.
    // The only way out without a break is the return, so reaching the code after the block always
    // means a view was missing.
    missingId: {
      id = R.id.cardEditBanner;
      CustomCardView cardEditBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardEditBanner == null) {
        break missingId;
      }

      // Example: if ivBack and llLinks are both absent, the break happens here with id =
      // R.id.ivBack. llLinks is never searched, and only ivBack is named.
      id = R.id.ivBack;
      CustomImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBrandLogo;
      CustomImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivCustomUrl;
      CustomImageView ivCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomUrl == null) {
        break missingId;
      }

      id = R.id.ivDiscord;
      CustomImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      CustomImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLinkedIn;
      CustomImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedIn == null) {
        break missingId;
      }

      id = R.id.ivReddit;
      CustomImageView ivReddit = ViewBindings.findChildViewById(rootView, id);
      if (ivReddit == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      CustomImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.llBrand;
      CustomLinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llCategories;
      CustomLinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.llCommunityGuideLine;
      CustomLinearLayout llCommunityGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityGuideLine == null) {
        break missingId;
      }

      id = R.id.llCommunityType;
      CustomLinearLayout llCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityType == null) {
        break missingId;
      }

      id = R.id.llDeletCommunity;
      CustomLinearLayout llDeletCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llDeletCommunity == null) {
        break missingId;
      }

      id = R.id.llDescription;
      CustomLinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llDisplayName;
      CustomLinearLayout llDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayName == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to a CustomDpView casts it; a view
      // of another type under this ID throws ClassCastException here rather than the missing-view
      // exception.
      id = R.id.llDp;
      CustomDpView llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.llLinks;
      CustomLinearLayout llLinks = ViewBindings.findChildViewById(rootView, id);
      if (llLinks == null) {
        break missingId;
      }

      id = R.id.llModerators;
      CustomLinearLayout llModerators = ViewBindings.findChildViewById(rootView, id);
      if (llModerators == null) {
        break missingId;
      }

      id = R.id.llUploadBanner;
      CustomLinearLayout llUploadBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUploadBanner == null) {
        break missingId;
      }

      id = R.id.llWelcomeLoop;
      CustomLinearLayout llWelcomeLoop = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeLoop == null) {
        break missingId;
      }

      id = R.id.llWhoCanCreateLoops;
      CustomLinearLayout llWhoCanCreateLoops = ViewBindings.findChildViewById(rootView, id);
      if (llWhoCanCreateLoops == null) {
        break missingId;
      }

      id = R.id.rlCommunityDp;
      RelativeLayout rlCommunityDp = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunityDp == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      CustomTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      CustomTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      CustomTextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvCommunityType;
      CustomTextView tvCommunityType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityType == null) {
        break missingId;
      }

      id = R.id.tvDeleteCommunity;
      CustomTextView tvDeleteCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCommunity == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      CustomTextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvHandle;
      CustomTextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      CustomTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so their order must follow the
      // constructor's parameter list; the compiler cannot catch two swapped CustomTextView
      // arguments.
      return new ActivityEditCommunityBinding((CustomLinearLayout) rootView, cardEditBanner,
          ivBack, ivBanner, ivBrandLogo, ivCustomUrl, ivDiscord, ivInstagram, ivLinkedIn, ivReddit,
          ivTwitter, llBrand, llCategories, llCommunityGuideLine, llCommunityType, llDeletCommunity,
          llDescription, llDisplayName, llDp, llLinks, llModerators, llUploadBanner, llWelcomeLoop,
          llWhoCanCreateLoops, rlCommunityDp, tvActionTitle, tvBrandName, tvCategories,
          tvCommunityType, tvDeleteCommunity, tvDescription, tvDisplayName, tvHandle, tvOptionTitle);
    }
    // Turns the numeric ID into its full resource name, such as one ending in ":id/ivBack", so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the message carries the resource name, a layout that drops or renames any of these
    // IDs fails here on the first bind, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
