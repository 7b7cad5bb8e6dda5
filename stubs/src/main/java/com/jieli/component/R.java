// Stand-in for the resource class of the JieLi component library (not served by any registry), made the
// way the build makes other packages' R: its strings are the app's (the app's res/ holds "confirm").
package com.jieli.component;

public final class R {
    public static class string extends com.pridalia.smart.R.string {}
}
