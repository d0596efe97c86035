package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Stand-in for the image picker library's grid screen: lists the images in the device's
 * MediaStore (newest first) in a three-column grid, optionally led by a camera cell. In multi
 * mode taps select up to the limit and the done button returns them; in single mode a tap
 * returns that image. The result is RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS, an ArrayList of
 * ImageItem. Views are built in code.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private final ArrayList<ImageItem> mImages = new ArrayList<ImageItem>();
    /**
     * The selection lives in this activity and starts empty each time the screen opens. The
     * library keeps the selected images in the shared ImagePicker instead.
     */
    private final ArrayList<ImageItem> mSelected = new ArrayList<ImageItem>();
    private ImagePicker mPicker;
    private Button mDone;
    private GridAdapter mAdapter;
    private Uri mPhotoUri;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPicker = ImagePicker.getInstance();
        float density = getResources().getDisplayMetrics().density;
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF303135);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems(mSelected);
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mDone);
        mDone.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi mode a tap on an image toggles its selection here. The library instead
                // opens its preview screen for such a tap and selects through the cell's check
                // box. In single mode the image returns at once, with no crop step even when
                // cropping is turned on.
                ImageItem item = mAdapter.getItem(position);
                if (item == null) {
                    takePhoto();
                } else if (!mPicker.isMultiMode()) {
                    ArrayList<ImageItem> one = new ArrayList<ImageItem>();
                    one.add(item);
                    returnItems(one);
                } else if (mSelected.contains(item)) {
                    mSelected.remove(item);
                } else if (mSelected.size() >= mPicker.getSelectLimit()) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + mPicker.getSelectLimit() + "张图片",
                            Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(item);
                }
                updateDone();
                mAdapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        loadImages();
        updateDone();
    }

    /** Reads the images of the device's storage, newest first. */
    private void loadImages() {
        // Every image goes into one grid. The library also groups images by folder and lets the
        // user switch folders, which this stub does not.
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                if (item.path != null) {
                    mImages.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Opens the camera; the photo is saved as a new MediaStore image. */
    private void takePhoto() {
        if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (mPhotoUri == null || intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mPhotoUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(mPhotoUri, null, null);
            return;
        }
        Cursor cursor = getContentResolver().query(mPhotoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ImageItem item = new ImageItem();
                    item.path = cursor.getString(0);
                    // The photo is added to whatever is already selected. The library clears the
                    // selection first, so only the new photo is returned.
                    mSelected.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        returnItems(mSelected);
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    protected void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<ImageItem>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        private int offset() {
            return mPicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mImages.size() + offset();
        }

        /** The image at this cell, or null for the camera cell. */
        @Override
        public ImageItem getItem(int position) {
            return position < offset() ? null : mImages.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
            ImageItem item = getItem(position);
            if (item == null) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xFFDDDDDD);
                cell.addView(camera);
                return cell;
            }
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, mCellSize, mCellSize);
            }
            if (mPicker.isMultiMode()) {
                TextView check = new TextView(ImageGridActivity.this);
                boolean selected = mSelected.contains(item);
                check.setText(selected ? "✔" : "");
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(selected ? 0xFF1AAD19 : 0x80000000);
                int size = mCellSize / 5;
                cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
