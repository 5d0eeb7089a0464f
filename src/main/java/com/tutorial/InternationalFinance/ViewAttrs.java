package com.tutorial.InternationalFinance;

final class ViewAttrs {
    static final class Styleable {
        // Indices: 0 adjust flags (1 width, 2 height), 1 target view, 2 width ratio, 3 height ratio.
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
