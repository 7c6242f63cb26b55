package com.obvetia.display.manager;

import android.content.Context;
import android.graphics.Point;

import com.obvetia.display.manager.DisplayTypes.DisplayAttribute;
import com.obvetia.display.manager.DisplayTypes.DisplayStatus;
import com.obvetia.display.system.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Set of Display related APIs.
 */
@SuppressWarnings("weakerAccess")
public class Display {

    /**
     * Rotation value for an undefined rotation.
     */
    public static final int ROTATION_UNDEFINED = 4;

    /**
     * Get brightness setting.
     *
     * @param context A context object
     * @return Brightness setting value
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getBrightness(Context context) {
        return getAttributeValue(context, DisplayAttribute.BRIGHTNESS);
    }

    /**
     * Get contrast setting.
     *
     * @param context A context object
     * @return Contrast setting value
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getContrast(Context context) {
        return getAttributeValue(context, DisplayAttribute.CONTRAST);
    }

    /**
     * Queries display density of display 0.
     *
     * @param context A context object
     * @return Actual value of display density.
     */
    public static int getDisplayDensity(Context context) {
        return getDisplayDensity(context, 0);
    }

    /**
     * Queries display size of display 0.
     *
     * @param context A context object
     * @return Actual value of display size.
     */
    public static Point getDisplaySize(Context context) {
        return getDisplaySize(context, 0);
    }

    /**
     * Get maximum acceptable value of brightness setting.
     *
     * @param context A context object
     * @return max level of brightness
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMaximumBrightness(Context context) {
        return getAttributeMaximum(context, DisplayAttribute.BRIGHTNESS);
    }

    /**
     * Get maximum acceptable value of contrast setting.
     *
     * @param context A context object
     * @return max level of contrast
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMaximumContrast(Context context) {
        return getAttributeMaximum(context, DisplayAttribute.CONTRAST);
    }

    /**
     * Return minimum acceptable value of brightness setting.
     *
     * @param context A context object
     * @return min level of brightness
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMinimumBrightness(Context context) {
        return getAttributeMinimum(context, DisplayAttribute.BRIGHTNESS);
    }

    /**
     * Return minimum acceptable value of contrast setting.
     *
     * @param context A context object
     * @return min level of contrast
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMinimumContrast(Context context) {
        return getAttributeMinimum(context, DisplayAttribute.CONTRAST);
    }

    public static void setDisplayDensity(Context context, int density) {
        setDisplayDensity(context, 0, density);
    }

    public static void setDisplaySize(Context context, int w, int h) {
        setDisplaySize(context, 0, w, h);
    }

    /**
     * Get brightness setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported brightness
     * @return Brightness setting value or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getBrightness(Context context, int defaultVal) {
        // Only UnsupportedOperationException maps to defaultVal; any other failure still
        // propagates.
        try {
            return getBrightness(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Get contrast setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported contrast
     * @return Contrast setting value or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getContrast(Context context, int defaultVal) {
        // Same rule as getBrightness(Context, int): only UnsupportedOperationException yields
        // defaultVal.
        try {
            return getContrast(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Queries display density.
     *
     * @param context   A context object
     * @param displayId Queries which display ID
     * @return Actual value of display density.
     */
    public static int getDisplayDensity(Context context, int displayId) {
        ServiceImpl.throwIfUnsupported(context,
            0, 10);
        try {
            return ServiceImpl.getBinder(context).getDisplayDensity(Version.get(), displayId);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Queries display size.
     *
     * @param context   A context object
     * @param displayId Queries which display ID
     * @return Actual value of display size.
     */
    public static Point getDisplaySize(Context context, int displayId) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            int[] size = ServiceImpl.getBinder(context).getDisplaySize(Version.get(), displayId);
            // A null array or one shorter than two is rejected, and elements past the first two
            // are ignored. Example: {1920, 1080} gives Point(1920, 1080).
            if (size != null && size.length >= 2) {
                return new Point(size[0], size[1]);
            } else {
                // IllegalArgumentException is unchecked, so the catch below rethrows it unchanged.
                throw new IllegalArgumentException("Passed invalid resolution");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Get maximum acceptable value of brightness setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported brightness
     * @return max level of brightness or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMaximumBrightness(Context context, int defaultVal) {
        // Same rule: only UnsupportedOperationException yields defaultVal.
        try {
            return getMaximumBrightness(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Get maximum acceptable value of contrast setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported contrast
     * @return max level of contrast or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMaximumContrast(Context context, int defaultVal) {
        try {
            return getMaximumContrast(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Return minimum acceptable value of brightness setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported brightness
     * @return min level of brightness or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMinimumBrightness(Context context, int defaultVal) {
        try {
            return getMinimumBrightness(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Return minimum acceptable value of contrast setting.
     *
     * @param context    A context object
     * @param defaultVal a default value when unsupported contrast
     * @return min level of contrast or default value if unsupported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static int getMinimumContrast(Context context, int defaultVal) {
        try {
            return getMinimumContrast(context);

        } catch (UnsupportedOperationException ignored) {
            return defaultVal;
        }
    }

    /**
     * Sets display density.
     *
     * @param context   A context object
     * @param displayId Sets which display ID
     */
    public static void setDisplayDensity(Context context, int displayId, int density) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            ServiceImpl.getBinder(context)
                .setDisplayDensity(Version.get(), displayId, density);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Sets display size.
     *
     * @param context   A context object
     * @param displayId Sets which display ID
     */
    public static void setDisplaySize(Context context, int displayId, int w, int h) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            ServiceImpl.getBinder(context).setDisplaySize(Version.get(), displayId, w, h);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * No support check precedes this call, so every failure comes from the binder call itself.
     */
    public static void changeOrientation(Context context, int displayId, int orientation) {
        try {
            ServiceImpl.getBinder(context)
                .changeOrientation(Version.get(), displayId, orientation);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Query maximum value of a specific display attribute.
     *
     * @param context   A context object
     * @param attribute A display attribute
     * @return  Max value
     * @deprecated Please use {@link #getSupportedDisplayOperations(Context)}
     */
    @Deprecated
    public static int getAttributeMaximum(Context context, DisplayAttribute attribute) {
        // No support check here either; any failure, including UnsupportedOperationException,
        // comes from the binder layer.
        try {
            return ServiceImpl.getBinder(context)
                .getDisplayAttributeMaximum(Version.get(), attribute);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Query minimum value of a specific display attribute.
     *
     * @param context   A context object
     * @param attribute A display attribute
     * @return  Min value
     * @deprecated Please use {@link #getSupportedDisplayOperations(Context)}
     */
    @Deprecated
    public static int getAttributeMinimum(Context context, DisplayAttribute attribute) {
        try {
            return ServiceImpl.getBinder(context)
                .getDisplayAttributeMinimum(Version.get(), attribute);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Query current value of a specific display attribute.
     *
     * @param context   A context object
     * @param attribute A display attribute
     * @return  Current value
     * @deprecated Please use {@link #getSupportedDisplayOperations(Context)}
     */
    @Deprecated
    public static int getAttributeValue(Context context, DisplayAttribute attribute) {
        try {
            return ServiceImpl.getBinder(context)
                .getDisplayAttributeValue(Version.get(), attribute);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Get display id list which has been detected by system.
     *
     * @param context A context object
     * @return  Display ID list integer, or only display 0 if unsupported
     */
    public static List<Integer> getDisplayIds(Context context) {
        try {
            // The support check sits inside the outer try, so an unsupported service yields
            // display 0 instead of an exception.
            ServiceImpl.throwIfUnsupported(context,
                0, 9);
            try {
                var idList = new ArrayList<Integer>();
                var binder = ServiceImpl.getBinder(context);
                for (var id : binder.getDisplayIds(Version.get())) {
                    idList.add(id);
                }
                // On success the list is mutable; the fallback below returns an immutable
                // single-element list.
                return idList;
            } catch (Exception e) {
                e.printStackTrace();
                // Unchecked exceptions pass through unchanged, so an UnsupportedOperationException
                // from the binder call also reaches the outer catch and yields display 0.
                throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
            }
        } catch (UnsupportedOperationException ignored) {
            // Unsupported: fall back to display 0 below.
        }
        return Collections.singletonList(0);
    }

    /**
     * Get display status.
     *
     * @param context   A context object
     * @param displayId Display id this request applies to
     * @return  {@link DisplayStatus} value
     */
    public static DisplayStatus getDisplayStatus(Context context, int displayId) {
        ServiceImpl.throwIfUnsupported(context,
            0, 6);
        try {
            return ServiceImpl.getBinder(context).getDisplayStatus(Version.get(), displayId);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Get supported {@link DisplayOperation}.
     *
     * @param context A context object
     * @return List of all {@link DisplayOperation} which can control display(s).
     */
    @SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
    public static List<DisplayOperation> getSupportedDisplayOperations(Context context) {
        try {
            ServiceImpl.throwIfUnsupported(context, 0, 9);
            // One DisplayOperation per attribute and display-id group. Example: an attribute with
            // groups [[0], [1, 2]] gives two operations, one for display 0 and one for displays 1
            // and 2.
            return ServiceImpl.getBinder(context).getSupportedDisplayAttribute(Version.get())
                .stream()
                .flatMap(
                    attribute -> {
                        try {
                            var binder = ServiceImpl.getBinder(context);
                            var id = binder.getSupportedDisplayId(Version.get(), attribute);
                            // With no id information the attribute is bound to display 0 alone.
                            if (id == null) {
                                return Stream.of(
                                    new DisplayOperation(
                                        Collections.singletonList(0),
                                        attribute,
                                        context));
                            }
                            return id.getDisplayIdGroups().stream()
                                .map(displayId -> new DisplayOperation(
                                    displayId,
                                    attribute,
                                    context));

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unchecked exceptions pass through unchanged, so an
                            // UnsupportedOperationException here ends the whole stream and lands
                            // in the fallback below, dropping operations already built.
                            throw (e instanceof RuntimeException)
                                ? (RuntimeException) e : new RuntimeException(e);
                        }
                    })
                .collect(Collectors.toList());

        } catch (UnsupportedOperationException ignored) {
            // When the support check or a query reports unsupported, the result is a single
            // brightness operation for display 0.
            return Collections.singletonList(
                new DisplayOperation(
                    Collections.singletonList(0),
                    DisplayAttribute.BRIGHTNESS,
                    context)
            );

        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Get supported orientation of specific display.
     *
     * @param context   A context object
     * @param displayId Display id this request applies to
     * @return  List of supported orientation
     */
    public static List<Integer> getSupportedDisplayOrientation(Context context, int displayId) {
        ServiceImpl.throwIfUnsupported(context,
            0, 11);
        try {
            // Orientation values are boxed as returned, in the service's order, with no filtering
            // or de-duplication.
            return Arrays
                .stream(ServiceImpl.getBinder(context)
                    .getSupportedDisplayOrientation(Version.get(), displayId))
                .boxed()
                .collect(Collectors.toList());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @Deprecated
    private static void setAttributeValue(Context context,
                                         DisplayAttribute attribute,
                                         int level) {
        try {
            // An unsupported bound getter throws before the set call is made.
            int min = getAttributeMinimum(context, attribute);
            int max = getAttributeMaximum(context, attribute);

            // Both bounds are inclusive: a level equal to min or max is accepted.
            if (min > level) {
                throw new IllegalArgumentException("Passed invalid display value");
            }
            if (max < level) {
                throw new IllegalArgumentException("Passed invalid display value");
            }
            ServiceImpl.getBinder(context)
                .setDisplayAttributeValue(Version.get(), attribute, level);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Set brightness value to device.
     *
     * @param context A context object
     * @param value   A integer value that will apply to device
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static void setBrightness(Context context, int value) {
        setAttributeValue(context, DisplayAttribute.BRIGHTNESS, value);
    }

    /**
     * Set contrast value to device.
     *
     * @param context A context object
     * @param value   A integer value that will apply to device
     * @throws UnsupportedOperationException If this interface is not supported
     * @deprecated Please use {@link DisplayOperation} from
     * {@link #getSupportedDisplayOperations(Context)}.
     */
    @Deprecated
    public static void setContrast(Context context, int value) {
        setAttributeValue(context, DisplayAttribute.CONTRAST, value);
    }

    /**
     * Check whether product supports changing contrast or not.
     *
     * @param context A context object
     * @return  True if current product supports changing contrast value
     * or false
     */
    @Deprecated
    public static boolean supportChangeContrast(Context context) {
        // No support check is made; a failure propagates instead of returning false.
        try {
            return ServiceImpl.getBinder(context).getSupportedDisplayAttribute(Version.get())
                .contains(DisplayAttribute.CONTRAST);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Binds one attribute to a group of display ids and is created only by
     * getSupportedDisplayOperations. Each call first tries the multi-display request. On
     * UnsupportedOperationException it falls back to the single-display request, which carries no
     * display ids.
     */
    public static class DisplayOperation {

        private final DisplayAttribute attribute;

        /**
         * Stored as passed, not copied; may be an immutable single-element list.
         */
        private final List<Integer> displayId;

        private final Context context;

        private DisplayOperation(List<Integer> displayId, DisplayAttribute attribute, Context context) {
            this.displayId = displayId;
            this.attribute = attribute;
            this.context = context;
        }

        /**
         * Unboxes for the binder call, e.g. [1, 2] becomes {1, 2}; a null element would throw
         * NullPointerException.
         */
        private int[] convertDisplayId() {
            return displayId.stream().mapToInt(Integer::intValue).toArray();
        }

        public DisplayAttribute getAttribute() {
            return attribute;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Integer> getDisplayId() {
            return displayId;
        }

        public int getMaximum() {
            try {
                // The catch below covers an UnsupportedOperationException from this check or from
                // the multi-display call, and retries with the single-display query.
                ServiceImpl.throwIfUnsupported(
                    context,
                    0,
                    9);
                return ServiceImpl.getBinder(context)
                    .getDisplaysAttributeMaximum(Version.get(), attribute, convertDisplayId());
            } catch (UnsupportedOperationException ignored) {
                try {
                    return ServiceImpl.getBinder(context)
                        .getDisplayAttributeMaximum(Version.get(), attribute);
                } catch (Exception e) {
                    // Failures of the fallback, including another UnsupportedOperationException,
                    // propagate to the caller.
                    e.printStackTrace();
                    throw (e instanceof RuntimeException)
                        ? (RuntimeException) e : new RuntimeException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw (e instanceof RuntimeException)
                    ? (RuntimeException) e : new RuntimeException(e);
            }
        }

        /**
         * Same fallback as getMaximum, for the lower bound.
         */
        public int getMinimum() {
            try {
                ServiceImpl.throwIfUnsupported(
                    context,
                    0,
                    9);
                return ServiceImpl.getBinder(context)
                    .getDisplaysAttributeMinimum(Version.get(), attribute, convertDisplayId());
            } catch (UnsupportedOperationException ignored) {
                try {
                    return ServiceImpl.getBinder(context)
                        .getDisplayAttributeMinimum(Version.get(), attribute);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw (e instanceof RuntimeException)
                        ? (RuntimeException) e : new RuntimeException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw (e instanceof RuntimeException)
                    ? (RuntimeException) e : new RuntimeException(e);
            }
        }

        /**
         * Same fallback as getMaximum, for the current value.
         */
        public int getValue() {
            try {
                ServiceImpl.throwIfUnsupported(
                    context,
                    0,
                    9);
                return ServiceImpl.getBinder(context)
                    .getDisplaysAttributeValue(Version.get(), attribute, convertDisplayId());
            } catch (UnsupportedOperationException ignored) {
                try {
                    return ServiceImpl.getBinder(context)
                        .getDisplayAttributeValue(Version.get(), attribute);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw (e instanceof RuntimeException)
                        ? (RuntimeException) e : new RuntimeException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw (e instanceof RuntimeException)
                    ? (RuntimeException) e : new RuntimeException(e);
            }
        }

        public void setValue(int value) {
            try {
                ServiceImpl.throwIfUnsupported(
                    context,
                    0,
                    9);
                // Bounds come from getMinimum and getMaximum, which apply their own fallback; both
                // bounds are inclusive.
                int min = getMinimum();
                int max = getMaximum();
                if (min > value) {
                    // IllegalArgumentException is not an UnsupportedOperationException, so an
                    // out-of-range value skips the fallback and reaches the last catch.
                    throw new IllegalArgumentException("Passed invalid display value");
                }
                if (max < value) {
                    throw new IllegalArgumentException("Passed invalid display value");
                }
                ServiceImpl.getBinder(context)
                    .setDisplaysAttributeValue(Version.get(), attribute, convertDisplayId(), value);
            } catch (UnsupportedOperationException ignored) {
                // The fallback sets the attribute with no display ids and no range check.
                try {
                    ServiceImpl.getBinder(context)
                        .setDisplayAttributeValue(Version.get(), attribute, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw (e instanceof RuntimeException)
                        ? (RuntimeException) e : new RuntimeException(e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw (e instanceof RuntimeException)
                    ? (RuntimeException) e : new RuntimeException(e);
            }
        }

        @Override
        public String toString() {
            // Example: BRIGHTNESS on displays 0 and 1 prints "BRIGHTNESS with display[0, 1]".
            return attribute.name() + " with display" + displayId;
        }
    }
}
