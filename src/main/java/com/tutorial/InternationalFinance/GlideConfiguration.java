package com.tutorial.InternationalFinance;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

@SuppressWarnings("unused")
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 defaultBuilder) {
        defaultBuilder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
