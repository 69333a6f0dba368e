/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse.internal.entity;

/**
 * Why a filter refused an item.
 */
public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;

    private final String mMessage;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    /**
     * The form is how the picker screen shows the message; here it is always a toast.
     */
    public IncapableCause(int form, String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
