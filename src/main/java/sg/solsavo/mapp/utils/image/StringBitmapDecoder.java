/*
 * Package-private class that implements d_2 for String and Bitmap and declares no members of its
 * own.
 */
package sg.solsavo.mapp.utils.image;

import android.graphics.Bitmap;

import com.bumptech.glide.h.d_2;

class StringBitmapDecoder implements d_2<String, Bitmap> {
}
