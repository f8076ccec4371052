package app.tasks;

import android.content.Intent;

import com.miberix.lucentobjective.t_landing;
import com.miberix.lucentobjective.t_level;

import app.quiz.ItemSelectListener;

/**
 * A chapter click of the theory chapter list (kind 2, t_level): opens its pages (t_landing),
 * which reads the chapter from t_level.levelIndex and the category from the "source" extra.
 */
public final class ItemClickHandler implements ItemSelectListener {
    public final int kind;
    public final t_level activity;
    public final String source;

    public ItemClickHandler(int kind, t_level activity, String source) {
        this.kind = kind;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onItemSelected(int position) {
        if (kind == 2) {
            t_level screen = this.activity;
            t_level.levelIndex = position;
            Intent intent = new Intent(screen.getApplicationContext(), t_landing.class);
            intent.putExtra("source", this.source);
            if (screen.adHelper != null) {
                screen.adHelper.showInterstitial(intent);
            } else {
                screen.startActivity(intent);
            }
        }
    }
}
