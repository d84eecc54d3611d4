/*
 * Resolves server addresses from system properties once, at class load.
 */
package valsaria.util;

/**
 * 网络请求地址工具
 * 工具类获取网络数据
 * 服务器根地址可由系统属性 fitapp.server 指定，文件服务器根地址由 fitapp.fileserver 指定
 */

public class UrlUtil {
    public static String BASE_URL = System.getProperty("fitapp.server", "http://203.0.113.10:8092");
    /**
     * downLoadUrl copies this value at initialization; reassigning it later leaves downLoadUrl
     * unchanged.
     */
    public static String BaseUrl = System.getProperty("fitapp.fileserver", "http://203.0.113.10:8089");

    /**
     * 文件下载地址
     */
    public static String downLoadUrl = BaseUrl + "/ndfd-text-all/buzmgr/file/look.do?fileName=";


}
