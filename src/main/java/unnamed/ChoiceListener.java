/*
 * Receives the chosen option number and checked state from DialogHelper's dialog.
 */
package unnamed;

/**
 * 选择对话框的回调，index 从 1 开始
 */
public interface ChoiceListener {

    void onChoice(int index, boolean checked);
}
