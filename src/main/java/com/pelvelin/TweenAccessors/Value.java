package com.pelvelin.TweenAccessors;

/**
 * A single float that the Tween Engine animates, such as the alpha of the screen transition.
 */
public class Value {

    private float val;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }

}
