// Resource class of the bundled support library, made the way the build makes other packages' R: its
// resources sit in the app's res/, so each kind extends the app's R class of that kind.
package com.realsil.sdk.support;

public final class R {
    public static class array extends com.pridalia.smart.R.array {}
    public static class color extends com.pridalia.smart.R.color {}
    public static class drawable extends com.pridalia.smart.R.drawable {}
    public static class id extends com.pridalia.smart.R.id {}
    public static class layout extends com.pridalia.smart.R.layout {}
    public static class menu extends com.pridalia.smart.R.menu {}
    public static class mipmap extends com.pridalia.smart.R.mipmap {}
    public static class string extends com.pridalia.smart.R.string {}
    public static class styleable extends com.pridalia.smart.R.styleable {}
    public static class xml extends com.pridalia.smart.R.xml {}
}
