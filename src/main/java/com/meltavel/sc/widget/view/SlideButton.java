/*
 * A slide-to-confirm control: this ViewGroup paints a background colour and centred text, and
 * covers them with a single SlideHandle child that is laid out shifted right by slideOffset
 * pixels. The handle's touch events set slideOffset from how far the finger has moved since it
 * went down, then ask for a new layout, and onLayout clamps the offset and moves the handle. On
 * release, finishSlide compares the offset with slideRatio of the width. Past it, the handle snaps
 * fully right and slideOver fires; otherwise it snaps back to zero and slideRestart fires.
 * Colours, sizes and texts are read from XML before initViews, because the handle copies them when
 * it is created.
 */
package com.meltavel.sc.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltavel.sc.R;

public class SlideButton extends ViewGroup {

    public int backgroundColor; // 整个布局的背景颜色

    public Drawable slideBackground; // SlideHandle的背景

    // SlideHandle部分    START
    public int handleTextSize; // SlideHandle中文字的大小
    public int handleColor; // SlideHandle中文字的颜色
    public int verticalPadding; // SlideHandle的上下padding间距
    /**
     * Raw screen X, not view-local X, so the drag distance is not thrown off by the handle itself
     * moving under the finger.
     */
    public float touchDownX = 0; // 当前手指按下时的横坐标
    // SlideHandle部分    END

    // 整个View部分    START
    public int textColor; // 整个布局中文字的颜色
    public int textSize; // 整个布局中文字的大小
    /**
     * Kept within 0 to 1 by the constructor; with width 400 and ratio 0.7 the release must come
     * past 280 px to count as finished.
     */
    public float slideRatio; // 滑动至右边出发点击事件的比例尺
    /**
     * Pixels the handle is pushed right; onLayout clamps it to 0 through the measured width.
     */
    public float slideOffset = 0; // 当前View的偏移量

    public Paint paint; // 画笔
    public Paint.FontMetrics fontMetrics; // 文字绘制时的fontMetrics

    public String backgroundText; //SlideHandle中滑动的文字
    public String text; // 布局中的文字

    public SlideListner listener; // 正确滑动结束或滑动重置监听器
    public SlideHandle handle; // SlideButton中的子View
    // 整个View部分    END

    public SlideButton(Context context) {
        super(context);
        // No attributes are read on this path, so sizes and colours stay 0 and slideRatio stays 0,
        // meaning any release with a positive offset counts as finished.
        initViews();
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are fetched by index into the R.styleable.SlideButton array (0 to 9), with
        // pixel or colour defaults where the XML leaves them out.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideButton, 0, 0);
        backgroundColor = ta.getColor(0, getResources().getColor(R.color.slide_bg));
        // A null drawable makes the handle fall back to a white background in initPaint.
        slideBackground = ta.getDrawable(1); // 在没有设置即为null
        textSize = ta.getDimensionPixelSize(8, 20);
        handleTextSize = ta.getDimensionPixelSize(5, 20);
        textColor = ta.getColor(7, Color.WHITE);
        handleColor = ta.getColor(4, Color.BLACK);
        text = ta.getString(6);
        backgroundText = ta.getString(3);
        slideRatio = ta.getFloat(9, 0.7f);
        verticalPadding = ta.getDimensionPixelSize(2, 0);

        if (slideRatio > 1) { // 比例尺的范围只能是0-1
            slideRatio = 1;
        } else if (slideRatio < 0) {
            slideRatio = 0;
        }

        // Must come after the attribute reads: the SlideHandle constructor copies slideBackground,
        // handleColor and handleTextSize at that moment.
        initViews();
    }

    public final void initViews() {
        setWillNotDraw(false); // 调用View的onDraw方法
        handle = new SlideHandle(getContext());
        paint = new Paint();
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER); // 居中显示文本
        // Metrics are taken once for textSize; the baseline in onDraw depends on them staying in
        // step with the paint.
        fontMetrics = paint.getFontMetrics();
        // The handle is child 0, which onMeasure relies on when it takes the child's size.
        addView(handle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1、主动调用onMeasure
        // 2、实现onMeasure方法，手动调用measureChild
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        SlideHandle child = (SlideHandle) getChildAt(0);
        // The button adopts the handle's measured size, so its height follows the handle's text
        // height plus vertical padding.
        setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 400: a left drag giving -30 becomes 0, and 520 becomes 400, where the
        // handle sits entirely beyond the right edge and the button's own text shows through.
        if(slideOffset < 0) { // 偏移量限制在0到宽度之间
            slideOffset = 0;
        } else if(slideOffset > getMeasuredWidth()) {
            slideOffset = getMeasuredWidth();
        }
        // The handle keeps the full width and only its left edge moves, so sliding reveals the
        // parent's background from the left.
        handle.layout((int) (slideOffset + 0), 0, (int) (getMeasuredWidth() + slideOffset), getMeasuredHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        // Drawn by the parent before its child, so it is only visible where the handle has slid
        // away.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        paint.setColor(textColor);
        // Centres the text vertically; with height 60, top -20 and bottom 5 this gives 30 + 10 -
        // 2.5 = 37.5.
        float baseline = getMeasuredHeight() / 2
                - fontMetrics.top / 2 - fontMetrics.bottom / 2; // 算出绘制时baseline的位置(居中位置)
        if (text != null) {
            canvas.drawText(text, getMeasuredWidth() / 2, baseline, paint);
        }

    }

    /**
     * 重置布局
     */
    public void reset() {
        touchDownX = 0;
        slideOffset = 0;
        // Layout, not just a redraw, is what moves the handle back, since its position is set in
        // onLayout.
        relayout();
    }

    /**
     * 重新布局
     */
    public final void relayout() {
        SlideButton.this.requestLayout();
    }

    /**
     * 解锁后执行
     */
    public final void finishSlide() {
        // Strictly greater: with width 400 and ratio 0.7, an offset of 300 completes, while 280 or
        // 250 snaps back to 0 with slideRestart.
        if (slideOffset > getMeasuredWidth() * slideRatio) {
            slideOffset = getMeasuredWidth(); // 解锁成功并重置
            touchDownX = 0;
            // listener stays null until setOnSlideListner is called, so it is only notified when set.
            if (listener != null) {
                listener.slideOver();
            }
            // Only a layout request, so a listener that calls reset() inside slideOver still
            // leaves the handle at zero when layout runs.
            relayout();
        } else {
            touchDownX = 0;
            slideOffset = 0;
            if (listener != null) {
                listener.slideRestart();
            }
            relayout();
        }
    }

    public void setBackgroundText(String text) {
        // Null or empty text is ignored and the previous text stays; the new text shows on the
        // handle's next draw.
        if (text != null && !text.isEmpty()) {
            backgroundText = text;
        }
    }

    /**
     * 设置滑动监听器
     */
    public void setOnSlideListner(SlideListner listner) {
        this.listener = listner;
    }

    /**
     * SlideHandle 继承自View，将其设计成一个类似于SeekBar的滑动按钮View
     *
     */
    public class SlideHandle extends View {

        public Paint paint; // 画笔
        public Paint.FontMetrics fontMetrics; // 获取文字的基线信息
        /**
         * Fraction of half the width used as the arrow's left edge: width 400 gives 200 × 0.2 = 40
         * px.
         */
        public float handleRatio = 0.2f; // SlideHandle显示文字的初始位置

        public SlideHandle(Context context) {
            super(context);

            initPaint();
        }

        public final void initPaint() {
            // Shares the outer button's drawable when one was given in XML.
            if (slideBackground != null) {
                setBackgroundDrawable(slideBackground);
            } else {
                setBackgroundColor(Color.WHITE);
            }
            paint = new Paint();
            paint.setColor(handleColor);
            paint.setTextSize(handleTextSize);
            paint.setTextAlign(Paint.Align.CENTER); // 居中显示文本
            fontMetrics = paint.getFontMetrics();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Only the top metric is used here; with height 60 and top -20 the baseline is 30 + 10
            // = 40.
            float baseline = getMeasuredHeight() / 2
                    - fontMetrics.top / 2; // 算出绘制时baseline的位置(居中位置)
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_goright_xx);
            // The arrow is drawn at x = width / 2 × handleRatio and y = height / 4 - top / 2, for
            // example 15 + 10 = 25 for height 60 and top -20.
            canvas.drawBitmap(bmp,
                     getMeasuredWidth() / 2 * handleRatio,
                     getMeasuredHeight() / 4 - fontMetrics.top / 2,
                    paint);
            if (backgroundText != null) { // 文字居中显示
                canvas.drawText(backgroundText,
                        getMeasuredWidth() / 2,
                        baseline,
                        paint);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

            int width;
            // For wrap-content height, the height starts from the text itself: top -20, bottom 5
            // and padding 10 give 25 + 20 = 45.
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                // 高度为文字高度加上下padding
                width = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
                int height = (int) (fontMetrics.bottom - fontMetrics.top) + verticalPadding * 2;
                height = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
                setMeasuredDimension(width, height);
            } else {
                width = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
                // Otherwise the offered height is grown by the padding on both sides.
                int height = heightSpecSize + verticalPadding * 2;
                height = MeasureSpec.makeMeasureSpec(height, heightSpecMode);
                setMeasuredDimension(width, height);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 当手指按下时、记录当前的touchDownX的坐标
                // event.getRawX()以手机左上角为坐标原点
                // event.getX()以SlideHandle的左上角为坐标原点
                touchDownX = event.getRawX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 当手指移动时，记录当前的滑动偏移量slideOffset
                // 同时将这个偏移量在slideButton中进行处理
                slideOffset = event.getRawX() - touchDownX;
                relayout();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // 当手指松开时，处理解锁后是否重置的处理
                finishSlide();
            }
            // Consuming every event, ACTION_DOWN included, keeps MOVE and UP coming; other actions
            // such as ACTION_CANCEL change no state.
            return true;
        }
    }
}
