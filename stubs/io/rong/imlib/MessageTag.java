// Stand-in for RongCloud IM 2.x (io.rong.imlib.MessageTag): names a message type on the wire.
// value: the type's object name; flag: 0 = only handed to the receive listener, else also kept in the
// conversation's history and counted unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag();
}
