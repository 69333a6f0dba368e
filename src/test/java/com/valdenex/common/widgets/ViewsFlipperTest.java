package com.valdenex.common.widgets;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewsFlipperTest {

    @Test
    public void flipsThroughThePagesAndWrapsAround() throws Exception {
        ViewGroup root = Host.open("").findViewById(android.R.id.content);
        ViewsFlipper flipper = new ViewsFlipper(root.getContext());
        root.addView(flipper, new ViewGroup.LayoutParams(400, 100));
        flipper.setAdapter(new Pages("a", "b", "c"));
        flipper.setOrientation(RecyclerView.VERTICAL);
        flipper.setFlipDuration(500);
        flipper.setFlipInterval(2500);
        flipper.startFlipping();
        assertEquals("a", shown(flipper));

        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("b", shown(flipper));
        // The page that slid out is gone once its slide ends.
        assertEquals(1, flipper.getChildCount());

        ShadowLooper.idleMainLooper(Duration.ofMillis(2500 * 2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("a", shown(flipper));
    }

    private static String shown(ViewsFlipper flipper) {
        return ((TextView) flipper.getChildAt(flipper.getChildCount() - 1)).getText().toString();
    }

    static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] pages;

        Pages(String... pages) {
            this.pages = pages;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(pages[position]);
        }

        @Override
        public int getItemCount() {
            return pages.length;
        }
    }
}
