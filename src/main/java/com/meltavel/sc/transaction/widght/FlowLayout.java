/*
 * Arranges child views left to right in rows, starting a new row when the next child plus its
 * horizontal margins would not fit inside the padding. onMeasure measures each child and adds up
 * row widths and heights, which sets the layout's size when a dimension is not EXACTLY. onLayout
 * regroups the children into rows from their measured sizes, stores the rows in lines and
 * lineHeights, and then places each row below the previous one.
 */
package com.meltavel.sc.transaction.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * 保存所有的View
     */
    public List<List<View>> lines = new ArrayList<List<View>>();

    /**
     * 每一行的高度
     */
    public List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returning MarginLayoutParams here is what lets onMeasure and onLayout cast each child's
     * params to MarginLayoutParams, so children must carry that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    /**
     * 按行排列子控件，确定每个子控件的位置
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first because onLayout can run many times, and rows from earlier passes would
        // otherwise be placed again.
        lines.clear();
        lineHeights.clear();
        // 当前ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;// 当前行的已经使用了的宽度
        int lineHeight = 0;// 当前行的高度
        // 记录当前行的Views
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如果已经需要换行 右边去掉paddingleft和paddingright
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                // 记录行高,以及对应行的views，以便于确定每个孩子的left和top
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;// 重置行宽
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children still count in the grouping above by their measured size, but they
                // are not laid out and do not move left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    /**
     * 负责设置子控件的测量模式和大小 根据所有子控件设置自己的宽和高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量子View的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // These sizes already include margins, whereas onLayout adds the margins inside its
            // comparison.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: sizeWidth 320 with padding 10 on each side leaves 300; children 120, 120
            // and 100 wide give 120, then 240, then 340 > 300, so width becomes 240 and a new row
            // starts at 100.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {//右边减去padding
                width = Math.max(width, lineWidth);// 取最大的
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个子View
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // EXACTLY keeps the parent's size; otherwise padding is added, so the example gives 260
        // wide. With no children both totals stay 0 and only padding remains.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft()
                        + getPaddingRight(),//加上padding
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop()
                        + getPaddingBottom());

    }

}
