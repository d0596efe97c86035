package com.lzy.imagepicker.view;

/**
 * Stand-in for the image picker library's crop view; the app only names its crop frame shape.
 */
public class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}
