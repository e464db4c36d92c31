package com.selviro.deqianarj.ui.activity.bleequipment.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A light effect packs into one byte: hit flag in bit 7, hit effect from bit 4, unhit effect
 * in the low bits.
 */
public class LightEffectBeanTest {

    @Test
    public void packsIntoOneByte() {
        // Flag 0x80 plus hit 2 << 4 = 0x20 plus unhit 5 gives 0xA5.
        assertEquals((byte) 0xA5, new LightEffectBean(5, 2, true).geteffect());
        // Unhit 15 plus hit 7 << 4 = 0x70 fills the low seven bits. The flag is off, so bit 7 is
        // clear.
        assertEquals((byte) 0x7F, new LightEffectBean(15, 7, false).geteffect());
        assertEquals((byte) 0x80, new LightEffectBean(0, 0, true).geteffect());
        assertEquals(0, new LightEffectBean(0, 0, false).geteffect());
    }
}
