/*
 * Turns a JSON tree into live views by recursion. Each node's widget is instantiated by
 * reflection. Its properties are applied in array order, either to the view or to layout params
 * whose type is chosen from the parent. Its children are then built the same way and added in
 * order. A node that cannot be instantiated is dropped together with its whole subtree, but a
 * failing root makes the whole result null. Only each property's name and value are read; values
 * are parsed through the size, dimension and gravity helpers, and no state is kept between calls.
 */
package com.meltavel.sc.baselibrary.utils.json2view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a view tree from a JSON description:
 * <pre>
 * {"widget": "LinearLayout",
 *  "properties": [{"name": "orientation", "type": "string", "value": "vertical"}, ...],
 *  "views": [ ...children in the same form... ]}
 * </pre>
 * widget is a view class with a (Context) constructor, full name or a simple name from android.widget
 * or android.view. Dimensions take a dp, sp or px suffix (a bare number is px). Views are found
 * afterwards by their "tag" property.
 */
public class DynamicView {

    private static final String TAG = "Json2View";
    /**
     * Tried in this order by newView. The empty prefix lets a fully qualified class name through
     * unchanged; the two framework packages then complete a simple name.
     */
    private static final String[] PACKAGES = {"", "android.widget.", "android.view."};

    /**
     * @return the root view, or null when the root widget cannot be created
     */
    public static View createView(Context context, JSONObject json) {
        // The root has no parent, so it gets plain MarginLayoutParams, and any layout_weight or
        // layout_gravity on it is ignored.
        return createView(context, json, null);
    }

    private static View createView(Context context, JSONObject json, ViewGroup parent) {
        View view = newView(context, json.optString("widget"));
        if (view == null) {
            return null;
        }
        // The params type comes from the parent, so weight and layout_gravity on a child only take
        // effect under a LinearLayout or FrameLayout parent.
        ViewGroup.MarginLayoutParams params = newLayoutParams(parent);
        JSONArray properties = json.optJSONArray("properties");
        if (properties != null) {
            // Properties are applied in array order, so a later one wins. For example,
            // layout_margin 8 followed by layout_marginLeft 0 leaves left at 0 and the other three
            // sides at 8. A parse failure in any value propagates out of the whole call.
            for (int i = 0; i < properties.length(); i++) {
                JSONObject property = properties.optJSONObject(i);
                if (property != null) {
                    applyProperty(view, params, property.optString("name"), property.optString("value"));
                }
            }
        }
        // Params are attached only after every property has been written to them, so the position
        // of width, height and margins within the array does not matter.
        view.setLayoutParams(params);
        JSONArray children = json.optJSONArray("views");
        // Children listed under a view that is not a ViewGroup are silently skipped.
        if (children != null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                // Passing group as the parent makes the child's params match this container. A
                // non-object entry or a failed child is skipped, and its siblings are still added.
                View childView = child == null ? null : createView(context, child, group);
                if (childView != null) {
                    group.addView(childView);
                }
            }
        }
        return view;
    }

    private static View newView(Context context, String widget) {
        // Example: TextView fails as a bare class name, then resolves as android.widget.TextView.
        // A class that exists but is not a View falls through to the next prefix.
        for (String prefix : PACKAGES) {
            try {
                Class<?> type = Class.forName(prefix + widget);
                if (View.class.isAssignableFrom(type)) {
                    // Requires a public constructor taking only a Context. A class without one, or
                    // whose constructor throws, is treated like a class that was not found.
                    return (View) type.getConstructor(Context.class).newInstance(context);
                }
            } catch (Exception e) {
                // not in this package, try the next one
            }
        }
        Log.e(TAG, "Unknown widget: " + widget);
        return null;
    }

    private static ViewGroup.MarginLayoutParams newLayoutParams(ViewGroup parent) {
        // Width and height start as wrap_content, so a view without layout_width or layout_height
        // wraps its content.
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A parent of any other ViewGroup type gets bare margin params, which carry neither weight
        // nor gravity.
        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(wrap, wrap);
        }
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(wrap, wrap);
        }
        return new ViewGroup.MarginLayoutParams(wrap, wrap);
    }

    private static void applyProperty(View view, ViewGroup.MarginLayoutParams params, String name, String value) {
        Context context = view.getContext();
        // Each case changes only the view or the params. A property that does not fit the view's
        // type, such as text on a LinearLayout, is ignored without a warning; only unknown names
        // are logged.
        switch (name) {
            case "tag":
                view.setTag(value);
                break;
            case "layout_width":
                params.width = size(context, value);
                break;
            case "layout_height":
                params.height = size(context, value);
                break;
            // Weight exists only on LinearLayout params; Float.parseFloat throws on a non-numeric
            // value.
            case "layout_weight":
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = Float.parseFloat(value);
                }
                break;
            case "layout_gravity":
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).gravity = gravity(value);
                } else if (params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params).gravity = gravity(value);
                }
                break;
            case "layout_margin":
                // One value sets all four margins; a side-specific property after it overrides
                // just that side.
                int margin = dimension(context, value);
                params.setMargins(margin, margin, margin, margin);
                break;
            case "layout_marginLeft":
                params.leftMargin = dimension(context, value);
                break;
            case "layout_marginTop":
                params.topMargin = dimension(context, value);
                break;
            case "layout_marginRight":
                params.rightMargin = dimension(context, value);
                break;
            case "layout_marginBottom":
                params.bottomMargin = dimension(context, value);
                break;
            case "padding":
                int padding = dimension(context, value);
                view.setPadding(padding, padding, padding, padding);
                break;
            case "paddingLeft":
                // The other three paddings are read back so that only one side changes; a later
                // padding property would overwrite all four.
                view.setPadding(dimension(context, value), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                break;
            case "paddingTop":
                view.setPadding(view.getPaddingLeft(), dimension(context, value), view.getPaddingRight(), view.getPaddingBottom());
                break;
            case "paddingRight":
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), dimension(context, value), view.getPaddingBottom());
                break;
            case "paddingBottom":
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dimension(context, value));
                break;
            case "background":
                // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names, and
                // throws IllegalArgumentException otherwise, which ends the whole build.
                view.setBackgroundColor(Color.parseColor(value));
                break;
            case "visibility":
                // Any value other than gone or invisible, including an empty one, makes the view
                // visible.
                view.setVisibility("gone".equals(value) ? View.GONE : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE);
                break;
            case "orientation":
                // Any value except vertical selects horizontal.
                if (view instanceof LinearLayout) {
                    ((LinearLayout) view).setOrientation("vertical".equals(value) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                }
                break;
            case "gravity":
                // TextView is tested first. A LinearLayout gets the gravity for its content, and
                // other views ignore the property.
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(gravity(value));
                } else if (view instanceof LinearLayout) {
                    ((LinearLayout) view).setGravity(gravity(value));
                }
                break;
            case "text":
                if (view instanceof TextView) {
                    ((TextView) view).setText(value);
                }
                break;
            case "textSize":
                // dimension has already converted sp or dp to pixels, so the size is passed in px
                // to avoid scaling twice: 14sp at scaled density 3 gives 42 px.
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension(context, value));
                }
                break;
            case "textColor":
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.parseColor(value));
                }
                break;
            case "textStyle":
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(null, "bold".equals(value) ? Typeface.BOLD
                            : "italic".equals(value) ? Typeface.ITALIC : Typeface.NORMAL);
                }
                break;
            case "maxLines":
                // Integer.parseInt throws on a value such as 2.0.
                if (view instanceof TextView) {
                    ((TextView) view).setMaxLines(Integer.parseInt(value));
                }
                break;
            default:
                Log.w(TAG, "Unsupported property: " + name);
                break;
        }
    }

    private static int size(Context context, String value) {
        // The layout keywords map to the negative constants LayoutParams uses; anything else is
        // parsed as a number with a unit.
        if ("match_parent".equals(value) || "fill_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return dimension(context, value);
    }

    private static int dimension(Context context, String value) {
        // Units are told apart by suffix, and a bare number stays px. So 16dp at density 2 is 32
        // px, 12sp at scaled density 3 is 36 px, and 12.5 is 13 px after rounding.
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value.trim();
        if (number.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = number.substring(0, number.length() - 3);
        } else if (number.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = number.substring(0, number.length() - 2);
        } else if (number.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = number.substring(0, number.length() - 2);
        } else if (number.endsWith("px")) {
            number = number.substring(0, number.length() - 2);
        }
        // Math.round rounds half up. An unrecognised suffix such as pt stays in the number, so
        // Float.parseFloat throws NumberFormatException.
        return Math.round(TypedValue.applyDimension(unit, Float.parseFloat(number), context.getResources().getDisplayMetrics()));
    }

    private static int gravity(String value) {
        int result = 0;
        // Parts separated by | are ORed together and unknown parts add nothing. So
        // center_vertical|right gives CENTER_VERTICAL | RIGHT, and a value with no known part
        // gives 0.
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "center":
                    result |= Gravity.CENTER;
                    break;
                case "center_vertical":
                    result |= Gravity.CENTER_VERTICAL;
                    break;
                case "center_horizontal":
                    result |= Gravity.CENTER_HORIZONTAL;
                    break;
                case "left":
                // start and end map to the absolute LEFT and RIGHT constants, not to ones that
                // follow layout direction.
                case "start":
                    result |= Gravity.LEFT;
                    break;
                case "right":
                case "end":
                    result |= Gravity.RIGHT;
                    break;
                case "top":
                    result |= Gravity.TOP;
                    break;
                case "bottom":
                    result |= Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
