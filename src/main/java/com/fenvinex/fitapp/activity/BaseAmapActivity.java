/*
 * Hosts an AMap 2D map in one of two modes, chosen by the static sendMyPosition flag that the
 * launch helpers set. In pick mode, setUpMap starts a one-shot high-accuracy location client. The
 * first good fix places a marker, records province, city and a MyPoiInfo, centers the camera at
 * zoom 17 and reveals the OK title button. In show mode, the static lan and lon are marked and
 * framed without locating. Subclasses supply the marker and info-window view through
 * getLocationView, and the map view's lifecycle follows the activity's.
 */
package com.fenvinex.fitapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenvinex.fitapp.R;

import valsaria.FengApp;
import valsaria.model.BaseAttribute;
import valsaria.model.MyPoiInfo;
import valsaria.util.SystemUtils;
import valsaria.view.toast.ToastManager;

public abstract class BaseAmapActivity extends FitBaseActivity implements LocationSource,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener {

    private AMap aMap;
    private MapView mapView;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;
    /**
     * Becomes true on the first error-free fix and is never reset here, so later fixes only move
     * the camera.
     */
    private boolean hasSetLocation;
    public String myProvince;
    public String myCity;
    /**
     * Holds the first fix, with longitude in locationx and latitude in locationy; it stays null
     * until then, which the locate button and the camera check rely on.
     */
    private MyPoiInfo myLocation;

    public boolean isDrug=true;


    public TextView buttonTextView;
    protected AMapLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The OK button stays hidden until a location exists; onLocationChanged reveals it.
        buttonTextView = (TextView) addTitleRightTextView(R.string.ok);
        buttonTextView.setVisibility(View.INVISIBLE);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * These values and the mode flag are static, so every instance shares them, and a launch
     * helper must set them before the activity is created.
     */
    protected static Double lan;
    protected static Double lon;
    private static boolean sendMyPosition = true;

    public static void launchforgetLocation(Activity activity, Class c, String key) {
        // Without fine-location permission the method only requests it under code 5002 and starts
        // nothing, so the caller has to launch again once permission is granted.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5002);
        } else {
            // Permission has already been granted
            sendMyPosition = true;
            Intent intent = new Intent(activity, c);
            intent.putExtra("key", key);
            if (SystemUtils.isExternalStorageMounted()) {
                // The activity is started for a result under request code 333, with the "key"
                // extra passed through. Both launchers show a toast instead of opening the map
                // when external storage is not mounted.
                activity.startActivityForResult(intent, 333);
            } else {
                ToastManager.getInstance(FengApp.getContext())
                        .show(R.string.toast_nosdcard);
            }
        }
    }

    public static void launchforshowLocation(Activity activity, Class c, double lan1, double lon1) {
        sendMyPosition = false;
        lan = lan1;
        lon = lon1;
        Intent intent = new Intent(activity, c);
        if (SystemUtils.isExternalStorageMounted()) {
            activity.startActivity(intent);
        } else {
            ToastManager.getInstance(FengApp.getContext())
                    .show(R.string.toast_nosdcard);
        }
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.activity_amap;
    }


    @Override
    public void onTitleRightViewClick(View iv_right) {
        super.onTitleRightViewClick(iv_right);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    private ImageView iv_location;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (iv_location != null && myLocation != null) {
            // Both coordinates must lie within 0.0001 degrees of the fix. For example, a camera
            // latitude of 30.00005 against a fix at 30.0 differs by 0.00005 and passes; 30.0002
            // fails and shows mylocation_false.
            if (Math.abs(cameraPosition.target.latitude - myLocation.getLocationy()) < 0.0001 && Math.abs(cameraPosition.target.longitude - myLocation.getLocationx()) < 0.0001) {
                iv_location.setImageResource(R.mipmap.mylocation_true);
            } else {
                iv_location.setImageResource(R.mipmap.mylocation_false);
            }
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {

        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(this);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        if (iv_location != null) {
            // The locate button is hidden in show mode, which also keeps its click from reaching
            // getLocation while mLocationClient is null.
            if (sendMyPosition) {
                iv_location.setVisibility(View.VISIBLE);
            } else {
                iv_location.setVisibility(View.GONE);
            }
            iv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isDrug=true;
                    if (myLocation != null) {
                        // With a fix, the camera recenters on it; without one, a fresh one-shot
                        // location request is started.
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(myLocation.getLocationy(), myLocation.getLocationx())));
                    } else {
                        getLocation();
                    }
                }
            });
        }

        if (!sendMyPosition) {
            // lan and lon are unboxed here, so launchforshowLocation must have set them.
            // deactivate drops any location listener the map passed in.
            addMarkersToMap(lan, lon);
            deactivate();
            changeCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lan, lon), 17, 0, 30)),
                    null, true);
        } else {

            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(false);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            getLocation();

        }
    }

    private void getLocation() {
        // This needs mLocationClient, which is created only in pick mode.
        mLocationClient.startLocation();
    }

    /**
     * Called with the coordinates of the first fix; it does nothing here, so any behaviour comes
     * from subclasses that override it.
     */
    public void setZoom(Double lan, Double lon) {

    }

    public AMap getaMap() {
        return aMap;
    }

    protected Bitmap getViewBitmap(View view) {
        // Measuring with UNSPECIFIED lets the detached view take its natural size, and laying it
        // out at the origin gives it bounds; without both it has zero size when drawn to the
        // cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    protected abstract View getLocationView(boolean isMyLocation);

    /**
     * 取定位结果附带的描述文字（去掉空格），没有附加信息时返回空串
     */
    public static String getLocationDesc(AMapLocation l) {

        Bundle locBundle = l.getExtras();

        if (locBundle != null) {
            // Spaces are stripped from the "desc" text; with no extras at all the result is the
            // empty string.
            return locBundle.getString("desc").replaceAll(" ", "");
        }
        return "";
    }

    /**
     * changeCamera 根据不同镜头，设置相机更新。
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback, boolean hasAnim) {
        boolean animated = hasAnim;
        // 比例部旋转角倾斜角的改变具有渐变的过程， 而经纬度targetCenter的改变时没有渐变的过程的～
        // 但是如果，具有了非零的旋转角倾斜角后，改变经纬度也会具有渐变（新的经纬度效果）的过程
        if (animated) {
            // The animation lasts 1000 ms and reports to callback; without animation the camera
            // jumps and callback is not used.
            aMap.animateCamera(update, 1000, callback); // 响应时间的毫秒数
        } else {
            aMap.moveCamera(update);
        }
    }

    public void addMarkersToMap(double latitude,
                                double longtitude) {
        // clear removes every previous marker and overlay, so after the add the map holds a single
        // marker.
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longtitude))
                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(getLocationView(sendMyPosition)))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Pausing drops the map's location listener, and onResume does not restore it.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The client exists only in pick mode, hence the null check; it is destroyed before the
        // activity and the map view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Any nonzero error code is logged and ignored, leaving hasSetLocation false so the
            // next successful fix still sets everything up.
            if (amapLocation.getErrorCode() != 0) {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                return;
            }
            if (!hasSetLocation) {
                hasSetLocation = true;
                mLocation = amapLocation;
                buttonTextView.setVisibility(View.VISIBLE);
                addMarkersToMap(amapLocation.getLatitude(), amapLocation.getLongitude());
                myProvince = amapLocation.getProvince();
                myCity = amapLocation.getCity();

                myLocation = new MyPoiInfo();
                // The address is district, street and street number joined without separators.
                myLocation.setAddress(amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                myLocation.setCity(amapLocation.getCity());
                myLocation.setProvince(amapLocation.getProvince());
                myLocation.setLocationx(amapLocation.getLongitude());
                myLocation.setLocationy(amapLocation.getLatitude());

                if (amapLocation.getErrorCode() == 0) {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    // Recentering animates, while the zoom change to level 17 is applied at once.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    setZoom(amapLocation.getLatitude(), amapLocation.getLongitude());

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }

            } else {
                // Later fixes only recenter; the marker, myLocation and the city fields keep the
                // first fix.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Info windows and their contents both use the same mode-specific view from the subclass.
        return getLocationView(sendMyPosition);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return getLocationView(sendMyPosition);
    }
}
