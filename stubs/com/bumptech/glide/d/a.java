// Stand-in for Glide's module interface (obfuscated names kept): a(builder) configures the builder.
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a {
    void a(f_2 builder);
}
