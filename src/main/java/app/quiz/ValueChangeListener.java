/*
 * Callback interface that passes a single boolean checked flag to onValueChanged.
 */
package app.quiz;

public interface ValueChangeListener {

    void onValueChanged(boolean checked);
}
