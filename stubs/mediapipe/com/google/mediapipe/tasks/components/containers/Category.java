// Stands in for MediaPipe's Category (a detection's score).
package com.google.mediapipe.tasks.components.containers;

public class Category {
  private final float score;

  private Category(float score) {
    this.score = score;
  }

  public static Category create(float score, int index, String categoryName, String displayName) {
    return new Category(score);
  }

  public float score() {
    return score;
  }
}
