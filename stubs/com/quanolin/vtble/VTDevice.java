// Stand-in for the body-fat scale device (VTrump BLE scale SDK): one scale found by a scan.
package com.quanolin.vtble;

public class VTDevice {
    final VTModelIdentifier modelIdentifier;

    VTDevice(VTModelIdentifier modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }
}
