/*
 * Extends link handling for a TextView: a finger lift that LinkMovementMethod does not consume is
 * turned into a click on the view's parent ViewGroup.
 */
package app.links;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 未点中链接时，将抬起事件转为父布局的点击
 */
public final class LinkTouchMethod extends LinkMovementMethod {

    @NotNull
    public static final LinkTouchMethod INSTANCE = new LinkTouchMethod();

    @Override
    public boolean onTouchEvent(@Nullable TextView widget, @Nullable Spannable buffer, @Nullable MotionEvent event) {
        boolean ret = super.onTouchEvent(widget, buffer, event);
        // Only an unconsumed ACTION_UP is forwarded; when the superclass consumes the lift, as on
        // a link tap, the parent gets no click.
        if (!ret && event != null && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget != null ? widget.getParent() : null;
            if (parent != null && parent instanceof ViewGroup) {
                // performClick's result becomes the return value, so the event is reported as
                // handled only when the parent had a click listener to call.
                return ((ViewGroup) parent).performClick();
            }
        }
        return ret;
    }

}
