/*
 * Column and Row policies fall through to LinearLayout. In Box mode, onMeasure sizes the box to
 * its largest visible child plus padding, then re-measures children that have a MATCH_PARENT side
 * at exactly the inner size. onLayout places each child by its own gravity, or by contentGravity
 * when that gravity is -1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The Android view of a Compose layout node in the stand-in: a LinearLayout for Column and Row
 * policies, and for a Box policy a frame that stacks its children by their gravity.
 */
public final class NodeLayout extends LinearLayout {
    boolean box = true;
    int contentGravity = Gravity.TOP | Gravity.START;

    public NodeLayout(Context context) {
        super(context);
    }

    /** Takes a Box, Column or Row measure policy. */
    void setPolicy(Object policy) {
        if (policy instanceof BoxPolicy) {
            box = true;
            contentGravity = ((BoxPolicy) policy).gravity;
        } else if (policy instanceof ColumnPolicy) {
            box = false;
            setOrientation(((ColumnPolicy) policy).vertical ? VERTICAL : HORIZONTAL);
            setGravity(((ColumnPolicy) policy).gravity);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (!box) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int w = lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthSpec, 0, lp.width);
                int h = lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightSpec, 0, lp.height);
                child.measure(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!box) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        Rect inner = new Rect(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        Rect out = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            Gravity.apply(gravity == -1 ? contentGravity : gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), inner, out, getLayoutDirection());
            child.layout(out.left, out.top, out.right, out.bottom);
        }
    }
}
