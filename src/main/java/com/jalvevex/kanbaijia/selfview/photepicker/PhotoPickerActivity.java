package com.jalvevex.kanbaijia.selfview.photepicker;

import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * The photo picker that PhotoPickerIntent opens: the image grid, handing the picked file paths
 * back with RESULT_OK as the string list "SELECTED_PHOTOS".
 */
public class PhotoPickerActivity extends ImageGridActivity {

    /**
     * Hands back plain path strings instead of ImageItem objects, in the order the grid gives.
     */
    @Override
    protected void returnItems(ArrayList<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageItem item : items) {
            paths.add(item.path);
        }
        // Callers read the result under this exact key.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        finish();
    }
}
