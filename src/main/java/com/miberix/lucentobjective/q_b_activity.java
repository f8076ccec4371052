/*
 * Lists the saved bookmarks of one quiz subject and lets the user select and delete them.
 * loadBookmarks picks the subject from the intent's "source" extra or from
 * q_b_main.clickPositionIndex, reads that subject's SharedPreferences file, and builds a
 * CheckableAdapter over the sorted values. Select mode and per-row checks live in the adapter's
 * selectable flag and checked array, which the menu handlers, toggleSelectAll and onBackPressed
 * read and write. Deleting goes through confirmDeleteSelected, or showInfoDialog when select mode
 * is off. The list is rebuilt on every onResume, and the banner ad follows the same lifecycle as
 * the topic screens.
 */
package com.miberix.lucentobjective;

import util.TextHelper;

import app.quiz.AdHelper;
import app.quiz.CheckableAdapter;
import app.quiz.DismissClickListener;
import app.quiz.MenuNavigator;
import app.quiz.NetworkConsentCallbacks;
import app.quiz.RemoveOptionsListener;

import share.AppShareHelper;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class q_b_activity extends AppCompatActivity {

    /**
     * The list view, found in onCreate and given a new adapter on each loadBookmarks.
     */
    public RecyclerView recyclerView;
    /**
     * Stays null until loadBookmarks resolves a subject; afterwards it holds the values shown, in
     * key order.
     */
    public ArrayList<String> bookmarks;
    /**
     * Replaced on every loadBookmarks, so select mode and checks start fresh after each resume.
     */
    public CheckableAdapter adapter;
    /**
     * The subject's preference file, set in loadBookmarks and shared with the adapter.
     */
    public SharedPreferences prefs;
    public AdHelper adManager;
    public static final int defaultIndex = 0;


    @Override
    public final void onBackPressed() {
        // In select mode, back only leaves select mode and clears every check; the activity stays
        // open.
        if (adapter.selectable) {
            adapter.selectable = false; // Disable select mode
            Arrays.fill(adapter.checked, false); // Uncheck
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged(); // Refresh list
        } else {
            // Outside select mode, back keeps the base behaviour and leaves this screen.
            super.onBackPressed(); // Normal back when not in select mode
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextHelper.setHomeEnabled(actionBar, true);
        }

        // Ad Banner Setup
        FrameLayout adContainer = findViewById(R.id.adMobBanner);
        adManager = new AdHelper(this, adContainer);

        // RecyclerView Setup
        recyclerView = findViewById(R.id.mainmenu);
        // The layout manager is set before loadBookmarks attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fills bookmarks, or leaves it null when neither the extra nor clickPositionIndex names a
        // subject.
        loadBookmarks();

        // An empty list also shows the notice dialog built inside loadBookmarks, so the toast is
        // added on top of it.
        if (bookmarks == null || bookmarks.isEmpty()) {
            Toast.makeText(this, "No bookmarks available", Toast.LENGTH_SHORT).show();
            // Calling finish() inside onCreate makes the system skip onStart and onResume and go
            // straight to onDestroy. An empty subject stays open under the notice, whose OK closes it.
            if (bookmarks == null) finish(); // Close if no subject was found
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // This screen uses q_b_menu, with select and delete items, rather than the topic screens'
        // navigation menu.
        getMenuInflater().inflate(R.menu.q_b_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.select_all_item) {
            // Toggle "Select All"
            boolean allSelected = true;
            // An empty checked array leaves allSelected true, so the title becomes "Select All".
            for (boolean flag : adapter.checked) {
                if (!flag) {
                    allSelected = false;
                    break;
                }
            }

            // Both branches call toggleSelectAll, which reverses the state itself; only the title
            // differs, for example checked {true, false} is not all selected, so every row gets
            // checked and the title reads "Deselect All".
            if (allSelected) {
                // Edge case: if all are already selected, clicking again deselects
                toggleSelectAll();
                item.setTitle("Select All");
            } else {
                // Otherwise, select everything
                toggleSelectAll();
                item.setTitle("Deselect All");
            }
            return true;

        } else if (id == R.id.delete_item) {
            // Check if there are no bookmarks
            if (bookmarks.isEmpty()) {
                // With nothing saved there is nothing to select, so only a toast is shown.
                Toast.makeText(this, "No Bookmarks To Delete", Toast.LENGTH_SHORT).show();
            } else if (!adapter.selectable) {
                // If adapter is not in selectable mode, show info dialog
                showInfoDialog();
            } else {
                // Check if any item is selected
                boolean anySelected = false;
                // Stops at the first checked row; one is enough to ask for confirmation.
                for (boolean flag : adapter.checked) {
                    if (flag) {
                        anySelected = true;
                        break;
                    }
                }

                if (anySelected) {
                    confirmDeleteSelected();
                } else {
                    Toast.makeText(this, "No items selected", Toast.LENGTH_SHORT).show();
                }
            }
            return true;

        } else if (id == R.id.delete_all_item) {
            // Delete only if bookmarks exist
            if (!bookmarks.isEmpty()) {
                // With bookmarks present, this item takes the same route as delete_item:
                // confirmation for checked rows, a toast when none is checked, and the info dialog
                // outside select mode.
                if (adapter.selectable) {
                    boolean anySelected = false;
                    for (boolean flag : adapter.checked) {
                        if (flag) {
                            anySelected = true;
                            break;
                        }
                    }
                    if (anySelected) {
                        confirmDeleteSelected(); // Delete only selected
                    } else {
                        Toast.makeText(this, "No items selected", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showInfoDialog();
                }
            } else {
                Toast.makeText(this, "No Bookmarks To Delete", Toast.LENGTH_SHORT).show();
            }
            return true;

        } else if (id == R.id.nav_share) {
            AppShareHelper.share(this);
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow runs onBackPressed, so it also leaves select mode before leaving the
        // screen.
        onBackPressed();
        return true;
    }

    /**
     * Turns select mode on if needed, then checks every row unless all are already checked, in
     * which case it clears them all.
     */
    public final void toggleSelectAll() {
        if (!adapter.selectable) {
            adapter.selectable = true;
        }

        // Check if all items are already selected
        boolean allSelected = true;
        for (boolean c : adapter.checked) {
            if (!c) {
                allSelected = false;
                break;
            }
        }

        // If all are selected, uncheck all
        if (allSelected) {
            Arrays.fill(adapter.checked, false);
        } else {
            // Otherwise, select all
            Arrays.fill(adapter.checked, true);
        }

        // Rebinds every row so the new check state shows.
        adapter.notifyDataSetChanged();
    }



    @Override
    public final void onResume() {
        // Rebuilding on each resume picks up bookmarks changed elsewhere, and drops any selection
        // made before the pause.
        loadBookmarks();
        if (adManager != null) {
            adManager.loadBanner();
            adManager.resumeBanner();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adManager != null) {
            adManager.pauseBanner();
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.destroyBanner();
        }
        super.onDestroy();
    }


    /**
     * Resolves a subject name, loads that SharedPreferences file, and rebuilds bookmarks and the
     * adapter from it; with no subject it logs and returns, leaving the previous list, or null on
     * the first call.
     */
    public final void loadBookmarks() {
        // Step 1: Quiz menu names in index order
        String[] sectionMap =
                {
                        getString(R.string.history_main),
                        getString(R.string.geo_main),
                        getString(R.string.science_main),
                        getString(R.string.polity_main),
                        getString(R.string.env_main),
                        getString(R.string.eco_main),
                        getString(R.string.art_main),
                        getString(R.string.sports_main),
                        getString(R.string.computer_main),
                        getString(R.string.misc_main),
                        getString(R.string.hindi_main),
                        getString(R.string.math_main),
                        getString(R.string.reasoning_main),
                        getString(R.string.english_main),
                        getString(R.string.current_main)
                };

        // Step 2: Get source from intent
        String source = getIntent().getStringExtra("source");
        // The chosen subject's string resource, used as the SharedPreferences file name.
        String sectionName;


        // Step 3: Use source if valid, else fallback to clickPositionIndex
        Map<String, String> nameToKeyMap = new HashMap<>();
        nameToKeyMap.put("history", getString(R.string.history_main));
        nameToKeyMap.put("geo", getString(R.string.geo_main));
        nameToKeyMap.put("science", getString(R.string.science_main));
        nameToKeyMap.put("polity", getString(R.string.polity_main));
        nameToKeyMap.put("env", getString(R.string.env_main));
        nameToKeyMap.put("eco", getString(R.string.eco_main));
        nameToKeyMap.put("art", getString(R.string.art_main));
        nameToKeyMap.put("sports", getString(R.string.sports_main));
        nameToKeyMap.put("computer", getString(R.string.computer_main));
        nameToKeyMap.put("misc", getString(R.string.misc_main));
        nameToKeyMap.put("hindi", getString(R.string.hindi_main));
        nameToKeyMap.put("math", getString(R.string.math_main));
        nameToKeyMap.put("reasoning", getString(R.string.reasoning_main));
        nameToKeyMap.put("english", getString(R.string.english_main));
        nameToKeyMap.put("current", getString(R.string.current_main));

        // The extra wins when it is a known key: "polity" gives getString(R.string.polity_main).
        if (source != null && nameToKeyMap.containsKey(source)) {
            sectionName = nameToKeyMap.get(source);
        } else if (q_b_main.clickPositionIndex >= 0 && q_b_main.clickPositionIndex < sectionMap.length) {
            sectionName = sectionMap[q_b_main.clickPositionIndex];
        } else {
            TextHelper.logIndexError(new StringBuilder("Invalid clickPositionIndex: "), q_b_main.clickPositionIndex, "loadBookmarks");
            return;
        }


        // Step 4: Load SharedPreferences for that section
        prefs = getSharedPreferences(sectionName, MODE_PRIVATE);
        // getAll holds every stored key, including the "_Option" keys dropped below.
        Map<String, ?> allEntries = prefs.getAll();

        List<String> sortedKeys = new ArrayList<>(allEntries.keySet());
        // Keys sort as plain strings, so "q10" comes before "q2".
        Collections.sort(sortedKeys);

        bookmarks = new ArrayList<>();
        for (String key : sortedKeys) {
            // Keys containing "_Option" are skipped; of the rest, each non-null value becomes one
            // row.
            if (!key.contains("_Option")) {
                Object value = allEntries.get(key);
                if (value != null) {
                    bookmarks.add(value.toString());
                }
            }
        }

        // Adapter setup
        adapter = new CheckableAdapter(bookmarks.toArray(new String[0]), prefs);
        recyclerView.setAdapter(adapter);

        adapter.headerListener = new MenuNavigator(this, 28);
        // The header and footer listeners are set after setAdapter, on the adapter just created.
        adapter.footerListener = new NetworkConsentCallbacks(1);

        // With no rows, a notice with a single button is shown instead of an empty list.
        if (bookmarks.isEmpty()) {
            View dialogView = getLayoutInflater().inflate(R.layout.link, null);
            TextView title = dialogView.findViewById(R.id.title);
            TextView message = dialogView.findViewById(R.id.message);
            Button ok = dialogView.findViewById(R.id.ok);
            Button cancel = dialogView.findViewById(R.id.cancel);

            title.setText(R.string.no_bookmarks_title);
            message.setText(R.string.no_bookmarks_message);
            // The cancel button is relabelled OK and is the only button shown.
            cancel.setText(R.string.ok);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                // A transparent window background lets the inflated layout draw the dialog's whole
                // look.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // RemoveOptionsListener receives 1 here and 0 in confirmDeleteSelected.
            cancel.setOnClickListener(new RemoveOptionsListener(this, dialog, 1));
            ok.setVisibility(View.GONE);

            dialog.show();
        }
    }

    /**
     * Asks for confirmation before checked rows are removed; it is reached only in select mode
     * with at least one row checked.
     */
    public final void confirmDeleteSelected() {
        View dialogView = LayoutInflater.from(q_b_activity.this).inflate(R.layout.link, null);

        // Find views
        TextView title = dialogView.findViewById(R.id.title);
        TextView message = dialogView.findViewById(R.id.message);
        Button ok = dialogView.findViewById(R.id.ok);
        Button cancel = dialogView.findViewById(R.id.cancel);

        // Set dynamic text
        title.setText(R.string.confirm_delete_title);
        message.setText(R.string.confirm_delete_message);

        // Build and show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(q_b_activity.this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Listeners are attached right after show; both run on the UI thread, so no click can
        // arrive in between.
        dialog.show();

        // Set click listeners
        ok.setOnClickListener(new RemoveOptionsListener(this, dialog, 0));
        cancel.setOnClickListener(new DismissClickListener(dialog, 0));
    }

    /**
     * Shown when delete is pressed outside select mode, with a single button that only closes it.
     */
    public final void showInfoDialog() {
        // Inflate dialog view
        View dialogView = getLayoutInflater().inflate(R.layout.link, null);

        // Find views
        TextView title = dialogView.findViewById(R.id.title);
        TextView message = dialogView.findViewById(R.id.message);
        Button ok = dialogView.findViewById(R.id.ok);
        Button cancel = dialogView.findViewById(R.id.cancel);

        // Set dynamic content
        title.setText(R.string.delete_info_title);
        message.setText(R.string.delete_info_message);
        cancel.setText(R.string.ok); // Cancel acts as "OK"

        // Build and show dialog
        AlertDialog.Builder builder =
                new AlertDialog.Builder(q_b_activity.this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        // DismissClickListener gets 1 here and 0 in confirmDeleteSelected.
        cancel.setOnClickListener(new DismissClickListener(dialog, 1));

        // Hide OK button since we only need one
        ok.setVisibility(View.GONE);

        // The dialog is shown only after its single button is wired and OK is hidden.
        dialog.show();
    }


}
