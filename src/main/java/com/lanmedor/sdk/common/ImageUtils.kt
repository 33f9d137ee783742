/*
 * Loads, rotates and saves bitmaps. handleSamplingAndRotationBitmap reads the image bounds first,
 * picks a power-of-two sample size, decodes, and then turns the image upright through
 * rotateImageIfRequired. saveImage writes the result as JPEG into the app cache.
 */
package com.lanmedor.sdk.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    private const val MAX_SIZE = 1024

    /** Decodes the picture at uri, sampled down to about 1024 px, and turns it upright by the EXIF of path. */
    @JvmStatic
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri?, path: String): Bitmap? {
        if (uri == null) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        var sample = 1
        // Doubles sample while halving once more would still leave a side of 1024 or more. For
        // 4000x3000, sample 1 gives 4000/2=2000 and becomes 2; then 4000/4=1000 and 3000/4=750 are
        // both under 1024, so the decode is about 2000x1500. Failed bounds leave outWidth at -1,
        // so sample stays 1.
        while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) sample *= 2
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
        // The stream is reopened because the bounds pass used up the first one.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        // Orientation is read from the file at path, not from uri, so both must refer to the same
        // picture.
        val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return rotateImageIfRequired(bitmap, orientation)
    }

    /** Writes the bitmap as JPEG (".jpg" added to a name without extension) into the cache and returns its path. */
    @JvmStatic
    fun saveImage(bitmap: Bitmap?, name: String, context: Context?): String {
        val dir = File(context?.cacheDir, "images")
        dir.mkdirs()
        // A name with a dot keeps its own extension, but the content is always JPEG at quality 90;
        // an existing file of that name is overwritten.
        val file = File(dir, if (name.contains('.')) name else "$name.jpg")
        FileOutputStream(file).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    @JvmStatic
    fun rotateImageIfRequired(bitmap: Bitmap, exifOrientation: Int): Bitmap {
        // Only the three plain rotations are handled; any other EXIF value, mirrored ones
        // included, returns the input bitmap itself.
        val degrees = when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
