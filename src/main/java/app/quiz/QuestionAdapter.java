/*
 * Shows an array of question strings as a RecyclerView list. Each row is inflated from
 * `items_question` with its checkbox hidden, and the row count is exactly the array length.
 */
package app.quiz;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miberix.lucentobjective.R;

public final class QuestionAdapter extends RecyclerView.Adapter<ItemViewHolder3> {

    public final String[] questions;
    /**
     * Public and unset by the constructor. It is not read anywhere in this adapter's own methods.
     */
    public DayClickInfo listener;

    public QuestionAdapter(String[] questions) {
        this.questions = questions;
    }

    @Override
    public final ItemViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates without attaching to `parent` (false), because RecyclerView attaches the row
        // itself.
        View view =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_question, parent,false);
        return new ItemViewHolder3(this,view);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder3 holder, int position) {
        try {
            // Guards against a position past the array, in which case the row keeps its old
            // content. Any exception during binding is logged rather than thrown.
            if (position < questions.length) {
                holder.titleView.setText(questions[position]);
                holder.checkBox.setVisibility(View.GONE);
                Log.d("DA", "Binding question at position: " + position + " - " + questions[position]);
            }
        } catch (Exception e) {
            Log.e("DA", "Error in binding data at position " + position + ": " + e.getMessage(), e);
        }
    }

    @Override
    public final int getItemCount() {
        return questions.length;
    }
}
