/*
 * Reads the device's last known coordinates once, when the singleton is built on the first
 * getInstance call, and keeps them as latitude and longitude. Later getInstance calls ignore their
 * context. If no provider has a fix, or permission is refused, both values stay at 0.0.
 */
package com.testin.agent.report2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationProvider
{
    private static LocationProvider instance;
    private Location lastLocation = null;
    private double latitude;
    private double longitude;
    private LocationManager locationManager;

    private LocationProvider(Context context)
    {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if(lastLocation == null)
        {
            lastLocation = fetchLastKnownLocation();
        }
        if(lastLocation != null)
        {
            updateLocation(lastLocation);
        }
    }

    public static LocationProvider getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new LocationProvider(context);
        }
        return instance;
    }

    private void updateLocation(Location location)
    {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
    private Location fetchLastKnownLocation()
    {
        Location lastLocation = null;
        try
        {
            List<String> matchingProviders = locationManager.getProviders(true);
            // Walks the enabled providers from the end of the list backwards, so the last listed
            // provider is tried first and the first non-null fix wins.
            for(int i = matchingProviders.size() - 1; i >= 0; i--)
            {
                String provider = matchingProviders.get(i);
                lastLocation = locationManager.getLastKnownLocation(provider);
                if(lastLocation != null)
                {
                    return lastLocation;
                }
            }
        }
        catch(SecurityException exception)
        {
            // A SecurityException from either call ends the search, and null is returned.
            Logger.logInfo("Permission denied for fetching last known GPS location (ACCESS_FINE_LOCATION)");
        }
        return null;
    }
    /**
     * Returns 0.0 when no fix was found at construction, and is never refreshed afterwards.
     */
    public double getLatitude()
    {
        return latitude;
    }
    public double getLongitude()
    {
        return longitude;
    }
}
