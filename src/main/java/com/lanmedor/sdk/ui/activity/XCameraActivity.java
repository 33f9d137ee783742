/*
 * Chooses its first screen from the intent. A gallery Uri goes straight to the face preview.
 * Otherwise the camera fragment opens once the CAMERA permission is held; the permission is
 * requested first if needed, and a denial closes the activity. Both fragments are swapped into one
 * container, and the capture state (Uri, bitmap, lens, upload flag) lives here behind public
 * accessors so it outlasts each swap. Every back press goes through backManage.
 */
package com.lanmedor.sdk.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanmedor.sdk.R;
import com.lanmedor.sdk.ui.fragment.CameraXFragment;
import com.lanmedor.sdk.ui.fragment.FacePreviewFragment;

/**
 * Takes a face photo with the camera, or uses the gallery image in EXTRA_IMAGE_URI, and uploads it as
 * the avatar's face. Answers RESULT_OK once uploaded.
 */
public class XCameraActivity extends AppCompatActivity {
  /**
   * Intent key whose Parcelable Uri, when present, marks the image as coming from the gallery.
   */
  public static final String EXTRA_IMAGE_URI = "image_uri";
  private static final int CAMERA_PERMISSION_REQUEST = 101;

  private Uri capturedImageUri;
  private Bitmap capturedImageBitmap;
  private boolean fromGallery;
  private boolean capturedImageFromFrontLens;
  /**
   * While true, back presses do nothing.
   */
  private boolean uploadInProgress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_x_camera);
    // Enabled from the start and tied to this activity's lifecycle, so it takes every back press.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        backManage();
      }
    });
    capturedImageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
    fromGallery = capturedImageUri != null;
    if (fromGallery) {
      goToPreviewFragment();
    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      showCameraFragment();
    } else {
      // The answer arrives in onRequestPermissionsResult with this request code; answers for other
      // codes are ignored there.
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
          CAMERA_PERMISSION_REQUEST);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != CAMERA_PERMISSION_REQUEST) {
      return;
    }
    // An empty grantResults, as from an interrupted request, counts as a denial and closes the
    // activity.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      showCameraFragment();
    } else {
      closeActivity();
    }
  }

  private void showFragment(Fragment fragment) {
    // replace keeps a single fragment in the container, and nothing is added to the back stack, so
    // backManage alone decides where back leads.
    getSupportFragmentManager().beginTransaction().replace(R.id.xCameraContainer, fragment)
        .commit();
  }

  private void showCameraFragment() {
    // Dropped so a bitmap from an earlier capture is not kept when the camera reopens.
    capturedImageBitmap = null;
    showFragment(new CameraXFragment());
  }

  public void goToPreviewFragment() {
    showFragment(FacePreviewFragment.newInstance());
  }

  /** Back from the preview of a camera photo returns to the camera; otherwise closes. */
  public void backManage() {
    if (uploadInProgress) {
      return;
    }
    Fragment current = getSupportFragmentManager().findFragmentById(R.id.xCameraContainer);
    // Gallery previews close instead, and back from the camera fragment closes too.
    if (!fromGallery && current instanceof FacePreviewFragment) {
      showCameraFragment();
    } else {
      closeActivity();
    }
  }

  public void closeActivity() {
    // No result is set here, so a close by denial or back leaves the caller with RESULT_CANCELED
    // unless one was set earlier.
    finish();
  }

  public Uri getCapturedImageUri() {
    return capturedImageUri;
  }

  public Bitmap getCapturedImageBitmap() {
    return capturedImageBitmap;
  }

  public void setCapturedImageBitmap(Bitmap bitmap) {
    capturedImageBitmap = bitmap;
  }

  public boolean isFromGallery() {
    return fromGallery;
  }

  public boolean isCapturedImageFromFrontLens() {
    return capturedImageFromFrontLens;
  }

  public void setCapturedImageFromFrontLens(boolean frontLens) {
    capturedImageFromFrontLens = frontLens;
  }

  public void setUploadInProgress(boolean inProgress) {
    uploadInProgress = inProgress;
  }
}
