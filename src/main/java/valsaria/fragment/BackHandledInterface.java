/*
 * Lets a hosting activity learn which fragment is currently in front.
 */
package valsaria.fragment;

public interface BackHandledInterface{

    public abstract void setSelectedFragment(FengBaseFragment selectedFragment);
}
