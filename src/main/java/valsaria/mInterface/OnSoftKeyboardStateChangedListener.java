/*
 * Callback for soft keyboard visibility changes, with the height difference.
 */
package valsaria.mInterface;

/**
 * 软键盘状态改变监听
 */
public interface OnSoftKeyboardStateChangedListener {
	public void OnSoftKeyboardStateChanged(boolean isVisibility, int height_diff);
}
