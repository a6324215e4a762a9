/*
 * Reads values from the current theme for attribute ids and turns them into booleans, colors,
 * color lists, pixel sizes, drawables, floats, ints and strings. Each resolver falls back to the
 * caller's default, or null, when the context or theme is missing or the attribute does not
 * resolve. All of them write into the one static typedValue, so its fields must be read right
 * after resolveAttribute, before another resolver runs. The $default methods fill the third
 * argument when bit 4 of the mask is set.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import annotations.ApiAnnotation;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeAttrs {

    @NotNull
    public static final ThemeAttrs instance = new ThemeAttrs();

    /**
     * Scratch value shared by every resolver and overwritten on each call.
     */
    @NotNull
    public static final TypedValue typedValue = new TypedValue();


    /**
     * Mask bit 4 stands for the omitted defaultValue, which becomes false.
     */
    public static boolean resolveBoolean$default(Context context, int attr, boolean defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = false;
        }
        return resolveBoolean(context, attr, defaultValue);
    }

    @ApiAnnotation
    public static final boolean resolveBoolean(@Nullable Context context, int attr, boolean defaultValue) {
        Resources.Theme theme;
        // With resolveRefs true the theme follows resource references, so data holds the final
        // value.
        if (context != null && (theme = context.getTheme()) != null && theme.resolveAttribute(attr, typedValue, true)) {
            // Any non-zero data counts as true.
            return typedValue.data != 0;
        }
        return defaultValue;
    }

    @ApiAnnotation
    @Nullable
    public static final ColorStateList resolveColorStateList(@Nullable Context context, int attr) {
        Resources.Theme theme = context == null ? null : context.getTheme();
        if (context == null || theme == null || attr == 0 || !theme.resolveAttribute(attr, typedValue, true)) {
            return null;
        }
        int type = typedValue.type;
        // 28 to 31 is TypedValue's color-int range (TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT),
        // so data is already an ARGB color.
        if (type >= 28 && type <= 31) {
            return ColorStateList.valueOf(typedValue.data);
        }
        // Type 2 is TYPE_ATTRIBUTE: data is another attribute id, so the lookup repeats with it.
        if (type == 2) {
            return resolveColorStateList(context, typedValue.data);
        }
        if (typedValue.resourceId == 0) {
            return null;
        }
        // Otherwise the value must name a color resource, which is loaded as a full state list.
        return ContextCompat.getColorStateList(context, typedValue.resourceId);
    }

    public static int resolveColor$default(Context context, int attr, int defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0;
        }
        return resolveColor(context, attr, defaultValue);
    }

    @ApiAnnotation
    public static final int resolveColor(@Nullable Context context, int attr, int defaultValue) {
        return resolveThemeColor(context != null ? context.getTheme() : null, attr, defaultValue);
    }

    public static int resolveThemeColor$default(Resources.Theme theme, int attr, int defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0;
        }
        return resolveThemeColor(theme, attr, defaultValue);
    }

    @ApiAnnotation
    public static final int resolveThemeColor(@Nullable Resources.Theme theme, int attr, int defaultValue) {
        if (theme != null && theme.resolveAttribute(attr, typedValue, true)) {
            if (typedValue.type == 2) {
                // A nested lookup uses 0, not the caller's default, so an inner attribute that
                // fails to resolve yields 0.
                return resolveThemeColor$default(theme, typedValue.data, 0, 4, null);
            }
            // For other types the raw data is returned as the color.
            return typedValue.data;
        }
        return defaultValue;
    }

    public static int resolveDimensionPixelSize$default(Context context, int attr, int defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0;
        }
        return resolveDimensionPixelSize(context, attr, defaultValue);
    }

    @ApiAnnotation
    public static final int resolveDimensionPixelSize(@Nullable Context context, int attr, int defaultValue) {
        Resources.Theme theme;
        // Converts the complex dimension in data to whole pixels, e.g. 16dp at density 2.0 gives
        // 32.
        return (context == null || (theme = context.getTheme()) == null || !theme.resolveAttribute(attr, typedValue, true)) ? defaultValue : TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }

    @ApiAnnotation
    @Nullable
    public static final Drawable resolveDrawable(@Nullable Context context, int attr) {
        Resources.Theme theme = context == null ? null : context.getTheme();
        Drawable drawable = null;

        if (context == null || theme == null || attr == 0 || !theme.resolveAttribute(attr, typedValue, true)) {
            return null;
        }
        int type = typedValue.type;
        // A plain color attribute becomes a ColorDrawable of that color.
        if (type >= 28 && type <= 31) {
            return new ColorDrawable(typedValue.data);
        }
        if (type == 2) {
            return resolveDrawable(context, typedValue.data);
        }
        if (typedValue.resourceId == 0) {
            return null;
        }
        // A failed drawable load is caught, leaving null.
        try {
            drawable = AppCompatResources.getDrawable(context, typedValue.resourceId);
        } catch (Throwable ignored) {
        }
        return drawable;
    }

    @ApiAnnotation
    @Nullable
    public static final Drawable resolveDrawableFromArray(@Nullable Context context, @Nullable TypedArray typedArray, int index) {
        Drawable drawable = null;
        if (context != null && typedArray != null) {
            try {
                // peekValue reads the entry without resolving theme attributes.
                TypedValue peekValue = typedArray.peekValue(index);
                if (peekValue == null) {
                    return null;
                }
                // Attribute references (type 2) are not followed here and give null, as does an
                // entry with no resource id.
                Drawable loaded = peekValue.type == 2 ? null
                        : peekValue.resourceId == 0 ? null
                                : AppCompatResources.getDrawable(context, peekValue.resourceId);
                drawable = loaded;
            } catch (Throwable ignored) {
            }
        }
        return drawable;
    }

    public static float resolveFloat$default(Context context, int attr, float defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0.0f;
        }
        return resolveFloat(context, attr, defaultValue);
    }

    @ApiAnnotation
    public static final float resolveFloat(@Nullable Context context, int attr, float defaultValue) {
        return resolveThemeFloat(context != null ? context.getTheme() : null, attr, defaultValue);
    }

    public static float resolveThemeFloat$default(Resources.Theme theme, int attr, float defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0.0f;
        }
        return resolveThemeFloat(theme, attr, defaultValue);
    }

    @ApiAnnotation
    public static final float resolveThemeFloat(@Nullable Resources.Theme theme, int attr, float defaultValue) {
        // getFloat reads data's bits as a float, so it suits float-typed attributes.
        return (theme == null || !theme.resolveAttribute(attr, typedValue, true)) ? defaultValue : typedValue.getFloat();
    }

    public static int resolveInt$default(Context context, int attr, int defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = 0;
        }
        return resolveInt(context, attr, defaultValue);
    }

    @ApiAnnotation
    public static final int resolveInt(@Nullable Context context, int attr, int defaultValue) {
        Resources.Theme theme;
        // Returns the raw data whatever the value's type.
        return (context == null || (theme = context.getTheme()) == null || !theme.resolveAttribute(attr, typedValue, true)) ? defaultValue : typedValue.data;
    }

    public static String resolveString$default(Context context, int attr, String defaultValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            defaultValue = null;
        }
        return resolveString(context, attr, defaultValue);
    }

    @ApiAnnotation
    @Nullable
    public static final String resolveString(@Nullable Context context, int attr, @Nullable String defaultValue) {
        Resources.Theme theme;
        if (context != null && (theme = context.getTheme()) != null && theme.resolveAttribute(attr, typedValue, true)) {
            // A resolved value that is not a string gives null, not defaultValue.
            CharSequence charSequence = typedValue.string;
            return charSequence != null ? charSequence.toString() : null;
        }
        return defaultValue;
    }

}
