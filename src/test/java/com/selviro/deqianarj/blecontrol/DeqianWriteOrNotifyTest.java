/*
 * Drives the application's shared BLE driver through a fake device. DeqianWriteOrNotify.write must
 * return false and send nothing before a connection and after a disconnect. Once the link reports
 * connected, it must return true and deliver the exact bytes.
 */
package com.selviro.deqianarj.blecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothProfile;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Commands reach the device only while the driver is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class DeqianWriteOrNotifyTest {

    @Test
    public void writesOnlyWhileConnected() {
        byte[] on = DeqianIssuedData.lightContro(true);
        assertFalse(DeqianWriteOrNotify.write(on));

        FakeDevice device = new FakeDevice();
        // The connect call alone is not enough: until the fake link reports connected, writes are
        // refused.
        MyApplication.getBleDriver().connect(FakeDevice.ADDRESS, device.device, false);
        FakeDevice.idle();
        assertFalse(DeqianWriteOrNotify.write(on));
        assertNull(device.lastWrite());

        device.link(BluetoothProfile.STATE_CONNECTED);
        assertTrue(DeqianWriteOrNotify.write(on));
        assertArrayEquals(on, device.lastWrite());

        device.link(BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(DeqianWriteOrNotify.write(DeqianIssuedData.lightContro(false)));
        // The refused off command never reached the device, so the last write is still the on
        // command.
        assertArrayEquals(on, device.lastWrite());
    }
}
