// Stand-in for Glide's builder (obfuscated names kept): field g is the decode format.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class f_2 {
    public DecodeFormat g;
}
