/*
 * Binds government work order rows into the workorder_item_fragment_history layout of a
 * BaseQuickAdapter list. For each item, convert sets the category and maps the numeric order
 * status to a label, badge background and text color. It shows the deadline line only for the
 * first three statuses when the item is flagged overdue, builds the address from the last
 * tenant-and-village segment, and hands the title to setEllipsizedTextWithIcon. That helper
 * shortens text to lines of a fixed 245dp width and, when given a drawable, draws a label badge
 * after the text, taking widths from getTextWidth. The context field supplies resources and dp
 * conversion to all three methods.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.workorder.R;

public class WorkOrderGovernmentAdapter extends BaseQuickAdapter<WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean, BaseViewHolder> {
    /**
     * Read by convert and both helpers for resources, colors and Utildp conversions; the span draw
     * callbacks also read it later, whenever the text is drawn.
     */
    public Context context;

    public WorkOrderGovernmentAdapter(Context context) {
        super(R.layout.workorder_item_fragment_history);
        this.context = context;
    }

    /**
     * Ellipsizes the text to fit into maxLines and, if a drawable is given, appends the label drawn on it.
     */
    public final void setEllipsizedTextWithIcon(TextView tvContent, int maxLines, String ellipsTxt, String label, Drawable drawable, final int color) {

        // An empty input leaves whatever text the view already holds; convert in this class always
        // passes a string with four trailing spaces, so this return is never taken from it.
        if (TextUtils.isEmpty(ellipsTxt)) {
            return;
        }

        TextPaint paint = tvContent.getPaint();
        float drawableWidth = 0;
        // The badge width is the right edge of its bounds, so the caller must call setBounds
        // before passing it; a drawable whose bounds were never set counts as zero width.
        if (drawable != null && drawable.getBounds() != null) {
            drawableWidth = drawable.getBounds().right;
        }

        // One line is taken as 245dp wide regardless of the TextView's real width; if dip2px
        // scales by a density of 2, maxEms is 490 px and jiangge, the gap kept before a badge, is
        // 20 px.
        int maxEms = 245;
        maxEms = Utildp.dip2px(context, maxEms);
        int jiangge = Utildp.dip2px(context, 10);
        // The budget is maxLines lines minus the badge, the gap and a further 12dp reserve: with
        // the numbers above, two lines and no drawable give 980 - 0 - 20 - 24 = 936 px.
        // TextUtils.ellipsize returns the text unchanged if it fits under the view's paint,
        // otherwise cuts the end and appends an ellipsis.
        String ellipsized = TextUtils.ellipsize(ellipsTxt, paint, maxEms * maxLines - drawableWidth - jiangge - Utildp.dip2px(context, 12), TextUtils.TruncateAt.END).toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString strJumpInChat = null;
        // The label is appended after the shortened text and each span below covers exactly its
        // characters, so the ImageSpan draws the badge in place of the label and then paints the
        // label text over it.
        if (drawable != null) {
            final int textSizePx = Utildp.dip2px(context, 14);
            strJumpInChat = new SpannableString(ellipsized + label);
            // Measured at size 16 through getTextWidth, not with the view's own paint that the
            // ellipsizing used.
            float textWidth = getTextWidth(ellipsized, 16);
            // True when the text fits within one line but text plus badge plus gap overflows it:
            // with maxEms 490, a 100 px badge and a 20 px gap, text 400 px wide takes this branch
            // (520 > 490), while 300 px (420) takes the other.
            if (textWidth < maxEms && textWidth + drawableWidth + jiangge > maxEms) {
                strJumpInChat.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM) {
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                        // After the drawable is painted, the paint is switched to the badge color,
                        // a normal typeface and 14dp text, and the label is drawn 7dp in from the
                        // span's x and 4dp above the baseline.
                        paint.setColor(color);
                        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                        paint.setTextSize(textSizePx);
                        canvas.drawText(text.subSequence(start, end).toString(), x + Utildp.dip2px(context, 7), y - Utildp.dip2px(context, 4), paint);
                    }
                }, strJumpInChat.length() - label.length(), strJumpInChat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                strJumpInChat.setSpan(new ImageSpan(drawable) {

                    // The bounds are reset on each draw to start jiangge px to the right, with
                    // width equal to the label's width at 14 plus 14dp and height 19dp, so the
                    // badge sits a gap after the text.
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

                        //加了一个空格
                        getDrawable().setBounds(jiangge + 0, 0, (int) (getTextWidth(label, 14) + Utildp.dip2px(context, 14)) + jiangge, Utildp.dip2px(context, 19));
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                        paint.setColor(color);
                        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                        paint.setTextSize(textSizePx);
                        // The label is shifted by the same gap plus 7dp so it stays inside the
                        // moved badge, and sits 1dp below the baseline.
                        canvas.drawText(text.subSequence(start, end).toString(), x + Utildp.dip2px(context, 7) + jiangge, y + Utildp.dip2px(context, 1), paint);
                    }
                }, strJumpInChat.length() - label.length(), strJumpInChat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            // Without a drawable, the label argument is ignored and only the shortened text is
            // shown.
            strJumpInChat = new SpannableString(ellipsized);

        }
        ssb.append(strJumpInChat);
        tvContent.setText(ssb);
    }

    /**
     * Returns the pixel width of text in a fresh TextPaint sized fontSize times scaledDensity, so
     * it follows the system font scale but not the view's typeface; for example, 14 at a
     * scaledDensity of 3 measures with a 42 px text size.
     */
    public float getTextWidth(String text, int fontSize) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        TextPaint paint = new TextPaint();
        paint.setTextSize(density * fontSize);
        float width = paint.measureText(text);
        return width;
    }

    @Override
    public void convert(BaseViewHolder holder, WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean item) {
        TextView tvTypeName = holder.getView(R.id.tvTypeName);
        TextView tvOrderAddress = holder.getView(R.id.tvOrderAddress);
        TextView tvOrderTime = holder.getView(R.id.tvOrderTime);
        TextView tvOrderNotes = holder.getView(R.id.tvOrderNotes);
        TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        LinearLayout rlVisitTime = holder.getView(R.id.rlVisitTime);
        TextView tvVisitTime = holder.getView(R.id.tvVisitTime);
        TextView tvOverTime = holder.getView(R.id.tvOverTime);
        tvTypeName.setText(item.getOrderCategory());

        // Codes 0 to 5 each choose a label and a badge style (0 awaiting dispatch, 1 awaiting
        // acceptance, 2 in progress). Only 0, 1 and 2 can show the overtime line, and every branch
        // sets its visibility so recycled rows don't keep an old state.
        if (item.getOrderStatus() == 0) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_ffad53_yellow);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_FFAD53));
            tvOrderStatus.setText("待派单");
            // An isDeadLineTimeOut of 1 marks the item overdue; its deadline time string is shown
            // unformatted after the 超时 prefix.
            if (item.getIsDeadLineTimeOut() == 1) {
                tvOverTime.setVisibility(View.VISIBLE);
                tvOverTime.setText("超时：" + item.getDeadlineTime());
            } else {
                tvOverTime.setVisibility(View.GONE);
            }
        } else if (item.getOrderStatus() == 1) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_ed_red);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_ED));
            tvOrderStatus.setText("待接单");
            if (item.getIsDeadLineTimeOut() == 1) {
                tvOverTime.setVisibility(View.VISIBLE);
                tvOverTime.setText("超时：" + item.getDeadlineTime());
            } else {
                tvOverTime.setVisibility(View.GONE);
            }
        } else if (item.getOrderStatus() == 2) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_34blue);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_34));
            tvOrderStatus.setText("处理中");
            if (item.getIsDeadLineTimeOut() == 1) {
                tvOverTime.setVisibility(View.VISIBLE);
                tvOverTime.setText("超时：" + item.getDeadlineTime());
            } else {
                tvOverTime.setVisibility(View.GONE);
            }
        } else if (item.getOrderStatus() == 3) {
            // Codes 3, 4 and 5 (closed, completed, revisited) share the gray style and differ only
            // in label.
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
            tvOrderStatus.setText("已关闭");
            tvOverTime.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 4) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
            tvOrderStatus.setText("已办结");
            tvOverTime.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 5) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
            tvOrderStatus.setText("已回访");
            tvOverTime.setVisibility(View.GONE);
        } else {
            // Any other code gets a plain white background color, which replaces the shaped badge
            // drawable set by the other branches.
            tvOrderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_33));
            tvOrderStatus.setText("其他");
            tvOverTime.setVisibility(View.GONE);
        }

        //用的是tenantAndVillage属性
        String house = "";
        // Keeps the last '/'-separated segment, so "North Park/Block 2/Unit 301" gives "Unit 301"
        // and a value with no slash is used whole; an empty value leaves house empty and the
        // address starts with "-".
        if (!TextUtils.isEmpty(item.getTenantAndVillage())) {
            String[] split = item.getTenantAndVillage().split("/");
            house = split[split.length - 1];
        }
        tvOrderAddress.setText(house + "-" + item.getReflectLocation());
        // A null or empty creation time is shown as empty text; any other value is shown as
        // received, without formatting.
        tvOrderTime.setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        // Overwritten two lines below, where the ellipsized title is set on the same view.
        tvOrderNotes.setText(item.getTitle());
        // The four trailing spaces keep the input non-empty, so the helper always sets the text;
        // because they sit at the end, they are the first characters cut when the title is
        // ellipsized.
        String content = item.getTitle() + "    ";
        // Two lines and no drawable, so only the ellipsizing path runs and the empty label and
        // zero color are ignored.
        setEllipsizedTextWithIcon(tvOrderNotes, 2, content, "", null, 0);
        // The visit-time row of the shared layout is always hidden here, which also clears it on
        // recycled rows.
        rlVisitTime.setVisibility(View.GONE);
    }
}
