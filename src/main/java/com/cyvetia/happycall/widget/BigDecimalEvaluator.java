/*
 * Interpolates two BigDecimal values for an animator as start + (end - start) * fraction; fraction
 * 0.5 between 10 and 20 gives 15.0.
 */
package com.cyvetia.happycall.widget;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float v, Object startValue, Object endValue) {
        BigDecimal start = (BigDecimal) startValue;
        BigDecimal end = (BigDecimal) endValue;
        BigDecimal result = end.subtract(start);
        return result.multiply(new BigDecimal("" + v)).add(start);
    }
}
