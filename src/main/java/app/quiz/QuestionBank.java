package app.quiz;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miberix.lucentobjective.Question;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a topic's questions from assets/questions/TOPIC.json: a list of chapters, each a list of
 * questions in the fields of {@link Question}. Level k of a chapter is its questions 10k..10k+9.
 */
public final class QuestionBank {

    private QuestionBank() {
    }

    /** The chapter's questions (empty when the topic or chapter has none). */
    public static List<Question> load(Context context, String topic, int chapter) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("questions/" + topic + ".json"), StandardCharsets.UTF_8)) {
            List<List<Question>> chapters = new Gson().fromJson(reader, new TypeToken<List<List<Question>>>() { }.getType());
            if (chapters != null && chapter >= 0 && chapter < chapters.size()) {
                return chapters.get(chapter);
            }
        } catch (IOException e) {
            // A topic without a file has no questions.
        }
        return new ArrayList<>();
    }

    /**
     * The chapter as columns, each indexed by question: 0 question, 1..4 options a..d, 5 the
     * correct letter, 6 the explanation ("_" for none).
     */
    public static String[][] columns(List<Question> questions) {
        String[][] columns = new String[7][questions.size()];
        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            columns[0][i] = q.getQuestion();
            columns[1][i] = q.getOptiona();
            columns[2][i] = q.getOptionb();
            columns[3][i] = q.getOptionc();
            columns[4][i] = q.getOptiond();
            columns[5][i] = q.getAnswer();
            columns[6][i] = q.getNote();
        }
        return columns;
    }

    /**
     * When the chapter has no questions for the level, shows a short message, closes the quiz so
     * that its list shows again, and returns true.
     */
    public static boolean missingLevel(Activity activity, String[][] columns, int level) {
        if (columns[0].length > level * 10) {
            return false;
        }
        Toast.makeText(activity, "इस स्तर के प्रश्न जल्द आएँगे", Toast.LENGTH_SHORT).show();
        activity.finish();
        return true;
    }
}
