package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image picker library's image entry: one picked image on the device, passed
 * between screens in intent extras. Two entries are equal when their paths are.
 */
public class ImageItem implements Serializable {

    /** Absolute file path of the image. */
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
