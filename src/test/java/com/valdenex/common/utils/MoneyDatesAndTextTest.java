package com.valdenex.common.utils;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.widgets.BigDecimalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoneyDatesAndTextTest {

    @Test
    public void bigDecimalSumsHaveNoBinaryRoundingErrors() {
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0);
        assertEquals(38.1, BigDecimalUtils.multiply(12.7, 3), 0);
        // A cart line total as OrderAdapter sums it: 12.5 × 4 + 3 × 2.
        assertEquals("56.0", "" + BigDecimalUtils.add(BigDecimalUtils.multiply(12.5, 4), BigDecimalUtils.multiply(3, 2)));
    }

    @Test
    public void dayUtilsGiveWholeMonths() {
        assertEquals("2020-02-01", DayUtils.getFirstDayOfMonth(2020, 2));
        assertEquals("2020-02-29", DayUtils.getLastDayOfMonth(2020, 2));
        assertEquals("2019-02-28", DayUtils.getLastDayOfMonth(2019, 2));
        assertEquals("2019-12-31", DayUtils.getLastDayOfMonth(2019, 12));

        // The current month's label reads back as the income screens read a picked month.
        String label = DayUtils.getCurrentMonth();
        int year = Integer.valueOf(label.substring(0, 4));
        int month = Integer.valueOf(label.substring(5, 7));
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), String.format(Locale.CHINA, "%d-%02d", year, month));
        assertEquals(DayUtils.getFirstDayOfMonth(year, month), DayUtils.getSupportBeginDayOfMonth());
        assertEquals(DayUtils.getLastDayOfMonth(year, month), DayUtils.getSupportEndDayOfMonth());
    }

    @Test
    public void vipMarkGoesBeforeTheTextAndWatcherSeesEdits() {
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        ColorDrawable vip = new ColorDrawable(0xFFF57C00);
        TextViewWithImageUtils.setVipTextView(vip, content, "经营：原木");
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().endsWith("经营：原木"));
        ImageSpan[] spans = text.getSpans(0, 1, ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(vip, spans[0].getDrawable());

        List<String> seen = new ArrayList<>();
        EditText mobile = new EditText(RuntimeEnvironment.getApplication());
        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                seen.add(s.toString());
            }
        });
        mobile.setText("138");
        mobile.append("0");
        assertEquals("[138, 1380]", seen.toString());
    }
}
