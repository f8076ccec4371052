package util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Small static helpers that the screens and their listeners share: the "n/10" title, the action
 * bar's back button, the list layout, the numbered result extras, the bookmark keys, the share and
 * report texts, the spoken texts and the speech language. Several names do the same job; each
 * group has one body that the other names call.
 */
public final class TextHelper {

    private TextHelper() {
    }

    // ---- Title "n/10" on the action bar -------------------------------------------------------

    /** Appends the number and the suffix (e.g. "/10") and shows the result as the title. */
    public static void setCountTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        sb.append(n);
        sb.append(suffix);
        ab.setTitle(sb.toString());
    }

    public static void updateTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        setCountTitle(sb, n, suffix, ab);
    }

    public static void appendAndSetTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        setCountTitle(sb, n, suffix, ab);
    }

    public static void setCounterTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        setCountTitle(sb, n, suffix, ab);
    }

    public static void setProgressTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        setCountTitle(sb, n, suffix, ab);
    }

    public static void setActionBarTitle(StringBuilder sb, int n, String suffix, ActionBar ab) {
        setCountTitle(sb, n, suffix, ab);
    }

    // ---- Back (up) button on the action bar ---------------------------------------------------

    /** Shows the home icon and the title, and the back arrow when b is true. */
    public static void enableHomeUp(ActionBar ab, boolean b) {
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(b);
    }

    public static void setHomeAsUp(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void setHomeEnabled(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void enableHomeAsUp(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void enableHomeButton(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void setDisplayHomeAsUp(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void showHomeAsUp(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void showHomeButton(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void setHomeUpEnabled(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void setHomeAsUpEnabled(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    public static void setupActionBar(ActionBar ab, boolean b) {
        enableHomeUp(ab, b);
    }

    // ---- List layout --------------------------------------------------------------------------

    /** Gives the list a vertical linear layout, as the other list screens set it up inline. */
    public static void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
    }

    public static void setFixedSize(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void setupRecycler(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void prepareRecycler(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void setupList(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void configure(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void prepare(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void prepareView(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void setUpList(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    public static void setUpRecyclerView(RecyclerView rv) {
        setupRecyclerView(rv);
    }

    // ---- First index of the block of ten the result screen shows ------------------------------

    /**
     * Index of the first question of the block that ends at index: with (9, 1, 10, 10) it gives
     * 0, like the inline twin in basic_geo_quiz ("activeQuestionIndex - 10 + 1"). The last
     * argument (the number of result slots) does not change the value.
     */
    public static int computeStartIndex(int index, int one, int blockSize, int slots) {
        return index - blockSize + one;
    }

    public static int blockStart(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int offset(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int blockStartIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int clampIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int firstIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int pageStart(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int clamp(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int i(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int offsetIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int roundStartIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int setStartIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    public static int startIndex(int index, int one, int blockSize, int slots) {
        return computeStartIndex(index, one, blockSize, slots);
    }

    // ---- Numbered extra keys ("QUESTIONS1", "OPTION_A1", ...) ---------------------------------

    /** The label followed by the number, e.g. "QUESTIONS1". */
    public static String indexedKey(int n, String label) {
        return label + n;
    }

    public static String numberedKey(int n, String label) {
        return indexedKey(n, label);
    }

    public static String keyFor(int n, String label) {
        return indexedKey(n, label);
    }

    public static String key(int n, String label) {
        return indexedKey(n, label);
    }

    /** Stores the extra under key and returns the next numbered key (nextLabel + n). */
    public static String putExtraAndNextKey(Intent in, String key, String value, String nextLabel, int n) {
        in.putExtra(key, value);
        return indexedKey(n, nextLabel);
    }

    public static String putAndNextKey(Intent in, String key, String value, String nextLabel, int n) {
        return putExtraAndNextKey(in, key, value, nextLabel, n);
    }

    public static String putExtraNextKey(Intent in, String key, String value, String nextLabel, int n) {
        return putExtraAndNextKey(in, key, value, nextLabel, n);
    }

    public static String putExtraAndKey(Intent in, String key, String value, String nextLabel, int n) {
        return putExtraAndNextKey(in, key, value, nextLabel, n);
    }

    public static String putExtraThenKey(Intent in, String key, String value, String nextLabel, int n) {
        return putExtraAndNextKey(in, key, value, nextLabel, n);
    }

    public static String putKeyed(Intent in, String key, String value, String nextLabel, int n) {
        return putExtraAndNextKey(in, key, value, nextLabel, n);
    }

    // ---- Bookmark keys ------------------------------------------------------------------------

    /**
     * Stores value under key and returns a builder that holds the prefix, to which the caller
     * appends the label of the next key.
     */
    public static StringBuilder putEntry(SharedPreferences.Editor ed, String key, String value, String prefix) {
        ed.putString(key, value);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        return sb;
    }

    public static StringBuilder putAndStartKey(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    public static StringBuilder putStringAndStartKey(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    public static StringBuilder appendKeyed(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    public static StringBuilder putAndPrefix(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    public static StringBuilder putAndStartBuilder(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    public static StringBuilder saveAndAppend(SharedPreferences.Editor ed, String key, String value, String prefix) {
        return putEntry(ed, key, value, prefix);
    }

    // ---- Share and report texts ---------------------------------------------------------------

    /** Appends the view's text and then the label (e.g. "\n[A] "). */
    public static void appendText(TextView tv, StringBuilder sb, String label) {
        sb.append(tv.getText());
        sb.append(label);
    }

    public static void appendOption(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    public static void appendViewText(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    public static void appendTextAndSeparator(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    public static void appendTextWith(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    public static void appendWithSuffix(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    public static void appendTextAndSuffix(TextView tv, StringBuilder sb, String label) {
        appendText(tv, sb, label);
    }

    /** Appends the view's text (the last part) and returns the whole text. */
    public static String appendText(TextView tv, StringBuilder sb) {
        sb.append(tv.getText());
        return sb.toString();
    }

    public static String appendLastOption(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    public static String finishText(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    public static String appendTextAndBuild(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    public static String appendViewTextAndBuild(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    public static String appendViewText(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    public static String appendAnswer(TextView tv, StringBuilder sb) {
        return appendText(tv, sb);
    }

    /** Joins the three parts and puts them into the intent under key (the share text). */
    public static void putJoinedExtra(String text, String sep, String tail, Intent in, String key) {
        in.putExtra(key, text + sep + tail);
    }

    public static void putTextExtra(String text, String sep, String tail, Intent in, String key) {
        putJoinedExtra(text, sep, tail, in, key);
    }

    public static void putExtraJoined(String text, String sep, String tail, Intent in, String key) {
        putJoinedExtra(text, sep, tail, in, key);
    }

    public static void appendAndPutExtra(String text, String sep, String tail, Intent in, String key) {
        putJoinedExtra(text, sep, tail, in, key);
    }

    public static void putShareText(String text, String sep, String tail, Intent in, String key) {
        putJoinedExtra(text, sep, tail, in, key);
    }

    /** Appends the four parts in order and returns the whole text (the error report body). */
    public static String appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    public static String buildMessage(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    public static String appendAllToString(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    public static String joinParts(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    public static String buildBody(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    public static String concat(StringBuilder sb, String a, String b, String c, String d) {
        return appendAll(sb, a, b, c, d);
    }

    // ---- Spoken texts -------------------------------------------------------------------------

    /**
     * Appends the view's text (the last option) and a, then returns the text with every a
     * replaced by b: with (".", " ") the dots are not read aloud.
     */
    public static String appendAndBuild(TextView tv, StringBuilder sb, String a, String b) {
        sb.append(tv.getText());
        sb.append(a);
        return sb.toString().replace(a, b);
    }

    public static String finishOption(TextView tv, StringBuilder sb, String a, String b) {
        return appendAndBuild(tv, sb, a, b);
    }

    public static String finishText(TextView tv, StringBuilder sb, String a, String b) {
        return appendAndBuild(tv, sb, a, b);
    }

    public static String finishWithViewText(TextView tv, StringBuilder sb, String a, String b) {
        return appendAndBuild(tv, sb, a, b);
    }

    public static String appendText(TextView tv, StringBuilder sb, String a, String b) {
        return appendAndBuild(tv, sb, a, b);
    }

    /** Appends the view's text and returns the text with every a replaced by b. */
    public static String appendOptionReplacing(TextView tv, StringBuilder sb, String a, String b) {
        sb.append(tv.getText());
        return sb.toString().replace(a, b);
    }

    /** Joins a, b and c, then replaces every d with e (e.g. "-III" read as "Three"). */
    public static String concatAndReplace(String a, String b, String c, String d, String e) {
        return (a + b + c).replace(d, e);
    }

    public static String joinParts(String a, String b, String c, String d, String e) {
        return concatAndReplace(a, b, c, d, e);
    }

    public static String buildExplanation(String a, String b, String c, String d, String e) {
        return concatAndReplace(a, b, c, d, e);
    }

    public static String joinAndReplace(String a, String b, String c, String d, String e) {
        return concatAndReplace(a, b, c, d, e);
    }

    public static String joinReplaced(String a, String b, String c, String d, String e) {
        return concatAndReplace(a, b, c, d, e);
    }

    // ---- Labelled text into a view ------------------------------------------------------------

    /** Shows the prefix (e.g. "Correct Answer:-\n") followed by the text. */
    public static void setPrefixedText(String prefix, String text, TextView tv) {
        tv.setText(prefix + text);
    }

    public static void setJoinedText(String prefix, String text, TextView tv) {
        setPrefixedText(prefix, text, tv);
    }

    public static void setLabeledText(String prefix, String text, TextView tv) {
        setPrefixedText(prefix, text, tv);
    }

    public static void setSolutionText(String prefix, String text, TextView tv) {
        setPrefixedText(prefix, text, tv);
    }

    public static void setConcatenatedText(String prefix, String text, TextView tv) {
        setPrefixedText(prefix, text, tv);
    }

    // ---- Error log ----------------------------------------------------------------------------

    /** Logs the message in sb followed by the number, under tag. */
    public static void logIndexError(StringBuilder sb, int n, String tag) {
        sb.append(n);
        Log.e(tag, sb.toString());
    }

    public static void appendAndLog(StringBuilder sb, int n, String tag) {
        logIndexError(sb, n, tag);
    }

    public static void appendNumberAndLog(StringBuilder sb, int n, String tag) {
        logIndexError(sb, n, tag);
    }

    public static void logError(StringBuilder sb, int n, String tag) {
        logIndexError(sb, n, tag);
    }

    /** Logs msg followed by the number, under tag. */
    public static void logWithNumber(int n, String msg, String tag) {
        Log.e(tag, msg + n);
    }

    public static void logInvalidIndex(int n, String msg, String tag) {
        logWithNumber(n, msg, tag);
    }

    // ---- Speech language ----------------------------------------------------------------------

    /** Sets the speech language (e.g. "hi", "IN") and returns TextToSpeech's result code. */
    public static int setLanguage(String lang, String country, TextToSpeech tts) {
        return tts.setLanguage(new Locale(lang, country));
    }
}
