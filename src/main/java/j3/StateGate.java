/*
 * Combines an external on/off switch with a speed check from the latest attach result. The gate is
 * open only when both allow it.
 */
package j3;

import navi.sdk.callback.AttachResult;

public final class StateGate {
    public boolean enabled = true;   // 外部开关
    public boolean speedOk = true;   // 速度门，默认放行（无定位前不阻塞）

    public void updateSpeed(AttachResult info) {
        // 速度达到 1.38f 才放行
        speedOk = info.velocity >= 1.38f;
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }

    public boolean isOpen() {
        return enabled && speedOk;
    }
}
