// Stand-in for Android-PickerView's NumericWheelAdapter (com.bigkoo.pickerview.adapter): the whole numbers min..max.
package com.bigkoo.pickerview.adapter;

/**
 * This adapter lacks the library's indexOf, which maps a value back to its index.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }
}
