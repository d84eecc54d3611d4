// Stand-in for RxGalleryFinal's MediaBean (cn.finalteam.rxgalleryfinal.bean): a picked picture. The app only names
// the type (FengBaseFragment.onPicChoose), so it has no members.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
}
