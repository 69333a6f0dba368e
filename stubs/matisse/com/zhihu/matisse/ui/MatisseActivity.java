/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen, without a screen of its own: it opens the system's document picker for the
 * chosen types, keeps what the selection allows, and answers RESULT_OK with the picked Uris, or
 * RESULT_CANCELED if nothing was picked.
 */
public class MatisseActivity extends Activity {
    private static final int REQUEST_CODE_PICK = 1;

    private SelectionSpec mSpec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        setRequestedOrientation(mSpec.orientation);
        if (savedInstanceState != null) {
            return;
        }
        // Unlike Matisse, which shows its own grid of the device's images and videos, this stub
        // hands the choice to the system's document picker, so the library's own picking screen
        // and its look are never shown.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mSpec.onlyShowImages() ? "image/*" : mSpec.onlyShowVideos() ? "video/*" : "*/*");
        if (mSpec.mimeTypeSet != null) {
            List<String> types = new ArrayList<>();
            for (MimeType type : mSpec.mimeTypeSet) {
                types.add(type.toString());
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSpec.maxSelectable > 1);
        try {
            startActivityForResult(pick, REQUEST_CODE_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以选择文件的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        ArrayList<Uri> selected = resultCode == RESULT_OK ? select(picked(data)) : new ArrayList<>();
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selected);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static List<Uri> picked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * Keeps the items of the chosen types that every filter lets through, up to maxSelectable;
     * the first refusal's message is shown.
     */
    private ArrayList<Uri> select(List<Uri> uris) {
        ArrayList<Uri> selected = new ArrayList<>();
        String refusal = null;
        for (Uri uri : uris) {
            // Items past maxSelectable are dropped here without a message, whereas Matisse stops
            // the user at the limit while picking and says so; filter refusals likewise come only
            // after the system picker has closed.
            if (selected.size() >= mSpec.maxSelectable) {
                break;
            }
            Item item = Item.valueOf(this, uri);
            IncapableCause cause = check(item);
            if (cause == null) {
                selected.add(uri);
            } else if (refusal == null) {
                refusal = cause.getMessage();
            }
        }
        if (refusal != null) {
            Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
        }
        return selected;
    }

    private IncapableCause check(Item item) {
        if (mSpec.mimeTypeSet != null) {
            boolean chosenType = false;
            for (MimeType type : mSpec.mimeTypeSet) {
                chosenType |= type.checkType(item.mimeType);
            }
            if (!chosenType) {
                return new IncapableCause("不支持的文件类型");
            }
        }
        for (Filter filter : mSpec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }
}
