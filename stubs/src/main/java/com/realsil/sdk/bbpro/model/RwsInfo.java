// Stand-in for the Realtek BeePro SDK class RwsInfo (not served by any registry): which buds of the
// pair are connected and whether the two are linked to each other (RWS engaged).
package com.realsil.sdk.bbpro.model;

public class RwsInfo {
    public boolean leftConnected;
    public boolean rightConnected;
    private final boolean rwsEngaged;

    public RwsInfo(boolean leftConnected, boolean rightConnected, boolean rwsEngaged) {
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
        this.rwsEngaged = rwsEngaged;
    }

    public boolean isRwsEngaged() {
        return rwsEngaged;
    }
}
