/*
 * Callback that receives the adapter position of a selected list item.
 */
package app.quiz;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
