package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.recording.R;

/**
 * The root here is the given parent, not an inflated view, so the binding wraps a container that
 * may hold other children.
 */
public final class NoviceGuideLottieBinding implements d1.b_2 {
     @c.m0_2
     public final View rootView;

     @c.m0_2
     public final LottieAnimationView lottieView;

    public NoviceGuideLottieBinding(@c.m0_2 View rootView,
            @c.m0_2 LottieAnimationView noviceGuideLottieView) {
        this.rootView = rootView;
        this.lottieView = noviceGuideLottieView;
    }

    @Override
    @c.m0_2
    public View b() {
        return rootView;
    }

    @c.m0_2
    public static NoviceGuideLottieBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.m0_2 ViewGroup parent) {
        // Parent is required because the layout is added into it and the parent itself becomes the
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to the parent, so no separate addView is
        // needed.
        inflater.inflate(R.layout.novice_guide_lottie_view, parent);
        // Binding the parent, not the returned view, lets the lookup search the parent's whole
        // tree for the lottie view.
        return bind(parent);
    }

    @c.m0_2
    public static NoviceGuideLottieBinding bind(@c.m0_2 View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.novice_guide_lottie_view;
            LottieAnimationView noviceGuideLottieView = (LottieAnimationView) d1.c_2.a(rootView, id);
            if (noviceGuideLottieView == null) {
                break missingId;
            }

            return new NoviceGuideLottieBinding(rootView, noviceGuideLottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
