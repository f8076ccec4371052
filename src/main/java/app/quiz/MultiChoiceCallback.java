package app.quiz;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.a0_2;
import androidx.core.view.c_2;
import androidx.core.view.d_2;

import com.miberix.lucentobjective.reasoning_main;
import com.miberix.lucentobjective.reasoning_quiz;
import com.miberix.lucentobjective.science_main;
import com.miberix.lucentobjective.sports_level;
import com.miberix.lucentobjective.sports_main;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.t_landing;
import com.miberix.lucentobjective.t_q_main;
import com.miberix.lucentobjective.vividh_level;
import com.miberix.lucentobjective.vividh_main;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_main;
import com.miberix.lucentobjective.world_geo_one_level;
import com.miberix.lucentobjective.world_geo_one_main;
import com.miberix.lucentobjective.world_geo_one_quiz;
import com.miberix.lucentobjective.world_geo_two_level;
import com.miberix.lucentobjective.world_geo_two_main;
import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_level;
import com.miberix.lucentobjective.world_his_main;
import com.miberix.lucentobjective.world_his_quiz;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;

import compat.ApiCallback;
import content.ContentCommitListener;
import input.InputContentHolder;
import okhttp3.Call;
import okhttp3.EventListener;
import touch.TouchEvent;
import touch.TouchListener;

/**
 * Callback shared by several screens and views. {@code kind} selects the
 * behaviour and {@code target} is the object the callback acts on.
 */
public final class MultiChoiceCallback
        implements ItemSelectListener
        , ItemClickListener
        , ContentCommitListener
        , TouchListener
        , CanvasCompat.CanvasOperation
        , EventListener.Factory {

    /**
     * Selects the branch in onItemSelected and run. A kind with no case of its own takes the
     * default branch. In onItemSelected that includes 4 and anything above 12, which are treated
     * as world_his_main.
     */
    public final int kind;
    /**
     * Cast to the type the kind implies on every call. A mismatched pair only throws
     * ClassCastException when the callback fires, not when it is constructed.
     */
    public final Object target;

    public MultiChoiceCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Opens the screen that belongs to the selected position.
    @Override
    public void onItemSelected(int position) {
        // Each case writes the position into a static field of the calling screen's class, not
        // into the intent. The value is therefore shared by every instance of that class until the
        // next selection.
        switch (kind) {
            case 0: /* reasoning_main */ {
                reasoning_main activity = (reasoning_main) target;
                reasoning_main.selectedIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), reasoning_quiz.class);
                // With an ad manager present, the intent is handed to showInterstitial instead of
                // being started here. Without one, the screen starts straight away.
                if (activity.adManager != null) {
                    activity.adManager.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 1: /* science_main */ {
                science_main activity = (science_main) target;
                Intent intent;
                // Only positions 0 to 2 open a screen, each passing a different "source" extra.
                // Any other position does nothing. "source" is the extra that loadSourceFromIntent
                // reads.
                if (position == 0) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "physics");
                    activity.startActivity(intent);
                } else if (position == 1) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "chemistry");
                    activity.startActivity(intent);
                } else if (position == 2) {
                    intent = new Intent(activity.getApplicationContext(), t_q_main.class);
                    intent.putExtra("source", "bio");
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: /* sports_level */ {
                sports_level activity = (sports_level) target;
                sports_level.levelIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), sports_quiz.class));
                break;
            }
            case 3: /* sports_main */ {
                sports_main activity = (sports_main) target;
                sports_main.selectedLevel = position;
                Intent intent = new Intent(activity.getApplicationContext(), sports_level.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 5: /* vividh_level */ {
                vividh_level activity = (vividh_level) target;
                vividh_level.levelIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), vividh_quiz.class));
                break;
            }
            case 6: /* vividh_main */ {
                vividh_main activity = (vividh_main) target;
                vividh_main.selectedIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), vividh_level.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 7: /* world_geo_main */ {
                world_geo_main activity = (world_geo_main) target;
                Intent intent;
                // Only positions 0 and 1 open a screen. Unlike the other cases, no static index is
                // stored here.
                if (position == 0) {
                    intent = new Intent(activity.getApplicationContext(), world_geo_one_main.class);
                    activity.startActivity(intent);
                } else if (position == 1) {
                    intent = new Intent(activity.getApplicationContext(), world_geo_two_main.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case 8: /* world_geo_one_level */ {
                world_geo_one_level activity = (world_geo_one_level) target;
                world_geo_one_level.levelIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_geo_one_quiz.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 9: /* world_geo_one_main */ {
                world_geo_one_main activity = (world_geo_one_main) target;
                world_geo_one_main.selectedIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), world_geo_one_level.class));
                break;
            }
            case 10: /* world_geo_two_level */ {
                world_geo_two_level activity = (world_geo_two_level) target;
                world_geo_two_level.levelIndex = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_geo_two_quiz.class);
                if (activity.adHelper != null) {
                    activity.adHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case 11: /* world_geo_two_main */ {
                world_geo_two_main activity = (world_geo_two_main) target;
                world_geo_two_main.selectedIndex = position;
                activity.startActivity(new Intent(activity.getApplicationContext(), world_geo_two_level.class));
                break;
            }
            case 12: /* world_his_level */ {
                world_his_level activity = (world_his_level) target;
                world_his_level.selectedLevel = position;
                Intent intent = new Intent(activity.getApplicationContext(), world_his_quiz.class);
                if (activity.frameHelper != null) {
                    activity.frameHelper.showInterstitial(intent);
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            default: /* world_his_main */ {
                world_his_main activity = (world_his_main) target;
                world_his_main.selectedLevel = position;
                activity.startActivity(new Intent(activity, world_his_level.class));
                break;
            }
        }
    }

    // Loads the source named in the launching intent.
    @Override
    public void loadSourceFromIntent() {
        // The target must be a t_landing. If the extra is absent, getStringExtra returns null, and
        // that null is passed to loadImage.
        t_landing landing = (t_landing) target;
        String source = landing.getIntent().getStringExtra("source");
        landing.loadImage(source);
    }

    // Passes content committed by an input method on to the target view.
    public boolean commitContent(ApiCallback content, int i, Bundle bundle) {
        // Bit 1 of the flags asks for a permission grant before the content is read.
        if (Build.VERSION.SDK_INT >= 25
                && (i & 1) != 0) {
            // Permission must be granted before the content URI is read. If the request throws,
            // the content is refused and false is returned.
            try {
                ((InputContentHolder) content.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((InputContentHolder) content.target).getInputContentInfo();
            // The caller's bundle is copied, not modified, and a new one is created when it is
            // null.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        // The clip holds exactly one item, the content URI, labelled with the content's
        // description.
        ClipData clipData = new ClipData(((InputContentHolder) content.target).getDescription(), new ClipData.Item(((InputContentHolder) content.target).getContentUri()));
        c_2 builder;
        // API 31 and up uses ApiCallback. Older versions fill a d_2 directly. Both paths receive
        // the same clip and the value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ApiCallback(clipData, 2);
        } else {
            d_2 compatBuilder = new d_2();
            compatBuilder.d = clipData;
            compatBuilder.f = 2;
            builder = compatBuilder;
        }
        builder.g(((InputContentHolder) content.target).getLinkUri());
        builder.setExtras(bundle);
        // Only a null result from a0_2.n counts as success. Any other result makes this return
        // false.
        return a0_2.n((View) target, builder.c()) == null;
    }

    @Override
    public EventListener create(Call call) {
        // target is cast on every call, so it must be an EventListener whenever this object is
        // used as a factory.
        return EventListener.a((EventListener) target, call);
    }

    @Override
    public boolean perform(View view, TouchEvent motionEvent) {
        // target must be a BottomSheetDragHandleView. The result of c is returned unchanged.
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) target, view);
    }

    @Override
    public void run(Canvas canvas) {
        // Only kind 16 draws through MaskableFrameLayout. Every other kind, including those used
        // by onItemSelected, takes the NavigationView branch.
        switch (kind) {
            case 16: /* MaskableFrameLayout */ {
                MaskableFrameLayout.b((MaskableFrameLayout) target, canvas);
                break;
            }
            default: /* NavigationView */ {
                NavigationView.a((NavigationView) target, canvas);
                break;
            }
        }
    }
}
