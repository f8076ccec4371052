/*
 * Pages through the landing screen by changing t_landing.currentPage and then calling loadImage
 * and updatePageLabel. Action 0 goes back and any other id goes forward. At either end the move is
 * refused, that direction's button is disabled and a toast is shown. After a move the opposite
 * button is re-enabled, since a step back always leaves a next page and a step forward always
 * leaves a previous page.
 */
package app.quiz;

import android.view.View;
import android.widget.Toast;

import com.miberix.lucentobjective.t_landing;

/**
 * Page navigation for {@link t_landing}: action 0 goes to the previous
 * page, any other action to the next one.
 */
public final class LandingPageNavListener implements View.OnClickListener {

    public final int action;
    /**
     * The key is passed unchanged to every loadImage call.
     */
    public final String pageKey;
    public final t_landing landing;

    public LandingPageNavListener(t_landing landing, String pageKey, int action) {
        this.action = action;
        this.landing = landing;
        this.pageKey = pageKey;
    }

    @Override
    public final void onClick(View v) {
        t_landing a = this.landing;
        String key = this.pageKey;
        switch (this.action) {
            case 0: {
                // Pages are 1-based: page 1 is the first, and currentPage never drops below it.
                if (a.currentPage > 1) {
                    a.currentPage--;
                    a.loadImage(key);
                    a.updatePageLabel();
                    // Having gone back one page, at least one page lies ahead, so next is
                    // re-enabled.
                    a.nextButton.setEnabled(true);
                } else {
                    a.previousButton.setEnabled(false);
                    Toast.makeText(a, "No previous pages.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // With totalPages 5, currentPage stops at 5; a later click disables next.
                if (a.currentPage < a.totalPages) {
                    a.currentPage++;
                    a.loadImage(key);
                    a.updatePageLabel();
                    a.previousButton.setEnabled(true);
                } else {
                    a.nextButton.setEnabled(false);
                    Toast.makeText(a, "No more pages.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
