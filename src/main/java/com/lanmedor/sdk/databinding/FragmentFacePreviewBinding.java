/*
 * Wraps the fragment_face_preview layout in typed fields for a face-preview screen. inflate
 * creates the view tree, optionally adds it to a parent and passes the root to bind. bind finds
 * each child by ID in a fixed order and hands them to the constructor. The fields are final and
 * set once, so the binding holds no state other than the views. A root that is not a
 * RelativeLayout fails the cast in bind.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomImageView;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;
import com.lanmedor.sdk.ui.customview.CustomTextView;

/**
 * Binding for fragment_face_preview, rooted at a RelativeLayout with twelve required children. bind
 * fails on the first one absent.
 */
public final class FragmentFacePreviewBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind casts the given view to RelativeLayout to fill
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final CustomTextView btnCancel;
  @NonNull
  public final CustomTextView btnNext;
  @NonNull
  public final CustomTextView btnRetake;
  @NonNull
  public final CustomTextView btnTryAgain;
  @NonNull
  public final CustomTextView btnUploadAnotherPhoto;
  /**
   * An androidx ConstraintLayout; a view of another type under this ID makes bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clMain;
  @NonNull
  public final CustomImageView ivPreviewImage;
  @NonNull
  public final CustomLinearLayout llClose;
  /**
   * The three RelativeLayout children are looked up after llClose and before tvFailure, so if one
   * of them and tvFailure are both absent, the exception names the RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlFaceNotDetected;
  @NonNull
  public final RelativeLayout rlUploadFailure;
  @NonNull
  public final RelativeLayout rlUploading;
  @NonNull
  public final CustomTextView tvFailure;

  /**
   * Only stores the given views and checks nothing, so the caller must pass children of the same
   * tree.
   */
  public FragmentFacePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnNext,
      @NonNull CustomTextView btnRetake, @NonNull CustomTextView btnTryAgain,
      @NonNull CustomTextView btnUploadAnotherPhoto, @NonNull ConstraintLayout clMain,
      @NonNull CustomImageView ivPreviewImage, @NonNull CustomLinearLayout llClose,
      @NonNull RelativeLayout rlFaceNotDetected, @NonNull RelativeLayout rlUploadFailure,
      @NonNull RelativeLayout rlUploading, @NonNull CustomTextView tvFailure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnRetake = btnRetake;
    this.btnTryAgain = btnTryAgain;
    this.btnUploadAnotherPhoto = btnUploadAnotherPhoto;
    this.clMain = clMain;
    this.ivPreviewImage = ivPreviewImage;
    this.llClose = llClose;
    this.rlFaceNotDetected = rlFaceNotDetected;
    this.rlUploadFailure = rlUploadFailure;
    this.rlUploading = rlUploading;
    this.tvFailure = tvFailure;
  }

  /**
   * Typed as RelativeLayout, which is narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentFacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root; attaching by hand keeps
    // the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_face_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id still set to the ID just tried. Otherwise only the return
    // leaves the block, so the code after it runs only when a view was missing.
    missingId: {
      id = R.id.btnCancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: with btnCancel present and btnNext absent, id is R.id.btnNext at the break, and
      // btnRetake onward are never searched.
      id = R.id.btnNext;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      CustomTextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btnUploadAnotherPhoto;
      CustomTextView btnUploadAnotherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAnotherPhoto == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      CustomImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.llClose;
      CustomLinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.rlFaceNotDetected;
      RelativeLayout rlFaceNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceNotDetected == null) {
        break missingId;
      }

      id = R.id.rlUploadFailure;
      RelativeLayout rlUploadFailure = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadFailure == null) {
        break missingId;
      }

      id = R.id.rlUploading;
      RelativeLayout rlUploading = ViewBindings.findChildViewById(rootView, id);
      if (rlUploading == null) {
        break missingId;
      }

      id = R.id.tvFailure;
      CustomTextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (five CustomTextView buttons, three
      // RelativeLayouts), so their order must match the constructor.
      return new FragmentFacePreviewBinding((RelativeLayout) rootView, btnCancel, btnNext,
          btnRetake, btnTryAgain, btnUploadAnotherPhoto, clMain, ivPreviewImage, llClose,
          rlFaceNotDetected, rlUploadFailure, rlUploading, tvFailure);
    }
    // Converts the ID to its resource name, for example one ending in ":id/btnNext", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
