/*
 * Binds the novice_guide_lottie_view layout, which supplies one LottieAnimationView. Unlike the
 * other bindings, inflate requires a parent and inflates the layout straight into it. It then
 * binds the parent itself, so getRoot returns the caller's container rather than a newly created
 * view.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.recording.R;

public final class NoviceGuideLottieBinding implements androidx.viewbinding.ViewBinding {
     /**
      * Typed as plain View, because it holds whatever view bind was given, which after inflate is
      * the caller's parent.
      */
     @androidx.annotation.NonNull
     public final View rootView;

     @androidx.annotation.NonNull
     public final LottieAnimationView lottieView;

    public NoviceGuideLottieBinding(@androidx.annotation.NonNull View rootView,
            @androidx.annotation.NonNull LottieAnimationView noviceGuideLottieView) {
        this.rootView = rootView;
        this.lottieView = noviceGuideLottieView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NoviceGuideLottieBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.NonNull ViewGroup parent) {
        // Turns a null parent into a NullPointerException with message "parent" before any
        // inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent.
        // That is why bind searches parent for the animation view.
        inflater.inflate(R.layout.novice_guide_lottie_view, parent);
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static NoviceGuideLottieBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.novice_guide_lottie_view;
            LottieAnimationView noviceGuideLottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noviceGuideLottieView == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View containing the animation view can be bound.
            return new NoviceGuideLottieBinding(rootView, noviceGuideLottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
