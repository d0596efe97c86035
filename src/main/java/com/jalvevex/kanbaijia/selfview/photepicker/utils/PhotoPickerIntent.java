package com.jalvevex.kanbaijia.selfview.photepicker.utils;

import android.content.Context;
import android.content.Intent;

import com.jalvevex.kanbaijia.findbook.loader.GlideImageLoader;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPickerActivity;
import com.lzy.imagepicker.ImagePicker;

/**
 * Intent that opens the image picker grid. Started with startActivityForResult; the picked file
 * paths come back with RESULT_OK as the string list extra "SELECTED_PHOTOS". "MAX_COUNT" carries
 * the most photos that may be picked.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
        ImagePicker picker = ImagePicker.getInstance();
        // ImagePicker is one shared instance, so a loader that is already set is kept.
        if (picker.getImageLoader() == null) {
            picker.setImageLoader(new GlideImageLoader());
        }
    }

    public void setPhotoCount(int photoCount) {
        putExtra("MAX_COUNT", photoCount);
        // Sets the limit in the extra and on the shared picker; call this before starting the
        // intent.
        ImagePicker.getInstance().setSelectLimit(photoCount);
    }
}
