package com.ixviren.ticketspice

import android.graphics.Bitmap
import android.graphics.Matrix

// Returns the bitmap rotated clockwise by the given degrees.
fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees.toFloat())
    // For 90 or 270 degrees the result's width and height are swapped.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
