/*
 * A wheel picker for strings. A drag shifts offset, and once offset passes half an item spacing
 * the items list rotates end-to-front or front-to-end while selectedIndex stays put, so a new
 * entry lands in the centre slot. On release, a HandlerTask ticks every 10 ms and posts to
 * handler, which eases offset back to zero and then calls notifySelected. Each entry is sized and
 * faded by its distance from the centre through calculateScale. items is the caller's list,
 * rotated in place; originalItems keeps the order for mapping back to a position.
 */
package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerViewSQBJ extends View {
    public static final String TAG = "PickerView";
    public static final float SPEED = 2;//滑动速度
    /**
     * Spacing between entry centres is this times minTextSize, so 50 px text gives 140 px.
     */
    public static final float MARGIN_ALPHA = 2.8f;//条目间距倍数

    public float maxTextSize = 80;//选中
    public float minTextSize = 40;//非选中
    public float maxAlpha = 255;
    public float minAlpha = 120;
    public int viewWidth;
    public int viewHeight;
    public float lastY;
    public float offset = 0;
    /**
     * Index into the rotated items list, not into originalItems.
     */
    public int selectedIndex;
    public Timer timer;
    public Paint paint;
    public HandlerTask task;
    public List<String> items;
    public List<String> originalItems = new ArrayList<>();
    public int textColor = 0x333333;
    public boolean measured = false;
    public onSelectListener listener;
    public SelectedPostion selectedPostionListener;

    public void setSelectedPostion(SelectedPostion postionListener) {
        this.selectedPostionListener = postionListener;
    }

    public interface SelectedPostion {
        void onSelectPostion(int position);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerViewSQBJ(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    //松手后逐步把偏移归零
    public Handler handler = new Handler() {
        // Runs on the thread that built the view and is fed by HandlerTask. E.g. offset 65 steps
        // to 63, 61 … 1, then the next tick snaps it to 0.
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < SPEED) {
                offset = 0;
                // Only the first tick at zero reports, because ticks already queued after cancel
                // find task null and just redraw.
                if (task != null) {
                    task.cancel();
                    task = null;
                    notifySelected();
                }
            } else {
                offset = offset - offset / Math.abs(offset) * SPEED;//设置了一个速度，用于控制滚动的
            }
            invalidate();
        }
    };


    /**
     * The position is the first index in originalItems equal to the centred string, so duplicate
     * strings report the earliest one.
     */
    public final void notifySelected() {
        // A drag on an empty list still ends here, with nothing to report.
        if (items.size() < 1) {
            return;
        }
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
        if (selectedPostionListener != null) {
            int pos = originalItems.indexOf(items.get(selectedIndex));
            selectedPostionListener.onSelectPostion(pos);
            Log.e("Pos", "===" + pos + "=value" + items.get(selectedIndex));
        }
    }

    public final void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public PickerViewSQBJ(Context context) {
        super(context);
        init();
    }

    //绘制全部条目
    public final void drawItems(Canvas canvas) {
        // Scale reaches 0 at a quarter of the height from the centre; offset 0 gives scale 1,
        // which means the full maxTextSize and alpha 255.
        float scale = calculateScale(viewHeight / 4.0F, offset);//中间所谓大小，周边字体小
        //设置一个变化的字体大小，
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        //把中间条目画出来
        if (items != null && items.size() > 0) {
            // Out-of-range indexes, e.g. from the setters, are pulled to the nearest end here.
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        }

        //画上面的和下方的字
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);//上方的条目（从上往下，距离越来越大）
        }

        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);//下方的条目（从上往下，距离越来越大）

        }
    }

    /**
     * item is the distance in entries, and type is -1 for above or 1 for below. With spacing 140
     * and offset 20, the first entry below sits 160 px from the centre and the first above sits
     * 120 px.
     */
    public final void drawItem(Canvas canvas, int item, int type) {
        float y = MARGIN_ALPHA * minTextSize * item + type * offset;
        float scale = calculateScale(viewHeight / 4.0F, y);
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y2 = (float) (viewHeight / 2.0 + type * y);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y2 - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get((selectedIndex + type * item)), x, baseline, paint);
    }

    /**
     * Scale falls off with the square of deltaY / vertical and is floored at 0. With vertical 150,
     * deltaY 140 gives 0.13 (text about 56 px at alpha about 137), and deltaY 280 gives 0.
     */
    public final float calculateScale(float vertical, float deltaY) {
        float scale = (float) (1 - Math.pow(deltaY / vertical, 2));
        if (scale < 0)
            scale = 0;
        return scale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured)
            drawItems(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //选中字体为高度的1/6，非选中为其一半
        maxTextSize = viewHeight / 6.0F;
        minTextSize = (float) (maxTextSize / 2);
        measured = true;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease(event);
                break;
        }
        return true;
    }


    public final void onTouchDown(MotionEvent event) {
        // A new touch stops a running settle without notifying, and the drag resumes from the
        // current offset.
        if (task != null) {
            task.cancel();
            task = null;
        }
        lastY = event.getY();
    }

    public final void onTouchMove(MotionEvent event) {
        float move = event.getY() - lastY + offset;
        offset = move;
        // Past half a spacing, the list rotates and one spacing is taken off so the picture stays
        // continuous: with spacing 140, offset 75 becomes -65 and the former upper neighbour is
        // now centred.
        if (offset > MARGIN_ALPHA * minTextSize / 2) {
            rotateDown();//向上轮转设置
            offset -= MARGIN_ALPHA * minTextSize;
        } else if (offset < -MARGIN_ALPHA * minTextSize / 2) {
            rotateUp();//向下轮转设置
            offset += MARGIN_ALPHA * minTextSize;
        }
        lastY = event.getY();
        invalidate();
    }

    /**
     * 结论就是：头尾不断的删除插入，然后整个条目调整位置
     */
    public final void rotateDown() {
        // E.g. [A, B, C] becomes [C, A, B]; the guard makes this a no-op on an empty list.
        if (items.size() >= 1) {
            String item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        }
    }

    public final void rotateUp() {
        if (items.size() >= 1) {
            String item = items.get(0);
            items.remove(0);
            items.add(item);
        }
    }

    public final void onTouchRelease(MotionEvent event) {
        // A tap with no drag neither animates nor calls the listeners.
        if (Math.abs(offset) < 0.0001) {//等于0点几之类的都认为是归零了
            offset = 0;
            return;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new HandlerTask(handler);
        // No delay, then one tick every 10 ms until handler cancels the task.
        timer.schedule(task, 0, 10);
    }


    public void setData(List<String> items) {
        // The list is kept by reference and rotations change it; originalItems holds a copy in the
        // given order.
        this.items = items;
        originalItems.clear();
        originalItems.addAll(items);
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        // Only 0 and 1 rotate the list, so that items show above the chosen one; the index is then
        // looked up in the rotated list, and the item shown is originalItems.get(selected).
        if (selected == 0) {
            // With [A, B, C, D, E] in original order, selected 0 gives [D, E, A, B, C] with index
            // 2, and selected 1 gives [E, A, B, C, D], again with index 2. Larger values index the
            // list as it currently stands.
            for (int i = 0; i < 2; i++) {
                rotateDown();

            }
        }
        if (selected == 1) {
            rotateDown();

        }
        selectedIndex = selected < 2 && selected < items.size() ? items.indexOf(originalItems.get(selected)) : selected;
        invalidate();
    }

    public void setSelectedByQuality(int selected) {
        // Sets the index without rotating; drawItems clamps it to the list.
        selectedIndex = selected;
        invalidate();
    }


    public class HandlerTask extends TimerTask {
        public Handler handler;

        public HandlerTask(Handler handler) {
            this.handler = handler;

        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedNew(int selected) {
        selectedIndex = selected;
        invalidate();
    }
}
