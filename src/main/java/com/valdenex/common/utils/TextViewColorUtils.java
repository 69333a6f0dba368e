/*
 * Restyles TextView text with spans: a different size for the decimal part of a number, a
 * foreground colour over a character range, and a login consent line with two tappable links. The
 * first two methods rebuild from getText().toString(), which drops any span already on the view,
 * so applying one after the other keeps only the last. updateUserPolicy relies on fixed character
 * offsets into its literal strings, so editing the wording means recounting them.
 */
package com.valdenex.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextViewColorUtils {
    //  controlText (控件对象)controlText(用于判断是否以 显示小数) size(显示小时大小）
    public static void setTextSize(TextView controlText,int size){
        String text = controlText.getText().toString();
        Spannable spannable = new SpannableStringBuilder(text);
        // With no '.', or for 面议, the text is set back as plain text with no size span.
        if (text.equals("面议") || text.indexOf(".") < 0) {
            controlText.setText(text);
        } else {
            // The span runs from the first '.' to the end, sized in dp; for "12.50" indexOf gives
            // 2, so ".50" (indices 2 to 4) takes the new size while "12" keeps the view's size.
            spannable.setSpan(new AbsoluteSizeSpan(size, true), text.indexOf("."), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); //dp字体大小
            controlText.setText(spannable);
        }
    }
    //  controlText (控件对象) colorStart/colorEnd(着色区间) color(颜色字符串)
    public static void setTextColor(TextView controlText,int colorStart,int colorEnd,String color) {
        String text = controlText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
//文字颜色
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(color));
        // colorStart is inclusive and colorEnd exclusive; both must lie within the text or setSpan
        // throws IndexOutOfBoundsException, and Color.parseColor throws IllegalArgumentException
        // on an unknown colour string.
        spannableString.setSpan(orangeSpan, colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        controlText.setText(spannableString);
    }

    /**
     * Callbacks for the two links; a null listener is accepted, and taps then do nothing.
     */
    public interface ClickListener {
        void clickPolicy();
        void clickAgreement();
    }

    /**
     * type 1 builds the one-line consent; any other value puts a first line, coloured but not
     * clickable, before the same sentence.
     */
    public static void updateUserPolicy(TextView textView, int type, ClickListener listener) {

        if (type == 1){
            String text = "登录即代表您同意用户协议和隐私政策";
            SpannableString spannableString = new SpannableString(text);

            ClickableSpan clickableSpanPolicy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.clickPolicy();
                    }
                }
            };
            // The sentence has 17 characters: 登录即代表您同意 takes 0 to 7, 用户协议 8 to 11, 和 12, 隐私政策 13
            // to 16; this span calls clickPolicy and the one from 13 calls clickAgreement.
            spannableString.setSpan(clickableSpanPolicy, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanAgreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.clickAgreement();
                    }
                }
            };
            spannableString.setSpan(clickableSpanAgreement, 13, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1CB151")), 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1CB151")), 13, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
            // LinkMovementMethod routes touches to the ClickableSpans; without it the links do not
            // respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // 解决ClickableSpan点击事件无效的问题
            textView.setHighlightColor(Color.TRANSPARENT);
        }else {
            String text = "同意中国移动认证服务协议\n登录即代表您同意用户协议和隐私政策";
            SpannableString spannableString = new SpannableString(text);

            // Indices 2 to 11 are the rest of the first line after 同意, stopping at the newline at
            // index 12; this part has no click handler.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1CB151")), 2,12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanPolicy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.clickPolicy();
                    }
                }
            };
            // The one-line offsets shifted by the 12 characters and the newline before 登录: 21 to
            // 25 covers 用户协议 and 26 to the end covers 隐私政策.
            spannableString.setSpan(clickableSpanPolicy, 21, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanAgreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.clickAgreement();
                    }
                }
            };
            // The text has 30 characters, so this span covers 隐私政策 at 26 to 29.
            spannableString.setSpan(clickableSpanAgreement, 26, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1CB151")), 21, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1CB151")), 26, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // 解决ClickableSpan点击事件无效的问题
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
