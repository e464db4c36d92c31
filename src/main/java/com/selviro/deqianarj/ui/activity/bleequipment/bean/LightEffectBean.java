/*
 * Holds one light-effect setting, made of two effect codes and a hit flag, and packs them into a
 * single byte through geteffect.
 */
package com.selviro.deqianarj.ui.activity.bleequipment.bean;

import java.io.Serializable;

public class LightEffectBean implements Serializable {
    private int unHitEffect;
    private int hitEffect;
    private boolean isHit;

    public LightEffectBean(int unHitEffect, int hitEffect, boolean isHit) {
        this.unHitEffect = unHitEffect;
        this.hitEffect = hitEffect;
        this.isHit = isHit;
    }

    public int getUnHitEffect() {
        return unHitEffect;
    }

    public void setUnHitEffect(int unHitEffect) {
        this.unHitEffect = unHitEffect;
    }

    public int getHitEffect() {
        return hitEffect;
    }

    public void setHitEffect(int hitEffect) {
        this.hitEffect = hitEffect;
    }

    public boolean isHit() {
        return isHit;
    }

    public void setHit(boolean hit) {
        isHit = hit;
    }

    // Packs the hit flag into bit 7, the hit effect from bit 4 and the unhit effect into the low bits
    public byte geteffect() {
        // The fields are added, not masked, so they stay separate only while hitEffect is 0–7 and
        // unHitEffect is 0–15. For example, hit true, hitEffect 2 and unHitEffect 3 give 128+32+3
        // = 163, which the byte cast stores as -93.
        return (byte) (((isHit ? 1 : 0) << 7) + (hitEffect << 4) + unHitEffect);
    }
}
