// Stands in for MediaPipe's BaseOptions (model and delegate of a task; the stand-in detector needs no model).
package com.google.mediapipe.tasks.core;

public class BaseOptions {
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    public Builder setModelAssetPath(String path) {
      return this;
    }

    public Builder setDelegate(Delegate delegate) {
      return this;
    }

    public BaseOptions build() {
      return new BaseOptions();
    }
  }
}
