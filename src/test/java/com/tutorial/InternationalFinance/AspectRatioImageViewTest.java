/*
 * Checks how AspectRatioImageView measures itself around a 200x100 drawable, a 2:1 ratio, under
 * different adjust flags. A second test checks how an enclosing target view plus width and height
 * ratios limit the result. Helpers build the view from attribute sets and compare both measured
 * sides.
 */
package com.tutorial.InternationalFinance;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    // A view with a 200x100 drawable.
    private static AspectRatioImageView view(AttributeSetBuilder attrs) {
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(),
                attrs.build());
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        view.setImageDrawable(drawable);
        return view;
    }

    /**
     * Flags are given as the XML string, so "width|height" sets both flags just as a layout file
     * would.
     */
    private static AttributeSetBuilder adjust(String flags) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, flags);
    }

    private static void assertMeasures(int width, int height, AspectRatioImageView view,
                                       int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void measuresToTheDrawablesRatio() {
        int exactly400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        int exactly50 = MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY);
        int atMost300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);

        // Exact width 400 with adjust=width gives height 400/2 = 200. Exact height 50 with
        // adjust=height gives width 50x2 = 100. With both adjustable under at-most 300, the width
        // reaches 300 and the height follows as 150.
        assertMeasures(400, 200, view(adjust("width")), exactly400, atMost300);
        assertMeasures(100, 50, view(adjust("height")), atMost300, exactly50);
        assertMeasures(300, 150, view(adjust("width|height")), atMost300, atMost300);
    }

    @Test
    public void targetViewsRatioCapsTheSize() {
        FrameLayout target = new FrameLayout(RuntimeEnvironment.getApplication());
        // This id must match the one the targetView attribute names below.
        target.setId(R.id.contentAdLayout);
        target.setLayoutParams(new FrameLayout.LayoutParams(200, 200));
        // The target is 200x200 and both ratios are 0.5, so the expected size is 100x50: at most
        // 100 wide, with height halved by the drawable's 2:1 ratio, well inside the 300 limits.
        AspectRatioImageView view = view(adjust("width|height")
                .addAttribute(R.attr.targetView, "@com.tutorial.InternationalFinance:id/contentAdLayout")
                .addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.5"));
        // The view sits inside the target, so the targetView id names one of its ancestors.
        target.addView(view);

        int atMost300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        assertMeasures(100, 50, view, atMost300, atMost300);
    }
}
