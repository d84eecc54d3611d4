package valsaria.h5;

import java.io.Serializable;

/**
 * H5交互的对象信息
 */

public class NameObjectInfo implements Serializable {
}
