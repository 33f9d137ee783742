/*
 * Gives typed access to the camera capture screen: a CameraX PreviewView, a face detection overlay
 * drawn over it, and the buttons for capture, flash, close and switching camera. inflate builds
 * the tree from fragment_camera_x and passes the root to bind, which looks up sixteen children by
 * ID and then calls the constructor with them and the root. If any lookup fails, bind throws and
 * no binding exists, so code using the fields can rely on each being non-null. The binding holds
 * only final references; all behaviour for these views lives in the code that uses it.
 */
package com.lanmedor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.customview.CustomImageView;
import com.lanmedor.sdk.ui.customview.CustomLinearLayout;
import com.lanmedor.sdk.ui.customview.CustomTextView;
import com.lanmedor.sdk.ui.customview.FaceDetectionOverlayView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentCameraXBinding implements ViewBinding {
  /**
   * The layout root, narrowed to RelativeLayout in bind; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Several fields are camel-cased from underscore IDs: camera_container, frame_camera_switch,
   * frm_camera_capture, img_switch_camera and view_finder. Search the layout by those IDs, not by
   * the field names.
   */
  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final MaterialCardView cvCaptureButton;

  @NonNull
  public final FrameLayout flCapture;

  @NonNull
  public final FrameLayout frameCameraSwitch;

  @NonNull
  public final FrameLayout frmCameraCapture;

  @NonNull
  public final CustomImageView imgSwitchBg;

  @NonNull
  public final CustomImageView imgSwitchCamera;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivFlash;

  @NonNull
  public final CustomLinearLayout llSwitchCamera;

  /**
   * Typed as FaceDetectionOverlayView, so the element with ID overlay must be of that class or
   * bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final FaceDetectionOverlayView overlay;

  @NonNull
  public final RelativeLayout rlBottomButtons;

  @NonNull
  public final RelativeLayout rlButtonsLayout;

  @NonNull
  public final CustomTextView tvInfo;

  /**
   * The CameraX PreviewView found under ID view_finder.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewFlash;

  /**
   * Stores every reference as given, in the same order bind passes them; no check runs here.
   */
  public FragmentCameraXBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cameraContainer, @NonNull MaterialCardView cvCaptureButton,
      @NonNull FrameLayout flCapture, @NonNull FrameLayout frameCameraSwitch,
      @NonNull FrameLayout frmCameraCapture, @NonNull CustomImageView imgSwitchBg,
      @NonNull CustomImageView imgSwitchCamera, @NonNull CustomImageView ivClose,
      @NonNull CustomImageView ivFlash, @NonNull CustomLinearLayout llSwitchCamera,
      @NonNull FaceDetectionOverlayView overlay, @NonNull RelativeLayout rlBottomButtons,
      @NonNull RelativeLayout rlButtonsLayout, @NonNull CustomTextView tvInfo,
      @NonNull PreviewView viewFinder, @NonNull View viewFlash) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cvCaptureButton = cvCaptureButton;
    this.flCapture = flCapture;
    this.frameCameraSwitch = frameCameraSwitch;
    this.frmCameraCapture = frmCameraCapture;
    this.imgSwitchBg = imgSwitchBg;
    this.imgSwitchCamera = imgSwitchCamera;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llSwitchCamera = llSwitchCamera;
    this.overlay = overlay;
    this.rlBottomButtons = rlBottomButtons;
    this.rlButtonsLayout = rlButtonsLayout;
    this.tvInfo = tvInfo;
    this.viewFinder = viewFinder;
    this.viewFlash = viewFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the new root, then attaches it below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_camera_x, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraXBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      // The sixteen lookups run in this fixed order; the first null ends the labeled block, so
      // later IDs are never looked up.
      id = R.id.camera_container;
      ConstraintLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cvCaptureButton;
      MaterialCardView cvCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cvCaptureButton == null) {
        break missingId;
      }

      id = R.id.flCapture;
      FrameLayout flCapture = ViewBindings.findChildViewById(rootView, id);
      if (flCapture == null) {
        break missingId;
      }

      id = R.id.frame_camera_switch;
      FrameLayout frameCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frameCameraSwitch == null) {
        break missingId;
      }

      id = R.id.frm_camera_capture;
      FrameLayout frmCameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (frmCameraCapture == null) {
        break missingId;
      }

      id = R.id.imgSwitchBg;
      CustomImageView imgSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchBg == null) {
        break missingId;
      }

      id = R.id.img_switch_camera;
      CustomImageView imgSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivClose;
      CustomImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      CustomImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.llSwitchCamera;
      CustomLinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.overlay;
      FaceDetectionOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rlBottomButtons;
      RelativeLayout rlBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomButtons == null) {
        break missingId;
      }

      id = R.id.rlButtonsLayout;
      RelativeLayout rlButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonsLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      CustomTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.viewFlash;
      View viewFlash = ViewBindings.findChildViewById(rootView, id);
      if (viewFlash == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root itself must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new FragmentCameraXBinding((RelativeLayout) rootView, cameraContainer, cvCaptureButton,
          flCapture, frameCameraSwitch, frmCameraCapture, imgSwitchBg, imgSwitchCamera, ivClose,
          ivFlash, llSwitchCamera, overlay, rlBottomButtons, rlButtonsLayout, tvInfo, viewFinder,
          viewFlash);
    }
    // For example, if camera_container is found but cvCaptureButton is not, id holds
    // R.id.cvCaptureButton and the message names that ID in package:id/cvCaptureButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
