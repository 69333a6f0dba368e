/*
 * Tests the ad dialog shown over the main screen with pictures from the home gallery that the test
 * server holds. Each test fetches the gallery through the app's Api, shows one entry, calls
 * loadImage and then checks the picture's fitted size and what tapping the picture or the close
 * button does. Reading an ad is recorded in the ADDATA preferences under that ad's key, which the
 * tests read back.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.http.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad dialog over the main screen, showing the home gallery ("APP") the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ADShowDialogTest {

    /**
     * The test server is started once for the whole class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void showsTheServersPictureFittedToTheScreenAndOpensItsPage() throws Exception {
        Activity main = Host.open("");
        List<GalleryBean> gallery = gallery("APP");
        assertEquals(2, gallery.size());

        // show returns the dialog, so it can be kept; loadImage is called directly so the picture
        // is in place before the size is checked.
        ADShowDialog dialog = new ADShowDialog(main).show(gallery.get(0));
        dialog.loadImage();
        ImageView adImage = dialog.findViewById(R.id.adImage);
        Bitmap bitmap = ((BitmapDrawable) adImage.getDrawable()).getBitmap();
        // 600 by 1000 is taller in shape than the screen, which picks the height rule below.
        assertEquals(600, bitmap.getWidth());
        assertEquals(1000, bitmap.getHeight());
        // Taller than the screen's shape: 70% of the screen's height, its shape kept.
        ViewGroup.LayoutParams size = adImage.getLayoutParams();
        // For a screen 1920 pixels high the height would be 1344 and the width 1344 * 600 / 1000 =
        // 806.
        assertEquals((int) (ScreenUtils.getScreenHeight() * 0.7), size.height);
        assertEquals(size.height * 600 / 1000, size.width);

        // Its target is a page in the app: tapping opens it, marks the ad read and closes.
        ShareDialogTest.click(adImage);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewWithTitleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/h5/pages/news/index", opened.getStringExtra("data"));
        // The first ad's key holds "1" once it has been opened.
        assertEquals("1", main.getSharedPreferences("ADDATA", Context.MODE_PRIVATE).getString("101", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWidePictureTakes88PercentOfTheWidthAndCloseOnlyCloses() throws Exception {
        Activity main = Host.open("");
        GalleryBean wide = gallery("APP").get(1);
        ADShowDialog dialog = new ADShowDialog(main).show(wide);
        dialog.loadImage();
        ViewGroup.LayoutParams size = dialog.findViewById(R.id.adImage).getLayoutParams();
        // Wider than the screen's shape: 88% of the screen's width.
        assertEquals((int) (ScreenUtils.getScreenWidth() * 0.88), size.width);
        assertEquals(size.width * 675 / 1125, size.height);

        ShareDialogTest.click(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());
        // Close only dismisses: no page is started and the second ad's key is never written.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.getSharedPreferences("ADDATA", Context.MODE_PRIVATE).contains("102"));
    }

    @Test
    public void aPictureThatFailsToComeAndATargetThatIsNotJsonLeaveTheDialogOpen() throws Exception {
        Activity main = Host.open("");
        GalleryBean broken = gallery("APP").get(0);
        // The picture's file name is changed so loading it fails, and the target becomes a plain
        // path rather than JSON.
        broken.setFilePath(broken.getFilePath().replace("101.png", "gone.png"));
        broken.setUrl("news/index");
        ADShowDialog dialog = new ADShowDialog(main).show(broken);
        dialog.loadImage();
        ShareDialogTest.click(dialog.findViewById(R.id.adImage));
        // With no usable target, the tap starts nothing and the dialog stays open.
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Fetches the gallery for a position, blocking until the answer comes; asserting code 200 here
     * makes a bad answer fail at the fetch rather than later.
     */
    private static List<GalleryBean> gallery(String position) {
        BaseResult<List<GalleryBean>> result = Api.get().getGallery(new BaseRequest<>(position)).blockingFirst();
        assertEquals(200, result.code);
        return result.data;
    }
}
