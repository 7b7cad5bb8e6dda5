// Resource class of the bundled Fast Pair module, made the way the build makes other packages' R: its
// strings sit in the app's res/, so R.string extends the app's R.string.
package com.realsil.sdk.fastpair;

public final class R {
    public static class string extends com.pridalia.smart.R.string {}
}
