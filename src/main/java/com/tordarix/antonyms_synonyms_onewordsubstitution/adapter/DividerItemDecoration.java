/*
 * Draws a divider between RecyclerView items using the theme's listDivider drawable, for either a
 * vertical or a horizontal list. The constructor reads the drawable and checks the orientation.
 * getItemOffsets reserves space after each item equal to the divider's intrinsic size, and
 * onDrawOver paints the divider into that space after the items are drawn.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only one attribute is queried, so index 0 of the styled array is that attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL_LIST = LinearLayout.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayout.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;


    public DividerItemDecoration(Context context, int orientation) {
        //Retrieving theme's default divider reference
        TypedArray arr = context.obtainStyledAttributes(ATTRS);
        //Retrieving divider from array
        mDivider = arr.getDrawable(0);
        //Releasing array
        arr.recycle();
        //Setting divider orientation
        setOrientation(orientation);
    }

    //Function that assigns the orientation
    public void setOrientation(int orientation) {
        // Only the two LinearLayout orientation constants are accepted and any other int throws,
        // so after construction mOrientation holds one of them.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    //Draws the dividers over the items in the current orientation
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }


    //Vertical orientation
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the list's width inside its padding and starts just past each visible
        // child's bottom margin. For example, a child bottom of 200, a bottomMargin of 8 and a
        // 2-pixel divider give a top of 208 and a bottom of 210.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    //Horizontal orientation
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // This mirrors drawVertical: the divider spans the padded height and starts just past each
        // child's right margin, and it is as wide as the drawable's intrinsic width.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is added only below each item in vertical mode, or only to its right in horizontal
        // mode, so no gap is reserved before the first item.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

}
