package valsaria.model;

/**
 * basactivity基本属性设置
 */

public class BaseAttribute {
    /**是否设置布局*/
    public boolean mSetContentView = true;
    /**是否有顶部栏*/
    public boolean mHasTitle = true;
    /**活动页面布局*/
    public int mActivityLayoutId;
    /**顶部栏布局*/
    public int mTitleTextLayoutId;
    /**顶部栏内容布局*/
    public int mTextViewLayoutId;
    /**底部内容布局*/
    public int mImageViewViewLayoutId;


    /**是否添加title字符串*/
    public boolean mAddTitleText = true;
    /**是否设添加返回按钮*/
    public boolean mAddBackButton = false;
    /**顶部栏默认文字id*/
    public int mTitleTextStringId;
    /**顶部栏默认文字内容*/
    public String mTitleText;

}
