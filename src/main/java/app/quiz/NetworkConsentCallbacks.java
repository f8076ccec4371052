package app.quiz;

import android.text.Editable;
import android.util.Log;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * One class serving several callback interfaces. Only a reads type; every other callback ignores
 * it and delegates to a static helper.
 */
public final class NetworkConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        androidx.transition.x_2, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
        Authenticator, Dns {
    public final int type;

    public NetworkConsentCallbacks(int type) {
        this.type = type;
    }


    // Forwards the transition event chosen by type to the listener
    @Override
    public void a(androidx.transition.w_2 listener, androidx.transition.y_2 transition, boolean isReverse) {
        // Type 2 starts, 3 ends, 4 cancels and 5 pauses. Any other value, including 0 and 1,
        // resumes. Cancel, pause and resume drop isReverse.
        switch (this.type) {
            case 2:
                listener.onTransitionStart(transition, isReverse);
                return;
            case 3:
                listener.onTransitionEnd(transition, isReverse);
                return;
            case 4:
                listener.onTransitionCancel(transition);
                return;
            case 5:
                listener.onTransitionPause(transition);
                return;
            default:
                listener.onTransitionResume(transition);
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // A failed consent update is only logged as a warning; nothing here retries it.
        Log.w("GDPR_DEBUG_CHECK", error.getErrorCode() + ": " + error.getMessage());
    }

    @Override
    public CornerSize apply(CornerSize size) {
        return MaskableFrameLayout.a(size);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public List lookup(String hostname) {
        return okhttp3.b_2.a(hostname);
    }

    @Override
    public Request authenticate(Route route, Response response) {
        return okhttp3.a_2.a(route, response);
    }
}
