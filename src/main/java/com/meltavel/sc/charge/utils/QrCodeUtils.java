/*
 * Encodes a string with ZXing's QRCodeWriter and copies the resulting bit matrix into an ARGB
 * Bitmap.
 */
package com.meltavel.sc.charge.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes for payment links.
 */
public class QrCodeUtils {

    /**
     * A square black-on-white QR code of size x size pixels for content, or null when content is
     * empty; content that cannot be encoded throws.
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of one module is kept around the code; the UTF-8 hint lets non-ASCII content
        // such as Chinese text be encoded.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major copy where x is the column and y the row: with size 300 the array
                // holds 90,000 pixels, and point (5, 2) lands at index 2 * 300 + 5 = 605.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
