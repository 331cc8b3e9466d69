/*
 * Prepares photos for storage: compress decodes an image file into a Bitmap, makes it gray when
 * Constants.GRAYSCALE_ONLY is set, scales it to fit Constants.PHOTO_MAX_WIDTH by PHOTO_MAX_HEIGHT,
 * and rewrites the same file as JPEG at Constants.PHOTO_IMAGE_QUALITY through File.writeToFile.
 * toBase64 separately turns a Bitmap into PNG bytes encoded as Base64 text.
 */
package br.com.lanrivel.cegonheiro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Base64;

import br.com.lanrivel.cegonheiro.config.Constants;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Image {

    /**
     * Compress the image in place.
     * @param file File.
     * @return true on success.
     */
    public static boolean compress(java.io.File file) {
        // Every failure is caught and reported as false, including a file that decodes to null and
        // then throws in the resize or grayscale step.
        try {
            Bitmap inputBitmap = Image.getBitmap(file);
            Bitmap resizedImage = Image.resizeToMaxDimensions(
                Constants.GRAYSCALE_ONLY ? Image.toGrayscale(inputBitmap) : inputBitmap,
                Constants.PHOTO_MAX_WIDTH,
                Constants.PHOTO_MAX_HEIGHT
            );

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            resizedImage.compress(Bitmap.CompressFormat.JPEG, Constants.PHOTO_IMAGE_QUALITY, stream);
            // The file is opened for writing only after the JPEG bytes exist in memory, so a
            // failure before this point leaves the original file untouched.
            File.writeToFile(file.getAbsolutePath(), stream);

            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap getBitmap(java.io.File file) throws FileNotFoundException {
        InputStream inputStream = File.getInputStream(file);

        try {
            // decodeStream returns null for data it cannot decode instead of throwing.
            return BitmapFactory.decodeStream(inputStream);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {}
        }
    }

    /**
     * Method to transform an image into grayscale.
     * @param inputBitmap Bitmap.
     * @return Bitmap (grayscale).
     */
    public static Bitmap toGrayscale(Bitmap inputBitmap) {
        int width, height;

        height = inputBitmap.getHeight();
        width = inputBitmap.getWidth();

        // RGB_565 has no alpha channel and stores 16 bits per pixel, half the memory of ARGB_8888.
        Bitmap bitmapGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmapGrayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();

        // Saturation 0 turns the matrix into a brightness weighting, so each pixel is drawn as a
        // shade of gray.
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(f);
        c.drawBitmap(inputBitmap, 0, 0, paint);

        return bitmapGrayscale;
    }

    /**
     * Resize an image, respecting the max dimensions.
     * @param inputBitmap Bitmap.
     * @param maxWidth Int.
     * @param maxHeight Int.
     * @return Bitmap.
     */
    public static Bitmap resizeToMaxDimensions(Bitmap inputBitmap, int maxWidth, int maxHeight) {
        int outWidth;
        int outHeight;
        int inWidth = inputBitmap.getWidth();
        int inHeight = inputBitmap.getHeight();

        // Width is fitted first, keeping the aspect ratio; with limits 1024 by 768, a 2000x1500
        // input becomes 1024 by round(1500 * 1024 / 2000) = 768, which also fits the height.
        if(inWidth > maxWidth){
            outWidth = maxWidth;
            outHeight = Math.round(inHeight * ((float) maxWidth / inWidth));
        }
        else {
            outWidth = inWidth;
            outHeight = inHeight;
        }

        // Height is then fitted from the original size; with the same limits, a 1000x2000 input
        // passes the width step but 2000 > 768, giving round(1000 * 768 / 2000) = 384 by 768.
        // Images within both limits keep their size and are never enlarged.
        if(outHeight > maxHeight){
            outWidth = Math.round(inWidth * ((float) maxHeight / inHeight));
            outHeight = maxHeight;
        }

        System.out.println("Image::resizeToMaxDimensions() " + outWidth + "x" + outHeight);

        // filter false uses nearest-neighbor sampling, which is faster but can leave jagged edges
        // when shrinking.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(inputBitmap, outWidth, outHeight, false);

        return resizedBitmap;
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // Base64.DEFAULT breaks the output into lines of 76 characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
