/*
 * Takes one high-accuracy location fix, asks the AMap cloud search for items of a fixed table
 * around that fix, and reports the city and the hit count through the Callback. The constructor
 * starts the fix at once, so onLocationChanged calls getCloud, whose asynchronous answer arrives
 * in onCloudSearched. The last fix is kept for getAMapLocation, and the city is copied into the
 * static addressName. getAddress starts a separate reverse-geocode request that is answered in
 * onRegeocodeSearched.
 */
package com.fenvinex.fitapp.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import valsaria.FengApp;

import java.util.List;

public class GPSTools implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,CloudSearch.OnCloudSearchListener {
    private final AMapLocationClient mLocationClient;
    private final AMapLocationClientOption mLocationOption;
    public static long addressId;
    private String area;
    /**
     * y holds longitude and x latitude, as set by getAddress.
     */
    private double y, x;
    /**
     * Static, so the city from the last successful cloud search is visible to other classes.
     */
    public static String addressName;
    public static final String tableID = "YOUR_AMAP_CLOUD_TABLE_ID";
    /**
     * Passed to SearchBound as the size of the circular search area around the fix.
     */
    public static final int diameter = 3800;
    private CloudSearch mCloudSearch;
    private CloudSearch.Query mQuery;
    private Context mContext;
    private GeocodeSearch geocoderSearch;
    private Callback callback;
    /**
     * Last fix delivered by the client, which can be null if the client reported none.
     */
    private AMapLocation aMapLocation;

    public interface Callback{
        public void upLoaded(String area, int count);
    }

    /**
     * Construction alone starts the fix-search-callback chain, so the callback must be ready when
     * this runs.
     */
    public GPSTools(Context context,Callback callback) {
        mContext = context;
        this.callback=callback;
        mLocationClient =
                new AMapLocationClient(FengApp.getContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // High accuracy with address info and a single fix; because once-location is set, the 2000
        // ms interval does not produce repeated fixes.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        // The geocoder is used only by getAddress, not by the location-to-cloud path.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);

    }




    /**
     * Both LocationSource methods are empty; locating is driven by the client started in the
     * constructor.
     */
    @Override
    public void activate(OnLocationChangedListener arg0) {}

    @Override
    public void deactivate() {}

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Stored before the null check, so getAMapLocation can return null after a failed fix.
        aMapLocation=aLocation;
        if (aLocation!= null) {
            getCloud(aLocation);
        }
    }

    /**
     * Each call creates a fresh CloudSearch and query, so every fix runs its own search.
     */
    private void getCloud(AMapLocation aLocation) {
        // The city is captured now and reported later, when the asynchronous search answers.
        area=aLocation.getCity();
        mCloudSearch=new CloudSearch(mContext);
        mCloudSearch.setOnCloudSearchListener(this);
        CloudSearch.SearchBound bound=new CloudSearch.SearchBound(new LatLonPoint(aLocation.getLatitude(),
                aLocation.getLongitude()),diameter);
        try {
            // No keyword is given, so the table and the bound define the query.
            mQuery=new CloudSearch.Query(tableID,"",bound);
            mCloudSearch.searchCloudAsyn(mQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void getAddress(AMapLocation aLocation) {
        deactivate();
        y = aLocation.getLongitude();
        x = aLocation.getLatitude();
        LatLonPoint latLonPoint = new LatLonPoint(x, y);
        // Reverse-geocodes within 4000 of the point using AMap coordinates; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 4000, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {}

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Here success is rCode 0, whereas the cloud callback below checks for 1000.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            RegeocodeAddress abd =result.getRegeocodeAddress();
            abd.getPois();
        }
    }

    @Override
    public void onCloudSearched(CloudResult cloudResult, int i) {
        // 1000 is the success code for cloud search; any other code produces no callback.
        if(i==1000){
            if (cloudResult != null) {
                List<CloudItem> cloudItems=cloudResult.getClouds();
                addressName= area;
                // Reports the city captured in getCloud and the number of items found, e.g. 5
                // items in range gives upLoaded(city, 5).
                callback.upLoaded(this.area, cloudItems.size());
            }
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

    }

    public AMapLocation getAMapLocation(){
        return this.aMapLocation;
    }

}
