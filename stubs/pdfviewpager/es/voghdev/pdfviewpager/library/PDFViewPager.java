/*
 * Stand-in for pdfviewpager (es.voghdev.pdfviewpager), which is not served here. Only the members
 * the app calls, written from the library's README: a ViewPager showing the pages of a local PDF
 * file, one page each, through its PDFPagerAdapter.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PDFPagerAdapter(context, pdfPath));
    }
}
