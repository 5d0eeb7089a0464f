// Stand-in for an obfuscated Square library client that the application keeps: its shared instance only.
package com.squareup.a;

public class a {
    public static final a a = new a();
}
