/*
 * Binds community work order rows into workorder_item_fragment_history. convert shows an overtime
 * duration, the first two parts of the type name, a status label looked up by name with colors
 * chosen by matching the same name, the address, the formatted creation and visit times, and the
 * notes. For urgent levels it builds a sized ticket drawable and passes it with the level name to
 * setEllipsizedTextWithIcon. That helper shortens the notes to two 245dp lines and draws the level
 * as a badge after them, and getTextWidth supplies the scaled text widths that both methods use.
 * All three methods rely on the context field for resources and dp conversion.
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
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.R;

public class WorkOrderHistoryAdapter extends BaseQuickAdapter<OrderListBeanRsp.ListDataBean, BaseViewHolder> {
    public Context context;

    public WorkOrderHistoryAdapter(Context context) {
        super(R.layout.workorder_item_fragment_history);
        this.context = context;
    }

    /**
     * Ellipsizes the text to fit into maxLines and, if a drawable is given, appends the label drawn on it.
     */
    public final void setEllipsizedTextWithIcon(TextView tvContent, int maxLines, String ellipsTxt, String label, Drawable drawable, final int color) {

        if (TextUtils.isEmpty(ellipsTxt)) {
            return;
        }

        // The notes are shortened with the TextView's own paint, while the badge checks below use
        // getTextWidth; the badge width is read from the bounds that convert sets before calling.
        TextPaint paint = tvContent.getPaint();
        float drawableWidth = 0;
        if (drawable != null && drawable.getBounds() != null) {
            drawableWidth = drawable.getBounds().right;
        }

        int maxEms = 245;
        maxEms = Utildp.dip2px(context, maxEms);
        int jiangge = Utildp.dip2px(context, 10);
        // With dip2px at a density of 3, maxEms is 735 px, jiangge 30 px and the 12dp reserve 36
        // px, so a 200 px badge leaves 1470 - 200 - 30 - 36 = 1204 px for two lines of notes
        // before ellipsize cuts them and adds an ellipsis.
        String ellipsized = TextUtils.ellipsize(ellipsTxt, paint, maxEms * maxLines - drawableWidth - jiangge - Utildp.dip2px(context, 12), TextUtils.TruncateAt.END).toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString strJumpInChat = null;
        if (drawable != null) {
            final int textSizePx = Utildp.dip2px(context, 14);
            // The level name is appended after the notes and the span covers just those
            // characters, so the drawable takes their place in layout and the name is redrawn on
            // top in fontColor.
            strJumpInChat = new SpannableString(ellipsized + label);
            float textWidth = getTextWidth(ellipsized, 16);
            // True when the notes, measured at 16, fit within one line but the badge plus gap
            // would overflow it; the badge then keeps its caller-set bounds and the label is
            // lifted 4dp. Otherwise the callback shifts the badge right by jiangge and drops the
            // label 1dp below the baseline.
            if (textWidth < maxEms && textWidth + drawableWidth + jiangge > maxEms) {
                strJumpInChat.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM) {
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                        paint.setColor(color);
                        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                        paint.setTextSize(textSizePx);
                        canvas.drawText(text.subSequence(start, end).toString(), x + Utildp.dip2px(context, 7), y - Utildp.dip2px(context, 4), paint);
                    }
                }, strJumpInChat.length() - label.length(), strJumpInChat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                strJumpInChat.setSpan(new ImageSpan(drawable) {

                    // The bounds are reset at each draw to start jiangge px in, keeping the
                    // label-width-plus-14dp by 19dp size that convert gave them, so the badge sits
                    // a gap after the text.
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

                        //加了一个空格
                        getDrawable().setBounds(jiangge + 0, 0, (int) (getTextWidth(label, 14) + Utildp.dip2px(context, 14)) + jiangge, Utildp.dip2px(context, 19));
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                        paint.setColor(color);
                        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                        paint.setTextSize(textSizePx);
                        canvas.drawText(text.subSequence(start, end).toString(), x + Utildp.dip2px(context, 7) + jiangge, y + Utildp.dip2px(context, 1), paint);
                    }
                }, strJumpInChat.length() - label.length(), strJumpInChat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            // Without a drawable the label is not appended, so in convert's non-urgent case only
            // the notes and their four trailing spaces are shortened and shown.
            strJumpInChat = new SpannableString(ellipsized);

        }
        ssb.append(strJumpInChat);
        tvContent.setText(ssb);
    }

    /**
     * Uses a fresh TextPaint sized fontSize times scaledDensity, so the result follows the system
     * font scale but ignores the view's typeface; 14 at a scaledDensity of 2.75 measures at a 38.5
     * px text size.
     */
    public float getTextWidth(String text, int fontSize) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        TextPaint paint = new TextPaint();
        paint.setTextSize(density * fontSize);
        float width = paint.measureText(text);
        return width;
    }

    @Override
    public void convert(BaseViewHolder holder, OrderListBeanRsp.ListDataBean item) {
        TextView tvTypeName = holder.getView(R.id.tvTypeName);
        TextView tvOrderAddress = holder.getView(R.id.tvOrderAddress);
        TextView tvOrderTime = holder.getView(R.id.tvOrderTime);
        TextView tvOrderNotes = holder.getView(R.id.tvOrderNotes);
        TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        LinearLayout rlVisitTime = holder.getView(R.id.rlVisitTime);
        TextView tvVisitTime = holder.getView(R.id.tvVisitTime);
        TextView tvOverTime = holder.getView(R.id.tvOverTime);

        // An overtime above zero is shown as a duration formatted by MyDateUtils.getStringTimeDes;
        // zero or less hides the line, which also resets recycled rows.
        if (item.getOvertime() > 0) {
            tvOverTime.setVisibility(View.VISIBLE);
            tvOverTime.setText("超时：" + MyDateUtils.getStringTimeDes(item.getOvertime()));
        } else {
            tvOverTime.setVisibility(View.GONE);
        }

        // "Repair-Water-Leak" appends "Repair", a dash, then "Water", and stops at i == 1, giving
        // "Repair-Water"; a single part gets no dash because no separator is added after the last
        // index.
        if (!TextUtils.isEmpty(item.getTypeName())) {
            String typeName = "";
            String[] strTypeName = item.getTypeName().split("-");
            StringBuilder sb = new StringBuilder();
            //显示前两个
            for (int i = 0; i < strTypeName.length; i++) {
                sb.append(strTypeName[i]);
                if (i == 1) {
                    break;
                } else {
                    if (i != strTypeName.length - 1) {
                        sb.append("-");
                    }
                }
            }
            typeName = sb.toString();
            tvTypeName.setText(typeName);
        }
        String status = "";
        // The label comes from the enum constant named by the status. The colors below match on
        // the same name, so an unmatched name gets a white background.
        // WorkOrderEnum names every status, Signed included, with its label.
        status = BeanEnum.WorkOrderEnum.valueOf(item.getStatus()).getValue();
        tvOrderStatus.setText(status);
        // Created is yellow, Sent red and Accepting blue, while Accepted, ReturnVisited and Closed
        // share the gray badge.
        if (BeanEnum.WorkOrderValueEnum.Created.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_ffad53_yellow);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_FFAD53));
        } else if (BeanEnum.WorkOrderValueEnum.Sent.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_ed_red);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_ED));
        } else if (BeanEnum.WorkOrderValueEnum.Accepting.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_34blue);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_34));
        } else if (BeanEnum.WorkOrderValueEnum.Accepted.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
        } else if (BeanEnum.WorkOrderValueEnum.ReturnVisited.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
        } else if (BeanEnum.WorkOrderValueEnum.Closed.toString().equals(item.getStatus())) {
            tvOrderStatus.setBackgroundResource(R.drawable.common_shape_a10_7783bf_black);
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_gray_77838F));
        } else {
            tvOrderStatus.setBackgroundColor(context.getResources().getColor(R.color.white));
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.common_color_33));
        }
        // In project mode only the address is shown; otherwise the community name and a dash come
        // before it.
        if (BaseConstant.IS_PROJECT_MODEL) {
            tvOrderAddress.setText(item.getAddress());
        } else {
            tvOrderAddress.setText(item.getCommunityName() + "-" + item.getAddress());
        }
        // The times arrive as numeric strings, parsed with Long.valueOf and formatted as
        // yyyy-MM-dd HH:mm; an empty string shows nothing, and a non-numeric one throws
        // NumberFormatException.
        tvOrderTime.setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // Set directly first, so the notes stay shown when the urgent path passes empty notes and
        // the helper returns without touching the view.
        tvOrderNotes.setText(item.getNotes());
        Drawable drawable = null;
        int fontColor = 0;
        // Only 紧急 (urgent) and 非常紧急 (very urgent) get a ticket badge, yellow and red. Its bounds
        // are the name's width at 14 plus 14dp by 19dp, and the helper reads that right edge as
        // the badge width. Any other level leaves drawable null and fontColor 0.
        if (!TextUtils.isEmpty(item.getLevelName())) {
            if (item.getLevelName().equals("紧急")) {
                drawable = context.getResources().getDrawable(R.drawable.common_ticket_yellow02);
                drawable.setBounds(0, 0, (int) (getTextWidth(item.getLevelName(), 14) + Utildp.dip2px(context, 14)), Utildp.dip2px(context, 19));
                fontColor = context.getResources().getColor(R.color.common_color_FFAD53);
            } else if (item.getLevelName().equals("非常紧急")) {
                drawable = context.getResources().getDrawable(R.drawable.common_ticket_red02);
                drawable.setBounds(0, 0, (int) (getTextWidth(item.getLevelName(), 14) + Utildp.dip2px(context, 14)), Utildp.dip2px(context, 19));//Drawable 大小            14 为图片的前置字体大小。
                fontColor = context.getResources().getColor(R.color.common_color_ED);
            }
        }

        // Without a badge, four spaces are appended and the level name is passed but not drawn,
        // because the helper uses the label only together with a drawable; with a badge, the notes
        // go in without padding.
        if (drawable == null) {
            String content = item.getNotes() + "    ";
            setEllipsizedTextWithIcon(tvOrderNotes, 2, content, item.getLevelName(), drawable, fontColor);
        } else {
            setEllipsizedTextWithIcon(tvOrderNotes, 2, item.getNotes(), item.getLevelName(), drawable, fontColor);
        }
        // The visit-time row appears only when a visit time exists, and is hidden otherwise so
        // recycled rows don't keep an old time.
        if (TextUtils.isEmpty(item.getVisitTime())) {
            rlVisitTime.setVisibility(View.GONE);
        } else {
            rlVisitTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVisitTime())) {
                String time = "";
                time = TextUtils.isEmpty(item.getVisitTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(item.getVisitTime()), "yyyy-MM-dd HH:mm");
                tvVisitTime.setText(time);
            }
        }
    }
}
