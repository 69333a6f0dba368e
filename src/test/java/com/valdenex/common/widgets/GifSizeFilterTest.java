package com.valdenex.common.widgets;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import com.valdenex.common.utils.FileProviderUtils;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GifSizeFilterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Item image(String format, String mimeType, int width, int height, long size) throws Exception {
        File file = File.createTempFile("pick", "." + format, app.getCacheDir());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        return new Item(Uri.fromFile(file), mimeType, size);
    }

    @Test
    public void refusesSmallOrLargeGifsOnly() throws Exception {
        GifSizeFilter filter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        assertNull(filter.filter(app, image("gif", "image/gif", 400, 400, 1000)));
        IncapableCause small = filter.filter(app, image("gif", "image/gif", 400, 100, 1000));
        assertNotNull(small);
        assertNotNull(filter.filter(app, image("gif", "image/gif", 400, 400, 6 * Filter.K * Filter.K)));
        // Not a GIF: no bounds apply.
        assertNull(filter.filter(app, image("png", "image/png", 10, 10, 6 * Filter.K * Filter.K)));
    }

    @Test
    public void cameraUriResolvesToItsFileForUpload() {
        // The upload screens pass the camera's FileProvider Uri with ispaizhao true.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri shot = FileProviderUtils.getOutputMediaFileUri(app);
        String path = PathUtils.getPath(app, shot, true);
        assertEquals(app.getPackageName() + ".provider", shot.getAuthority());
        assertEquals(shot.getLastPathSegment(), new File(path).getName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures").getAbsolutePath(),
                new File(path).getParent());
    }
}
