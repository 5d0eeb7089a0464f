/*
 * Image view that sizes itself to its drawable's aspect ratio. The constructor reads which
 * dimensions to adjust, an optional ancestor id, and width and height ratios. onMeasure first caps
 * the available space at that ancestor's size times the ratios. It then derives the free dimension
 * from the drawable's intrinsic size and passes exact specs to ImageView. With no drawable or no
 * adjust flags, ImageView measures as usual.
 */
package com.tutorial.InternationalFinance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean adjustWidth;
    private final boolean adjustHeight;

    /**
     * Multipliers for the target ancestor's size; both default to 1.0, and while both are 1.0 the
     * ancestor lookup is skipped.
     */
    private final double widthRatio;
    private final double heightRatio;
    /**
     * Id of the ancestor whose size caps this view, or NO_ID when the attribute is absent.
     */
    private final int targetViewId;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView,
                defStyle, 0);

        // The first attribute is a bit set: 1 adjusts the width, 2 adjusts the height.
        this.adjustWidth = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 1)
                == 1;
        this.adjustHeight = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 2)
                == 2;

        this.targetViewId = a.getResourceId(R.styleable.AspectRatioImageView_targetView,
                NO_ID);
        this.widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0F);
        this.heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0F);

        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be used again.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        @SuppressWarnings("UnusedAssignment") int heightSize = MeasureSpec
                .getSize(heightMeasureSpec);

        int paddingWidth = this.getPaddingLeft() + this.getPaddingRight();
        int paddingHeight = this.getPaddingTop() + this.getPaddingBottom();

        // Space left for the image inside the padding; for example, a width of 400 with 10 px
        // padding on each side gives 380.
        double maxWidth = widthSize - paddingWidth;
        double maxHeight = heightSize - paddingHeight;

        // Walks up the parents to the first one with the target id, and stops at that match even
        // when it has no layout params.
        if (this.targetViewId != NO_ID &&
                (this.widthRatio != 1.0 || this.heightRatio != 1.0)) {
            ViewParent parent = this.getParent();
            while (parent != null) {
                if (parent instanceof View && ((View)parent).getId() == this.targetViewId) {
                    double targetWidth, targetHeight;

                    ViewGroup.LayoutParams lp = ((View)parent).getLayoutParams();
                    if (lp != null) {
                        // A positive layout width is a fixed pixel size, while MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the parent's measured width is used for
                        // those; for example, width 600, ratio 0.5 and padding 20 give 280.
                        if (lp.width > 0) {
                            targetWidth = (lp.width * this.widthRatio) - paddingWidth;
                        } else {
                            targetWidth = (((View)parent).getMeasuredWidth() * this.widthRatio) -
                                    paddingWidth;
                        }
                        if (lp.height > 0) {
                            targetHeight = (lp.height * this.heightRatio) - paddingHeight;
                        } else {
                            targetHeight = (((View)parent).getMeasuredHeight() *
                                    this.heightRatio) - paddingHeight;
                        }

                        // The target can only narrow the space: non-positive results, or results
                        // larger than the spec size, leave the spec size in place.
                        if (targetHeight > 0 && maxHeight > targetHeight) {
                            maxHeight = targetHeight;
                        }
                        if (targetWidth > 0 && maxWidth > targetWidth) {
                            maxWidth = targetWidth;
                        }
                    }

                    break;
                }

                parent = parent.getParent();
            }
        }

        double width, height;

        Drawable d = this.getDrawable();
        if (d != null) {
            if (this.adjustWidth && this.adjustHeight) {
                double dWidth = d.getIntrinsicWidth();
                double dHeight = d.getIntrinsicHeight();

                if (dWidth > 0.0 && dHeight > 0.0) {
                    // Math.abs keeps the scale factors non-negative when the padding exceeds the
                    // spec size.
                    double widthRatio = Math.abs(maxWidth / dWidth);
                    double heightRatio = Math.abs(maxHeight / dHeight);

                    // The smaller scale makes the image fit both limits; for example, a 380x1000
                    // space and a 200x100 drawable give ratios 1.9 and 10, so 1.9 is used and the
                    // content becomes 380x190 after the +0.5 rounding and the int cast.
                    double ratio = Math.min(widthRatio, heightRatio);

                    width = (dWidth * ratio) + 0.5;
                    height = (dHeight * ratio) + 0.5;

                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)width + paddingWidth,
                            MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int)height + paddingHeight,
                                    MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.adjustWidth) {
                double dWidth = d.getIntrinsicWidth();
                double dHeight = d.getIntrinsicHeight();

                // Width comes from the incoming spec and height follows the drawable's
                // proportions; a width of 380 with a 200x100 drawable gives 190.5, which is cast
                // to 190.
                if (dWidth > 0.0) {
                    height = (maxWidth * dHeight / dWidth) + 0.5;

                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                            (int)height + paddingHeight, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.adjustHeight) {
                double dWidth = d.getIntrinsicWidth();
                double dHeight = d.getIntrinsicHeight();

                // Mirror case: height is kept and width is derived, and a drawable with no
                // intrinsic height falls back to ImageView's own measuring.
                if (dHeight > 0.0) {
                    width = (maxHeight * dWidth / dHeight) + 0.5;

                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)width + paddingWidth,
                            MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
