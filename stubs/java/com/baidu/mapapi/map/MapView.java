package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView (no map tiles here): a frame whose first child is a
 * plain surface that draws the markers and "my location" dot of its BaiduMap around the camera
 * centre, and turns a tap into a map click at the tapped coordinates.
 */
public class MapView extends FrameLayout {

    private final BaiduMap mMap;
    private final Surface mSurface;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        mSurface = new Surface(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loaded fires one post after attach, not after any tiles load as on the real map.
        post(new Runnable() {
            @Override
            public void run() {
                mMap.onMapViewReady();
            }
        });
    }

    void invalidateMap() {
        mSurface.invalidate();
    }

    /** Lifecycle hook of the host screen; the plain surface needs no work to resume. */
    public void onResume() {
        mSurface.invalidate();
    }

    /** Lifecycle hook of the host screen; the plain surface holds nothing to pause. */
    public void onPause() {
    }

    /** Drops the map's overlays. */
    public void onDestroy() {
        mMap.clear();
    }

    private class Surface extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;

        Surface(Context context) {
            super(context);
            setBackgroundColor(0xFFF2EFE9);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            MyLocationData data = mMap.getMyLocationData();
            if (data != null) {
                PointF p = mMap.toScreen(new LatLng(data.latitude, data.longitude), getWidth(), getHeight());
                mPaint.setColor(0xFF2E7CF6);
                canvas.drawCircle(p.x, p.y, 12 * getResources().getDisplayMetrics().density, mPaint);
            }
            // Only markers are drawn; other overlay kinds stay invisible here, though the real map
            // renders them.
            for (Overlay overlay : mMap.getOverlays()) {
                if (!(overlay instanceof Marker)) {
                    continue;
                }
                Marker marker = (Marker) overlay;
                PointF p = mMap.toScreen(marker.getPosition(), getWidth(), getHeight());
                Bitmap icon = marker.icon == null ? null : marker.icon.bitmap;
                if (icon == null && marker.icon != null && marker.icon.resourceId != 0) {
                    icon = BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
                }
                if (icon != null) {
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                } else {
                    mPaint.setColor(0xFFE84E40);
                    canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                        mMap.performMapClick(mMap.fromScreen(event.getX(), event.getY(), getWidth(), getHeight()));
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
