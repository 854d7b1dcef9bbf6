/*
 * ImageView that sizes itself to keep its drawable's intrinsic aspect ratio, fitting the available
 * width, the height, or both. The constructor reads the fit flags, an optional ancestor id and two
 * ratios into final fields. onMeasure first works out the space left after padding. It can shrink
 * that space to a fraction of the chosen ancestor's size, then builds exact measure specs from the
 * drawable's proportions and hands them to ImageView's own measuring.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean fitWidth;
    private final boolean fitHeight;

    private final double widthRatio;
    private final double heightRatio;
    private final int parentId;

    /**
     * Delegates with defStyle 0, so no default style attribute is applied.
     */
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);

        // The fit attribute is a flag set: bit 1 fits width, bit 2 fits height, and both
        // together fit the tighter of the two.
        fitWidth = ((typedArray.getInt(R.styleable.AspectRatioImageView_fit, 0) & 1) == 1);
        // A fit value of 3 sets both flags; 0, the default, sets neither.
        fitHeight = ((typedArray.getInt(R.styleable.AspectRatioImageView_fit, 0) & 2) == 2);

        // With the NO_ID default, no ancestor is looked up.
        parentId = typedArray.getResourceId(R.styleable.AspectRatioImageView_parentId, View.NO_ID);

        // Both ratios default to 1, and when both stay 1 the ancestor is not consulted even if
        // parentId is set.
        widthRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f);
        heightRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();

        // The space for the drawable is the spec size minus padding, whatever the spec mode.
        double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingX;
        double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingY;

        // use parent to set max width and max height dynamically
        if (parentId != View.NO_ID && (widthRatio != 1f || heightRatio != 1f)) {
            ViewParent parent = getParent();
            // Walks up the parents and stops at the first one whose id matches; if none matches,
            // the limits stay as they are.
            while (parent != null) {
                if (((View) parent).getId() == parentId) {
                    ViewGroup.LayoutParams layoutParams = ((View) parent).getLayoutParams();
                    if (layoutParams != null) {
                        // A positive layout width is used as given, while match_parent and
                        // wrap_content (negative constants) fall back to the measured width. For
                        // example, a measured width of 1000 with ratio 0.5 and padding 20 gives
                        // 480.
                        double parentWidthSize =
                            (layoutParams.width > 0 ?
                                layoutParams.width * widthRatio :
                                ((View) parent).getMeasuredWidth() * widthRatio) - paddingX;

                        double parentHeightSize =
                            (layoutParams.height > 0 ?
                                layoutParams.height * heightRatio :
                                ((View) parent).getMeasuredHeight() * heightRatio) - paddingY;

                        // The ancestor can only tighten the limit; results of zero or below are
                        // ignored.
                        if (parentWidthSize > 0 && maxWidth > parentWidthSize) {
                            maxWidth = parentWidthSize;
                        }
                        if (parentHeightSize > 0 && maxHeight > parentHeightSize) {
                            maxHeight = parentHeightSize;
                        }
                    }

                    break;
                }

                parent = ((View) parent).getParent();
            }
        }

        Drawable d = getDrawable();
        if (null != d) {
            // With both flags set, the drawable is scaled by the smaller factor. For example,
            // 200x100 into 400x300 gives factors 2 and 3, so it is scaled by 2 to 400x200, plus
            // padding; adding 0.5 before the int cast rounds to nearest.
            if (fitWidth && fitHeight) {
                double origW = d.getIntrinsicWidth();
                double origH = d.getIntrinsicHeight();

                // Drawables without an intrinsic size report -1, so they fall back to normal
                // measuring.
                if (origW > 0 && origH > 0) {
                    final double resizeW = Math.abs(maxWidth / origW);
                    final double resizeH = Math.abs(maxHeight / origH);

                    final double resize = Math.min(resizeW, resizeH);

                    final int width = (int) (origW * resize + 0.5) + paddingX;
                    final int height = (int) (origH * resize + 0.5) + paddingY;

                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (fitWidth) {
                // The width spec is kept and the height is derived from it. For example, a
                // maxWidth of 300 with a 200x100 drawable gives a height of 150 plus vertical
                // padding.
                double origW = d.getIntrinsicWidth();
                if (origW > 0) {
                    int height = (int) (maxWidth * d.getIntrinsicHeight() / origW + 0.5) + paddingY;
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (fitHeight) {
                // Mirror of the width case: the height spec is kept and the width is derived from
                // maxHeight.
                double origH = d.getIntrinsicHeight();
                if (origH > 0) {
                    int width = (int) (maxHeight * d.getIntrinsicWidth() / origH + 0.5) + paddingX;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // With no fit flag set, it measures like a plain ImageView.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
