// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode) core.ScanBoxView, written from the app's callers.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/** The scan frame drawn over the camera picture, with a tip text above or below it. */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";
    private boolean tipTextBelowRect;
    private boolean isBarcode;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setQRCodeTipText(String text) {
        tipText = text;
        invalidate();
    }

    public void setTipTextBelowRect(boolean below) {
        tipTextBelowRect = below;
        invalidate();
    }

    public boolean getIsBarcode() {
        return isBarcode;
    }

    /** A barcode frame is wide and low; a QR code frame is square. */
    public void setIsBarcode(boolean barcode) {
        isBarcode = barcode;
        invalidate();
    }

    /** The frame, in this view's pixels. */
    public Rect getFramingRect() {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int height = isBarcode ? side / 2 : side;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + side, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        if (tipText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14f * getResources().getDisplayMetrics().density);
            float y = tipTextBelowRect ? frame.bottom + paint.getTextSize() * 1.5f : frame.top - paint.getTextSize();
            canvas.drawText(tipText, getWidth() / 2f, y, paint);
        }
    }
}
