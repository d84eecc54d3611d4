// Stand-in for the body-fat scale device (VTrump BLE scale SDK): the model id a scan looks for.
package com.quanolin.vtble;

public class VTModelIdentifier {
    private static final byte ANY = (byte) 0xFF;

    private final byte[] id;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte deviceSubType, byte vendor) {
        id = new byte[]{protocolVersion, deviceType, deviceSubType, vendor};
    }

    // 0xFF in a filter field matches any value
    boolean matches(VTModelIdentifier device) {
        for (int i = 0; i < id.length; i++) {
            if (id[i] != ANY && id[i] != device.id[i]) {
                return false;
            }
        }
        return true;
    }
}
